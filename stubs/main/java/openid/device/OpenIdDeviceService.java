// Stand-in for the device's OpenID service: answers OpenIdService calls with an id it makes once per app and key, and keeps.
package openid.device;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

import openid.aidl.OpenIdService;

public class OpenIdDeviceService extends Service {
    private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

    private final OpenIdService.Stub binder = new OpenIdService.Stub() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String value = getOpenId(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }

        @Override
        public String getOpenId(String packageName, String signature, String key) {
            return idFor(packageName, key);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    private synchronized String idFor(String packageName, String key) {
        SharedPreferences prefs = getSharedPreferences("openid_device_ids", MODE_PRIVATE);
        String name = packageName + "/" + key;
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
