/*
 * Screen contract for a device list: loading on and off, the loaded TrackItem devices, or an
 * error.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public interface DeviceListView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showDevices(ArrayList<TrackItem> devices);

    void showError();
}
