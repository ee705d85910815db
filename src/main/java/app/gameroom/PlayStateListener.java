package app.gameroom;

// notified when a toy is being played with or is back in its place
public interface PlayStateListener {
    enum PlayState{
        IS_PLAYED,IS_NOT_PLAYED
    }

    /**
     * Each implementation calls this with IS_NOT_PLAYED in its constructor to show itself at home.
     */
    void onPlayStateChanged(PlayState playState);
}
