/*
 * Holds the views of the get-MRN hospital list screen. The static block gives each view with an id
 * a numbered slot, the public constructor has mapBindings fill those slots from the inflated tree,
 * and the private constructor casts each slot into its field, with slot 0 as the root layout. The
 * dirty-flag cycle only marks the binding stale when it is created and clears the mark when
 * bindings execute. The static inflate and bind methods reach this class through DataBindingUtil.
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
 * Binding of layout/activity_call_to_get_mrn_hospital_list.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class CallToGetMrnHospitalListBinding extends ViewDataBinding {

    @NonNull
    public final View backButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RecyclerView hospitalRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indices the private constructor reads: backButton 1,
     * descriptionText 2, hospitalRecyclerView 3, titleText 4, with slot 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.descriptionText, 2);
        sViewsWithIds.put(R.id.hospitalRecyclerView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    /**
     * -1 marks every bit dirty until the constructor's call to invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public CallToGetMrnHospitalListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CallToGetMrnHospitalListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        this.backButton = (View) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.hospitalRecyclerView = (RecyclerView) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout put on the root view; setRootTag then stores this binding on
        // that view.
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
        // There is nothing to push into the views, so executing only clears the flag, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CallToGetMrnHospitalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_call_to_get_mrn_hospital_list, root, attachToRoot);
    }

    @NonNull
    public static CallToGetMrnHospitalListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_call_to_get_mrn_hospital_list, null, false);
    }

    @NonNull
    public static CallToGetMrnHospitalListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
