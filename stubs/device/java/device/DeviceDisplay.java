// Stand-in for the device's display: drives libGDX's GL surface as a screen would (size, then a frame
// every 16 ms on Robolectric's clock) and passes taps and drags to the game view as MotionEvents.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;

public class DeviceDisplay {

    public static final int WIDTH = 1280, HEIGHT = 800;
    static final long FRAME_MS = 16;

    private final AndroidGraphics graphics;
    private final GL10 gl;
    private long downTime;

    private DeviceDisplay(AndroidGraphics graphics) {
        this.graphics = graphics;
        this.gl = (GL10) graphics.getGL20();
    }

    /** Creates the surface of a created and resumed activity: its listener's create() and resize() run. */
    public static DeviceDisplay start(AndroidApplication app) {
        DeviceMedia.install();
        AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
        graphics.onSurfaceCreated(null, null);
        DeviceDisplay display = new DeviceDisplay(graphics);
        graphics.onSurfaceChanged(display.gl, WIDTH, HEIGHT);
        return display;
    }

    /** Draws n frames, the clock (and the main looper) advanced by one frame's time before each. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
            graphics.onDrawFrame(gl);
        }
    }

    public void runFor(float seconds) {
        frames(Math.max(1, Math.round(seconds * 1000 / FRAME_MS)));
    }

    /** A finger put down and lifted at (x, y), in screen pixels from the top left. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger put down at (x0, y0), moved to (x1, y1) in the given steps, a frame each, and lifted. */
    public void drag(float x0, float y0, float x1, float y1, int steps) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** One touch event to the game view, then a frame in which libGDX's input hands it on. */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        View view = graphics.getView();
        view.dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }
}
