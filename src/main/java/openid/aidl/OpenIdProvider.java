package openid.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.util.List;

/**
 * Connection to the device's OpenID service, which answers on the action named by the interface
 * descriptor. The service is bound once; values are then asked through OpenIdService.
 */
public class OpenIdProvider implements ServiceConnection {
    static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    private static final long CONNECT_TIMEOUT_MS = 3000;

    private final Context context;
    private OpenIdService service;

    private OpenIdProvider(Context context) {
        this.context = context;
    }

    /** Binds the service; false when the device has none. */
    private boolean bind() {
        Intent intent = new Intent(DESCRIPTOR);
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            return false;
        }
        ServiceInfo info = found.get(0).serviceInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = OpenIdService.Stub.asInterface(binder);
        notifyAll();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * Waits for the connection off the main thread; the main thread delivers it, so there the value
     * is null until the service is connected. Null too when the service fails.
     */
    private synchronized String get(Context caller, String key) {
        if (service == null && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                wait(CONNECT_TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (service == null) {
            return null;
        }
        try {
            return service.getOpenId(caller.getPackageName(), signature(caller), key);
        } catch (RemoteException e) {
            return null;
        }
    }

    /** SHA-1 of the app's signing certificate in hex, or "" when it has none. */
    private static String signature(Context caller) {
        try {
            Signature[] signatures = caller.getPackageManager()
                    .getPackageInfo(caller.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static class Helper {
        public static class Source {
            private static OpenIdProvider provider;

            /** Binds the device's service once; true when the device has it. */
            public static synchronized boolean initialize(Context context) {
                if (provider == null) {
                    OpenIdProvider candidate = new OpenIdProvider(context);
                    if (candidate.bind()) {
                        provider = candidate;
                    }
                }
                return provider != null;
            }

            public static String getValue(Context context, String key) {
                OpenIdProvider current;
                synchronized (Source.class) {
                    current = provider;
                }
                return current == null ? null : current.get(context, key);
            }
        }
    }
}
