/*
 * Base for a data-binding class that holds typed references to the views of one device card layout
 * and declares setters for the device it shows and the click listener it reports to. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding
 * and stores each view reference once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.integration.domain.device.HealthDevice;

public abstract class HealthDeviceBinding extends ViewDataBinding {
    public final UbuntuMediumTextView titleText;
    public final LinearLayout headerLayout;
    public final ImageView headerIcon;
    public final UbuntuMediumTextView subtitleText;
    public final UbuntuMediumTextView valueText;
    public final UbuntuMediumTextView unitText;
    public final LinearLayout footerLayout;
    public final ImageView footerIcon;
    /**
     * Assigned only by subclass implementations of setDevice and setListener; this class never
     * writes either field.
     */
    public HealthDevice device;
    public LinkedDevicesAdapter.DeviceClickListener listener;

    public HealthDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, UbuntuMediumTextView titleText, LinearLayout headerLayout, ImageView headerIcon, UbuntuMediumTextView subtitleText, UbuntuMediumTextView valueText, UbuntuMediumTextView unitText, LinearLayout footerLayout, ImageView footerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
    }

    public abstract void setDevice(HealthDevice item);

    public abstract void setListener(LinkedDevicesAdapter.DeviceClickListener item);
}
