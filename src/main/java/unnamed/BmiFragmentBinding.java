/*
 * Data binding for a BMI entry layout that has no bound variables. A static table maps each view
 * id to a slot in a bindings array, and the constructor reads twenty views from those slots and
 * hands them to the base binding. The root layout sits in slot 0. The dirty flag only records
 * whether a rebind is pending, because executeBindings has nothing to write.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.core.ui.UbuntuMediumTextView;

public class BmiFragmentBinding extends BaseBmiFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    // fields
    public long dirtyFlags = -1L;

    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;

        // Each put maps a view id to its slot in the bindings array. Slot 0 is left for the root
        // layout, so the ids fill slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.enter_value_text, 1);
        sViewsWithIds.put(ViewIds.et_enter_value, 2);
        sViewsWithIds.put(ViewIds.et_enter_value_temp, 3);
        sViewsWithIds.put(ViewIds.enter_value_spinner_ll, 4);
        sViewsWithIds.put(ViewIds.enter_value_spinner, 5);
        sViewsWithIds.put(ViewIds.enter_weight_text, 6);
        sViewsWithIds.put(ViewIds.et_enter_weight, 7);
        sViewsWithIds.put(ViewIds.enter_height_text, 8);
        sViewsWithIds.put(ViewIds.et_enter_height, 9);
        sViewsWithIds.put(ViewIds.date_selection_ll, 10);
        sViewsWithIds.put(ViewIds.select_date_text, 11);
        sViewsWithIds.put(ViewIds.et_select_date, 12);
        sViewsWithIds.put(ViewIds.select_time_text, 13);
        sViewsWithIds.put(ViewIds.et_select_time, 14);
        sViewsWithIds.put(ViewIds.calculate_bmi_tv, 15);
        sViewsWithIds.put(ViewIds.bmi_text, 16);
        sViewsWithIds.put(ViewIds.et_calculated_bmi, 17);
        sViewsWithIds.put(ViewIds.bmi_text1, 18);
        sViewsWithIds.put(ViewIds.et_calculated_bmi1, 19);
        sViewsWithIds.put(ViewIds.add_new_record, 20);
    }

    public BmiFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the array size: the root in slot 0 plus the 20 mapped slots. Adding a view means
        // raising this number as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public BmiFragmentBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not in slot order, so each
        // cast index must equal the slot its id was given in the static table. The 0 is the count
        // of observed fields, and there are none here.
        super(bindingComponent, root, 0
                , (UbuntuMediumTextView) bindings[20]
                , (UbuntuMediumTextView) bindings[16]
                , (UbuntuMediumTextView) bindings[18]
                , (UbuntuMediumTextView) bindings[15]
                , (LinearLayout) bindings[10]
                , (UbuntuMediumTextView) bindings[8]
                , (Spinner) bindings[5]
                , (RelativeLayout) bindings[4]
                , (UbuntuMediumTextView) bindings[1]
                , (UbuntuMediumTextView) bindings[6]
                , (EditText) bindings[17]
                , (EditText) bindings[19]
                , (EditText) bindings[9]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[7]
                , (EditText) bindings[12]
                , (EditText) bindings[14]
                , (UbuntuMediumTextView) bindings[11]
                , (UbuntuMediumTextView) bindings[13]
        );
        // Slot 0 holds the root layout. Its layout tag is cleared before setRootTag attaches this
        // binding to the root view.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings is scheduled once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to bind, executing the bindings only clears the dirty flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction or from invalidateAll until executeBindings resets
            // the flag.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
