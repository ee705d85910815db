/*
 * Lets the player wipe the baby with a napkin: touching the box spawns a napkin sprite in the
 * box's parent, starts the clean animation for the baby's mess level and starts two music tracks.
 * While the last drag event was over the baby's touch area, act adds frame time to wipeTime; when
 * it passes one second with no state queued, the mess drops a level and the next clean animation
 * is queued. Release removes the napkin, queues the idle variant for the current level and stops
 * both tracks.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.scene.CharacterScene;
import game.widgets.SpriteActor;
import com.ElteTec.babycare.BabyCareGame;

public class NapkinBox extends SpriteActor {

    /**
     * Which of the three box images is shown; each touch-down advances it.
     */
    private int boxIndex;

    private float wipeTime = 0f;
    private boolean wiping;

    private SpriteActor napkin;

    private KitchenScreen screen;

    public NapkinBox(float centerX, float centerY, KitchenScreen screen) {
        super(centerX, centerY, "gfx/kitchen/kitchen", "napkinbox0");
        // The listener reads the screen field only when touched, so assigning it after this call
        // works; screen.baby must already exist.
        addWipeListener(screen.baby);
        this.screen = screen;
    }

    private void addWipeListener(Baby baby) {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                nextBox();
                // getX() plus the local touch gives the point in the parent's coordinates, where
                // the napkin is added.
                spawnNapkin(getX() + x, getY() + y);

                baby.playByLevel(
                        CharacterScene.AnimState.KITCHEN_CLEAN_0,
                        CharacterScene.AnimState.KITCHEN_CLEAN_1,
                        CharacterScene.AnimState.KITCHEN_CLEAN_2,
                        CharacterScene.AnimState.KITCHEN_CLEAN_3
                );

                screen.clearHint();

                BabyCareGame.getSfx().stopAndClearSounds();

                BabyCareGame.getMusic().playMusic("sfx/sounds/kitchen/napkin_clear.ogg", 1f);
                BabyCareGame.getMusic().playMusic("sfx/sounds/kitchen/baby_clear.ogg", 1f);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                if (napkin != null) {
                    napkin.setCenter(NapkinBox.this.getX() + x, NapkinBox.this.getY() + y);
                }

                // Each second of wiping over the baby lowers the mess by one level.
                if (baby.isOverTouchArea(NapkinBox.this.getX() + x, NapkinBox.this.getY() + y)) {
                    wiping = true;
                    // Requiring no pending state makes each level wait for its queued clean
                    // animation. Example: at MIDDLE, after just over a second the level becomes
                    // BIT and CLEAN_1 is queued, to play when the current clean animation ends.
                    if (wipeTime > 1f && baby.getPendingAction() == null) {
                        baby.reduceMess();
                        wipeTime = 0;
                        baby.queueByLevel(
                                CharacterScene.AnimState.KITCHEN_CLEAN_0,
                                CharacterScene.AnimState.KITCHEN_CLEAN_1,
                                CharacterScene.AnimState.KITCHEN_CLEAN_2,
                                CharacterScene.AnimState.KITCHEN_CLEAN_3
                        );
                    }
                } else {
                    wiping = false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (napkin != null) {
                    napkin.remove();
                    napkin = null;
                }

                // A new touch starts its wiping second from zero.
                wipeTime = 0;

                // Replaces any queued clean state, so the baby goes to idle after its current
                // clean animation; at NO that is KITCHEN_IDLE, at BIT KITCHEN_IDLE_D1.
                baby.queueByLevel(CharacterScene.AnimState.KITCHEN_IDLE,
                        CharacterScene.AnimState.KITCHEN_IDLE_D1,
                        CharacterScene.AnimState.KITCHEN_IDLE_D2,
                        CharacterScene.AnimState.KITCHEN_IDLE_D3);

                wiping = false;

                BabyCareGame.getMusic().stopMusic("sfx/sounds/kitchen/napkin_clear.ogg");
                BabyCareGame.getMusic().stopMusic("sfx/sounds/kitchen/baby_clear.ogg");
            }

        });
    }

    private void nextBox() {
        // Cycles 0, 1, 2, so the first touch shows napkinbox1.
        boxIndex = (boxIndex + 1) % 3;
        this.setRegionFromAtlas(
                "gfx/kitchen/kitchen",
                "napkinbox" + boxIndex);
    }

    private void spawnNapkin(float x, float y) {
        napkin = new SpriteActor(x, y, "gfx/kitchen/kitchen", "napkin");
        getParent().addActor(napkin);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Time accrues only while the last drag event was over the baby.
        if (wiping) {
            wipeTime += delta;
        }
    }

}
