/*
 * A hand-written data-binding class for activity_help_support_layout that exposes the title,
 * subtitle and RecyclerView views to the screen. The inflate methods go through DataBindingUtil,
 * and bind wraps a view that is already inflated, using the default component. It declares no
 * binding variables or observed fields, so setVariable and onFieldChange accept nothing and
 * executeBindings has no work to do.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of activity_help_support_layout (generated name ActivityHelpSupportLayoutBinding): title, subtitle and the list of help options under the toolbar.
 */
public class HelpSupportLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final RecyclerView recyclerView;

    public HelpSupportLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) root.findViewById(R.id.tv_title);
        this.tvSubTitle = (TextView) root.findViewById(R.id.tv_sub_title);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Tags the root view with this binding so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
    }

    @NonNull
    public static HelpSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_help_support_layout, root, attachToRoot);
    }

    @NonNull
    public static HelpSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate, with no parent and no attaching.
        return DataBindingUtil.inflate(inflater, R.layout.activity_help_support_layout, null, false);
    }

    @NonNull
    public static HelpSupportLayoutBinding bind(@NonNull View view) {
        // findViewById returns null for ids it does not find, so the view passed in must contain
        // tv_title, tv_sub_title and recycler_view.
        return new HelpSupportLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, and that rebind runs the empty executeBindings.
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
