/*
 * Stateless singleton operation that receives a pending call and a sink as plain Objects and
 * writes the call's result into the sink.
 */
package unnamed;

import android.os.RemoteException;

public final class ResultEncoder implements RemoteOperation {
    public static final ResultEncoder INSTANCE = new ResultEncoder();

    @Override
    public final void run(Object callObject, Object sinkObject) throws RemoteException {
        PendingRequestCall call = (PendingRequestCall) callObject;
        Sink sink = (Sink) sinkObject;
        ApiDescriptor descriptor = ApiRegistry.descriptor;
        sink.put(call.getResult());
    }
}
