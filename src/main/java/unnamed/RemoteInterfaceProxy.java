/*
 * Client-side proxy over an IBinder and a descriptor. Callers get a request Parcel stamped with
 * the descriptor from obtainRequestParcel, write their arguments into it, and send it with one of
 * three transact helpers, each of which recycles that request Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy
  implements IInterface
{
  public final IBinder remote;
  public final String descriptor;

  public RemoteInterfaceProxy(IBinder remote, String descriptor)
  {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final Parcel obtainRequestParcel()
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(this.descriptor);
    return data;
  }

  public final void transactVoid(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(code, data, reply, 0);
      // readException rethrows any exception the remote side wrote into the reply.
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * On success the reply is returned unrecycled, so the caller must read and recycle it; on
   * failure the reply is recycled before the exception is rethrown.
   */
  public final Parcel transactForResult(int code, Parcel data) throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try {
        this.remote.transact(code, data, reply, 0);
        reply.readException();
    }
    catch (RuntimeException | RemoteException e) {
        reply.recycle();
        throw e;
    } finally {
        data.recycle();
    }

    return reply;
  }

  /**
   * Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is used and the call does not wait for the
   * remote side.
   */
  public final void sendOneway(int code, Parcel data) throws RemoteException {
    try {
        this.remote.transact(code, data, null, 1);
    } finally {
        data.recycle();
    }
  }
}
