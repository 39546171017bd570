/*
 * Data binding for a layout whose root is a RelativeLayout holding a toolbar and a FrameLayout
 * container. The public constructor maps three views and hands the two id'd ones to the base
 * class. The layout has no variables to bind, so executeBindings only clears the dirty flags.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class TrendsFragmentBinding extends TrendsBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Starts with every bit set so a binding is pending until the first executeBindings;
     * invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(ViewIds.toolbar, 1);
        VIEWS_WITH_IDS.put(ViewIds.activity_trends_fragment_container, 2);
    }

    public TrendsFragmentBinding(DataBindingComponent component, View view) {
        // Three slots: 0 holds the root, and 1 and 2 are the toolbar and container listed in
        // VIEWS_WITH_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public TrendsFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (FrameLayout) bindings[2], (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's own tag and stores the binding as the view's root tag, so the binding
        // can later be looked up from its view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
