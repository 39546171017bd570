/*
 * Binds the medicine box screen by finding its container, icon, expiry area, item list, status
 * area, included toolbar and title by id, then handing them to the superclass. The class keeps no
 * fields of its own. Whatever typed access callers get comes from that superclass. The layout has
 * no variables, so the rebind methods do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of layout/activity_medicine_box.xml (the medicine box: stock list, empty state, medicine toolbar).
 */
public class ActivityMedicineBoxBinding extends PatriListBinding {

    public ActivityMedicineBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The arguments are passed in the order of the superclass constructor's parameters, with 0
        // observable fields. Each view is found under root, and the toolbar include is wrapped by
        // ToolbarBinding.bind, so its fields come from that sub-tree.
        super(bindingComponent, root, 0,
                (RelativeLayout) root.findViewById(R.id.container_layout),
                (ImageView) root.findViewById(R.id.icon_view),
                (RelativeLayout) root.findViewById(R.id.expiry_layout),
                (RecyclerView) root.findViewById(R.id.item_list),
                (RelativeLayout) root.findViewById(R.id.status_layout),
                ToolbarBinding.bind(root.findViewById(R.id.medicine_box_toolbar)),
                (UbuntuMediumTextView) root.findViewById(R.id.box_title_text));
        setRootTag(root);
    }

    @NonNull
    public static ActivityMedicineBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and builds this binding from its root. With
        // attachToRoot true, the views are added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_medicine_box, root, attachToRoot);
    }

    @Override
    public boolean hasPendingBindings() {
        // This is false in every state because there are no variables or flags and executeBindings
        // is empty.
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
