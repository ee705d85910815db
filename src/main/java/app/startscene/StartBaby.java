/*
 * Shows the start-screen baby as a skeleton animation with seven tap zones over its body, legs,
 * hands, head and bow. Tapping a zone plays a sound and starts that zone's animation, unless that
 * animation is already current. When an animation finishes, act moves idle on to waiting or
 * desire, and any other state back to looping idle. Every setState call first drops the current
 * HandPoint; a new one, aimed at the next zone in turn, is added only when waiting or desire hands
 * over to idle. The hand and the desire cloud are added to this scene's parent, so the scene must
 * already be attached by then.
 */
package app.startscene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ElteTec.babycare.BabyCareGame;

import app.scene.CharacterScene;
import app.hand.HandPoint;
import game.widgets.BaseScreen;
import game.widgets.PressableButton;
import game.widgets.ScreenScale;
import scene.actor.Cloud;

/**
 * The baby pictured on {@link StartScreen}.
 * 
 */
public class StartBaby extends CharacterScene {

    /** The current pointer pointing a particular body part. */
    private HandPoint pointer;

    /** All buttons which represents the body parts of the picture. */
    private PressableButton[] parts = new PressableButton[7];

    /**
     * The index of current button in {@link #parts} which currently showed the
     * pointer hand.
     */
    private int partIndex = ScreenScale.randomInt(7);

    /**
     * Construct the object.
     * 
     * @param screen the {@link BaseScreen} hosting this scene
     */
    public StartBaby(BaseScreen screen) {
        super(screen, "gfx/baby/start.json");
        // The skeleton and this group go to the same point, half the screen width across and 30%
        // of its height up, so the part buttons added to this group sit over the drawn body.
        skeleton.setPosition(ScreenScale.percentOfWidth(0.5f),
                    ScreenScale.percentOfHeight(0.3f));
        setPosition(ScreenScale.percentOfWidth(0.5f),
                    ScreenScale.percentOfHeight(0.3f));
        // The parts are built before the first setState, because any later pointer spawn indexes
        // into parts.
        buildParts();
        // This is the opening idle loop; a pointer appears only after a later waiting or desire
        // animation returns to idle.
        setState(AnimState.START_IDLE, true);
    }

    /**
     * Update {@link #partIndex} and create a {@link HandPoint} which will point
     * at body part associated with {@link #partIndex}.
     */
    private void spawnPointer() {
        // Pre-increment then modulo walks the zones in a cycle: with seven parts an index of 6
        // becomes 7 % 7 = 0, so each new pointer targets the zone after the previous one.
        partIndex = ++partIndex % parts.length;
        // The target is this scene's center plus the chosen part's center. The hand goes into the
        // parent, which must be non-null here, and is kept in pointer so the next setState can
        // remove it.
        getParent().addActor(pointer = new HandPoint(getCenterX() + parts[partIndex].getCenterX(),
                                                     getCenterY() + parts[partIndex].getCenterY()));
    }

