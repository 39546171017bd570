/*
 * Holds the views of the dosage-strength form: two text inputs, their titles, a save label, two
 * separators and the root layout, all fixed once the binding is built. The constructor passes its
 * first three arguments to ViewDataBinding and stores the rest as given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of fragment_dosage_strength (generated name FragmentDosageStrengthBinding) that
 * StrengthBinding implements: one final field per view with an id, in the order StrengthBinding
 * passes them.
 */
public abstract class StrengthBindingBase extends ViewDataBinding {
    public final EditText strengthTypeValue;
    public final EditText strengthValue;
    public final RelativeLayout rootLayout;
    public final UbuntuMediumTextView saveBtn;
    public final LinearLayout separator;
    public final LinearLayout separatorLl;
    public final UbuntuMediumTextView strengthTitle;
    public final UbuntuMediumTextView strengthTypeTitle;

    /**
     * Views bind by position. strengthTypeValue and strengthValue are both EditText, and the
     * separators and titles also share types, so swapping two arguments still compiles but binds
     * the wrong view.
     */
    public StrengthBindingBase(Object bindingComponent, View root, int localFieldCount, EditText strengthTypeValue,
            EditText strengthValue, RelativeLayout rootLayout, UbuntuMediumTextView saveBtn, LinearLayout separator,
            LinearLayout separatorLl, UbuntuMediumTextView strengthTitle, UbuntuMediumTextView strengthTypeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.strengthTypeValue = strengthTypeValue;
        this.strengthValue = strengthValue;
        this.rootLayout = rootLayout;
        this.saveBtn = saveBtn;
        this.separator = separator;
        this.separatorLl = separatorLl;
        this.strengthTitle = strengthTitle;
        this.strengthTypeTitle = strengthTypeTitle;
    }
}
