/*
 * Animates a music box that the player opens by tapping its front. A shared MusicBoxState drives
 * the lid and the crank: the lid swings toward 60 degrees while opening and back toward 1 degree
 * while closing, and the crank spins only while open. When the lid finishes opening, the box
 * starts the note spawner, sets the scene's musicBoxOpened flag and queues the baby's next sleep
 * state. Opening also swaps the sleep background music for the music box tune. close, called when
 * morning comes, turns the lid back and stops new notes.
 */
package app.bedroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class MusicBox extends ScalableGroup {

    private NoteSpawner noteSpawner;
    private MusicBoxState state = MusicBoxState.CLOSED;
    private BedroomScene screen;
    private BedroomRoom room;

    public MusicBox(float x, float y, BedroomScene screen, BedroomRoom room) {
        super();
        setPosition(x, y);
        this.screen = screen;
        this.room = room;
        buildChildren();
    }

    private void setState(MusicBoxState state) {
        this.state = state;
    }

    /**
     * Add order is draw order: back, lid, notes, front and crank, so new notes appear between the
     * back and the front of the box.
     */
    private void buildChildren() {
        addActor(new SpriteActor(ScreenScale.scaledPixels(3),ScreenScale.percentOfHeight(0.085f),"gfx/bedroom/bedroom","musicboxdownback"));
        addActor(new MusicBoxLid(ScreenScale.scaledPixels(3),ScreenScale.percentOfHeight(0.1f),"gfx/bedroom/bedroom","musicboxup"));
        addActor(noteSpawner = new NoteSpawner(ScreenScale.scaledPixels(20),ScreenScale.scaledPixels(20)));
        addActor(new MusicBoxButton(0,0,"gfx/bedroom/bedroom","musicboxdownfront"));
        addActor(new MusicBoxHandle(0,0,"gfx/bedroom/bedroom","musicboxhandle"));
    }

    /**
     * Only a closed box, or one that is closing, can be opened; taps while opening or open do
     * nothing, and after morning nothing opens it.
     */
    public void open() {
        if(screen.morningReached) return;
        if ((state == MusicBoxState.IS_MOVING_TO_CLOSED) || (state == MusicBoxState.CLOSED)) {
            setState(MusicBoxState.IS_MOVING_TO_OPENED);
            BabyCareGame.getMusic().playMusic("sfx/music/musicbox.ogg",0.35f);
            BabyCareGame.getMusic().stopMusic("sfx/music/back_sleep.ogg");
        }
    }

    /**
     * close does not reset the scene's musicBoxOpened flag or stop the music box tune; it only
     * turns the lid and stops new notes.
     */
    public void close(){
        setState(MusicBoxState.IS_MOVING_TO_CLOSED);
        noteSpawner.setState(NoteSpawner.SpawnerState.IS_STOPPED);
    }

    public void onOpened(){}
    public void onClosed(){}

    private class MusicBoxLid extends SpriteActor {

        public MusicBoxLid(float x, float y, String atlasPath, String regionName)
        {
            super(x, y, atlasPath, regionName);
            // The pivot is a quarter of the way up the lid, so the lid swings about its lower
            // part.
            setOriginY( getHeight() * 0.25f );
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            switch (state) {
                case IS_MOVING_TO_OPENED:
                    // The lid turns at 35 degrees per second, so about 1.7 seconds from near 0 to
                    // 60, and the open-state actions run once, when adjustRotation first returns
                    // true.
                    if(adjustRotation( 60.0f, 35.0f * delta)) {
                        setState(MusicBoxState.OPENED);
                        noteSpawner.setState(NoteSpawner.SpawnerState.IS_RUNNING);
                        // The flag must be set before queueSleepState, which reads it to pick the baby's
                        // next state.
                        screen.musicBoxOpened = true;
                        screen.queueSleepState();
                    }
                    break;
                case IS_MOVING_TO_CLOSED:
                    if(adjustRotation( 1.0f, -35.0f * delta)) {
                        setState(MusicBoxState.CLOSED);
                    }
                    break;
            }
        }
    }

    private class MusicBoxHandle extends SpriteActor {

        public MusicBoxHandle(float x, float y, String atlasPath, String regionName)
        {
            super(x, y, atlasPath, regionName);
            setOrigin(Align.center);
            setTouchable(Touchable.disabled);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            switch (state) {
                case OPENED:
                    // The crank turns at 25 degrees per second and stops wherever it is when the
                    // state leaves OPENED.
                    rotateBy( -25 * delta );
                    break;
            }
        }
    }

    private class MusicBoxButton extends SpriteActor {

        public MusicBoxButton(float x, float y, String atlasPath, String regionName)
        {
            super(x, y, atlasPath, regionName);
            addTouchListener();
        }

        private void addTouchListener() {

            addListener(
                    new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Touching the front reports activity to the room and then tries to
                            // open; returning true keeps the touch event for this listener.
                            room.onIdle();
                            open();
                            return true;
                        }
                    }
            );

        }
    }

    public enum MusicBoxState {
        IS_MOVING_TO_OPENED,
        IS_MOVING_TO_CLOSED,
        OPENED,
        CLOSED
    }

}
