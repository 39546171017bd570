/*
 * Keeps six views of the member details layout, looked up by id once in the constructor and stored
 * in final fields. There are no variables, so setVariable returns false for any id, onFieldChange
 * ignores every change and executeBindings is empty. The static inflate methods go through
 * DataBindingUtil with family_profile_details, and bind wraps an existing view using the default
 * component.
 */
package unnamed;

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
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;

/**
 * Binding of layout/family_profile_details.xml: the editable fields (relation, nickname, colour) and the remove link of UpdateFamilyProfileActivity.
 */
public class FamilyProfileDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditTextWithTextView r;

    @NonNull
    public final CustomEditTextWithTextView q;

    @NonNull
    public final TextView w;

    @NonNull
    public final CustomEditTextWithTextView s;

    @NonNull
    public final LinearLayout p;

    @NonNull
    public final TextView x;

    /**
     * The single-letter fields get, in order, the views under relation_field, nickname_field,
     * nickname_info, colour_field, remove_profile_layout and remove_profile_text. setRootTag is
     * called after all six are assigned.
     */
    public FamilyProfileDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.r = root.findViewById(R.id.relation_field);
        this.q = root.findViewById(R.id.nickname_field);
        this.w = root.findViewById(R.id.nickname_info);
        this.s = root.findViewById(R.id.colour_field);
        this.p = root.findViewById(R.id.remove_profile_layout);
        this.x = root.findViewById(R.id.remove_profile_text);
        setRootTag(root);
    }

    @NonNull
    public static FamilyProfileDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.family_profile_details, root, attachToRoot);
    }

    @NonNull
    public static FamilyProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.family_profile_details, null, false);
    }

    @NonNull
    public static FamilyProfileDetailsBinding bind(@NonNull View view) {
        return new FamilyProfileDetailsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no variables and no observed fields, there is never anything waiting
        // to be written to the views.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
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
    }
}
