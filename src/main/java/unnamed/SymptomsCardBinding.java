/*
 * Holds direct references to the eight views of the symptoms card that have ids, plus its root,
 * all found in one pass over the layout. The static table gives each view id a slot in the array
 * that mapBindings fills, with slot 0 for the root, and the private constructor casts each slot
 * into its field. The layout declares no variables, so a binding pass only clears the dirty flag.
 * inflate and bind delegate to DataBindingUtil with this layout.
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
 * Binding of layout/symptoms_card.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class SymptomsCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentView;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView subtitleTv;

    @NonNull
    public final android.widget.TextView dateTv;

    @NonNull
    public final android.widget.TextView timeTv;

    @NonNull
    public final android.widget.TextView descriptionTv;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.view.View footerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array slots, not ids: they must stay unique, run from 1 to 8 and match
        // the casts in the private constructor.
        sViewsWithIds.put(R.id.parentView, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.subtitleTv, 3);
        sViewsWithIds.put(R.id.dateTv, 4);
        sViewsWithIds.put(R.id.timeTv, 5);
        sViewsWithIds.put(R.id.descriptionTv, 6);
        sViewsWithIds.put(R.id.iconView, 7);
        sViewsWithIds.put(R.id.footerView, 8);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll sets the
     * flag to 1 and a later pass clears it.
     */
    private long mDirtyFlags = -1;

    public SymptomsCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers the root in slot 0 plus the eight mapped views. If a new id were given
        // slot 9, the array would be too small for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SymptomsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.parentView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.subtitleTv = (android.widget.TextView) bindings[3];
        this.dateTv = (android.widget.TextView) bindings[4];
        this.timeTv = (android.widget.TextView) bindings[5];
        this.descriptionTv = (android.widget.TextView) bindings[6];
        this.iconView = (android.widget.ImageView) bindings[7];
        this.footerView = (android.view.View) bindings[8];
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores the binding on the root so it can
        // be found from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under, so a change made on another thread is seen.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a binding pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SymptomsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.symptoms_card, root, attachToRoot);
    }

    @NonNull
    public static SymptomsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.symptoms_card, null, false);
    }

    @NonNull
    public static SymptomsCardBinding bind(@NonNull View view) {
        // Gives back the binding for a view already inflated from symptoms_card.
        return DataBindingUtil.bind(view);
    }
}
