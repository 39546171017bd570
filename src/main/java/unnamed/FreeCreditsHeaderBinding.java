/*
 * Binds the free credits header layout. Its root is a LinearLayout holding two included layouts,
 * and each of those is bound through its own binding class. Construction maps only the root into a
 * one-slot array, finds each included layout by id under the root, tags the root and marks the
 * binding dirty. The layout has no variables, so each rebind only clears the dirty flags.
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
 * Binding of layout/free_credits_header.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class FreeCreditsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final FreeCreditsCountBinding countLayout;

    @NonNull
    public final FreeCreditsActionBinding actionLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * With no includes and an empty id table, mapBindings fills only slot 0, with the root, which
     * is why the array size is 1 and the included layouts are looked up with findViewById in the
     * constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FreeCreditsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FreeCreditsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both included layouts are searched for by id under the root view, so the layout must
        // keep the countLayout and actionLayout ids.
        this.countLayout = FreeCreditsCountBinding.bind(root.findViewById(R.id.countLayout));
        this.actionLayout = FreeCreditsActionBinding.bind(root.findViewById(R.id.actionLayout));
        // Slot 0 is the root that mapBindings stored, so rootLayout is the same view as root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.bind and getBinding
        // find it again for that view.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is all a rebind does and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FreeCreditsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.free_credits_header, root, attachToRoot);
    }

    @NonNull
    public static FreeCreditsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.free_credits_header, null, false);
    }

    @NonNull
    public static FreeCreditsHeaderBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
