/*
 * Binds the get started layout. mapBindings finds the seven views with ids once and places them in
 * slots 1 to 7, with slot 0 holding the root. The constructor casts each slot into a final field,
 * tags the root and marks the binding dirty. The layout has no variables, so a rebind only clears
 * the dirty flags.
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
 * Binding of layout/activity_get_started.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class GetStartedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeBckBtn;

    @NonNull
    public final android.widget.LinearLayout mainLayout;

    @NonNull
    public final android.widget.TextView healthpatriTextview;

    @NonNull
    public final android.widget.TextView getStartedInstruction1;

    @NonNull
    public final android.widget.TextView getStartedInstruction2;

    @NonNull
    public final android.widget.TextView getStartedInstruction3;

    @NonNull
    public final android.widget.Button getStartedBtn;

    /**
     * Maps each view id to its slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are the same indexes the constructor reads, so an id and its cast
        // must keep the same number.
        sViewsWithIds.put(R.id.closeBckBtn, 1);
        sViewsWithIds.put(R.id.mainLayout, 2);
        sViewsWithIds.put(R.id.healthpatriTextview, 3);
        sViewsWithIds.put(R.id.getStartedInstruction1, 4);
        sViewsWithIds.put(R.id.getStartedInstruction2, 5);
        sViewsWithIds.put(R.id.getStartedInstruction3, 6);
        sViewsWithIds.put(R.id.getStartedBtn, 7);
    }

    /**
     * -1 keeps every bit set, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public GetStartedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root's slot 0 plus the seven id slots; null means no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GetStartedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout, otherwise construction throws
        // ClassCastException.
        this.closeBckBtn = (android.widget.ImageView) bindings[1];
        this.mainLayout = (android.widget.LinearLayout) bindings[2];
        this.healthpatriTextview = (android.widget.TextView) bindings[3];
        this.getStartedInstruction1 = (android.widget.TextView) bindings[4];
        this.getStartedInstruction2 = (android.widget.TextView) bindings[5];
        this.getStartedInstruction3 = (android.widget.TextView) bindings[6];
        this.getStartedBtn = (android.widget.Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.bind can return it for that
        // view.
        setRootTag(root);
        // invalidateAll sets flag 0x1 and requests a rebind, so executeBindings runs once after
        // creation.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind and makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static GetStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_get_started, root, attachToRoot);
    }

    @NonNull
    public static GetStartedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}
