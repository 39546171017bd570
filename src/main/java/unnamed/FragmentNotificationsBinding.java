/*
 * Holds the views of the reminder-channel settings screen: a Save button and three rows that share
 * one row layout. Each row is wrapped in its own NotificationOptionRowBinding, so the same row
 * fields are reached through whatsAppRow, inAppRow or textRow. All lookups happen once in the
 * constructor, and nothing is bound from variables, so a rebind changes no view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of fragment_notifications: one row per reminder channel (WhatsApp, in-app, text) and Save.
 */
public class FragmentNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final NotificationOptionRowBinding whatsAppRow;
    @NonNull
    public final NotificationOptionRowBinding inAppRow;
    @NonNull
    public final NotificationOptionRowBinding textRow;

    public FragmentNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.saveButton = (Button) root.findViewById(R.id.save_button);
        // Each row is found by its own include id and bound separately. Because all three have the
        // same type, swapping two ids here would compile and would swap which channel a row
        // controls.
        this.whatsAppRow = NotificationOptionRowBinding.bind(root.findViewById(R.id.whats_app_row));
        this.inAppRow = NotificationOptionRowBinding.bind(root.findViewById(R.id.in_app_row));
        this.textRow = NotificationOptionRowBinding.bind(root.findViewById(R.id.text_row));
        setRootTag(root);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, root, attachToRoot);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View view) {
        // Builds the binding directly with the default component instead of going through
        // DataBindingUtil.bind, so calling it twice on one view creates two separate binding
        // objects, and the second one replaces the first on the root tag.
        return new FragmentNotificationsBinding(DataBindingUtil.getDefaultComponent(), view);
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
