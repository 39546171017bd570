/*
 * Gives direct references to the address card's heading, address text and change-address button,
 * plus its root layout, all looked up once when the binding is built. Since the layout has no
 * bound values, the dirty flags only track the first rebind, and executeBindings just clears them.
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
 * Binding of layout/consult_address_card.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultAddressCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView addressHeading;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView changeAddressButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the four ids
     * take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.addressHeading, 2);
        sViewsWithIds.put(R.id.addressText, 3);
        sViewsWithIds.put(R.id.changeAddressButton, 4);
    }

    /**
     * Starts with all bits set; invalidateAll narrows it to 0x1 and executeBindings clears it, so
     * hasPendingBindings stays true until the first binding pass.
     */
    private long mDirtyFlags = -1;

    public ConsultAddressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConsultAddressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headingText = (TextView) bindings[1];
        this.addressHeading = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.changeAddressButton = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared here, and setRootTag then stores this binding on the root
        // view.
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
        // Returns false for every id, because the layout declares no variables to accept.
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
    public static ConsultAddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_address_card, root, attachToRoot);
    }

    @NonNull
    public static ConsultAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_address_card, null, false);
    }

    @NonNull
    public static ConsultAddressCardBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
