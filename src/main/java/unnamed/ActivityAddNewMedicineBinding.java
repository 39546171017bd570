/*
 * Resolves the medicine form once in the constructor. Each include is found by its own id on this
 * root and passed to its binding class's bind method, so a single MedicineFieldBinding type serves
 * all eight fields. The plain views are looked up directly. Callers drive the form only through
 * these fields, because the binding holds no variables and its rebinding hooks do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of activity_add_new_medicine: the toolbar, the form fields (each a medicine_field_layout include), the search results under the medicine field, and the Add / Save / Delete buttons.
 */
public class ActivityAddNewMedicineBinding extends ViewDataBinding {
    @NonNull
    public final MedicineToolbarLayoutBinding toolbar;
    @NonNull
    public final MedicineFieldBinding medicineField;
    @NonNull
    public final MedicineFieldBinding dosageStrengthField;
    @NonNull
    public final MedicineFieldBinding dosageField;
    @NonNull
    public final MedicineFieldBinding beginTakingField;
    @NonNull
    public final MedicineFieldBinding scheduleField;
    @NonNull
    public final MedicineFieldBinding durationField;
    @NonNull
    public final MedicineFieldBinding notificationsField;
    @NonNull
    public final MedicineFieldBinding noteField;
    @NonNull
    public final RecyclerView searchResults;
    @NonNull
    public final TextView addButton;
    @NonNull
    public final View editButtonGroup;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView deleteButton;

    public ActivityAddNewMedicineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = MedicineToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout));
        // Each field binding is handed only its include's root, so any lookups it makes from that
        // view stay inside the include and identical inner ids across the eight includes do not
        // clash. The outer ids, such as medicine_field and dosage_field, must differ.
        this.medicineField = MedicineFieldBinding.bind(root.findViewById(R.id.medicine_field));
        this.dosageStrengthField = MedicineFieldBinding.bind(root.findViewById(R.id.dosage_strength_field));
        this.dosageField = MedicineFieldBinding.bind(root.findViewById(R.id.dosage_field));
        this.beginTakingField = MedicineFieldBinding.bind(root.findViewById(R.id.begin_taking_field));
        this.scheduleField = MedicineFieldBinding.bind(root.findViewById(R.id.schedule_field));
        this.durationField = MedicineFieldBinding.bind(root.findViewById(R.id.duration_field));
        this.notificationsField = MedicineFieldBinding.bind(root.findViewById(R.id.notifications_field));
        this.noteField = MedicineFieldBinding.bind(root.findViewById(R.id.note_field));
        // Plain views are cast from findViewById; a layout view of another type would throw
        // ClassCastException here, at construction.
        this.searchResults = (RecyclerView) root.findViewById(R.id.search_results);
        this.addButton = (TextView) root.findViewById(R.id.add_button);
        // Kept as a plain View, so callers can use only View methods on the group unless they cast
        // it.
        this.editButtonGroup = (View) root.findViewById(R.id.edit_button_group);
        this.saveButton = (TextView) root.findViewById(R.id.save_button);
        this.deleteButton = (TextView) root.findViewById(R.id.delete_button);
        // Tags root with this binding so that DataBindingUtil.getBinding on it returns this
        // instance.
        setRootTag(root);
    }

    @NonNull
    public static ActivityAddNewMedicineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_medicine, root, attachToRoot);
    }

    @NonNull
    public static ActivityAddNewMedicineBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_medicine, null, false);
    }

    @NonNull
    public static ActivityAddNewMedicineBinding bind(@NonNull View view) {
        // Each call builds a fresh binding with the default component, reruns all fourteen lookups
        // and retags the view.
        return new ActivityAddNewMedicineBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables or observed fields, so nothing is ever pending.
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
