/*
 * Drives the main menu from a started game: the play button's path through the loading stage to
 * the start room, the rate button's store intent, and the exit button ending the activity. The
 * play test also follows the loading bar frame by frame. At its end it checks that the privacy
 * labels are hidden and that the managed shader count is back where it was.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.core.GameLoadingScreen;
import app.core.LoadingActor;
import app.core.LoadingStage;
import app.scene.CharacterScene.AnimState;
import app.splash.SplashScreenTest;
import app.startscene.StartScreen;
import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.widgets.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuStageTest {

    @Test
    public void playGoesThroughTheLoadingStageToTheStartRoom() {
        GameDriver game = GameDriver.startAtMenu();
        // The managed shader count before leaving the menu; the same count at the end shows that
        // the screens left behind freed their shaders.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        // A user looks at the menu first: its labels are shown 300 ms after it opens.
        game.run(0.5f);
        game.tap(game.sprite("butplaynotclicked"));
        assertTrue(game.screen() instanceof LoadingStage);
        LoadingActor baby = game.find(LoadingActor.class);
        Actor bar = game.find(GameLoadingScreen.class).getChild(1);
        assertEquals(AnimState.LOADING_LOADING, baby.getState());

        AssetManager assets = BabyCareGame.getAssets().getManager();
        // A one-element array, so the lambda below can update the last scale it saw.
        float[] shown = {bar.getScaleX()};
        assertTrue(shown[0] < 0.1f);
        game.runUntil(() -> {
            if (game.screen() instanceof StartScreen) return true;
            // On every frame until the start room, the bar's scale never shrinks and never runs
            // ahead of the asset manager's loading progress.
            assertTrue(bar.getScaleX() >= shown[0] && bar.getScaleX() <= assets.getProgress());
            shown[0] = bar.getScaleX();
            return false;
        }, 30);
        assertEquals(1f, bar.getScaleX(), 0f);
        // The privacy labels belong to the menu, so none are visible in the start room.
        assertEquals(0, SplashScreenTest.privacyLabelsShown(game.activity));
        assertEquals("the screens left behind released their batches", shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void rateSendsTheStoreIntent() {
        GameDriver game = GameDriver.startAtMenu();
        // The same market URI is built and registered with a resolve entry in the shadow package
        // manager, so the intent has an activity to resolve to.
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + game.activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Details";
        shadowOf(game.activity.getPackageManager()).addResolveInfoForIntent(market, store);

        game.tap(game.sprite("butrate"));
        Intent sent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(market.getData(), sent.getData());
        // Rating leaves the game on the menu.
        assertTrue(game.screen() instanceof MenuStage);
    }

    @Test
    public void exitEndsTheApp() {
        GameDriver game = GameDriver.startAtMenu();
        assertFalse(game.activity.isFinishing());
        game.tap(game.sprite("butexitnotclicked"));
        // One frame is run after the tap before the activity is checked for finishing.
        game.run(0.016f);
        assertTrue(game.activity.isFinishing());
    }
}
