/*
 * Binds a layout that declares no variables: it only locates views and hands them to
 * ProfileFormBinding. A static table gives each view id a slot from 1 to 29 in a 30-slot array,
 * with slot 0 for the root. The second constructor casts each slot to its view type and passes
 * them in the order ProfileFormBinding's constructor expects. The dirty flag becomes 1 in
 * invalidateAll and 0 in executeBindings, which writes nothing to the views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class DeleteReminderBinding extends ProfileFormBinding{

    // FIELDS V.
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here must match the bindings indexes cast in the second constructor. For
     * example, R.id.warning_img is slot 4 and is read back as the ImageView at bindings[4].
     */
    public static final SparseIntArray sViewsWithIds;


    static {
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.delete_reminder_rl,1);
                sViewsWithIds.put(R.id.topView,2);
                sViewsWithIds.put(R.id.warning_tv,3);
                sViewsWithIds.put(R.id.warning_img,4);
                sViewsWithIds.put(R.id.warning_text,5);
                sViewsWithIds.put(R.id.bottomLayout,6);
                sViewsWithIds.put(R.id.noButton,7);
                sViewsWithIds.put(R.id.yesButton,8);
                sViewsWithIds.put(R.id.medicine_box_rl,9);
                sViewsWithIds.put(R.id.top_bar,10);
                sViewsWithIds.put(R.id.medicine_name_tv,11);
                sViewsWithIds.put(R.id.save_tv,12);
                sViewsWithIds.put(R.id.bottom_bar,13);
                sViewsWithIds.put(R.id.quantity_cl,14);
                sViewsWithIds.put(R.id.quantity_title,15);
                sViewsWithIds.put(R.id.quantity_value,16);
                sViewsWithIds.put(R.id.refill_cl,17);
                sViewsWithIds.put(R.id.refill_title,18);
                sViewsWithIds.put(R.id.notify_tv,19);
                sViewsWithIds.put(R.id.refill_value,20);
                sViewsWithIds.put(R.id.left_tv,21);
                sViewsWithIds.put(R.id.add_custom_rl,22);
                sViewsWithIds.put(R.id.add_custom_top_bar,23);
                sViewsWithIds.put(R.id.add_custom_tv,24);
                sViewsWithIds.put(R.id.add_custom_save_tv,25);
                sViewsWithIds.put(R.id.add_custom_bottom_bar,26);
                sViewsWithIds.put(R.id.name_cl,27);
                sViewsWithIds.put(R.id.enter_name_title,28);
                sViewsWithIds.put(R.id.enter_name_value,29);
    }

    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets the flag to 1.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRoot;
    // FIELDS ^.

    // INIT.
    public DeleteReminderBinding(DataBindingComponent component, View root) {
        // 30 is the slot count: the root in slot 0 plus the 29 ids in the table. Adding a view
        // means raising this number and adding a table entry.
        this(component, root, mapBindings(component, root, 30, includes, sViewsWithIds));
    }
    public DeleteReminderBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow ProfileFormBinding's parameter order, not slot order. The index in each
        // cast, not its place in this list, is what ties a view to its id.
        super(component, root, 0,

    ((RelativeLayout) bindings[26]),
    ((RelativeLayout) bindings[22]),
    ((UbuntuMediumTextView) bindings[25]),
    ((RelativeLayout) bindings[23]),
    ((UbuntuMediumTextView) bindings[24]),
    ((RelativeLayout) bindings[13]),
    ((LinearLayout) bindings[6]),
    ((RelativeLayout) bindings[1]),
    ((UbuntuMediumTextView) bindings[28]),
    ((EditText) bindings[29]),
    ((UbuntuMediumTextView) bindings[21]),
    ((RelativeLayout) bindings[9]),
    ((UbuntuMediumTextView) bindings[11]),
    ((ConstraintLayout) bindings[27]),
    ((UbuntuMediumTextView) bindings[7]),
    ((UbuntuMediumTextView) bindings[19]),
    ((ConstraintLayout) bindings[14]),
    ((UbuntuMediumTextView) bindings[15]),
    ((EditText) bindings[16]),
    ((ConstraintLayout) bindings[17]),
    ((UbuntuMediumTextView) bindings[18]),
    ((EditText) bindings[20]),
    ((UbuntuMediumTextView) bindings[12]),
    ((RelativeLayout) bindings[10]),
    ((RelativeLayout) bindings[2]),
    ((ImageView) bindings[4]),
    ((UbuntuMediumTextView) bindings[5]),
    ((UbuntuMediumTextView) bindings[3]),
    ((UbuntuMediumTextView) bindings[8]));

        // Slot 0 holds the root LinearLayout. Its tag is cleared before setRootTag links the root
        // view to this binding.
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind as the last step, after every view field
        // is set.
        invalidateAll();
    }

    // INIT ^.

    // OVERRIDE METHODS V.
        @Override
        public boolean hasPendingBindings() {
        synchronized (this) {
                // Reads under the same lock that invalidateAll and executeBindings write under.
                return mDirtyFlags != 0;
            }
        }
        @Override
        public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 1;
            }
        // requestRebind runs after the lock is released.
        requestRebind();
        }
        @Override
        public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view values are written here.
            mDirtyFlags = 0;
        }
    }

    // OVERRIDE METHODS ^.

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // No observable fields are bound.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
