/*
 * Holds typed references to the views of the consult_attach_reports layout, found once when the
 * binding is built. The public constructor has mapBindings walk the inflated tree into a five-slot
 * array, with slot 0 the root and slots 1 to 4 the views listed in sViewsWithIds. The private
 * constructor then casts each slot to its field. The dirty-flag methods follow the ViewDataBinding
 * protocol, but the layout binds no variables, so a rebind only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_attach_reports.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultAttachReportsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addReportsAction;

    @NonNull
    public final LinearLayout attachedReportsAction;

    @NonNull
    public final LinearLayout attachedCountLayout;

    @NonNull
    public final TextView attachedCountText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; indices must match the casts
     * in the private constructor, e.g. R.id.attachedCountText at 4 becomes the TextView field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addReportsAction, 1);
        sViewsWithIds.put(R.id.attachedReportsAction, 2);
        sViewsWithIds.put(R.id.attachedCountLayout, 3);
        sViewsWithIds.put(R.id.attachedCountText, 4);
    }

    /**
     * Starts as -1, every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ConsultAttachReportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConsultAttachReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addReportsAction = (LinearLayout) bindings[1];
        this.attachedReportsAction = (LinearLayout) bindings[2];
        this.attachedCountLayout = (LinearLayout) bindings[3];
        this.attachedCountText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, the layout name used to pick this binding, before
        // setRootTag attaches the binding itself to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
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
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultAttachReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_attach_reports, root, attachToRoot);
    }

    @NonNull
    public static ConsultAttachReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_attach_reports, null, false);
    }

    @NonNull
    public static ConsultAttachReportsBinding bind(@NonNull View view) {
        // Returns the binding found for the view's layout tag, typed as this class.
        return DataBindingUtil.bind(view);
    }
}
