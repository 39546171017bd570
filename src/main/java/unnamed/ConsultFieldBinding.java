/*
 * Holds the views of one consult field row: a logo, a title, a plain and a bold description, an
 * extra view and an info icon, under a LinearLayout root. The constructor asks mapBindings for a
 * seven-slot array, with the root at index 0 and each id at the slot given in sViewsWithIds. It
 * then casts each slot into its field. No variables exist, so a rebind only clears the dirty flag,
 * and callers set all content through the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_field_view.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultFieldBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView descTextView;

    @NonNull
    public final TextView descBoldTextView;

    @NonNull
    public final View extraView;

    @NonNull
    public final ImageView infoView;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 is kept for the root, so the ids take slots 1 to 6 and the array needs 7 slots.
        sViewsWithIds.put(R.id.logoView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.descTextView, 3);
        sViewsWithIds.put(R.id.descBoldTextView, 4);
        sViewsWithIds.put(R.id.extraView, 5);
        sViewsWithIds.put(R.id.infoView, 6);
    }

    /**
     * All bits are set until the first executeBindings, so hasPendingBindings reports true right
     * after construction.
     */
    private long mDirtyFlags = -1;

    public ConsultFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the array length: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConsultFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; a slot that holds another type throws
        // ClassCastException here.
        this.logoView = (ImageView) bindings[1];
        this.titleTextView = (TextView) bindings[2];
        this.descTextView = (TextView) bindings[3];
        this.descBoldTextView = (TextView) bindings[4];
        // Kept as a plain View, so callers can use only View methods on it, such as visibility.
        this.extraView = (View) bindings[5];
        this.infoView = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that was used to find the root; setRootTag then stores this binding on
        // that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit; requestRebind then asks the framework to run executeBindings
            // later.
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
        // No variables are declared, so any id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_field_view, root, attachToRoot);
    }

    @NonNull
    public static ConsultFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller adds the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.consult_field_view, null, false);
    }

    @NonNull
    public static ConsultFieldBinding bind(@NonNull View view) {
        // Gives back the binding already stored on a view from this layout, or creates a new one.
        return DataBindingUtil.bind(view);
    }
}
