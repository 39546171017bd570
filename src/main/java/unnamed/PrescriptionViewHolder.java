/*
 * Binds one prescription to a RecyclerView row showing its name and a checkbox. Selection state
 * lives in the CheckListener: bind asks it whether the model is checked, and a click on the
 * checkbox reports the box's state back through onItemChecked.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;

import org.jetbrains.annotations.NotNull;

public final class PrescriptionViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public CheckListener listener;
    @NotNull
    public View rowView;

    public final void notifyCheckChanged(@NotNull PrescriptionModel medicineDrugModel,
                                         int position, CheckBox
            medicineCheckBox) {
        // Read after the click has toggled the box, so the listener receives the new state.
        listener.onItemChecked(medicineDrugModel, position, medicineCheckBox.isChecked());
    }

    public final void bind(@NotNull PrescriptionModel medicineDrugModel, int position) {
        // The row's tag records the model it currently shows.
        rowView.setTag(medicineDrugModel);
        UbuntuMediumTextView medicineNameText = this.rowView.findViewById(R.id.medicineName);
        medicineNameText.setText(medicineDrugModel.getName());
        CheckBox medicineCheckBox = this.rowView.findViewById(R.id
                .medicineCheckBox);
        // The row shows whether the listener holds the model as selected.
        medicineCheckBox.setChecked(listener.isItemChecked(medicineDrugModel));
        // Each bind installs a new click listener that replaces the previous one, so a recycled
        // row reports the model and position of its latest bind.
        medicineCheckBox.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                PrescriptionViewHolder.this.notifyCheckChanged(medicineDrugModel, position, (CheckBox) medicineCheckBox);
            }
        }));
    }

    public PrescriptionViewHolder(@NotNull View convertView, @NotNull CheckListener clickListener) {
        super(convertView);
        this.rowView = convertView;
        this.listener = clickListener;
    }

    /**
     * Callbacks that own the checked state for each prescription; isItemChecked must agree with
     * what onItemChecked last recorded, or rows will show stale boxes.
     */
    public interface CheckListener {
        void onItemChecked(@NotNull PrescriptionModel medicineDrugModel, int position, boolean status);

        boolean isItemChecked(@NotNull PrescriptionModel medicineDrugModel);
    }
}