    /** Create all parts of the body. */
    private void buildParts() {
        /* body */
        {
            // Each zone reuses the touchfree atlas region, resized to the zone's width and height
            // before the button is built from it.
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(170);
            img.setRegionHeight(200);
            parts[0] = new PressableButton(ScreenScale.scaledPixels(5.0f), ScreenScale.scaledPixels(25.0f), img, null) {
                @Override
                protected void onClick() {
                    // A tap on the zone whose animation is already playing does nothing, so
                    // repeated taps neither replay the sound nor restart the animation.
                    if (StartBaby.this.currentState != AnimState.START_BODY_HAPPY) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/body.ogg");
                        // This state does not loop, so when it finishes act returns the baby to
                        // idle; the previous state is not waiting or desire, so that return spawns
                        // no pointer.
                        StartBaby.this.setState(AnimState.START_BODY_HAPPY, false);
                    }
                }
            };
            addActor(parts[0]);
        }
        // left leg
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(130);
            img.setRegionHeight(120);
            parts[1] = new PressableButton(ScreenScale.scaledPixels(-140.0f), ScreenScale.scaledPixels(-30.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_LEG_LEFT) {
                        // The two legs share leg.ogg, and the two hands share hand.ogg; only the
                        // animation state differs between each pair.
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/leg.ogg");
                        StartBaby.this.setState(AnimState.START_LEG_LEFT, false);
                    }
                }
            };
            addActor(parts[1]);
        }
        // right leg
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(130);
            img.setRegionHeight(120);
            parts[2] = new PressableButton(ScreenScale.scaledPixels(160.0f), ScreenScale.scaledPixels(-30.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_LEG_RIGHT) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/leg.ogg");
                        StartBaby.this.setState(AnimState.START_LEG_RIGHT, false);
                    }
                }
            };
            addActor(parts[2]);
        }
        /* left hand */
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(130);
            img.setRegionHeight(100);
            parts[3] = new PressableButton(ScreenScale.scaledPixels(-130.0f), ScreenScale.scaledPixels(80.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_HAND_LEFT) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/hand.ogg");
                        StartBaby.this.setState(AnimState.START_HAND_LEFT, false);
                    }
                }
            };
            addActor(parts[3]);
        }
        /* right hand */
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(130);
            img.setRegionHeight(100);
            parts[4] = new PressableButton(ScreenScale.scaledPixels(130.0f), ScreenScale.scaledPixels(78.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_HAND_RIGHT) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/hand.ogg");
                        StartBaby.this.setState(AnimState.START_HAND_RIGHT, false);
                    }
                }
            };
            addActor(parts[4]);
        }
        /* head */
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            // The head zone is the largest at 360 by 380, against 130 by 100 for each hand.
            img.setRegionWidth(360);
            img.setRegionHeight(380);
            parts[5] = new PressableButton(ScreenScale.scaledPixels(5.0f), ScreenScale.scaledPixels(320.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_HEAD) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/head.ogg");
                        StartBaby.this.setState(AnimState.START_HEAD, false);
                    }
                }
            };
            addActor(parts[5]);
        }
        /* head (bow) */
        {
            final TextureRegion img = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
            img.setRegionWidth(150);
            img.setRegionHeight(100);
            parts[6] = new PressableButton(ScreenScale.scaledPixels(130.0f), ScreenScale.scaledPixels(430.0f), img,
                                           null) {
                @Override
                protected void onClick() {
                    if (StartBaby.this.currentState != AnimState.START_BOW) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/start/bow.ogg");
                        StartBaby.this.setState(AnimState.START_BOW, false);
                    }
                }
            };
            addActor(parts[6]);
        }
    }

    @Override
    public void setState(final AnimState s, boolean loop) {
        // Removing the old hand first keeps at most one pointer alive, and any tap on a body part
        // clears it.
        if (pointer != null) {
            pointer.remove();
            pointer = null;
        }
        // The check reads the old state before super.setState replaces it, so it tests the
        // transition itself. A null old state never spawns a pointer.
        if (currentState != null
            && (currentState == AnimState.START_WAITING || currentState == AnimState.START_DESIRE)
            && s == AnimState.START_IDLE) {
            spawnPointer();
        }
        super.setState(s, loop);
    }

    @Override
    public void act(float delta) {
        // The inherited animation update runs first, and the next state is chosen only once the
        // current one has finished.
        super.act(delta);
        /*
         * When the current animation has finished, an idle one is followed by
         * waiting or desire, any other one by idle again.
         */
        if (hasStateFinished(delta)) {
            elapsed = 0;
            switch (currentState) {
                case START_IDLE:
                    // Waiting is chosen when the random value is even, and desire when it is odd.
                    // Both are non-looping, so their end takes the default branch back to idle,
                    // and that spawns the next pointer.
                    if (ScreenScale.randomInt(3) % 2 == 0) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/waiting.ogg");
                        setState(AnimState.START_WAITING, false);
                    } else {
                        BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/desire.ogg");
                        setState(AnimState.START_DESIRE, false);
                        // The cloud is placed above the baby's center by 43% of the screen height
                        // and kept in effect; like the pointer, it is added to the parent rather
                        // than to this scene.
                        effect = new Cloud(getCenterX(), getCenterY() + ScreenScale.percentOfHeight(0.43f));
                        getParent().addActor(effect);
                    }
                    break;
                default:
                    // Idle is set to loop; this is also the path that spawns
                    // the next pointer.
                    setState(AnimState.START_IDLE, true);
                    break;
            }
        }
    }

}
