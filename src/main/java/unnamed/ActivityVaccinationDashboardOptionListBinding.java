/*
 * Binds the vaccination dashboard's option list screen. mapBindings walks the tree once and fills
 * a two-slot array: the root LinearLayout at slot 0 and the options RecyclerView at slot 1. A
 * dirty flag tracks pending rebinds; invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, all under the binding's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_dashboard_option_list.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityVaccinationDashboardOptionListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView optionsRecycler;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The one id takes slot 1 because slot 0 is the root, so the public constructor asks for
        // two slots. A new id would need slot 2 and a count of 3.
        sViewsWithIds.put(R.id.optionsRecycler, 1);
    }

    /**
     * With all bits set, a rebind counts as pending until the constructor's invalidateAll lowers
     * the flag to 1; executeBindings then drops it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityVaccinationDashboardOptionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityVaccinationDashboardOptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.optionsRecycler = (RecyclerView) bindings[1];
        // The root must be a LinearLayout for this cast. Its plain tag is then cleared, after
        // mapBindings has read it, and setRootTag attaches this binding to the root.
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
    public static ActivityVaccinationDashboardOptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_dashboard_option_list, root, attachToRoot);
    }

    @NonNull
    public static ActivityVaccinationDashboardOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_dashboard_option_list, null, false);
    }

    @NonNull
    public static ActivityVaccinationDashboardOptionListBinding bind(@NonNull View view) {
        // DataBindingUtil resolves the binding from the view, rather than this method calling the
        // constructor.
        return DataBindingUtil.bind(view);
    }
}
