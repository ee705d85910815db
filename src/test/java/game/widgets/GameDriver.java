package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.MainActivity;
import com.ElteTec.babycare.SoundManager;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.menu.MenuStage;
import device.DeviceDisplay;

/**
 * Runs the game in MainActivity on the device stand-in, and finds, taps and drags its actors the
 * way a finger does (MotionEvents on the game view).
 */
public class GameDriver {

    public final MainActivity activity;
    public final DeviceDisplay display;

    private GameDriver(MainActivity activity, DeviceDisplay display) {
        this.activity = activity;
        this.display = display;
    }

    /** MainActivity started and its game run until the menu shows. */
    public static GameDriver startAtMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameDriver game = new GameDriver(activity, DeviceDisplay.start(activity));
        game.runUntil(() -> game.screen() instanceof MenuStage, 10);
        return game;
    }

    /** MainActivity started with its display: the game shows its splash; no frame run yet. */
    public static GameDriver start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return new GameDriver(activity, DeviceDisplay.start(activity));
    }

    /** An Android key (e.g. KeyEvent.KEYCODE_BACK) pressed and released on the game view, then a frame. */
    public void key(int keyCode) {
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        display.frames(1);
    }

    /** The sprite or button on the screen that draws the atlas region of that name. */
    public SpriteActor sprite(String region) {
        for (SpriteActor actor : findAll(SpriteActor.class)) {
            if (actor.region instanceof AtlasRegion && ((AtlasRegion) actor.region).name.equals(region)) return actor;
        }
        throw new AssertionError("no sprite of region " + region + " on the screen");
    }

    /** The scene opened as its button opens it (through the loading stage), run until it shows. */
    public <T extends Screen> T open(BabyCareGame.SceneType scene, Class<T> type) {
        BabyCareGame.notifySceneChanged(scene);
        runUntil(() -> type.isInstance(screen()), 30);
        return type.cast(screen());
    }

    /** From now on, the path of each sound the game plays through its SoundManager, in order. */
    public List<String> recordSounds() {
        List<String> played = new ArrayList<>();
        ReflectionHelpers.setField(BabyCareGame.instance, "sfx", new SoundManager() {
            @Override
            public void playSound(String name, float volume) {
                played.add(name);
                super.playSound(name, volume);
            }
        });
        return played;
    }

    public Screen screen() {
        return BabyCareGame.instance.getScreen();
    }

    public Stage stage() {
        return ((BaseScreen) screen()).stage;
    }

    /**
     * Frames until the condition holds; fails when it does not within the given game time, nor as
     * long in real time (assets load on a real thread).
     */
    public void runUntil(BooleanSupplier condition, float maxSeconds) {
        long realEnd = System.nanoTime() + (long) (maxSeconds * 1e9);
        for (float t = 0; !condition.getAsBoolean(); t += 0.05f) {
            if (t > maxSeconds && System.nanoTime() > realEnd) {
                throw new AssertionError("not reached within " + maxSeconds + " s; screen: "
                        + screen().getClass().getSimpleName());
            }
            display.runFor(0.05f);
        }
    }

    public void run(float seconds) {
        display.runFor(seconds);
    }

    /** Every actor of the given type on the current screen's stage, in drawing order. */
    public <T extends Actor> List<T> findAll(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    public <T extends Actor> T find(Class<T> type) {
        List<T> all = findAll(type);
        if (all.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " on the screen");
        return all.get(0);
    }

    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) collect((Group) child, type, found);
        }
    }

    /** Screen pixels of a point in the actor's own coordinates. */
    public Vector2 toScreen(Actor actor, float localX, float localY) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(localX, localY));
        return stage().stageToScreenCoordinates(point);
    }

    public Vector2 centerOf(Actor actor) {
        return toScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    public void tap(Actor actor) {
        Vector2 at = centerOf(actor);
        display.tap(at.x, at.y);
    }

    /** A tap at a point of the stage (y up, as the game places things). */
    public void tapStage(float x, float y) {
        Vector2 at = stage().stageToScreenCoordinates(new Vector2(x, y));
        display.tap(at.x, at.y);
    }

    /** The actor's centre dragged to a point of the stage (y up) and let go. */
    public void drag(Actor actor, float toStageX, float toStageY) {
        Vector2 from = centerOf(actor);
        Vector2 to = stage().stageToScreenCoordinates(new Vector2(toStageX, toStageY));
        display.drag(from.x, from.y, to.x, to.y, 10);
    }
}
