/*
 * Binds the add/edit-companion screen's layout to typed fields. One mapBindings pass fills a
 * 7-slot array: index 0 is the root LinearLayout, and indexes 1 to 6 follow the ids registered in
 * the static block. The constructor casts each slot into its final field. No variables or observed
 * fields exist, so the override methods only track whether a requested rebind is still waiting.
 * inflate and bind go through DataBindingUtil, which builds this class for the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/add_edit_companion_activity.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class AddEditCompanionActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView addMemberView;

    @NonNull
    public final RecyclerView companionGridView;

    @NonNull
    public final TextView infoCompanion;

    @NonNull
    public final TextView maxFamilyNote;

    @NonNull
    public final TextView selectCompanions;

    @NonNull
    public final TextView updateCompanions;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the array that mapBindings returns. A view whose id is missing
     * here gets no field, and each index must match the cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addMemberView, 1);
        sViewsWithIds.put(R.id.companionGridView, 2);
        sViewsWithIds.put(R.id.infoCompanion, 3);
        sViewsWithIds.put(R.id.maxFamilyNote, 4);
        sViewsWithIds.put(R.id.selectCompanions, 5);
        sViewsWithIds.put(R.id.updateCompanions, 6);
    }

    /**
     * -1 marks the binding as pending from creation until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public AddEditCompanionActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 must cover the highest index used above, 6, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddEditCompanionActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.addMemberView = (TextView) bindings[1];
        this.companionGridView = (RecyclerView) bindings[2];
        this.infoCompanion = (TextView) bindings[3];
        this.maxFamilyNote = (TextView) bindings[4];
        this.selectCompanions = (TextView) bindings[5];
        this.updateCompanions = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that data binding uses while mapping the root; setRootTag then stores
        // this binding on the root for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, which clears the flag when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no expressions to track one by one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as not handled, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AddEditCompanionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root only supplies the layout params.
        return DataBindingUtil.inflate(inflater, R.layout.add_edit_companion_activity, root, attachToRoot);
    }

    @NonNull
    public static AddEditCompanionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.add_edit_companion_activity, null, false);
    }

    @NonNull
    public static AddEditCompanionActivityBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view, otherwise creates one.
        return DataBindingUtil.bind(view);
    }
}
