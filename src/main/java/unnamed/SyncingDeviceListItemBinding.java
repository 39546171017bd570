/*
 * Holds the six views of one device row of the sync dialog in public final fields that never
 * change after construction; a concrete subclass finds the views in the row's tree and hands them
 * to the protected constructor, and callers then read the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of layout/syncing_in_progress_devices_list_item.xml (a device row of the sync dialog):
 * the fields that DeviceListAdapter3 reads; DeviceSyncBinding maps the views into them.
 */
public abstract class SyncingDeviceListItemBinding extends ViewDataBinding {
    public final UbuntuMediumTextView deviceDetail;
    public final RelativeLayout progressLayout;
    public final ProgressBar syncDataProgress;
    public final LinearLayout syncDataProgressLayout;
    public final UbuntuMediumTextView syncDataProgressText;
    public final UbuntuMediumTextView deviceName;

    /**
     * The first three arguments go unchanged to ViewDataBinding; each view is stored exactly as
     * passed, so a view the subclass could not find stays null.
     */
    protected SyncingDeviceListItemBinding(Object bindingComponent, View root, int localFieldCount,
            UbuntuMediumTextView deviceDetail, RelativeLayout progressLayout, ProgressBar syncDataProgress,
            LinearLayout syncDataProgressLayout, UbuntuMediumTextView syncDataProgressText,
            UbuntuMediumTextView deviceName) {
        super(bindingComponent, root, localFieldCount);
        this.deviceDetail = deviceDetail;
        this.progressLayout = progressLayout;
        this.syncDataProgress = syncDataProgress;
        this.syncDataProgressLayout = syncDataProgressLayout;
        this.syncDataProgressText = syncDataProgressText;
        this.deviceName = deviceName;
    }
}
