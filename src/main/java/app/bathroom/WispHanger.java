/*
 * Shows the hanger with or without its wisp by swapping the atlas region: IS_TAKEN uses
 * wisphanger1 and IS_ON_PLACE uses wisphanger0, the region it starts with.
 */
package app.bathroom;

import game.widgets.SpriteActor;

public class WispHanger extends SpriteActor
{
	public WispHanger(float x, float y)
	{
		super(x, y, "gfx/bathroom/bathroom", "wisphanger0");
	}
	
	public void setWispState(WispState state)
	{
		String region;
		
		switch(state)
		{
		case IS_TAKEN:
			region = "wisphanger1";
			break;

			
		case IS_ON_PLACE:
			region = "wisphanger0";
			break;
			
			default:
				return;
		}
		
		setRegionFromAtlas("gfx/bathroom/bathroom", region);
	}
	
	public enum WispState
	{
		IS_TAKEN, IS_ON_PLACE
	}
}
