/*
 * Data binding for the banner layout, with no variables and no observed fields. It only tags the
 * root and offers the usual inflate and bind entry points. inflate goes through DataBindingUtil
 * with the banner_layout id, while bind wraps an existing view using the default binding
 * component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/banner_layout.xml: the banner included at the top of AddExistingMobileNumberActivity.
 */
public class BannerLayoutBinding extends ViewDataBinding {

    public BannerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);

        // Stores this binding in the root's tag so DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
    }

    @NonNull
    public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.banner_layout, root, attachToRoot);
    }

    @NonNull
    public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not applied
        // until it is added to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.banner_layout, null, false);
    }

    @NonNull
    public static BannerLayoutBinding bind(@NonNull View view) {
        return new BannerLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every variable id, telling the caller that this layout takes no
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so a rebind requested by invalidateAll ends here with no work.
     */
    @Override
    protected void executeBindings() {
    }
}
