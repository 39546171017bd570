/*
 * Turns the reschedule-reason layout into typed fields. mapBindings walks the inflated tree once
 * and fills a 10-slot array, with the root at 0 and the nine listed ids at 1 to 9, which the
 * private constructor casts into fields. With no variables or observed fields, invalidateAll only
 * sets the dirty flag and executeBindings only clears it. Callers therefore write the reason text,
 * the radio group and the labels themselves. inflate and bind obtain the instance through
 * DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_reschedule_reason.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityRescheduleReasonBinding extends ViewDataBinding {

    @NonNull
    public final TextView bookingDetails;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView doctorText;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final EditText reasonEditText;

    @NonNull
    public final RadioGroup reasonGroup;

    @NonNull
    public final TextView rescheduleMessage;

    @NonNull
    public final TextView viewPolicyButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are what tie ids to fields, and two fields differ from their ids. confirmButton
     * comes from reschedule_booking at slot 2, and viewPolicyButton comes from
     * view_reschedule_policy at slot 9. Renaming such an id means editing this table, not the
     * field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bookingDetails, 1);
        sViewsWithIds.put(R.id.reschedule_booking, 2);
        sViewsWithIds.put(R.id.doctorText, 3);
        sViewsWithIds.put(R.id.policyText, 4);
        sViewsWithIds.put(R.id.questionText, 5);
        sViewsWithIds.put(R.id.reasonEditText, 6);
        sViewsWithIds.put(R.id.reasonGroup, 7);
        sViewsWithIds.put(R.id.rescheduleMessage, 8);
        sViewsWithIds.put(R.id.view_reschedule_policy, 9);
    }

    /**
     * All bits are set at creation; invalidateAll narrows the flag to 0x1 and executeBindings
     * resets it to 0. hasPendingBindings is true for any non-zero value.
     */
    private long mDirtyFlags = -1;

    public ActivityRescheduleReasonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus nine ids. A slot with no matching view stays null, and the cast
        // below passes that null into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityRescheduleReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookingDetails = (TextView) bindings[1];
        this.confirmButton = (TextView) bindings[2];
        this.doctorText = (TextView) bindings[3];
        this.policyText = (TextView) bindings[4];
        this.questionText = (TextView) bindings[5];
        this.reasonEditText = (EditText) bindings[6];
        this.reasonGroup = (RadioGroup) bindings[7];
        this.rescheduleMessage = (TextView) bindings[8];
        this.viewPolicyButton = (TextView) bindings[9];
        // Slot 0 is the root itself, so the layout's root must be a LinearLayout or this cast
        // throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the rebind rather than running it at once, so hasPendingBindings
        // stays true until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_reschedule_reason, root, attachToRoot);
    }

    @NonNull
    public static ActivityRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_reschedule_reason, null, false);
    }

    @NonNull
    public static ActivityRescheduleReasonBinding bind(@NonNull View view) {
        // The view must come from this layout; DataBindingUtil first returns any binding already
        // stored on it.
        return DataBindingUtil.bind(view);
    }
}
