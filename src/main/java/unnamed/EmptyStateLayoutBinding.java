/*
 * Binding for empty_state_layout, whose root view is itself the FrameLayout container. The layout
 * has no variables or observed fields, so each binding hook reports that nothing is pending or
 * handled. bind builds the binding directly with DataBindingUtil's default component, while the
 * inflate methods go through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of empty_state_layout, included where a list can be empty: EmptyStateHelper fills its container.
 */
public class EmptyStateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public EmptyStateLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view must be a FrameLayout; any other view throws ClassCastException here.
        this.container = (FrameLayout) root;
        setRootTag(root);
    }

    @NonNull
    public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.empty_state_layout, root, attachToRoot);
    }

    @NonNull
    public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.empty_state_layout, null, false);
    }

    @NonNull
    public static EmptyStateLayoutBinding bind(@NonNull View view) {
        // Each call constructs a new binding for the given view.
        return new EmptyStateLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work to do.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Still schedules a pass through the base class, although executeBindings has nothing to
        // run.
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
