/*
 * Holds a typed reference to each view of the first dose details layout, so the screen reaches
 * them without lookups. The public constructor has mapBindings collect the views into a 14-slot
 * array guided by sViewsWithIds. The private constructor then casts each slot to its field. With
 * no variables, the dirty flag only records whether a binding pass is still owed, and
 * executeBindings clears it without setting any view. The static inflate and bind methods obtain
 * instances through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_first_dose_details.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class FirstDoseDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView cancelButtonForVaccineStatus;

    @NonNull
    public final View certificateHint;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final TextView doseLabel;

    @NonNull
    public final TextView nextButtonForVaccineStatus;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final ScrollView scrollviewContainer;

    @NonNull
    public final LinearLayout topView;

    @NonNull
    public final LinearLayout uploadAndDoseLayout;

    @NonNull
    public final View uploadLabel;

    @NonNull
    public final LinearLayout uploadSection;

    @NonNull
    public final TextView vaccineLabel;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 13 follow the field order,
     * and slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.cancelButtonForVaccineStatus, 2);
        sViewsWithIds.put(R.id.certificateHint, 3);
        sViewsWithIds.put(R.id.dateLabel, 4);
        sViewsWithIds.put(R.id.doseLabel, 5);
        sViewsWithIds.put(R.id.nextButtonForVaccineStatus, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
        sViewsWithIds.put(R.id.scrollviewContainer, 8);
        sViewsWithIds.put(R.id.topView, 9);
        sViewsWithIds.put(R.id.uploadAndDoseLayout, 10);
        sViewsWithIds.put(R.id.uploadLabel, 11);
        sViewsWithIds.put(R.id.uploadSection, 12);
        sViewsWithIds.put(R.id.vaccineLabel, 13);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first pass. invalidateAll in the
     * constructor then narrows the flags to 1.
     */
    private long mDirtyFlags = -1;

    public FirstDoseDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the 13 ids above. Adding a view needs a map entry, a larger
        // count and a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FirstDoseDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. There are none, since nothing is bound.
        super(bindingComponent, root, 0);
        this.cancelButton = (TextView) bindings[1];
        this.cancelButtonForVaccineStatus = (TextView) bindings[2];
        this.certificateHint = (View) bindings[3];
        this.dateLabel = (TextView) bindings[4];
        this.doseLabel = (TextView) bindings[5];
        this.nextButtonForVaccineStatus = (TextView) bindings[6];
        this.saveButton = (TextView) bindings[7];
        this.scrollviewContainer = (ScrollView) bindings[8];
        this.topView = (LinearLayout) bindings[9];
        this.uploadAndDoseLayout = (LinearLayout) bindings[10];
        this.uploadLabel = (View) bindings[11];
        this.uploadSection = (LinearLayout) bindings[12];
        this.vaccineLabel = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under the instance lock, here and in
        // hasPendingBindings and executeBindings.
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
        // False tells the caller the variable id is not handled; this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to set on the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FirstDoseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_first_dose_details, root, attachToRoot);
    }

    @NonNull
    public static FirstDoseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_first_dose_details, null, false);
    }

    @NonNull
    public static FirstDoseDetailsBinding bind(@NonNull View view) {
        // Returns the binding of a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
