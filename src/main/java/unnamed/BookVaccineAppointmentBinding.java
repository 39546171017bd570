/*
 * Holds the views of the vaccine appointment booking form. These are the name, mobile number,
 * reference id and confirmation inputs, each with its own error text, plus the message texts, two
 * buttons and the root layout. The constructor places each view from its slot in the mapped array
 * into a final field. The dirty flag only records whether a rebind is pending, since no variables
 * or expressions are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_book_vaccine_appointment.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class BookVaccineAppointmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView alreadyRegisteredText;

    @NonNull
    public final TextView beneficiaryIdMessage;

    @NonNull
    public final TextView confirmReferenceIdError;

    @NonNull
    public final EditText confirmReferenceIdInput;

    @NonNull
    public final TextView cowinButton;

    @NonNull
    public final TextView cowinRegistrationMessage;

    @NonNull
    public final TextView mobileNumberError;

    @NonNull
    public final EditText mobileNumberInput;

    @NonNull
    public final TextView nameError;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView notRegisteredText;

    @NonNull
    public final TextView proceedButton;

    @NonNull
    public final TextView referenceIdError;

    @NonNull
    public final EditText referenceIdInput;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 14 to the id-bearing views in the order below. Slot 0 is left for the root,
     * which has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.alreadyRegisteredText, 1);
        sViewsWithIds.put(R.id.beneficiaryIdMessage, 2);
        sViewsWithIds.put(R.id.confirmReferenceIdError, 3);
        sViewsWithIds.put(R.id.confirmReferenceIdInput, 4);
        sViewsWithIds.put(R.id.cowinButton, 5);
        sViewsWithIds.put(R.id.cowinRegistrationMessage, 6);
        sViewsWithIds.put(R.id.mobileNumberError, 7);
        sViewsWithIds.put(R.id.mobileNumberInput, 8);
        sViewsWithIds.put(R.id.nameError, 9);
        sViewsWithIds.put(R.id.nameInput, 10);
        sViewsWithIds.put(R.id.notRegisteredText, 11);
        sViewsWithIds.put(R.id.proceedButton, 12);
        sViewsWithIds.put(R.id.referenceIdError, 13);
        sViewsWithIds.put(R.id.referenceIdInput, 14);
    }

    private long mDirtyFlags = -1;

    public BookVaccineAppointmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root plus the 14 mapped views; with fewer, referenceIdInput at slot 14
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BookVaccineAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.alreadyRegisteredText = (TextView) bindings[1];
        this.beneficiaryIdMessage = (TextView) bindings[2];
        this.confirmReferenceIdError = (TextView) bindings[3];
        // Each cast must match the view type in the layout. For example, slot 4 must be an
        // EditText, or construction throws ClassCastException.
        this.confirmReferenceIdInput = (EditText) bindings[4];
        this.cowinButton = (TextView) bindings[5];
        this.cowinRegistrationMessage = (TextView) bindings[6];
        this.mobileNumberError = (TextView) bindings[7];
        this.mobileNumberInput = (EditText) bindings[8];
        this.nameError = (TextView) bindings[9];
        this.nameInput = (EditText) bindings[10];
        this.notRegisteredText = (TextView) bindings[11];
        this.proceedButton = (TextView) bindings[12];
        this.referenceIdError = (TextView) bindings[13];
        this.referenceIdInput = (EditText) bindings[14];
        // rootLayout is the root itself, taken from slot 0. Its tag is cleared before setRootTag
        // links the root to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, because only invalidateAll sets
            // the flag and only executeBindings clears it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, as there are no expressions to write into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BookVaccineAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks this binding class from the layout id. attachToRoot adds the root
        // to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_vaccine_appointment, root, attachToRoot);
    }

    @NonNull
    public static BookVaccineAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller adds the root view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_vaccine_appointment, null, false);
    }

    @NonNull
    public static BookVaccineAppointmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
