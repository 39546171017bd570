/*
 * Binds the views of a vitals screen layout: a root RelativeLayout, two RecyclerViews, two bold
 * text views and one medium text view. The static table maps view ids to slots of the bindings
 * array, and the constructor hands those slots to the base class. dirtyFlags tracks whether a
 * rebind is pending; with no variables bound, executing bindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.core.ui.UbuntuBoldTextView;
import com.hh.healthhub.core.ui.UbuntuMediumTextView;

public class ActivityVitalsBinding extends BindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the array indices cast in the second constructor; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; executeBindings sets it back to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds3.txt_activity, 1);
        sparseIntArray.put(ViewIds3.rv_activity_list, 2);
        sparseIntArray.put(ViewIds3.txt_vital, 3);
        sparseIntArray.put(ViewIds3.rv_vital_list, 4);
        sparseIntArray.put(ViewIds3.update_btn, 5);
    }

    public ActivityVitalsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityVitalsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[2], (RecyclerView) bindings[4], (UbuntuBoldTextView) bindings[1], (UbuntuBoldTextView) bindings[3], (UbuntuMediumTextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
