/*
 * Holds the views of tmm_bottom_sheet_layout for the sheet that hosts the medicine pickers. The
 * static inflate and bind methods hand the layout to the data-binding library, whose mapper
 * returns the binding instance; the protected constructor only stores the views it is given.
 * pickerContainer and timePickerContainer are not views of their own: both are set to topView, so
 * a picker added through either field lands in the same RelativeLayout as the other. Cancel and
 * Save are plain text views with no handlers here; callers attach them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of tmm_bottom_sheet_layout, the sheet that hosts the medicine pickers: the picker goes
 * into the top view, Cancel and Save sit below it.
 */
public abstract class TmmBottomSheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final UbuntuMediumTextView cancelButton;
    @NonNull
    public final UbuntuMediumTextView saveButton;
    @NonNull
    public final RelativeLayout tmmBottomSheet;
    @NonNull
    public final RelativeLayout topView;
    /** The view the picker is added to. */
    @NonNull
    public final RelativeLayout pickerContainer;
    /** The view the time picker is added to (the same view). */
    @NonNull
    public final RelativeLayout timePickerContainer;

    protected TmmBottomSheetLayoutBinding(Object component, View root, int localFieldCount, LinearLayout bottomView,
                                          UbuntuMediumTextView cancelButton, UbuntuMediumTextView saveButton,
                                          RelativeLayout tmmBottomSheet, RelativeLayout topView) {
        super(component, root, localFieldCount);
        this.bottomView = bottomView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.tmmBottomSheet = tmmBottomSheet;
        this.topView = topView;
        // Both container fields alias topView. Adding a date picker and a time picker through them
        // puts both in topView, and clearing one container also clears the other.
        this.pickerContainer = topView;
        this.timePickerContainer = topView;
    }

    @NonNull
    public static TmmBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated view and the
        // view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static TmmBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container until it is
        // added to one.
        return DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, null, false);
    }

    public static TmmBottomSheetLayoutBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view passed in must be the root of
        // tmm_bottom_sheet_layout.
        return (TmmBottomSheetLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tmm_bottom_sheet_layout);
    }
}
