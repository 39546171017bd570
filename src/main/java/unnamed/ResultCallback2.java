/*
 * Callback that receives integer status changes and results packaged in a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback2 {
    void onStatusChanged(int status);

    void onResultReceived(Bundle bundle);
}
