/*
 * Turns an IBinder into this callback interface through Stub.asInterface, giving back the
 * in-process object when the binder has one of this type and otherwise a Proxy whose only method
 * returns the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {

	abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {


		public static UnusedAppRestrictionsCallback asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface is non-null only for an in-process Binder registered under this
			// descriptor, so remote binders fall through to Proxy.
			android.os.IInterface iin = obj.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
			if (((iin != null) && (iin instanceof UnusedAppRestrictionsCallback))) {
				return ((UnusedAppRestrictionsCallback) iin);
			}
			return new UnusedAppRestrictionsCallback.Stub.Proxy(obj);
		}

		/**
		 * Client-side wrapper around a remote callback binder
		 */
		public static class Proxy implements UnusedAppRestrictionsCallback {

			public IBinder mRemote;

			public Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}
		}
	}

}
