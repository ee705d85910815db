/*
 * Builds the bathroom screen and adds its actors in drawing order, so each one is drawn over those
 * added before it. The order is background, shelf, tub back, baby, foam area, shower, tub front,
 * two draggable toys, the wisp hanger and stand, the pistol shooter and a back button. foamArea,
 * wispHanger and shooter are public so other actors can reach them; the character reads shooter
 * whenever it changes clip. It also manages a single hand-swipe hint: the character shows it again
 * when idle ends, and touching the tub front removes it.
 */
package app.bathroom;

import static game.widgets.ScreenScale.percentOfHeight;
import static game.widgets.ScreenScale.percentOfWidth;
import static game.widgets.ScreenScale.scaledPixels;
import static game.widgets.ScreenScale.screenHeight;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.ElteTec.babycare.BabyCareGame;
import app.hand.HandSwipe;
import app.scene.CharacterScene.AnimState;
import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.SpriteActor;
import game.widgets.TwoStateButton;

public class BathroomRoom extends BaseScreen {

    public FoamArea foamArea;
    public WispHanger wispHanger;
    public PistolShooter shooter;

    private HandSwipe overlay;

    public BathroomRoom() {
        // The layout is complete before onInit runs.
        buildLayout();
        onInit();
    }

    private void buildLayout() {
        addActor(new MinWidthSprite(percentOfWidth(0.5f), percentOfHeight(0.5f),
                "gfx/bathroom/bathroom", "back"));

        Actor shelf = new SpriteActor(scaledPixels(252),
                percentOfHeight(0.57f), "gfx/bathroom/bathroom", "shelf");
        shelf.setTouchable(Touchable.disabled);
        addActor(shelf);

        final SpriteActor bathBack = new SpriteActor(percentOfWidth(0.63f), percentOfHeight(0.529f),
                "gfx/bathroom/bathroom", "bathback");
        addActor(bathBack);

        // Added before the tub front, foam area, shower and toys, so all of those are drawn above the
        // baby.
        BathroomCharacter character = new BathroomCharacter(this);
        addActor(character);

        // Assigned inside the call, so the public field and the stage both hold the same actor.
        addActor(foamArea = new FoamArea(percentOfWidth(0.49f), percentOfHeight(0.25f)));
        // The shower is placed from the tub back's measured center and width, so bathBack has to
        // be built first.
        addActor(new Shower(bathBack.getCenterX() + bathBack.getWidth() *
                0.36f, percentOfHeight(0.74f), this, character));

        BathroomScene scene = new BathroomScene(percentOfWidth(0.63f),
                percentOfHeight(0.2f), character, this);
        addActor(scene);

        addActor(new DraggableBathItem(scaledPixels(360),
                percentOfHeight(0.75f), "gfx/bathroom/bathroom", "pistol",
                character, AnimState.BATHROOM_PISTOL));
        addActor(new DraggableBathItem(scaledPixels(130),
                percentOfHeight(0.75f), "gfx/bathroom/bathroom",
                "ship", character, AnimState.BATHROOM_SHIP));

        wispHanger = new WispHanger(percentOfWidth(0.1f), percentOfHeight(0.48f));
        addActor(wispHanger);
        addActor(new WispStand(percentOfWidth(0.2f), percentOfHeight(0.33f), character, this));
        // Created after the character, so the clip the character sets in its constructor finds no
        // shooter to update.
        addActor(shooter = new PistolShooter());

        // Placed 65 scaled pixels in from the top-left corner, and returns to the START scene.
        addActor(new TwoStateButton(scaledPixels(65), screenHeight - scaledPixels(65),
                "gfx/bathroom/bathroom", "butbacknotclicked", "butbackclicked",
                "sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
            }
        });

        // The hint is visible as soon as the room opens.
        showOverlay();
    }

    /**
     * Safe to call repeatedly: after the first call overlay is null and later calls do nothing.
     */
    public void removeOverlay() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    public void showOverlay() {
        // Removing the old hint first keeps at most one on screen.
        removeOverlay();

        // The swipe runs horizontally at 30% of the height and is centered on 60% of the width; on
        // a 1000-wide screen where scaledPixels(150) is 150, it goes from x=450 to x=750.
        int offset = scaledPixels(150);
        addActor(overlay = new HandSwipe(percentOfWidth(0.6f) - offset, percentOfHeight(0.3f),
                percentOfWidth(0.6f) + offset, percentOfHeight(0.3f), screenHeight * 0.5f, 5));
    }

}
