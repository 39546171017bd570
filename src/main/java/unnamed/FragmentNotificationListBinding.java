/*
 * Wraps an inflated or existing notification-list view tree. The constructor looks up the
 * swipe-refresh container, the recycler view and the included empty-state layout by id once and
 * keeps them in final fields. The layout binds no variables and observes nothing, so the binding
 * methods only schedule a rebind that has no work to do.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.hh.healthhub.R;

/**
 * Binding of fragment_notification_list: the notification list in a pull-to-refresh layout, and the empty state shown instead of it.
 */
public class FragmentNotificationListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyStateLayoutBinding emptyState;

    public FragmentNotificationListBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 tells ViewDataBinding that no observable fields are tracked, which is why
        // onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // The included empty-state root is found here and wrapped in its own binding, so its child
        // views are reached through emptyState rather than through fields of this class.
        this.emptyState = EmptyStateLayoutBinding.bind(root.findViewById(R.id.empty_state));
        setRootTag(root);
    }

    @NonNull
    public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout_ attributes on the root element
        // are not applied until the caller adds the view to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, null, false);
    }

    @NonNull
    public static FragmentNotificationListBinding bind(@NonNull View view) {
        return new FragmentNotificationListBinding(DataBindingUtil.getDefaultComponent(), view);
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
