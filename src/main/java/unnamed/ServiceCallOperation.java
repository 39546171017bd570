/*
 * API call whose constructor passes the key, feature list, flag and code to FeatureApiCall. It
 * keeps a listener registry entry for execute, which receives a client and a Void result sink.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class ServiceCallOperation extends FeatureApiCall {
   public final ListenerRegistry.Entry listener;

   public ServiceCallOperation(ListenerRegistry.Entry listener, ApiCallKey key, Feature[] features, boolean flag, int code) {
      super(key, features, flag, code);
      this.listener = listener;
   }

   @Override
   public final void execute(ApiDescriptor.Client client, Sink<Void> sink) throws RemoteException {
      // getRegistrar is called on a null reference.
      ((ListenerRegistry.Entry) null).getRegistrar(this.listener).register(client, sink);
   }
}
