package panelcontrol;

import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.badlogic.gdx.Screen;

import app.levelselect.LevelSelectScreen;
import game.widgets.GameDriver;

/** A tablet game opened from the game chooser as its button opens it, and its panel's state. */
public class TabletGame {

    public static GameDriver open(SceneType scene, Class<? extends Screen> type) {
        GameDriver game = GameDriver.startAtMenu();
        game.open(SceneType.TABLET_CHOOSE_GAME, LevelSelectScreen.class);
        game.open(scene, type);
        return game;
    }

    public static int score(GameDriver game) {
        return game.find(ThreeDigitCounter.class).getValue();
    }

    /** The seconds the clock shows. */
    public static int clock(GameDriver game) {
        return digits(game, CountdownClock.class);
    }

    /** Runs until the 70 s clock ends (the game started less than 5 s ago); returns the score the result card shows. */
    public static int runToResult(GameDriver game) {
        CountdownClock clock = game.find(CountdownClock.class);
        ResultOverlay result = game.find(ResultOverlay.class);
        game.run(65);
        if (!clock.isRunning() || result.isVisible()) throw new AssertionError("ended before 70 s");
        game.runUntil(() -> !clock.isRunning(), 6);
        if (!result.isVisible()) throw new AssertionError("no result shown");
        return digits(game, ResultPanel.class);
    }

    private static int digits(GameDriver game, Class<?> owner) {
        for (DigitCounter counter : game.findAll(DigitCounter.class)) {
            if (owner.isInstance(counter.getParent())) return counter.getValue();
        }
        throw new AssertionError("no digits on " + owner.getSimpleName());
    }
}
