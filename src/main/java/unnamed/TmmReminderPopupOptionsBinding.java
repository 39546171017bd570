/*
 * Exposes the action list of tmm_reminder_popup_options. The constructor looks up
 * actionRecyclerView by id and tags the root with this binding. The layout binds no variables, so
 * setVariable rejects every id, executeBindings does nothing and hasPendingBindings always reports
 * false. inflate goes through DataBindingUtil, while bind builds the binding directly on the given
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of tmm_reminder_popup_options: the list of actions offered for one reminder.
 */
public class TmmReminderPopupOptionsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView actionRecyclerView;

    public TmmReminderPopupOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The view must contain a child with id actionRecyclerView, and the cast requires that
        // child to be a RecyclerView.
        this.actionRecyclerView = (RecyclerView) root.findViewById(R.id.actionRecyclerView);
        // Stores this binding on the root view, so data-binding lookups on that root return it.
        setRootTag(root);
    }

    @NonNull
    public static TmmReminderPopupOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tmm_reminder_popup_options, root, attachToRoot);
    }

    @NonNull
    public static TmmReminderPopupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.tmm_reminder_popup_options, null, false);
    }

    @NonNull
    public static TmmReminderPopupOptionsBinding bind(@NonNull View view) {
        // Skips the library's mapper and constructs a new binding on the given view each time it
        // is called.
        return new TmmReminderPopupOptionsBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returning false tells the caller that no variable id belongs to this layout.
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
