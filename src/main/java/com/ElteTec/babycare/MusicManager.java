/*
 * Handles music through the game's Assets: the constructor starts the menu track looping at half
 * volume, the queue methods register track paths with Assets ahead of a scene, and play, pause and
 * stop look tracks up by those same path strings.
 */
package com.ElteTec.babycare;

import com.badlogic.gdx.audio.Music;

public class MusicManager {

    /**
     * Reads getAssets right away, so BabyCareGame.initMusic must run after the game's Assets
     * exist.
     */
    public MusicManager() {
        BabyCareGame.getAssets().getMusic("sfx/music/menu.ogg");
        playMusic("sfx/music/menu.ogg", 0.5f);
    }

    public void queueMenuMusic() {

    }

    public void queueStartMusic() {

    }

    /**
     * These methods only hand paths to queueMusic. The tree-jump and balloons methods pass the
     * same file.
     */
    public void queueKitchenMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/sounds/kitchen/napkin_clear.ogg");
        BabyCareGame.getAssets().queueMusic("sfx/sounds/kitchen/baby_clear.ogg");
    }

    public void queueGameRoomMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/back_game.ogg");
        BabyCareGame.getAssets().queueMusic("sfx/music/musicbox.ogg");
    }

    public void queueBedroomMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/baby_sleep.ogg");
        BabyCareGame.getAssets().queueMusic("sfx/sounds/bedroom/freeze_0.ogg");
    }

    public void queueBathMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/sounds/bath/shower.ogg");
        BabyCareGame.getAssets().queueMusic("sfx/sounds/bath/bubbles.ogg");
        BabyCareGame.getAssets().queueMusic("sfx/sounds/bath/wisp.ogg");
    }

    public void queueSyraVikMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/tabletgame.ogg");
    }

    public void queueSolveLixMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/tabletgame.ogg");
    }

    public void queueOstrichMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/backostrich.ogg");
    }

    public void queueBackMusic() {
        BabyCareGame.getAssets().queueMusic("sfx/music/back_game.ogg");
    }

    public void pauseMusic(String name) {
        // Pausing keeps the playback position, so a later playMusic resumes the track rather than
        // restarting it.
        Music music = BabyCareGame.getAssets().getMusic(name);
        if (music.isPlaying()) {
            music.pause();
        }
    }

    public void playMusic(String name, float volume) {
        // Only starts a track that is not already playing, so calling playMusic with volume 0.5
        // and then 1.0 keeps 0.5 and does not restart the loop.
        Music music = BabyCareGame.getAssets().getMusic(name);
        if (!music.isPlaying()) {
            music.setLooping(true);
            music.setVolume(volume);
            music.play();
        }
    }

    public void stopMusic(String name) {
        // Unlike pauseMusic, this stops the track without checking whether it is playing.
        BabyCareGame.getAssets().getMusic(name).stop();
    }

}
