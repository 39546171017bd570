/*
 * Gives the consult payment address section typed access to its address container, title and
 * billing note, and to an address card held as its own nested binding. The three plain views come
 * from the slots that mapBindings fills. The card is bound separately, from the view that carries
 * its id. With no variables, rebinding has nothing to set beyond clearing the dirty flag.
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
 * Binding of layout/consult_payment_address.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ConsultPaymentAddressBinding extends ViewDataBinding {

    @NonNull
    public final ConsultAddressCardBinding addressCard;

    @NonNull
    public final LinearLayout addressContainer;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final TextView billingNote;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null, so the address card is not part of the mapped slots and has to be looked up by id in
     * the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addressContainer, 1);
        sViewsWithIds.put(R.id.addressTitle, 2);
        sViewsWithIds.put(R.id.billingNote, 3);
    }

    private long mDirtyFlags = -1;

    public ConsultPaymentAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three mapped ids; the address card is not counted.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConsultPaymentAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addressContainer = (LinearLayout) bindings[1];
        this.addressTitle = (TextView) bindings[2];
        this.billingNote = (TextView) bindings[3];
        // Searches the whole tree under root for addressCard and hands that view to the card's own
        // bind, giving it a binding separate from this one.
        this.addressCard = ConsultAddressCardBinding.bind(root.findViewById(R.id.addressCard));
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultPaymentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_payment_address, root, attachToRoot);
    }

    @NonNull
    public static ConsultPaymentAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_payment_address, null, false);
    }

    @NonNull
    public static ConsultPaymentAddressBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view; otherwise it creates one, provided the view
        // is this layout's root.
        return DataBindingUtil.bind(view);
    }
}
