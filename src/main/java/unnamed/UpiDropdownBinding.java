/*
 * Holds the root LinearLayout and two bindings over the UPI option layout, one for its collapsed
 * copy and one for its expanded copy. mapBindings is asked for a single slot with an empty id map,
 * so only the root comes back. The two included views are found by id, and each gets its own
 * UpiPaymentOptionBinding. With no variables and no observed fields, executeBindings simply clears
 * the dirty bit that invalidateAll sets.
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
import com.hh.healthhub.R;

/**
 * Binding of layout/upi_payment_drop_down_item.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class UpiDropdownBinding extends ViewDataBinding {

    @NonNull
    public final UpiPaymentOptionBinding collapsedView;

    @NonNull
    public final UpiPaymentOptionBinding expandedView;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty, so mapBindings records no view by id here; the included views are looked up in
     * the constructor instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private long mDirtyFlags = -1;

    public UpiDropdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private UpiDropdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each found view is bound as the root of its own UpiPaymentOptionBinding, so its text
        // views are reached as collapsedView.upiText and the like.
        this.collapsedView = UpiPaymentOptionBinding.bind(root.findViewById(R.id.collapsedView));
        this.expandedView = UpiPaymentOptionBinding.bind(root.findViewById(R.id.expandedView));
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag and asks for a rebind, which later runs executeBindings.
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
        // Returns false for every id; this layout declares nothing to set.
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
    public static UpiDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.upi_payment_drop_down_item, root, attachToRoot);
    }

    @NonNull
    public static UpiDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.upi_payment_drop_down_item, null, false);
    }

    @NonNull
    public static UpiDropdownBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
