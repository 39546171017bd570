/*
 * Binds the add-blood-pressure form. mapBindings walks the inflated tree once and fills a ten-slot
 * array with the root LinearLayout at slot 0 and nine id'd views at slots 1 to 9. The private
 * constructor casts each slot into its field, so each id must name a view of the field's type:
 * four EditTexts, and TextViews for the labels and btnSave. A long dirty flag guarded by the
 * binding's monitor tracks whether a rebind is pending.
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
 * Binding of layout/fragment_add_blood_pressure_record.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class AddBloodPressureRecordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnSave;

    @NonNull
    public final android.widget.EditText etBottomLeft;

    @NonNull
    public final android.widget.EditText etBottomRight;

    @NonNull
    public final android.widget.EditText etTopLeft;

    @NonNull
    public final android.widget.EditText etTopRight;

    @NonNull
    public final android.widget.TextView tvDateLabel;

    @NonNull
    public final android.widget.TextView tvDiastolicLabel;

    @NonNull
    public final android.widget.TextView tvSystolicLabel;

    @NonNull
    public final android.widget.TextView tvTimeLabel;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot here must match the index cast in the private constructor. A mismatch puts a
     * view into the wrong field or fails the cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnSave, 1);
        sViewsWithIds.put(R.id.etBottomLeft, 2);
        sViewsWithIds.put(R.id.etBottomRight, 3);
        sViewsWithIds.put(R.id.etTopLeft, 4);
        sViewsWithIds.put(R.id.etTopRight, 5);
        sViewsWithIds.put(R.id.tvDateLabel, 6);
        sViewsWithIds.put(R.id.tvDiastolicLabel, 7);
        sViewsWithIds.put(R.id.tvSystolicLabel, 8);
        sViewsWithIds.put(R.id.tvTimeLabel, 9);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 1 and
     * executeBindings with 0, so hasPendingBindings is true after construction and false once
     * bindings have run.
     */
    private long mDirtyFlags = -1;

    public AddBloodPressureRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus the nine ids; adding an id means raising this count with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddBloodPressureRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so onFieldChange can return false for every
        // change.
        super(bindingComponent, root, 0);
        this.btnSave = (android.widget.TextView) bindings[1];
        this.etBottomLeft = (android.widget.EditText) bindings[2];
        this.etBottomRight = (android.widget.EditText) bindings[3];
        this.etTopLeft = (android.widget.EditText) bindings[4];
        this.etTopRight = (android.widget.EditText) bindings[5];
        this.tvDateLabel = (android.widget.TextView) bindings[6];
        this.tvDiastolicLabel = (android.widget.TextView) bindings[7];
        this.tvSystolicLabel = (android.widget.TextView) bindings[8];
        this.tvTimeLabel = (android.widget.TextView) bindings[9];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then attaches this
        // binding to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and asks for a rebind, so the first executeBindings clears
        // the flag.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static AddBloodPressureRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_blood_pressure_record, root, attachToRoot);
    }

    @NonNull
    public static AddBloodPressureRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_blood_pressure_record, null, false);
    }

    @NonNull
    public static AddBloodPressureRecordBinding bind(@NonNull View view) {
        // DataBindingUtil resolves the binding from the view, rather than this method calling the
        // constructor directly.
        return DataBindingUtil.bind(view);
    }
}
