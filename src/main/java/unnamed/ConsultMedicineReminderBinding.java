/*
 * Holds the medicine reminder section: a reminder icon inside a LinearLayout root. mapBindings
 * returns a two-slot array, with the root at index 0 and the icon at index 1 as sViewsWithIds
 * gives it. The constructor casts both slots into fields, clears the root's tag and stores this
 * binding on the root. The layout declares no variables, so executeBindings only resets the dirty
 * flag, and callers change the icon directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_medicine_reminder.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultMedicineReminderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivReminderIcon;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 because slot 0 is always the root; together they make the two slots below.
        sViewsWithIds.put(R.id.ivReminderIcon, 1);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ConsultMedicineReminderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two is the array size: the root plus the one icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConsultMedicineReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivReminderIcon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that placed the root in slot 0 before setRootTag records this binding on
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout; requestRebind schedules the pass that
            // clears it.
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
        // No variables are declared, so every id is turned down.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultMedicineReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_medicine_reminder, root, attachToRoot);
    }

    @NonNull
    public static ConsultMedicineReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built without a parent and left unattached for the caller to add.
        return DataBindingUtil.inflate(inflater, R.layout.consult_medicine_reminder, null, false);
    }

    @NonNull
    public static ConsultMedicineReminderBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view, or creates one for a view from this
        // layout.
        return DataBindingUtil.bind(view);
    }
}
