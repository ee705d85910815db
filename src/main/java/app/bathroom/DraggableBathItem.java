/*
 * Shows a bath item that the player drags and releases to trigger one character animation step. A
 * DragHandle sprite inside the group moves the whole item with the pointer. On release, it puts
 * back whichever item the BathroomCharacter currently holds, then plays its own item. Playing
 * hides the item, registers it as the character's current item and sets the character's state to
 * the item's step, so the character holds at most one played item at a time.
 */
package app.bathroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.scene.CharacterScene;
import app.gameroom.PlayStateListener;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public class DraggableBathItem extends ScalableGroup implements PlayStateListener
{
	/**
	 * Shared with the other bath items; its current item is what lets a release put back the item
	 * used before.
	 */
	private BathroomCharacter controller;
	private float startY;
	private float startX;
	
	private CharacterScene.AnimState step;
	
	public DraggableBathItem(float startX, float startY,
							 String srcFile, String regionName, 
							 BathroomCharacter controller,
							 CharacterScene.AnimState step)
	{
		this.controller = controller;
		this.step = step;
		this.startX = startX;
		this.startY = startY;
		addActor(new DragHandle(0, 0, srcFile, regionName));
		// Called here so a new item starts visible at its start position, the same as after a
		// reset.
		onPlayStateChanged(PlayStateListener.PlayState.IS_NOT_PLAYED);
	}
	
	
	@Override
	public void onPlayStateChanged(PlayState state)
	{
		switch(state)
		{
		case IS_NOT_PLAYED:
			setPosition(startX, startY);
			setVisible(true);
			break;
			
		case IS_PLAYED:
			setVisible(false);
			controller.setCurrentItem(this);
			controller.setState(step, false);
			// Only the ship step plays a sound here; the next release stops it in touchUp.
			if(step == CharacterScene.AnimState.BATHROOM_SHIP)
			{
				BabyCareGame.getSfx().playSound("sfx/sounds/bath/ship_1.ogg");
			}
			break;
		}
	}
	
	private class DragHandle extends SpriteActor
	{
		////////////// FIELDS ///////////////
		private float lastRight,  lastTop;
		private float grabOffsetX, grabOffsetY;
		///////////////////////////////////////
		
		////////////// CONSTRUCTOR /////////////////
		public DragHandle(float x, float y, String srcFile, String regionName)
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
					// Offset of the grab point from the handle's center, in handle-local
					// coordinates; with width 100 and a grab at x 70 it is 20.
					grabOffsetX = x - getWidth() / 2f;
					grabOffsetY = y - getHeight() / 2f;
					lastRight = getX() + getWidth();
					lastTop = getY() + getHeight();
					
					return true;
				}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer)
				{
					super.touchDragged(event, x, y, pointer);
					// the whole item group follows the pointer
					DraggableBathItem.this.moveBy(x - lastRight - grabOffsetX, y - lastTop - grabOffsetY);
					
					lastRight = getX() + getWidth();
					lastTop = getY() + getHeight();
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					super.touchUp(event, x, y, pointer, button);
					BabyCareGame.getSfx().stopSound("sfx/sounds/bath/pistol_shoot.ogg");
					BabyCareGame.getSfx().stopSound("sfx/sounds/bath/ship_1.ogg");
					
					// The held item may be this one; it is reset first and then played again by
					// the call below.
					if (controller.getCurrentItem() != null)
					{
						controller.getCurrentItem().onPlayStateChanged(PlayState.IS_NOT_PLAYED);
						controller.setCurrentItem(null);
					}
					
					onPlayStateChanged(PlayState.IS_PLAYED);
				}
			});
		}
	}
}
