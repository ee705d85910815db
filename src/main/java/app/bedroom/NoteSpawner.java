/*
 * Releases floating music notes while running: every 1.1 to 1.3 seconds it adds a note sprite that
 * grows, drifts sideways and rises until it reaches the top of the screen, where it removes
 * itself. Stopping only prevents new notes, so notes already on screen finish their flight.
 */
package app.bedroom;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class NoteSpawner extends ScalableGroup {

    private SpawnerState state = SpawnerState.IS_STOPPED;
    private int noteIndex;
    private float spawnTimer;

    public NoteSpawner(float x, float y) {
        super();
        setPosition(x, y);
    }

    public void setState(SpawnerState state) {
        this.state = state;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        switch (state) {
            case IS_RUNNING:
                spawnTimer -= delta;
                // spawnTimer starts at 0, so the first note appears on the first frame after the
                // state becomes IS_RUNNING.
                if (spawnTimer < 0) {
                    spawnTimer = ScreenScale.randomFloatBetween(1.1f, 1.3f);
                    // The index is advanced before use, so the regions cycle 1 to 7 and then 0.
                    noteIndex = (noteIndex + 1) % 8;
                    addActor(new FloatingNote(0, 0, "gfx/bedroom/bedroom", "musicboxnotes" + noteIndex));
                }
                break;
        }
    }

    private class FloatingNote extends SpriteActor {

        private float riseSpeed = ScreenScale.scaledPixels(150);

        public FloatingNote(float x, float y, String atlasPath, String regionName) {
            super(x, y, atlasPath, regionName);
            setScale(0.5f);
            // The sideways speed is chosen once per note, between -2% and +2% of the screen width
            // per second.
            speedX = ScreenScale.percentOfWidth(ScreenScale.randomFloat(0.04f)) - ScreenScale.percentOfWidth(0.02f);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            adjustScale(1, 0.2f * delta);
            // The note rises at 150 scaled pixels per second and is removed once adjustCenterY
            // reports its centre has reached the screen height.
            if (adjustCenterY(ScreenScale.screenHeight, riseSpeed * delta))
                remove();
            moveBy(speedX * delta, 0); //drift horizontally
        }
    }

    public enum SpawnerState {
        IS_RUNNING,
        IS_STOPPED
    }
}
