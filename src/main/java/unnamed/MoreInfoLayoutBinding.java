/*
 * Data binding for a layout with one TextView, text_view_layout, which the constructor looks up.
 * The two inflate overloads and bind are the ways to get an instance. inflate goes through
 * DataBindingUtil with the layout id, while bind wraps an existing view directly with the default
 * binding component. With no variables, the binding has no pending work and binds nothing.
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
 * Binding of layout/more_info_layout.xml: the "more info about" row of the consult-type sheet.
 */
public class MoreInfoLayoutBinding extends ViewDataBinding {
    /**
     * Found once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView textViewLayout;

    public MoreInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.textViewLayout = root.findViewById(R.id.text_view_layout);
        setRootTag(root);
    }

    @NonNull
    public static MoreInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.more_info_layout, root, attachToRoot);
    }

    @NonNull
    public static MoreInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into layout params.
        // The caller supplies params when adding the view.
        return DataBindingUtil.inflate(inflater, R.layout.more_info_layout, null, false);
    }

    @NonNull
    public static MoreInfoLayoutBinding bind(@NonNull View view) {
        // Builds a new binding with the constructor instead of looking up an existing one. Calling
        // bind twice on one view makes two bindings, and the later root tag replaces the earlier.
        return new MoreInfoLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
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
