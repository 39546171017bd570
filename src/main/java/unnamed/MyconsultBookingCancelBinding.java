/*
 * Holds direct references to the views of the booking-cancellation layout and meets the
 * ViewDataBinding contract for a layout with no variables. The public constructor has mapBindings
 * walk the view tree once, filling a ten-slot array with the root at slot 0 and each view whose id
 * is in sViewsWithIds at its mapped slot. The private constructor then casts each slot into its
 * field. The dirty flags only record that a rebind was asked for: executeBindings has nothing to
 * apply and just clears them.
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
 * Binding of layout/myconsult_booking_cancel_activity.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class MyconsultBookingCancelBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBeforeText;

    @NonNull
    public final TextView cancelBooking;

    @NonNull
    public final TextView cancellationPolicyLabel;

    @NonNull
    public final TextView consultationDetailsText;

    @NonNull
    public final TextView consultationWithText;

    @NonNull
    public final EditText otherReasonInput;

    @NonNull
    public final TextView reasonForCancelLabel;

    @NonNull
    public final RadioGroup reasonsGroup;

    @NonNull
    public final TextView viewCancellingPolicy;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No included layouts, so mapBindings binds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which has
     * no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancelBeforeText, 1);
        sViewsWithIds.put(R.id.cancel_booking, 2);
        sViewsWithIds.put(R.id.cancellationPolicyLabel, 3);
        sViewsWithIds.put(R.id.consultationDetailsText, 4);
        sViewsWithIds.put(R.id.consultationWithText, 5);
        sViewsWithIds.put(R.id.otherReasonInput, 6);
        sViewsWithIds.put(R.id.reasonForCancelLabel, 7);
        sViewsWithIds.put(R.id.reasonsGroup, 8);
        sViewsWithIds.put(R.id.view_cancelling_policy, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public MyconsultBookingCancelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyconsultBookingCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.cancelBeforeText = (TextView) bindings[1];
        this.cancelBooking = (TextView) bindings[2];
        this.cancellationPolicyLabel = (TextView) bindings[3];
        this.consultationDetailsText = (TextView) bindings[4];
        this.consultationWithText = (TextView) bindings[5];
        this.otherReasonInput = (EditText) bindings[6];
        this.reasonForCancelLabel = (TextView) bindings[7];
        this.reasonsGroup = (RadioGroup) bindings[8];
        this.viewCancellingPolicy = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the data-binding compiler put on the root for lookup; setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the one flag a variable-free layout needs; hasPendingBindings stays true
            // until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it here.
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
        // The layout has no variables, so no id is accepted.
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
    public static MyconsultBookingCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.myconsult_booking_cancel_activity, root, attachToRoot);
    }

    @NonNull
    public static MyconsultBookingCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.myconsult_booking_cancel_activity, null, false);
    }

    @NonNull
    public static MyconsultBookingCancelBinding bind(@NonNull View view) {
        // Returns the binding already attached to the view if there is one, otherwise builds one.
        return DataBindingUtil.bind(view);
    }
}
