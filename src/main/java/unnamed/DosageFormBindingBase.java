package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dosare_form_item (generated name DosareFormItemBinding) that DosageFormBinding
 * implements: one final field per view with an id, in the order DosageFormBinding passes them.
 */
public abstract class DosageFormBindingBase extends ViewDataBinding {
    public final ImageView addCustomButton;
    public final RadioButton dosageFormButton;
    public final RelativeLayout rootLayout;

    public DosageFormBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView addCustomButton,
            RadioButton dosageFormButton, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.addCustomButton = addCustomButton;
        this.dosageFormButton = dosageFormButton;
        this.rootLayout = rootLayout;
    }
}
