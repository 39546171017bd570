/*
 * RecyclerView holder for a medicine search result row; it keeps the row's binding, and bind
 * copies the model's name and formulation type into its two text views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.trackmymedicine.model.MedicineSearchResultModel;

import org.jetbrains.annotations.NotNull;

public final class MedicineSearchResultViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public MedicineSearchResultItemBinding itemBinding;

    @NotNull
    public final MedicineSearchResultItemBinding getBinding() {
        return itemBinding;
    }

    public MedicineSearchResultViewHolder(@NotNull MedicineSearchResultItemBinding convertView) {
        // The binding's root becomes the item view that RecyclerView reuses.
        super(convertView.getRoot());
        itemBinding = convertView;
    }

    public final void bind(@NotNull MedicineSearchResultModel model) {
       this.itemBinding.nameText.setText(model.getName());
        itemBinding.formulationTypeText.setText(model.getFormulationType());

    }
}
