/*
 * Holds the views of the booking slot layout for BookingSlotView. The static table maps each view
 * id to a slot of the array that mapBindings fills from the inflated tree, and the private
 * constructor casts each slot to its field, with slot 0 being the root LinearLayout. A single
 * dirty flag marks a pending rebind from construction until executeBindings clears it. Since there
 * are no variables or observed fields, that pass only resets the flag.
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
 * Binding of layout/booking_slot_view.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class BookingSlotViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView chargesNoteText;

    @NonNull
    public final TextView feesText;

    @NonNull
    public final ImageView greetingIcon;

    @NonNull
    public final TextView hospitalNameText;

    @NonNull
    public final TextView slotsCountText;

    @NonNull
    public final RecyclerView slotsRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is an index in the bindings array. Index 0 is kept for the root, so the ids
        // take 1 to 7 and the array needs 8 slots.
        sViewsWithIds.put(R.id.chargesNoteText, 1);
        sViewsWithIds.put(R.id.feesText, 2);
        sViewsWithIds.put(R.id.greetingIcon, 3);
        sViewsWithIds.put(R.id.hospitalNameText, 4);
        sViewsWithIds.put(R.id.slotsCountText, 5);
        sViewsWithIds.put(R.id.slotsRecyclerView, 6);
        // The day_slot_title view lands in slot 7, which the constructor assigns to titleText.
        sViewsWithIds.put(R.id.day_slot_title, 7);
    }

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll resets it to 1 right away.
     */
    private long mDirtyFlags = -1;

    public BookingSlotViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and puts each view whose id is in sViewsWithIds at its
        // index in an 8-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BookingSlotViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chargesNoteText = (TextView) bindings[1];
        this.feesText = (TextView) bindings[2];
        this.greetingIcon = (ImageView) bindings[3];
        this.hospitalNameText = (TextView) bindings[4];
        this.slotsCountText = (TextView) bindings[5];
        this.slotsRecyclerView = (RecyclerView) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout file; setRootTag then stores this
        // binding on it.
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
        // Returns false, so callers learn that no variable id is accepted.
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
    public static BookingSlotViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.booking_slot_view, root, attachToRoot);
    }

    @NonNull
    public static BookingSlotViewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.booking_slot_view, null, false);
    }

    @NonNull
    public static BookingSlotViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
