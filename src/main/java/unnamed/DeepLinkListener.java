package unnamed;

import android.content.Intent;

/**
 * Told the intent a deep link resolved to.
 */
public interface DeepLinkListener {

    void onDeepLinkResolved(Intent intent);

}
