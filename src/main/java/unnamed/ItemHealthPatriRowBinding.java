/*
 * Binds item_health_patri_row and exposes thirteen child views plus the root ConstraintLayout as
 * fields, with no variables. Child ids map to array slots 1 to 5 and 7 to 13, and the constructor
 * casts each slot into its field. parentView and rootView are both read from slot 0, so they hold
 * the same root object. executeBindings writes nothing, so every text, colour and visibility in
 * the row is set by the code holding this binding.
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
 * Binding of layout/item_health_patri_row.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ItemHealthPatriRowBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View actionView;

    @NonNull
    public final android.view.View colorIndicator;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.TextView detailText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentView;

    @NonNull
    public final android.widget.TextView validityText;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.view.View actionArea;

    @NonNull
    public final android.widget.TextView expiryText;

    @NonNull
    public final android.view.View iconContainer;

    @NonNull
    public final android.widget.TextView subtitleView;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indexes the constructor reads; slot 6 has no id and no field
        // reads it.
        sViewsWithIds.put(R.id.actionView, 1);
        sViewsWithIds.put(R.id.colorIndicator, 2);
        sViewsWithIds.put(R.id.dateText, 3);
        sViewsWithIds.put(R.id.detailText, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.validityText, 7);
        sViewsWithIds.put(R.id.valueText, 8);
        sViewsWithIds.put(R.id.actionArea, 9);
        sViewsWithIds.put(R.id.expiryText, 10);
        sViewsWithIds.put(R.id.iconContainer, 11);
        sViewsWithIds.put(R.id.subtitleView, 12);
        sViewsWithIds.put(R.id.titleView, 13);
    }

    private long mDirtyFlags = -1;

    public ItemHealthPatriRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 14 slots because the highest mapped index is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemHealthPatriRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionView = (android.view.View) bindings[1];
        this.colorIndicator = (android.view.View) bindings[2];
        this.dateText = (android.widget.TextView) bindings[3];
        this.detailText = (android.widget.TextView) bindings[4];
        this.nameText = (android.widget.TextView) bindings[5];
        // parentView and rootView are the same root object, so a change made through one is seen
        // through the other.
        this.parentView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.validityText = (android.widget.TextView) bindings[7];
        this.valueText = (android.widget.TextView) bindings[8];
        this.actionArea = (android.view.View) bindings[9];
        this.expiryText = (android.widget.TextView) bindings[10];
        this.iconContainer = (android.view.View) bindings[11];
        this.subtitleView = (android.widget.TextView) bindings[12];
        this.titleView = (android.widget.TextView) bindings[13];
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootView.setTag(null);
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
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind only clears the flag, because no view here is bound to data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHealthPatriRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new row is added to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.item_health_patri_row, root, attachToRoot);
    }

    @NonNull
    public static ItemHealthPatriRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is inflated with no parent and left detached.
        return DataBindingUtil.inflate(inflater, R.layout.item_health_patri_row, null, false);
    }

    @NonNull
    public static ItemHealthPatriRowBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view, or creates one.
        return DataBindingUtil.bind(view);
    }
}
