/*
 * Contract for an external SDK with three operations, each given a Context, each reporting through
 * a listener or DetailsCallback, and each allowed to throw ServiceException. StatusListener
 * receives start, message, error and completion events; ResultListener receives a success with an
 * OrderConfirmation, a failure, a warning or a cancel.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface SdkBridge
{
    interface StatusListener
    {
        void onStart(String message);
        void onMessage(String message);
        void onError(String message,
                     Exception e);
        void onComplete();
    }

    interface ResultListener
    {
        void onSuccess(String id,
                String status,
                     OrderConfirmation result);

        void onFailure(String message,
                Exception error);

        void onWarning(String message);

        void onCancel();
    }

    void connect(Context ctx, Map params,
                 ResultListener listener)
            throws ServiceException;

    void fetchBatch(Context ctx, List<Integer> batchids,
                    int batchsize, DetailsCallback call)
            throws ServiceException;

    void subscribe(Context ctx, Map params,
                   StatusListener listener)
            throws ServiceException;
}
