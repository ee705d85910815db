/*
 * Runs a shower that the player opens and closes by touching its head; the tap and the water
 * follow one shared four-value state. A touch on the head moves a closed or closing shower to
 * IS_OPENING and starts the shower sound. Any other state goes to IS_CLOSING, which stops the
 * sound and returns a lathering character to idle. Only the tap completes a transition, by setting
 * OPENED or CLOSED once its turn ends. While the water shows, it animates, shrinks the room's foam
 * each frame and sets an idle character to lathering.
 */
package app.bathroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import app.scene.CharacterScene;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import game.widgets.SpriteAnimator;

public class Shower extends ScalableGroup
{
	///////////////// COMPONENTS /////////////////////
	private BathroomCharacter controller;
	
	//////////////// STATE /////////////////
	private ShowerState showerState = ShowerState.CLOSED;
	///////////////// FIELDS ///////////////////
	private BathroomRoom room;
	
	/**
	 * room supplies the foam area that running water shrinks; controller is the character whose
	 * idle and lathering states the water and head switch.
	 */
	public Shower(float x, float y, BathroomRoom room,
			BathroomCharacter controller)
	{
		this.controller = controller;
		setPosition(x, y);
		this.room = room;
		addShowerParts();
	}
	
	private void setShowerState(ShowerState state)
	{
		showerState = state;
	}
	
	private void addShowerParts()
	{
		addActor(new ShowerHead(0, 0, "gfx/bathroom/bathroom", "shower"));
		addActor(new ShowerTap(ScreenScale.scaledPixels(45), ScreenScale.scaledPixels(-140), "gfx/bathroom/bathroom",
				"showertap"));
		addActor(new ShowerWater(ScreenScale.scaledPixels(-345), ScreenScale.scaledPixels(-70)));
	}

	public static enum ShowerState
	{
		IS_OPENING, OPENED, IS_CLOSING, CLOSED
	}
	
	
	private class ShowerWater extends SpriteActor
	{
		//////////// FIELDS ///////////////
		private SpriteAnimator waterAnimation;
		/////////////////////////////////
		
		public ShowerWater(float x, float y)
		{
			super(x, y, 
					"gfx/bathroom/bathroom", "showerwater0");
			setTouchable(Touchable.disabled);
			setupWaterAnimation();
			// Starts hidden because the shower starts CLOSED; act shows it again only while the
			// shower is opening or open.
			setVisible(false);
		}
		
		private void setupWaterAnimation()
		{
			waterAnimation = new SpriteAnimator(this, 0.2f, 1, 1);
			waterAnimation.addRegionKey(0, BabyCareGame.getAssets()
					.findRegion("gfx/bathroom/bathroom", "showerwater0"));
			waterAnimation.addRegionKey(0.1f, BabyCareGame.getAssets()
					.findRegion("gfx/bathroom/bathroom", "showerwater1"));
		}
		
		@Override
		public void act(float delta)
		{
			super.act(delta);
			
			switch (showerState)
			{
			case OPENED:
				
				if(!isVisible()) {
					setVisible(true);
				}
				waterAnimation.advance(delta);
				room.foamArea.shrinkChildren(delta);
				
				// Checked every frame, so a character put back to idle by another item starts
				// lathering again while the water runs.
				if (controller.getState() == CharacterScene.AnimState.BATHROOM_IDLE)
				{
					BabyCareGame.getSfx().playSound("sfx/sounds/bath/close_eye_1.ogg");
					controller.setState(CharacterScene.AnimState.BATHROOM_LATHER, true);
				}
				break;
				
			case IS_CLOSING:
				
				// Hidden as soon as closing begins, so no water shows while the tap turns back;
				// CLOSED has no case and leaves it hidden.
				if(isVisible()) {
					setVisible(false);
				}
				break;
				
			// Water already runs while the tap is still turning. The steps match OPENED: show,
			// animate, shrink the foam, start lathering.
			case IS_OPENING:
				
				if(!isVisible()) {
					setVisible(true);
				}
				waterAnimation.advance(delta);
				room.foamArea.shrinkChildren(delta);
				
				if (controller.getState() == CharacterScene.AnimState.BATHROOM_IDLE)
				{
					BabyCareGame.getSfx().playSound("sfx/sounds/bath/close_eye_1.ogg");
					controller.setState(CharacterScene.AnimState.BATHROOM_LATHER, true);
				}
				break;
			}
		}
	}
	
	
	private class ShowerTap extends SpriteActor
	{
		////////////// CONSTRUCTOR /////////////////
		public ShowerTap(float x, float y,
				String srcFile, String regionName)
		{
			super(x, y, srcFile, regionName);
			setOrigin(Align.center);
			setTouchable(Touchable.disabled);
		}
		
		@Override
		public void act(float delta)
		{
			super.act(delta);
			
			switch (showerState)
			{
			case IS_CLOSING:
				// The tap turns toward 0 degrees by 45 times delta each frame, and the shower
				// becomes CLOSED once adjustRotation reports it is there.
				boolean isClosed = adjustRotation(0f, 45f * delta);
				if (isClosed)
				{
					setShowerState(ShowerState.CLOSED);
				}
				break;
				
			case IS_OPENING:
				// Opening turns the other way toward -20 degrees; until OPENED is set, another
				// touch on the head counts as closing.
				boolean isOpened = adjustRotation(-20f, -45f * delta);
				if (isOpened)
				{
					setShowerState(ShowerState.OPENED);
				}
				break;
			}
		}
	}
	
	private class ShowerHead extends SpriteActor
	{
		////////////// CONSTRUCTOR /////////////////
		public ShowerHead(float x, float y,
				String srcFile, String regionName)
		{
			super(x, y, srcFile, regionName);
			addTouchListener();
		}

		private void addTouchListener()
		{
			addListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					// A touch while IS_OPENING closes the shower, so a quick second tap reverses
					// it mid-turn.
					if (showerState == ShowerState.IS_CLOSING || showerState == ShowerState.CLOSED)
					{
						setShowerState(ShowerState.IS_OPENING);
						BabyCareGame.getMusic().playMusic("sfx/sounds/bath/shower.ogg", 1);
					}
					else
					{
						BabyCareGame.getMusic().stopMusic("sfx/sounds/bath/shower.ogg");
						setShowerState(ShowerState.IS_CLOSING);
						if (controller.getState() == CharacterScene.AnimState.BATHROOM_LATHER)
						{
							controller.setState(CharacterScene.AnimState.BATHROOM_IDLE, true);
						}
					}
					return true;
				}
			});
		}
	}
}
