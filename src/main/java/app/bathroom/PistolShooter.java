/*
 * Fires a short burst of water sprays that the player can pop by touch. In IS_SHOOTING, act counts
 * a cooldown down and adds a WaterSpray child with a shot sound every 1.3 seconds, at most six per
 * setState call. Each spray then runs its own phases: it grows from scale 0 toward 2, then slides
 * down and removes itself. A touch switches it to a three-frame pop animation instead, and the
 * spray removes itself when that ends.
 */
package app.bathroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import game.widgets.SpriteAnimator;

public class PistolShooter extends ScalableGroup
{
	private PistolState state = PistolState.IS_STOPPED;
	private float shotCooldown;
	private int shotCount;
	
	public void setState(final PistolState state)
	{
		this.state = state;
		// A zero cooldown makes the first shot fire on the next act, and a zero count allows a
		// fresh burst of six; IS_STOPPED only stops new shots, while sprays already added keep
		// running.
		this.shotCooldown = 0;
		this.shotCount = 0;
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		switch(state)
		{
		case IS_SHOOTING:
			
			shotCooldown -= delta;
			if (shotCooldown < 0 && shotCount < 6)
			{
				shotCooldown = 1.3f;
				// Used as local coordinates of this group, since the spray is added as its child.
				float sprayX = ScreenScale.percentOfWidth(0.54f);
				float sprayY = ScreenScale.percentOfHeight(0.56f);
				BabyCareGame.getSfx().playSound("sfx/sounds/bath/pistol_shoot.ogg");
				addActor(new WaterSpray(sprayX, sprayY));
				shotCount++;
			}
			
			break;
		}
	}
		
	public enum PistolState
	{
		IS_SHOOTING, IS_STOPPED
	}
	
	public static class WaterSpray extends SpriteActor
	{
		///////////// STATE ///////////////
		private SprayPhase phase = SprayPhase.IS_SCALING;
		//////////// FIELDS ///////////////
		private SpriteAnimator popAnimation;
		private float targetScale = 2f;
		private float flowSpeed = ScreenScale.scaledPixels(300);
		private float scaleSpeed = 6f;
		///////////////////////////////////
		
		public WaterSpray(float spawnX, float spawnY)
		{
			super(spawnX, spawnY, "gfx/bathroom/bathroom", 
					("waterpistol" + ScreenScale.randomInt(4)));
			setOrigin(Align.center);
			setScale(0);
			createPopAnimation();
			addPopListener();
		}
		
		private void setPhase(SprayPhase phase)
		{
			this.phase = phase;
		}
		
		private void addPopListener()
		{
			addListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					BabyCareGame.getSfx().playSound("sfx/sounds/bath/water_pop_0.ogg");
					setPhase(SprayPhase.IS_POPING);
					// A touch in any phase restarts the pop phase and shrinks the spray by 15
					// percent.
					setScale(getScaleY() * 0.85f);
					return true;
				}
			});
		}
		
		private void createPopAnimation()
		{
			float animTime = 0.18f;
			int frames = 3;
			int loops = 1;
			
			popAnimation = new SpriteAnimator(this, animTime, 1, loops);
			
			for (int i = 0; i < frames; i++)
			{
				// Keys fall at 0, 0.06 and 0.12 seconds of the 0.18 second animation.
				popAnimation.addRegionKey(i * animTime / frames, BabyCareGame.getAssets()
						.findRegion("gfx/bathroom/bathroom", "puddlepop"+i));
			}
		}
		
		@Override
		public void act(float delta)
		{
			super.act(delta);
			
			switch (phase)
			{
			case IS_SCALING:
				if (adjustScale(targetScale, scaleSpeed * delta))
				{
					setPhase(SprayPhase.IS_FLOWING_DOWN);
				}
				break;
				
			case IS_POPING:
				if (!(popAnimation.update(delta)))
				{
					remove();
				}
				break;
				
			case IS_FLOWING_DOWN:
				
				if (adjustY(-getHeight() * 1.7f, -flowSpeed * delta))
				{
					remove();
				}
				break;
			}
		}
		
		public enum SprayPhase
		{
			IS_SCALING, IS_FLOWING_DOWN, IS_POPING
		}
	}
}
