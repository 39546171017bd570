/*
 * Holds typed references to the views of the UPI payment option layout: a top view, three
 * LinearLayouts counting the root, and three TextViews. The static block gives each id a slot from
 * 1 to 6, and mapBindings fills a seven-slot array with the root in slot 0. The private
 * constructor casts each slot into its field. The only rebinding is a single dirty bit that
 * invalidateAll sets and executeBindings clears, since no variable or observable field is bound.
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
 * Binding of layout/upi_payment_option.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class UpiPaymentOptionBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView upiText;

    @NonNull
    public final TextView refundText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the slot numbers must match the indexes the private
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.headingText, 4);
        sViewsWithIds.put(R.id.upiText, 5);
        sViewsWithIds.put(R.id.refundText, 6);
    }

    /**
     * -1 sets every bit, so a rebind is pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public UpiPaymentOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 plus the six ids put in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UpiPaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topView = (View) bindings[1];
        this.container = (LinearLayout) bindings[2];
        this.header = (LinearLayout) bindings[3];
        this.headingText = (TextView) bindings[4];
        this.upiText = (TextView) bindings[5];
        this.refundText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can store this binding on it, where bind()
        // finds it again.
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
    public static UpiPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.upi_payment_option, root, attachToRoot);
    }

    @NonNull
    public static UpiPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.upi_payment_option, null, false);
    }

    @NonNull
    public static UpiPaymentOptionBinding bind(@NonNull View view) {
        // Returns the binding already tagged on the view, or builds one when none is there.
        return DataBindingUtil.bind(view);
    }
}
