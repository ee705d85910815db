/*
 * Groups the front part of the tub: a touchable tub front that makes bubbles while held, two foam
 * layers drawn over it, and a duck that swims and bobs. Pressing the tub front removes the hint
 * overlay and loops bubble music. Dragging makes an idle baby happy, and letting go queues a
 * return to idle. Bubbles are added just beneath the top foam layer so they appear to rise out of
 * the foam. The duck swims back and forth on its own, and each tap makes it bob once.
 */
package app.bathroom;

import static game.widgets.ScreenScale.percentOfHeight;
import static game.widgets.ScreenScale.percentOfWidth;
import static game.widgets.ScreenScale.scaledPixels;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import com.ElteTec.babycare.BabyCareGame;
import app.scene.CharacterScene.AnimState;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class BathroomScene extends ScalableGroup {

    private BathroomCharacter character;
    private BathroomRoom room;

    /**
     * Children are placed relative to this position, so the child coordinates below are offsets
     * from the group's origin.
     */
    public BathroomScene(float x, float y, BathroomCharacter character, BathroomRoom room) {
        this.character = character;
        this.room = room;
        setPosition(x, y);
        addChildren();
    }

    private void addChildren() {
        // Added first, so the foam, duck and bubbles are drawn over the tub front.
        addActor(new FoamSprite(0, 0,"gfx/bathroom/bathroom", "bathfront"));

        final Actor foam0 = new SpriteActor(0,
                percentOfHeight(0.27f), "gfx/bathroom/bathroom", "bathfoam0");
        // Touch is disabled so the tub front under the foam still receives presses.
        foam0.setTouchable(Touchable.disabled);
        addActor(foam0);
        addActor(new DuckSprite(percentOfHeight(0.73f), percentOfHeight(0.26f)));

        // Added last so it stays the top layer; bubbles are inserted just before it.
        Actor foam1 = new SpriteActor(0, percentOfHeight(0.22f), BabyCareGame.getAssets().getAtlas(
                "gfx/bathroom/bathroom").findRegion("bathfoam1"));
        foam1.setTouchable(Touchable.disabled);
        addActor(foam1);
    }

    private class FoamSprite extends SpriteActor {
        /**
         * Counts seconds since the last bubble, but only while pressed is true.
         */
        private float foamTimer;
        private boolean pressed;

        public FoamSprite(float x, float y, String textureId, String regionId) {
            super(x, y, textureId, regionId);
            addTouchListeners();
        }

        private void addTouchListeners() {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Starting at zero means the first bubble appears about 0.2 s after the press.
                    foamTimer = 0;
                    pressed = true;
                    room.removeOverlay();
                    BabyCareGame.getMusic().playMusic("sfx/sounds/bath/bubbles.ogg", 1f);
                    // Returning true claims the touch, so drag and release events follow.
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    // Only an idle baby switches to happy, so dragging does not cut off desire,
                    // toy or other clips.
                    if (character.getState() == AnimState.BATHROOM_IDLE) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/bath/joy_0.ogg");
                        character.setState(AnimState.BATHROOM_HAPPY, true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    pressed = false;
                    if (character.getState() == AnimState.BATHROOM_HAPPY) {
                        // Queued rather than set, so the happy loop finishes its current cycle
                        // before idle resumes.
                        character.queueState(AnimState.BATHROOM_IDLE);
                    }
                    BabyCareGame.getMusic().stopMusic("sfx/sounds/bath/bubbles.ogg");
                }
            });
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (pressed) {
                foamTimer += delta;
                // Using a strict greater-than at 60 fps, a bubble appears about every 13th frame.
                if (foamTimer > 0.2f) {
                    foamTimer = 0;
                    // x is a random fraction of the width minus a tenth of the width, so if
                    // randomFloat(0.2f) spans 0 to 0.2 the bubbles scatter evenly around the
                    // group's origin.
                    BubbleSprite bubble = new BubbleSprite(
                            percentOfWidth(ScreenScale.randomFloat(0.2f)) -
                            percentOfWidth(0.1f), percentOfHeight(0.2f),
                            "gfx/bathroom/bathroom", "bathbubble");
                    // Insert below the topmost foam layer
                    BathroomScene.this.addActorAt(BathroomScene.this.getChildren().size - 1, bubble);
                }
            }
        }
    }

    private static class DuckSprite extends SpriteActor {
        private boolean isQuacking;
        /**
         * The horizontal distance between the two turning points of the swim.
         */
        private float swimRange;
        /**
         * The current horizontal target passed to adjustCenterX. It moves by swimRange at each
         * turn.
         */
        private float xPos;
        private float bobRange;
        /**
         * The current vertical target for bobbing. It moves by bobRange at each turn.
         */
        private float baseY;

        public DuckSprite(float x, float y) {
            super(x, y, "gfx/bathroom/bathroom", "bathduck");

            // Horizontal swimming
            speedX = scaledPixels(50f);
            swimRange = scaledPixels(360f);
            xPos = x - swimRange;

            // Vertical bobbing
            speedY = -scaledPixels(50f);
            bobRange = scaledPixels(10f);
            baseY = y - bobRange;

            setOrigin(Align.center);
            // The sprite starts mirrored.
            setScaleX(-1);

            addTouchListeners();
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // When adjustCenterX reports true, the target jumps one swimRange the other way, the
            // speed reverses and the sprite mirrors again, so the duck faces the way it swims.
            if (adjustCenterX(xPos, speedX * delta)) {
                xPos += (speedX < 0 ? swimRange : -swimRange);
                speedX = -speedX;
                setScaleX(-getScaleX());
            }

            // speedY starts negative. The first turn makes it positive and the second makes it
            // negative again, which ends the bob, so one tap gives one down-and-up cycle.
            if (isQuacking) {
                if (adjustCenterY(baseY, speedY * delta)) {
                    baseY += (speedY < 0 ? bobRange : -bobRange);
                    speedY = -speedY;

                    if (speedY < 0) {
                        isQuacking = false;
                    }
                }
            }
        }

        private void addTouchListeners() {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Tapping during a bob replays the sound but does not restart the cycle.
                    isQuacking = true;
                    BabyCareGame.getSfx().playSound("sfx/sounds/bath/duck_0.ogg");
                    return true;
                }
            });
        }
    }
}
