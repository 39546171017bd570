/*
 * Holds typed references to the dose-info sheet's root and its four id'd views, all found in one
 * pass over the inflated layout. The public constructor maps the views into a five-slot array, and
 * the private one casts each slot into its final field and marks the binding dirty. The layout
 * binds no variables, so each rebind only clears the dirty flag. Callers get an instance through
 * inflate or bind and then use the fields directly.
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
 * Binding of layout/vaccine_dose_info_bottom_sheet_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccineDoseInfoBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView editInfoText;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView vaccineStatusText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's number is its slot in the mapped array; the private constructor casts those
        // same slots, so both must change together or a field gets the wrong view.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.edit_info_text, 2);
        sViewsWithIds.put(R.id.skipButton, 3);
        sViewsWithIds.put(R.id.vaccineStatusText, 4);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports true until the first rebind clears it.
     */
    private long mDirtyFlags = -1;

    public VaccineDoseInfoBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root, slots 1 to 4 are the id'd views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VaccineDoseInfoBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.confirmButton = (TextView) bindings[1];
        this.editInfoText = (TextView) bindings[2];
        this.skipButton = (TextView) bindings[3];
        this.vaccineStatusText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout put on the root for mapping, leaving the view's own tag free.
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
        // No variables exist, so every id is refused with false.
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
    public static VaccineDoseInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_dose_info_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccineDoseInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_dose_info_bottom_sheet_layout, null, false);
    }

    @NonNull
    public static VaccineDoseInfoBottomSheetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
