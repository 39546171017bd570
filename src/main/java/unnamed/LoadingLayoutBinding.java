/*
 * Binds loading_layout, which has no variables or observed fields, so rebinding does nothing. Both
 * inflate methods go through DataBindingUtil with the layout id, and bind wraps a view that is
 * already inflated.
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
 * Binding of layout/loading_layout.xml: the loading view included in LoginWithAnotherMobNumberActivity.
 */
public class LoadingLayoutBinding extends ViewDataBinding {

    public LoadingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, so there is nothing for onFieldChange to watch.
        super(bindingComponent, root, 0);

        setRootTag(root);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.loading_layout, root, attachToRoot);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's layout_ attributes are not applied until a caller
        // adds the view to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.loading_layout, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, the same one DataBindingUtil.inflate falls back
        // to.
        return new LoadingLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty flags are kept, so a pending binding is never reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; executeBindings is empty, so the rebind changes nothing.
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
