/*
 * Two callback shapes, StringCallback for a string result and ListCallback for a list of
 * ContactItem, each reporting failure through onError.
 */
package unnamed;

import java.util.List;

/** Callbacks of ConfigRepository's requests. */
public interface ApiCallbacks {

    interface StringCallback {
        void onResult(String result);

        void onError(Throwable throwable);
    }

    interface ListCallback {
        void onSuccess(List<ContactItem> result);

        void onError(Throwable throwable);
    }
}
