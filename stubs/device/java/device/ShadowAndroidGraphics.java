// Stand-in for the device's GPU: a Robolectric shadow of libGDX's AndroidGraphics that reports
// GL ES 2.0 without EGL and hands libGDX a GL20 that draws nothing.
package device;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import android.view.Display;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    static final String VERSION = "OpenGL ES 2.0", VENDOR = "stand-in", RENDERER = "stand-in";

    @RealObject
    private AndroidGraphics real;

    /**
     * The real method asks EGL whether an ES 2.0 config exists; this shadow always answers yes, so
     * start-up never stops for lack of one.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    /** What the real method sets up, with the stand-in GL in place of EGL's context. */
    @Implementation
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (real.getGL20() == null) {
            real.setGL20(newGL());
        }
        ReflectionHelpers.setField(real, "glVersion",
                new GLVersion(Application.ApplicationType.Android, VERSION, VENDOR, RENDERER));
        ReflectionHelpers.callInstanceMethod(real, "updatePpi");
        ReflectionHelpers.callInstanceMethod(real, "updateSafeAreaInsets");

        AndroidApplicationBase app = ReflectionHelpers.getField(real, "app");
        Mesh.invalidateAllMeshes(app);
        Texture.invalidateAllTextures(app);
        Cubemap.invalidateAllCubemaps(app);
        TextureArray.invalidateAllTextureArrays(app);
        ShaderProgram.invalidateAllShaderPrograms(app);
        FrameBuffer.invalidateAllFrameBuffers(app);
        ReflectionHelpers.callInstanceMethod(real, "logManagedCachesStatus");

        Display display = app.getWindowManager().getDefaultDisplay();
        ReflectionHelpers.setField(real, "width", display.getWidth());
        ReflectionHelpers.setField(real, "height", display.getHeight());
        ReflectionHelpers.setField(real, "lastFrameTime", ShadowSystem.nanoTime());
        Gdx.gl.glViewport(0, 0, display.getWidth(), display.getHeight());
    }

    /**
     * A GL20 (and GL10, for the renderer's callbacks) that draws nothing but answers as a driver
     * would: fresh ids for new objects, shaders that compile and link, found uniforms.
     */
    static GL20 newGL() {
        AtomicInteger ids = new AtomicInteger();
        // Unlike a driver, the proxy draws nothing, reports every shader compiled and linked and
        // every framebuffer complete, and answers other queries with 0, false, empty strings or
        // null.
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? proxy == args[0]
                                : name.equals("hashCode") ? System.identityHashCode(proxy) : "stand-in GL";
                    }
                    if (name.equals("glGetString")) {
                        switch ((Integer) args[0]) {
                            case GL20.GL_VERSION: return VERSION;
                            case GL20.GL_EXTENSIONS: return "";
                            default: return VENDOR;
                        }
                    }
                    if (name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location")) {
                        if (type == int.class) return ids.incrementAndGet();
                        if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                            IntBuffer out = (IntBuffer) args[1];
                            for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, ids.incrementAndGet());
                        }
                        return null;
                    }
                    if (name.startsWith("glGet") && type == void.class && args.length > 1
                            && args[args.length - 2] instanceof Integer && args[args.length - 1] instanceof IntBuffer) {
                        int pname = (Integer) args[args.length - 2];
                        boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS
                                || pname == GL20.GL_VALIDATE_STATUS;
                        IntBuffer out = (IntBuffer) args[args.length - 1];
                        out.put(out.position(), status ? 1 : 0);
                        return null;
                    }
                    if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
                    if (type == String.class) return "";
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    return null;
                });
    }
}
