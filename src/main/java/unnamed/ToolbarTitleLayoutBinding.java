/*
 * Holds the single title view of toolbar_title_layout. The constructor finds it by id and tags the
 * root with this binding. With no variables or observed fields, setVariable and onFieldChange
 * always return false, executeBindings is empty and hasPendingBindings always reports false.
 * inflate goes through DataBindingUtil, while bind constructs the binding on the view it is given.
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

/**
 * Binding of layout/toolbar_title_layout.xml: the title part of the doctor listing toolbar.
 */
public class ToolbarTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    public ToolbarTitleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // title stays null if the view has no child with id title.
        this.title = root.findViewById(R.id.title);
        // Stores this binding on the root, so data-binding lookups on that root return it.
        setRootTag(root);
    }

    @NonNull
    public static ToolbarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.toolbar_title_layout, root, attachToRoot);
    }

    @NonNull
    public static ToolbarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.toolbar_title_layout, null, false);
    }

    @NonNull
    public static ToolbarTitleLayoutBinding bind(@NonNull View view) {
        // Creates a fresh binding each call rather than reusing one already tagged on the view.
        return new ToolbarTitleLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // The rebind it requests runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, because the layout binds none.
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
