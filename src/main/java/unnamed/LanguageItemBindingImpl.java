/*
 * A data binding class for a layout with a root RelativeLayout, an image and two text views, built
 * on ServiceListBinding. The static table maps three view ids to slots 1 to 3 for mapBindings, and
 * slot 0 is the root. No variables are bound, so executeBindings only clears the dirty flag, while
 * invalidateAll sets it and requests a rebind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class LanguageItemBindingImpl extends ServiceListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its index in the objects array filled by mapBindings, which has 4
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_check, 1);
        sViewsWithIds.put(R.id.item_language_display, 2);
        sViewsWithIds.put(R.id.item_language_name, 3);
    }

    /**
     * Starts at -1, all bits set, so bindings count as pending until executeBindings runs.
     */
    public long mDirtyFlags = -1;

    public LanguageItemBindingImpl(DataBindingComponent bindingComponent, View container) {
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 4,
                sIncludes, sViewsWithIds));
    }


    public LanguageItemBindingImpl(DataBindingComponent bindingComponent, View container,
            Object[] objects) {
        // objects[0] is the root layout, objects[1] the image, and objects[2] and objects[3] the
        // two text views.
        super(bindingComponent, container, 0, ((ImageView) objects[1]), ((RelativeLayout) objects[0]),
                ((UbuntuMediumTextView) objects[2]), ((UbuntuMediumTextView) objects[3]));
        this.container.setTag(null);

        // The root's tag is cleared first so that setRootTag can mark the root as owned by this
        // binding.
        setRootTag(container);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {

        // Reads and writes of the flags all hold the binding's lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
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
