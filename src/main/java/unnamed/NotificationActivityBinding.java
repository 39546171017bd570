package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;

/**
 * The binding class the data-binding compiler generates for notification_activity (the implementation of
 * BaseLayoutBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class NotificationActivityBinding extends BaseLayoutBinding {
    public NotificationActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.container),
                NotificationCategoriesBinding.bind(root.findViewById(R.id.included_layout)),
                root.findViewById(R.id.divider),
                (LinearLayout) root.findViewById(R.id.linear_layout));
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
