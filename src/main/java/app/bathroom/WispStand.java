/*
 * Lets the player drag a wisp and drops it back on release. The Wisp sprite's listener moves the
 * whole stand with the pointer, and each drag step asks the room's foam area to spawn foam at the
 * stand's center. Meanwhile the hanger shows the wisp as taken. Dragging sets an idle character to
 * lathering with a sound. Release returns the stand to its start, restores the hanger and the idle
 * state, and stops the wisp sound that touch-down started.
 */
package app.bathroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.scene.CharacterScene;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public class WispStand extends ScalableGroup
{
	///////////////// COMPONENTS ///////////////
	private BathroomRoom room;
	private BathroomCharacter controller;
	
	///////////////// FIELDS ////////////////
	private float originX, originY;
	
	public WispStand(float startX, float startY,
			final BathroomCharacter controller, final BathroomRoom room)
	{
		this.controller = controller;
		this.room = room;
		
		// Start position kept so touchUp can put the stand back.
		originX = startX;
		originY = startY;
		setPosition(startX, startY);
		addActor(new Wisp(0f, 0f, "gfx/bathroom/bathroom", "wisp"));
	}
	
	
	private class Wisp extends SpriteActor
	{
		////////////// FIELDS ////////////////
		private float lastRight, lastTop,
		dragOffsetX, dragOffsetY;
		
		public Wisp(float x, float y, String srcFile, String regionName)
		{
			super(x, y, srcFile, regionName);
			addDragListener();
		}
		
		private void addDragListener()
		{
			addListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					// Same drag scheme as the bath items: the grab offset is measured from the
					// sprite's center in its local coordinates.
					dragOffsetX = x - getWidth() / 2f;
					dragOffsetY = y - getHeight() / 2f;
					
					lastRight = getX() + getWidth();
					lastTop = getY() + getHeight();
					room.wispHanger.setWispState(WispHanger.WispState.IS_TAKEN);
					BabyCareGame.getMusic().playMusic("sfx/sounds/bath/wisp.ogg", 1f);
					return true;
				}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer)
				{
					super.touchDragged(event, x, y, pointer);
					WispStand.this.moveBy(
							(x - lastRight - dragOffsetX),
							(y - lastTop - dragOffsetY));

					lastRight = getX() + getWidth();
					lastTop = getY() + getHeight();
					
					// emitFoam spawns only when this point lies inside the foam area's bounds, and
					// it paces spawning with its stored frame delta.
					room.foamArea.emitFoam(WispStand.this.getCenterX(), WispStand.this.getCenterY());
					
					// Checked on every drag step, so lathering resumes after anything else sets
					// the character back to idle.
					if (controller.getState() == CharacterScene.AnimState.BATHROOM_IDLE)
					{
						BabyCareGame.getSfx().playSound("sfx/sounds/bath/close_eye_0.ogg");
						controller.setState(CharacterScene.AnimState.BATHROOM_LATHER, true);
					}
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					super.touchUp(event, x, y, pointer, button);
					
					// the whole stand returns to where it started
					WispStand.this.setPosition(originX, originY);
					room.wispHanger.setWispState(WispHanger.WispState.IS_ON_PLACE);
					
					if (controller.getState() == CharacterScene.AnimState.BATHROOM_LATHER)
					{
						controller.setState(CharacterScene.AnimState.BATHROOM_IDLE, true);
					}
					BabyCareGame.getMusic().stopMusic("sfx/sounds/bath/wisp.ogg");
				}
			});
		}
	}
}
