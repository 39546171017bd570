/*
 * Wires the consult confirmation screen: mapBindings walks the inflated tree once into a four-slot
 * array. The array holds the root layout, the step view, the no-internet text and the fragment
 * container. The constructor tags the root, then calls invalidateAll, which sets the single dirty
 * bit and schedules executeBindings to clear it. hasPendingBindings reads that bit under the
 * instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.stepprogressview.StepViewContainer;

/**
 * Binding of layout/activity_myconsult_confirmation_detail.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityMyconsultConfirmationDetailBinding extends ViewDataBinding {

    @NonNull
    public final StepViewContainer stepView;

    @NonNull
    public final TextView noInternetText;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 must match the casts in the private constructor; with the root at slot 0,
        // the array size is 4.
        sViewsWithIds.put(R.id.stepView, 1);
        sViewsWithIds.put(R.id.noInternetText, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
    }

    /**
     * The initial -1 marks all bits dirty; the constructor's invalidateAll then narrows it to 0x1
     * until executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityMyconsultConfirmationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMyconsultConfirmationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // stepView must be declared as a StepViewContainer in the layout, or this cast throws
        // ClassCastException.
        this.stepView = (StepViewContainer) bindings[1];
        this.noInternetText = (TextView) bindings[2];
        // The fragment container is exposed as a FrameLayout, so the layout must declare that type
        // for this cast to succeed.
        this.fragmentContainer = (FrameLayout) bindings[3];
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
    public static ActivityMyconsultConfirmationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_myconsult_confirmation_detail, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyconsultConfirmationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_myconsult_confirmation_detail, null, false);
    }

    @NonNull
    public static ActivityMyconsultConfirmationDetailBinding bind(@NonNull View view) {
        // Returns a binding already stored on the view if there is one; otherwise binds the view
        // as this layout's root.
        return DataBindingUtil.bind(view);
    }
}
