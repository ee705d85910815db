/*
 * A one-shot confetti effect at a pop point. On its first act it adds ten pieces with random
 * regions from conf0 to conf7 and switches to waiting. Once elapsed passes one second, it removes
 * itself, and its pieces go with it.
 */
package app.syravik;

import static game.widgets.ScreenScale.randomInt;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScalableGroup;

import java.util.ArrayList;

public class ConfettiBurst extends ScalableGroup {
	/**
	 * Also used by CandyBurst: IS_WORKING runs for exactly one act, and IS_WAITING then counts
	 * time until removal.
	 */
	public static enum BurstState {
		IS_WAITING, IS_WORKING
	}
	
	private ArrayList<TextureRegion>	frames; 
	
	private BurstState					state;
	
	private float						elapsed;

	public ConfettiBurst(float x, float y) {
		frames = new ArrayList<TextureRegion>(6);
		state = BurstState.IS_WORKING;
		
		setPosition(x, y);
		loadFrames();
	}
	
	private void setState(BurstState state) {
		this.state = state;
	}
	
	private void loadFrames() {
		for (int i = 0; i < 8; ++i) {
            frames.add(BabyCareGame.getAssets().findRegion(
                    "gfx/tablet_balloons/syravik",
                    "conf" + String.valueOf(i)));
		}
	}
	
	private TextureRegion randomFrame() {
		return frames.get(randomInt(frames.size()));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		switch (state) {
			case IS_WAITING:
				elapsed += delta;
				
				if (elapsed > 1f) {
					remove();
				}
				break;
			case IS_WORKING:
				for (int i = 0; i < 10; ++i) {
					// Local (0, 0) is the pop point, because the group itself is positioned there.
					addActor(new Confetti(0f, 0f, randomFrame()));
				}
				setState(BurstState.IS_WAITING);
				break;
		}
	}
}
