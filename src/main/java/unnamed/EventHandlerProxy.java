/*
 * Binder client proxy. Each call fills a Parcel in a fixed field order and transacts with a
 * numeric code, so the receiving side must read fields in the same order and under the same codes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends RemoteProxyBase implements EventHandlerInterface {
   public EventHandlerProxy(IBinder remote) {
      super(remote, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
   }

   @Override
   public final void logEvent(String name, String origin, Bundle params, long timestamp) throws RemoteException {
      // Code 1 carries name, origin, the params bundle and the timestamp, in that order.
      Parcel data = obtainParcel();
      data.writeString(name);
      data.writeString(origin);
      ev9.d(data, params);
      data.writeLong(timestamp);
      transact(1, data);
   }

   @Override
   public final int getServiceVersion() throws RemoteException {
      // Code 2 sends an empty request and reads back one int, then recycles the reply.
      Parcel reply = transactAndRead(2, obtainParcel());
      int version = reply.readInt();
      reply.recycle();
      return version;
   }
}
