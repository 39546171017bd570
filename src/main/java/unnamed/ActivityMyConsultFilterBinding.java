/*
 * Wires the consult filter screen. mapBindings walks the tree once into a four-slot array: slot 0
 * holds the root layout, and slots 1 to 3 hold the done button, the reset button and the
 * selected-filters list. The constructor ends with invalidateAll, which sets the single dirty bit
 * and schedules executeBindings to clear it. hasPendingBindings reads that bit under the same
 * instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.view.HorizontalRemovableTextList;

/**
 * Binding of layout/activity_my_consult_filter.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityMyConsultFilterBinding extends ViewDataBinding {

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final TextView resetButton;

    @NonNull
    public final HorizontalRemovableTextList selectedFilters;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the casts in the private constructor; the array size 4
        // passed below is these three slots plus the root at 0.
        sViewsWithIds.put(R.id.doneButton, 1);
        sViewsWithIds.put(R.id.resetButton, 2);
        sViewsWithIds.put(R.id.selectedFilters, 3);
    }

    /**
     * Nonzero means a rebind is pending; the initial -1 sets all bits, and afterwards only 0x1 is
     * used.
     */
    private long mDirtyFlags = -1;

    public ActivityMyConsultFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMyConsultFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doneButton = (TextView) bindings[1];
        this.resetButton = (TextView) bindings[2];
        // The view with id selectedFilters must be a HorizontalRemovableTextList in the layout, or
        // this cast throws ClassCastException.
        this.selectedFilters = (HorizontalRemovableTextList) bindings[3];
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
    public static ActivityMyConsultFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_consult_filter, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyConsultFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from XML are not applied until
        // the view is added to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_consult_filter, null, false);
    }

    @NonNull
    public static ActivityMyConsultFilterBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
