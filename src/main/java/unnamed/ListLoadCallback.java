/*
 * Reports an asynchronous list load as either the raw item list or an error message.
 */
package unnamed;

import java.util.List;

public interface ListLoadCallback {
    void onSuccess(List items);

    void onFailure(String error);
}
