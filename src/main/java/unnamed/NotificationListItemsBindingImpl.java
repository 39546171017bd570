/*
 * Binds the notification list item layout: the root RelativeLayout, plus an included notification
 * item looked up through sViewsWithIds. The layout has no variables and watches no fields, so the
 * only state is the dirty flag. invalidateAll sets the flag to 1 and requests a rebind, and
 * executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class NotificationListItemsBindingImpl extends IncludedLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the included item's view id in slot 1 of the array that mapBindings fills. The
        // constructor reads that slot and binds a NotificationItemBinding, or passes null when no
        // view was found.
        sViewsWithIds.put(com.hh.healthhub.R.id.notificationItem, 1);
    }

    // views
    public final RelativeLayout notificationItemLayoutParent;

    public long mDirtyFlags = -1L;

    public NotificationListItemsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 2 is the length of the bindings array: slot 0 holds the root layout and slot 1 the
        // included item.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public NotificationListItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings[1] != null ? NotificationItemBinding.bind((View) bindings[1]) : null);

        notificationItemLayoutParent = (RelativeLayout) bindings[0];
        notificationItemLayoutParent.setTag(null);
        setRootTag(root);
        // invalidate & run pending bindings
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // No observable fields are bound.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
