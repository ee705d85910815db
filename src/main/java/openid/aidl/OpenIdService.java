/*
 * Defines a Binder interface whose single call returns an open ID for a package, a signature and a
 * company ID. Stub.asInterface turns an IBinder into that interface, and cross-process calls go
 * through Proxy.
 */
package openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface{
   String getOpenId(String packageName, String signature, String companyId) throws RemoteException;

   abstract class Stub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder service){
            if (service == null) {
                return null;
            }
            // A binder in the same process returns its local implementation for this descriptor;
            // any other result is wrapped in a Proxy.
            IInterface iInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            if (!(iInterface instanceof OpenIdService)) {
                return new Proxy(service);
            }
            return (OpenIdService) iInterface;
        }

        static class Proxy implements OpenIdService{
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String packageName, String signature, String companyId)throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(companyId);
                    // Code 1 with flags 0 makes a blocking two-way call, and the three strings
                    // must be written in this order to match what the receiver reads.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    reply.readException();
                    readString = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
                return readString;
            }
        }
    }

}
