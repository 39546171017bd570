/*
 * Wraps the inflated vaccine-centre bottom sheet: labels, address, a call view, a direction view
 * and text, and a dose section with its RecyclerView. mapBindings scans the tree once and returns
 * a slot for the root and for each of the eleven id views. The private constructor casts each slot
 * to the field's type. The flag mDirtyFlags is raised by invalidateAll and lowered by
 * executeBindings, which binds nothing because the layout has no variables.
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
 * Binding of layout/vaccine_center_bottom_sheet_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccineCenterBottomSheetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView btnGotIt;

    /**
     * The field is named call after its view id. It is a TextView, distinct from any method of the
     * same name elsewhere.
     */
    @NonNull
    public final TextView call;

    @NonNull
    public final TextView centerNameText;

    /**
     * Typed as plain View, so code using it gets no TextView methods; directionText carries the
     * text.
     */
    @NonNull
    public final View direction;

    @NonNull
    public final TextView directionText;

    @NonNull
    public final LinearLayout doseDetailsLayout;

    @NonNull
    public final TextView doseDetailsTitle;

    @NonNull
    public final RecyclerView doseRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the eleven id views slots 1 to 11. Slot 0 is taken by the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addressLabel, 1);
        sViewsWithIds.put(R.id.addressText, 2);
        sViewsWithIds.put(R.id.btnGotIt, 3);
        sViewsWithIds.put(R.id.call, 4);
        sViewsWithIds.put(R.id.centerNameText, 5);
        sViewsWithIds.put(R.id.direction, 6);
        sViewsWithIds.put(R.id.directionText, 7);
        sViewsWithIds.put(R.id.doseDetailsLayout, 8);
        sViewsWithIds.put(R.id.doseDetailsTitle, 9);
        sViewsWithIds.put(R.id.doseRecyclerView, 10);
        sViewsWithIds.put(R.id.titleText, 11);
    }

    /**
     * Begins as all ones, so a fresh binding reports pending work. The constructor's invalidateAll
     * then leaves only bit 1.
     */
    private long mDirtyFlags = -1;

    public VaccineCenterBottomSheetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root at index 0 plus the eleven ids mapped above, for example doseRecyclerView
        // at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VaccineCenterBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, matching an onFieldChange that never asks
        // for a rebind.
        super(bindingComponent, root, 0);
        this.addressLabel = (TextView) bindings[1];
        this.addressText = (TextView) bindings[2];
        this.btnGotIt = (TextView) bindings[3];
        this.call = (TextView) bindings[4];
        this.centerNameText = (TextView) bindings[5];
        this.direction = (View) bindings[6];
        this.directionText = (TextView) bindings[7];
        this.doseDetailsLayout = (LinearLayout) bindings[8];
        this.doseDetailsTitle = (TextView) bindings[9];
        // The cast assumes the doseDetails list in the XML is a RecyclerView. Another view type
        // there would throw when the binding is built.
        this.doseRecyclerView = (RecyclerView) bindings[10];
        this.titleText = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag once mapBindings has read it, and setRootTag records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a binding as pending and requests a rebind. That pass only clears the flag,
        // because no values are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flag against hasPendingBindings or executeBindings running at
            // the same time on another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction or any invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The binding pass consists only of clearing the flag; no view receives a value from here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccineCenterBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_center_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccineCenterBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters are not resolved against a container, and
        // the view is left unattached.
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_center_bottom_sheet_layout, null, false);
    }

    @NonNull
    public static VaccineCenterBottomSheetLayoutBinding bind(@NonNull View view) {
        // Returns the binding of a view already inflated from this layout, creating it if needed,
        // rather than inflating anew.
        return DataBindingUtil.bind(view);
    }
}
