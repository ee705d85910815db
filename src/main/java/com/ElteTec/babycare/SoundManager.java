/*
 * Handles short sound effects through the game's Assets. Each queue method registers a scene's
 * sound paths with Assets ahead of that scene. playSound looks a sound up by path, plays it and
 * records it, and stopAndClearSounds stops everything recorded since the last clear. Sounds are
 * tracked per Sound object, not per played instance, so stopping one stops every playing instance
 * of it.
 */
package com.ElteTec.babycare;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class SoundManager {

    /**
     * Holds one entry per playSound call, so a sound played three times appears three times; the
     * list only shrinks in stopAndClearSounds.
     */
    private ArrayList<Sound> playedSounds;

    public SoundManager() {
        // 40 is only the starting capacity; the list grows past it if more sounds play before a
        // clear.
        playedSounds = new ArrayList<Sound>(40);
        // Fetches the click sound at construction, so getAssets must already return the game's
        // Assets when initSfx runs.
        BabyCareGame.getAssets().getSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    /**
     * As with the music methods, these methods only pass paths to queueSound. The click,
     * desire and waiting sounds appear in several scene sets, so the same path is queued from more
     * than one method.
     */
    public void queueUiSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    /**
     * The kitchen, start, game room, bedroom and bath sets all begin with the same three
     * all_scenes sounds (click, desire and waiting) and then add the room's own files.
     */
    public void queueKitchenSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/desire.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/waiting.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/drink_milk.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/eat_apple.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/eat_cake.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/eat_porridge.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/happy_eat.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/kitchen/waiting_eat.ogg");
    }

    public void queueStartSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/desire.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/waiting.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/start/body.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/start/bow.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/start/hand.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/start/head.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/start/leg.ogg");
    }

    public void queueGameRoomSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/desire.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/waiting.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/ball_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/ballon_pop.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/balloon_appear.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/confetti_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/drum_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/joy.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/joy_long.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/game_room/rattle.ogg");
    }

    public void queueBedroomSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/desire.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/waiting.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/falling_asleep_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/falling_asleep_1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/nightlight_switch.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/warmed_1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/yawn.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bedroom/wakeup.ogg");
    }

    public void queueBathSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/desire.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/waiting.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/bubble_pop.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/close_eye_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/close_eye_1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/duck_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/joy_0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/pistol_shoot.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/ship_1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/bath/water_pop_0.ogg");
    }

    /**
     * Queues three balloon pop sounds and four bird sounds. Like the ostrich and tree-jump sets,
     * it ends with the shared panel_control result sound and the click, but not desire or waiting.
     */
    public void queueSyraVikSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/balloon_pop/0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/balloon_pop/1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/balloon_pop/2.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/birds/0.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/birds/1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/birds/2.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_balloons/birds/3.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/panel_control/result.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    public void queueTabletOstrichSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_ostrich/star.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_ostrich/fly.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_ostrich/time.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_ostrich/speedup.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/panel_control/result.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    public void queueTabletSolveLixSounds() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_tree_jump/1.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_tree_jump/gift.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/tablet_tree_jump/time.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/panel_control/result.ogg");
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    /**
     * Queues the same single path as queueUiSounds.
     */
    public void queueClickSound() {
        BabyCareGame.getAssets().queueSound("sfx/sounds/all_scenes/click_0.ogg");
    }

    /**
     * Stops every playing instance of that Sound. The entry stays in playedSounds until
     * stopAndClearSounds runs.
     */
    public void stopSound(String name) {
        BabyCareGame.getAssets().getSound(name).stop();
    }

    /**
     * Plays at full volume, 1.
     */
    public void playSound(String name) {
        this.playSound(name, 1f);
    }

    public void playSound(String name, float volume) {
        Sound sound = BabyCareGame.getAssets().getSound(name);
        // The Sound is recorded before it plays, and the id returned by play is discarded, so a
        // single instance can only be stopped by stopping the whole Sound.
        playedSounds.add(sound);
        sound.play(volume);
    }

    public void stopAndClearSounds() {
        // Calls stop once per recorded entry, so a Sound played twice is stopped twice; stop ends
        // all of its instances each time.
        for (Sound sound : playedSounds) {
            sound.stop();
        }
        // Cleared after the loop, so the next scene starts with an empty record.
        playedSounds.clear();
    }

}
