/*
 * Holds the success screen's views for code: the root LinearLayout, the confirmation text and the
 * done button. mapBindings walks the inflated layout and fills three slots, root at 0 and the two
 * id'd views at 1 and 2 as sViewsWithIds assigns them. With no variables or observed fields, the
 * binding hooks accept nothing and do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_payment_sucess.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class PaymentSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView bookingConfirmedText;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Maps each view id to its slot in the bindings array passed to the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bookingConfirmedText, 1);
        sViewsWithIds.put(R.id.doneButton, 2);
    }

    public PaymentSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PaymentSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0);
        this.bookingConfirmedText = (TextView) bindings[1];
        this.doneButton = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which the layout uses for binding, before setRootTag tags the
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
    }

    /**
     * Nothing to invalidate, as no expression is bound.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

}
