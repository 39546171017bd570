/*
 * Wraps an inflated notification_option_row view and looks up its row layout, icon and reminder
 * text once, by id, in the constructor. The row binds no variables, so the binding callbacks do
 * nothing and hasPendingBindings is always false. Callers either inflate a new row through the
 * static inflate methods or wrap an existing view with bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of notification_option_row, one reminder channel row (icon and the chosen reminder) of fragment_notifications.
 */
public class NotificationOptionRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView reminderTv;

    public NotificationOptionRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is missing, so these @NonNull fields rely on the
        // layout holding all three ids.
        this.rowLayout = (LinearLayout) root.findViewById(R.id.row_layout);
        this.iconIv = (ImageView) root.findViewById(R.id.icon_iv);
        this.reminderTv = (TextView) root.findViewById(R.id.reminder_tv);
        setRootTag(root);
    }

    @NonNull
    public static NotificationOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.notification_option_row, root, attachToRoot);
    }

    @NonNull
    public static NotificationOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.notification_option_row, null, false);
    }

    @NonNull
    public static NotificationOptionRowBinding bind(@NonNull View view) {
        return new NotificationOptionRowBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returning false tells the caller the variable id was not used, since this row declares
        // none.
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
