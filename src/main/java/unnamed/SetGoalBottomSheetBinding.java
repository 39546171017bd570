/*
 * Wraps the views of the set-goals bottom sheet as typed fields so callers skip findViewById. A
 * static table maps each view id to a slot. mapBindings walks the inflated tree once and fills an
 * array whose slot 0 is the root, and the private constructor casts each slot into its field. The
 * layout declares no variables, so the dirty-flag methods only track whether the single pending
 * rebind has run, and executeBindings writes nothing into the views.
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
 * Binding of layout/set_goals_bottom_sheet_dialog.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class SetGoalBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView goalText;

    @NonNull
    public final android.widget.LinearLayout singleValueLayout;

    @NonNull
    public final android.widget.LinearLayout durationLayout;

    @NonNull
    public final android.widget.TextView hoursLabel;

    @NonNull
    public final android.widget.TextView minutesLabel;

    /**
     * Filled from the view whose id is cancelTV (slot 6), as saveButton is filled from saveTV
     * (slot 7).
     */
    @NonNull
    public final android.widget.TextView cancelButton;

    @NonNull
    public final android.widget.TextView saveButton;

    @NonNull
    public final android.widget.EditText hoursInput;

    @NonNull
    public final android.widget.EditText minutesInput;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.EditText valueInput;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index; slots 1 to 11 must match the casts in the private
     * constructor, or a field gets the wrong view or a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goalText, 1);
        sViewsWithIds.put(R.id.singleValueLayout, 2);
        sViewsWithIds.put(R.id.durationLayout, 3);
        sViewsWithIds.put(R.id.hoursLabel, 4);
        sViewsWithIds.put(R.id.minutesLabel, 5);
        sViewsWithIds.put(R.id.cancelTV, 6);
        sViewsWithIds.put(R.id.saveTV, 7);
        sViewsWithIds.put(R.id.hoursInput, 8);
        sViewsWithIds.put(R.id.minutesInput, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.valueInput, 11);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows it to 1; zero means nothing
     * is left to bind.
     */
    private long mDirtyFlags = -1;

    public SetGoalBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at 0 plus the 11 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SetGoalBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is 0 because the layout observes no fields.
        super(bindingComponent, root, 0);
        this.goalText = (android.widget.TextView) bindings[1];
        this.singleValueLayout = (android.widget.LinearLayout) bindings[2];
        this.durationLayout = (android.widget.LinearLayout) bindings[3];
        this.hoursLabel = (android.widget.TextView) bindings[4];
        this.minutesLabel = (android.widget.TextView) bindings[5];
        this.cancelButton = (android.widget.TextView) bindings[6];
        this.saveButton = (android.widget.TextView) bindings[7];
        this.hoursInput = (android.widget.EditText) bindings[8];
        this.minutesInput = (android.widget.EditText) bindings[9];
        this.titleText = (android.widget.TextView) bindings[10];
        this.valueInput = (android.widget.EditText) bindings[11];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's binding tag, so clearing it leaves the tag free.
        this.rootView.setTag(null);
        // Stores this binding on the root, which lets bind(View) and DataBindingUtil find it again
        // for the same view.
        setRootTag(root);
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
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SetGoalBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.set_goals_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static SetGoalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.set_goals_bottom_sheet_dialog, null, false);
    }

    @NonNull
    public static SetGoalBottomSheetBinding bind(@NonNull View view) {
        // The view must be the root of set_goals_bottom_sheet_dialog; a view that is already bound
        // returns its stored binding.
        return DataBindingUtil.bind(view);
    }
}
