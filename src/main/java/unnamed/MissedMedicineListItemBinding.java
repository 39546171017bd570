/*
 * Binds a missed-dose row layout by looking up its views and handing them to
 * LanguageItemBindingBase, with the root itself as the first LinearLayout. inflate goes through
 * DataBindingUtil with this layout id and returns the result typed as this class. With no
 * variables or observed fields, the binding never has pending work, declines every variable and
 * binds nothing in executeBindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of layout/missed_medicine_list_item.xml, one missed dose: the medicine, its dose and
 * time, and the Taken / Skip actions (see MissedMedicineViewHolder).
 */
public class MissedMedicineListItemBinding extends LanguageItemBindingBase {

    /**
     * Sixteen views are passed in the positional order of the base constructor. root is cast to
     * LinearLayout, so the layout's top element must be one.
     */
    public MissedMedicineListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root,
                (RelativeLayout) root.findViewById(R.id.missed_item_check_layout),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_check_title),
                (RelativeLayout) root.findViewById(R.id.missed_item_badge_layout),
                (LinearLayout) root.findViewById(R.id.missed_item_content_layout),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_language_display),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_language_name),
                (ImageView) root.findViewById(R.id.missed_item_check_icon),
                (RelativeLayout) root.findViewById(R.id.missed_item_language_row),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_language_title),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_language_subtitle),
                (RelativeLayout) root.findViewById(R.id.missed_item_flag_layout),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_flag_title),
                (RelativeLayout) root.findViewById(R.id.missed_item_region_layout),
                (UbuntuMediumTextView) root.findViewById(R.id.missed_item_region_title),
                (RelativeLayout) root.findViewById(R.id.missed_item_footer_layout));
        // setRootTag records this binding on root so that data-binding lookups on that view return
        // this instance.
        setRootTag(root);
    }

    @NonNull
    public static MissedMedicineListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: when true, the inflated row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.missed_medicine_list_item, root, attachToRoot);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is declined with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here; any content must be set on the views directly.
     */
    @Override
    protected void executeBindings() {
    }
}
