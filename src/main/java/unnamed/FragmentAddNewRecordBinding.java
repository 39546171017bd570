/*
 * Gives typed references to the views of fragment_add_new_record: date and time fields with their
 * labels, a value spinner and entry field, height, weight and BMI fields with a calculate button,
 * a temperature field, and a save button. The 17 ids fill slots 1 to 17 of the mapBindings array,
 * and the root fills slot 0. The layout binds no variables. The dirty flag only records whether
 * the first, empty binding pass has run. The constructor sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/fragment_add_new_record.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class FragmentAddNewRecordBinding extends ViewDataBinding {

    /**
     * Each field is final and is assigned once in the constructor from its slot, so the views
     * cannot be replaced after binding.
     */
    @NonNull
    public final android.widget.EditText bmiField;

    @NonNull
    public final android.widget.TextView bmiTitleLabel;

    @NonNull
    public final android.widget.TextView calculateButton;

    @NonNull
    public final android.widget.EditText dateField;

    @NonNull
    public final android.widget.TextView enterValueLabel;

    @NonNull
    public final android.widget.Spinner enterValueSpinner;

    @NonNull
    public final android.widget.EditText etEnterValue;

    @NonNull
    public final android.widget.EditText heightField;

    @NonNull
    public final android.widget.TextView heightLabel;

    @NonNull
    public final android.widget.TextView saveButton;

    @NonNull
    public final android.widget.TextView selectDateLabel;

    @NonNull
    public final android.widget.TextView selectTimeLabel;

    @NonNull
    public final android.widget.RelativeLayout spinnerLayout;

    @NonNull
    public final android.widget.EditText temperatureField;

    @NonNull
    public final android.widget.EditText timeField;

    @NonNull
    public final android.widget.EditText weightField;

    @NonNull
    public final android.widget.TextView weightUnitLabel;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * No included layouts are registered, so every slot holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is paired with the array slot its view lands in. Adding or removing a view means
     * renumbering these slots, the array size of 18, and the casts in the constructor together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bmiField, 1);
        sViewsWithIds.put(R.id.bmiTitleLabel, 2);
        sViewsWithIds.put(R.id.calculateButton, 3);
        sViewsWithIds.put(R.id.dateField, 4);
        sViewsWithIds.put(R.id.enterValueLabel, 5);
        sViewsWithIds.put(R.id.enterValueSpinner, 6);
        sViewsWithIds.put(R.id.etEnterValue, 7);
        sViewsWithIds.put(R.id.heightField, 8);
        sViewsWithIds.put(R.id.heightLabel, 9);
        sViewsWithIds.put(R.id.saveButton, 10);
        sViewsWithIds.put(R.id.selectDateLabel, 11);
        sViewsWithIds.put(R.id.selectTimeLabel, 12);
        sViewsWithIds.put(R.id.spinnerLayout, 13);
        sViewsWithIds.put(R.id.temperatureField, 14);
        sViewsWithIds.put(R.id.timeField, 15);
        sViewsWithIds.put(R.id.weightField, 16);
        sViewsWithIds.put(R.id.weightUnitLabel, 17);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentAddNewRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 18: one slot for the root plus the 17 ids above. A size below the highest
        // slot plus one would leave some views without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentAddNewRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; a mismatch fails with a
        // ClassCastException when the binding is built.
        this.bmiField = (android.widget.EditText) bindings[1];
        this.bmiTitleLabel = (android.widget.TextView) bindings[2];
        this.calculateButton = (android.widget.TextView) bindings[3];
        this.dateField = (android.widget.EditText) bindings[4];
        this.enterValueLabel = (android.widget.TextView) bindings[5];
        this.enterValueSpinner = (android.widget.Spinner) bindings[6];
        this.etEnterValue = (android.widget.EditText) bindings[7];
        this.heightField = (android.widget.EditText) bindings[8];
        this.heightLabel = (android.widget.TextView) bindings[9];
        this.saveButton = (android.widget.TextView) bindings[10];
        this.selectDateLabel = (android.widget.TextView) bindings[11];
        this.selectTimeLabel = (android.widget.TextView) bindings[12];
        this.spinnerLayout = (android.widget.RelativeLayout) bindings[13];
        this.temperatureField = (android.widget.EditText) bindings[14];
        this.timeField = (android.widget.EditText) bindings[15];
        this.weightField = (android.widget.EditText) bindings[16];
        this.weightUnitLabel = (android.widget.TextView) bindings[17];
        // Slot 0 is the layout's outer LinearLayout, the same view that getRoot returns.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout processor left on the root before setRootTag stores this
        // binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass never sees an unassigned
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then schedules executeBindings through the base class.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings has cleared the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Bindings execute as a no-op apart from clearing the dirty flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddNewRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes parent and attachToRoot through; with attachToRoot false the parent only provides
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_record, root, attachToRoot);
    }

    @NonNull
    public static FragmentAddNewRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so layout params set on the root in the layout
        // file are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_record, null, false);
    }

    @NonNull
    public static FragmentAddNewRecordBinding bind(@NonNull View view) {
        // Reuses any binding already stored on the view by setRootTag; otherwise it creates one.
        return DataBindingUtil.bind(view);
    }
}
