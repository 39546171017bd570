/*
 * Generated data binding for a walk-through screen. Mapping the view tree fills six slots: the
 * root RelativeLayout is kept here, and the page indicator, pager, icon and two text views go to
 * the superclass. The layout binds no variables or observed fields, so mDirtyFlags only records
 * whether a rebind is pending.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator;

public class WalkThroughActivityBinding extends WalkThroughBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The flags start at -1, meaning all bits dirty. invalidateAll sets them to 1 and
     * executeBindings clears them to 0. Every access is synchronized on this instance.
     */
    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public WalkThroughActivityBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the number of view slots, so bindings is indexed 0 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, after the flags are set.
        requestRebind();
    }

    public WalkThroughActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the views in a different order from the slots: indicator 4, pager
        // 3, icon 1, then the text in slot 5 before the text in slot 2. For example, proceed_btn
        // maps to slot 5 and is passed as the fourth view. Each cast must match that slot's view
        // type, or a ClassCastException is thrown.
        super(bindingComponent, view, 0, (WalkThroughCirclePageIndicator) bindings[4], (ViewPager) bindings[3], (ImageView) bindings[1], (UbuntuMediumTextView) bindings[5], (UbuntuMediumTextView) bindings[2]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // The root's tag is cleared once it has been mapped, and setRootTag then attaches this
        // binding to the view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // This marks the binding dirty and requests the first rebind as soon as construction is
        // done.
        invalidateAll();
    }

    static {
        // Slot numbers here must agree with the indices read in the three-argument constructor.
        sViewsWithIds.put(R.id.medicineIcon, 1);
        sViewsWithIds.put(R.id.skipButton, 2);
        sViewsWithIds.put(R.id.landing_pager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.proceed_btn, 5);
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
