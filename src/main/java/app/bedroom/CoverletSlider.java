/*
 * Holds the blanket sprite that the player drags upward over the baby. Any touch removes the
 * frost. Dragging moves the whole group within its allowed range, and once it reaches the top
 * position it calls finishWarmUp on the scene and stops the freeze loop. After the scene reports
 * warmedUp, further drags are ignored.
 */
package app.bedroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class CoverletSlider extends ScalableGroup {

    private BedroomRoom room;
    private BedroomScene screen;
    private float bottomY, topY;

    public CoverletSlider(float x, float y, BedroomScene screen, BedroomRoom room) {
        topY = bottomY + ScreenScale.scaledPixels(75.0f);
        setPosition(x,y);
        this.room = room;
        this.screen = screen;
        bottomY = y;
        addActor(
                new CoverletActor(0,0,"gfx/bedroom/bedroom","coverlet")
        );
    }

    private class CoverletActor extends SpriteActor {

        private float grabOffset;
        private float topEdge;

        public CoverletActor(float x, float y, String atlasPath, String regionName)
        {
            super(x, y, atlasPath, regionName);
            addDragListener();
        }

        private void addDragListener() {
            addListener(
                    new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // The grab point and top edge are recorded at touch time for the drag
                            // math. Returning true is what makes scene2d send the later drag and
                            // release events to this listener.
                            grabOffset = y - getHeight()/2;
                            topEdge = getY() + getHeight();
                            room.removeFrost();
                            return true;
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {
                            super.touchDragged(event, x, y, pointer);
                            // Once warmed up the blanket stays where it is, so finishWarmUp is
                            // reached at most once through this listener.
                            if(screen.warmedUp) return;
                            float newY = CoverletSlider.this.getY() - (topEdge - y + grabOffset);
                            // The bounds are strict: a position at or below bottomY is ignored,
                            // and one at or above topY is snapped to topY.
                            if(newY < topY && newY > bottomY) {
                                CoverletSlider.this.setY(newY);
                                topEdge = getY() + getHeight();
                            }
                            // pulled all the way up: the baby gets warm
                            else if(newY >= topY){
                                CoverletSlider.this.setY(topY);
                                screen.finishWarmUp();
                                // The freeze loop was started through the music player in
                                // BedroomScene, so it is stopped through the same player.
                                BabyCareGame.getMusic().stopMusic("sfx/sounds/bedroom/freeze_0.ogg");
                            }

                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
            );
        }
    }

}
