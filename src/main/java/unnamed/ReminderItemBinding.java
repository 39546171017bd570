/*
 * Abstract binding that exposes the views of the medicine reminder row as final fields, which a
 * subclass fills through the protected constructor. The static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil, which create the concrete binding registered for the layout
 * and cast it to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/** Binding of {@code R.layout.my_medicine_reminder_item}; the concrete class is {@link MedicineItemBinding}. */
public abstract class ReminderItemBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned.
     */
    public final LinearLayout layoutLeft;
    public final ImageView medicineView;
    public final ImageView notificationPendingView;
    public final ImageView markStatusIcon;
    public final TextView actionButton;
    public final TextView drugName;
    public final TextView dosageText;
    public final TextView scheduleText;
    public final TextView durationText;
    public final TextView courseStatusText;
    public final ProgressBar courseProgress;
    public final ImageView stopCourseIcon;
    public final LinearLayout stopReminderView;
    public final ImageView stopReminderIcon;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking
     * of observable fields.
     */
    protected ReminderItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutLeft, ImageView medicineView, ImageView notificationPendingView, ImageView markStatusIcon, TextView actionButton, TextView drugName, TextView dosageText, TextView scheduleText, TextView durationText, TextView courseStatusText, ProgressBar courseProgress, ImageView stopCourseIcon, LinearLayout stopReminderView, ImageView stopReminderIcon) {
        super(bindingComponent, root, localFieldCount);
        this.layoutLeft = layoutLeft;
        this.medicineView = medicineView;
        this.notificationPendingView = notificationPendingView;
        this.markStatusIcon = markStatusIcon;
        this.actionButton = actionButton;
        this.drugName = drugName;
        this.dosageText = dosageText;
        this.scheduleText = scheduleText;
        this.durationText = durationText;
        this.courseStatusText = courseStatusText;
        this.courseProgress = courseProgress;
        this.stopCourseIcon = stopCourseIcon;
        this.stopReminderView = stopReminderView;
        this.stopReminderIcon = stopReminderIcon;
    }

    public static ReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set as the default through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout and returns the binding that the data-binding mapper creates for it.
        // When attachToRoot is true, the new view is added to root.
        return ViewDataBinding.<ReminderItemBinding>inflateInternal(inflater, R.layout.my_medicine_reminder_item, root, attachToRoot, component);
    }

    public static ReminderItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the row's root element are not applied by the
        // inflater.
        return inflate(inflater, null, false);
    }

    public static ReminderItemBinding bind(View view) {
        // The view must be the root of an inflated my_medicine_reminder_item layout for the mapper
        // to create this binding.
        return (ReminderItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.my_medicine_reminder_item);
    }
}
