/*
 * Callback contract that delivers a named event together with its Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onBundleEvent(String name, Bundle extras);
}
