/*
 * Holds typed references to the views of activity_myconsult_slot. The static table sViewsWithIds
 * maps each view id to a slot number. mapBindings fills an array of ten views by those numbers.
 * The private constructor casts each slot to its field, slot 0 being the root LinearLayout. With
 * no variables and no observed fields, mDirtyFlags is the only state: set at construction and
 * cleared when bindings run.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_myconsult_slot.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class MyConsultSlotBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dateRecyclerView;

    @NonNull
    public final TextView doctorDegreeText;

    @NonNull
    public final TextView doctorNameText;

    @NonNull
    public final TextView doctorSpecialityText;

    @NonNull
    public final TextView noSlotsText;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final LinearLayout slotsContainer;

    @NonNull
    public final View vaccineDetailsButton;

    @NonNull
    public final TextView vaccineDetailsText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 9. Slot 0 is the root, which mapBindings fills from the root view itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dateRecyclerView, 1);
        sViewsWithIds.put(R.id.doctorDegreeText, 2);
        sViewsWithIds.put(R.id.doctorNameText, 3);
        sViewsWithIds.put(R.id.doctorSpecialityText, 4);
        sViewsWithIds.put(R.id.noSlotsText, 5);
        sViewsWithIds.put(R.id.profileImage, 6);
        sViewsWithIds.put(R.id.slotsContainer, 7);
        sViewsWithIds.put(R.id.vaccineDetailsButton, 8);
        sViewsWithIds.put(R.id.vaccineDetailsText, 9);
    }

    /**
     * Starts with all bits set, so bindings count as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public MyConsultSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, the root plus the nine ids in sViewsWithIds. It must stay one more
        // than the table's size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyConsultSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields, matching onFieldChange, which never reports a
        // change.
        super(bindingComponent, root, 0);
        this.dateRecyclerView = (RecyclerView) bindings[1];
        this.doctorDegreeText = (TextView) bindings[2];
        this.doctorNameText = (TextView) bindings[3];
        this.doctorSpecialityText = (TextView) bindings[4];
        this.noSlotsText = (TextView) bindings[5];
        this.profileImage = (ImageView) bindings[6];
        this.slotsContainer = (LinearLayout) bindings[7];
        this.vaccineDetailsButton = (View) bindings[8];
        this.vaccineDetailsText = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared. setRootTag then stores this binding on the root, so
        // DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing can change except a full invalidation.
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
        // Returns false for every id because the layout declares no variables, so no variable is
        // ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings false. There are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyConsultSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks this binding class from the layout id and returns it with its type
        // inferred.
        return DataBindingUtil.inflate(inflater, R.layout.activity_myconsult_slot, root, attachToRoot);
    }

    @NonNull
    public static MyConsultSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_myconsult_slot, null, false);
    }

    @NonNull
    public static MyConsultSlotBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_myconsult_slot for the result to be
        // this binding.
        return DataBindingUtil.bind(view);
    }
}
