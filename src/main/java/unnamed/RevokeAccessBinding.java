/*
 * Inflates or binds the revoke-access bottom sheet and exposes its root linear layout and three
 * text views as fields. The public constructor has mapBindings walk the view tree into a four-slot
 * array, placing each id'd view at the index sViewsWithIds gives it. The private constructor then
 * casts those slots into fields. The layout has no variables, so the single dirty flag only tracks
 * whether the initial empty bind has run: invalidateAll sets it and executeBindings clears it.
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
 * Binding of layout/revoke_hp_access_bottom_sheet.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class RevokeAccessBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cancelButton;

    @NonNull
    public final android.widget.TextView confirmButton;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, read as bindings[0]
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.titleView, 3);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public RevokeAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RevokeAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has 0 observable fields, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0);
        this.cancelButton = (android.widget.TextView) bindings[1];
        this.confirmButton = (android.widget.TextView) bindings[2];
        this.titleView = (android.widget.TextView) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root, which lets bind find it again later.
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
    public static RevokeAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.revoke_hp_access_bottom_sheet, root, attachToRoot);
    }

    @NonNull
    public static RevokeAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.revoke_hp_access_bottom_sheet, null, false);
    }

    @NonNull
    public static RevokeAccessBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
