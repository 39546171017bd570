/*
 * Holds direct references to the booking-success screen's views, found once when the binding is
 * built, so the screen reads fields instead of calling findViewById. sViewsWithIds maps each view
 * id to a slot of the array that mapBindings fills, and the private constructor casts each slot to
 * its field. The layout binds no variables, so mDirtyFlags only records whether a rebind is
 * pending, and executeBindings just clears it. Instances come from inflate or bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/vaccination_booking_success_activity.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccinationBookingSuccessActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView bookAnotherSlot;

    @NonNull
    public final TextView bookingSuccessDescription;

    @NonNull
    public final TextView bookingSuccessTitle;

    @NonNull
    public final TextView goToDashboardCta;

    @NonNull
    public final TextView registerCowinCta;

    @NonNull
    public final TextView registerCowinInfo;

    @NonNull
    public final CheckBox whatsAppCheckbox;

    @NonNull
    public final TextView whatsAppConsentText;

    @NonNull
    public final LinearLayout whatsAppContainer;

    /**
     * Slot 0 of the bindings array; mapBindings places the root there itself, so it needs no
     * sViewsWithIds entry.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is a slot index; slots 1 to 9 must match the casts in the private
        // constructor, or fields get the wrong views or fail their casts.
        sViewsWithIds.put(R.id.bookAnotherSlot, 1);
        sViewsWithIds.put(R.id.bookingSuccessDescription, 2);
        sViewsWithIds.put(R.id.bookingSuccessTitle, 3);
        sViewsWithIds.put(R.id.goToDashboardCta, 4);
        sViewsWithIds.put(R.id.registerCowinCta, 5);
        sViewsWithIds.put(R.id.registerCowinInfo, 6);
        sViewsWithIds.put(R.id.whatsAppCheckbox, 7);
        sViewsWithIds.put(R.id.whatsAppConsentText, 8);
        sViewsWithIds.put(R.id.whatsAppContainer, 9);
    }

    /**
     * Starts with every bit set (-1), so a new binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public VaccinationBookingSuccessActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VaccinationBookingSuccessActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookAnotherSlot = (TextView) bindings[1];
        this.bookingSuccessDescription = (TextView) bindings[2];
        this.bookingSuccessTitle = (TextView) bindings[3];
        this.goToDashboardCta = (TextView) bindings[4];
        this.registerCowinCta = (TextView) bindings[5];
        this.registerCowinInfo = (TextView) bindings[6];
        this.whatsAppCheckbox = (CheckBox) bindings[7];
        this.whatsAppConsentText = (TextView) bindings[8];
        this.whatsAppContainer = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // setRootTag then tags the root with this binding, which lets bind find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write, the read in hasPendingBindings and the clear in
        // executeBindings from interleaving.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // false means this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flag ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccinationBookingSuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccination_booking_success_activity, root, attachToRoot);
    }

    @NonNull
    public static VaccinationBookingSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccination_booking_success_activity, null, false);
    }

    @NonNull
    public static VaccinationBookingSuccessActivityBinding bind(@NonNull View view) {
        // The view must have been inflated from vaccination_booking_success_activity.
        return DataBindingUtil.bind(view);
    }
}
