/*
 * Gives typed access to the logo, partner name and two buttons of the corporate success screen.
 * Unlike the mapBindings-based bindings, the constructor finds each view with findViewById and
 * keeps no dirty flags. As a result there is never pending work and the binding pass is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_corporate_success.xml: the success screen of CorporateProfileSuccessActivity.
 */
public class ActivityCorporateSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView partnerName;

    @NonNull
    public final Button exploreButton;

    @NonNull
    public final Button doItLaterButton;

    public ActivityCorporateSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.logoImage = root.findViewById(R.id.logo_image);
        this.partnerName = root.findViewById(R.id.partner_name);
        this.exploreButton = root.findViewById(R.id.explore_button);
        this.doItLaterButton = root.findViewById(R.id.do_it_later_button);
        // Records this binding on the root view for the library's later lookups.
        setRootTag(root);
    }

    @NonNull
    public static ActivityCorporateSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_corporate_success, root, attachToRoot);
    }

    @NonNull
    public static ActivityCorporateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_corporate_success, null, false);
    }

    @NonNull
    public static ActivityCorporateSuccessBinding bind(@NonNull View view) {
        // Always builds a new binding with the default component, even if one was already stored
        // on this view.
        return new ActivityCorporateSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no variables or flags exist.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass that does nothing, as executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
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
