/*
 * Binds the medicine image picker, which has an included toolbar, an image list and a save button
 * inside a root LinearLayout. mapBindings places the views in array slots from the static id
 * table, and the private constructor casts them. The toolbar slot is wrapped in its own binding.
 * One dirty flag tracks pending passes, set by invalidateAll and cleared by executeBindings.
 * Because the layout binds no variables, that clearing is all a pass does.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/**
 * Binding of layout/activity_medicine_image_select.xml as the data-binding compiler generates it
 * (the medicine image picker): the toolbar include, the image grid and the save button; the
 * layout binds no variables.
 */
public class ActivityMedicineImageSelectBinding extends ViewDataBinding {

    @NonNull
    public final MedicineToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar include takes slot 1, the list slot 2 and the save button slot 3. The root takes
     * slot 0, so the array size is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }

    /**
     * Starts at -1, so work counts as pending from construction. invalidateAll narrows it to 0x1,
     * and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityMedicineImageSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMedicineImageSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The slot holds the include's root view. It is wrapped in its own binding only when
        // mapBindings filled the slot, and otherwise the field is left null.
        this.toolbarLayout = bindings[1] != null ? MedicineToolbarLayoutBinding.bind((View) bindings[1]) : null;
        this.recyclerView = (RecyclerView) bindings[2];
        this.saveButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the XML layout tag on the root before setRootTag stores this binding there.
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
            // This stays true from construction or any invalidateAll until executeBindings resets
            // the flag.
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
    public static ActivityMedicineImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_medicine_image_select, root, attachToRoot);
    }

    @NonNull
    public static ActivityMedicineImageSelectBinding bind(@NonNull View view) {
        // DataBindingUtil chooses the class from the view's layout tag.
        return DataBindingUtil.bind(view);
    }
}
