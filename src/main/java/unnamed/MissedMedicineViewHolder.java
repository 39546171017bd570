/*
 * Shows one missed medicine dose in a RecyclerView row and forwards taps on it to a
 * MissedMedicineClickListener. bind fills the row's text from the model and loads the medicine
 * icon when an image URL is present. It also attaches three click handlers, for taken, skip and
 * view details, and each captures the model passed to that call. Holders are reused, so each bind
 * replaces the previous handlers and text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.trackmymedicine.model.MissedMedicineForListModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class MissedMedicineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the row's views; its field names come from a language item layout, but here they carry
     * medicine data.
     */
    @NotNull
    public LanguageItemBindingBase binding;

    @NotNull
    public MissedMedicineClickListener clickListener;

    public MissedMedicineViewHolder(@NotNull LanguageItemBindingBase binding, @NotNull MissedMedicineClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;

    }

    public final void bind(@NotNull MissedMedicineForListModel missedMedicineModel, int position) {
        binding.languageDisplay.setText(missedMedicineModel.getDrugName());
        // Dose line as quantity, formulation, strength and unit; for example 2, Tablet, 500 and mg
        // give "2 Tablet, 500 mg".
        binding.languageName.setText(missedMedicineModel.getQuantity() + " " + missedMedicineModel.getFormulation() + ", " + missedMedicineModel.getStrength() + " " + missedMedicineModel.getStrengthType());
        // Shows the device's current date, not a date from the model, in dd/MM/yyyy with an
        // English locale so digits and separators do not change with the device language.
        binding.checkTitle.setText(LocalizedStrings.getInstance().getString("TODAY") + ", " + (new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)).format(new Date().getTime()));
        binding.languageTitle.setText(LocalizedStrings.getInstance().getString("OVERDUE_SINCE"));
        binding.languageSubtitle.setText(LocalizedStrings.getInstance().getString("SKIP"));
        binding.flagTitle.setText(LocalizedStrings.getInstance().getString("TAKEN"));
        binding.regionTitle.setText(missedMedicineModel.getTiming());

        if (StringUtils.hasText(missedMedicineModel.getImageUrl())) {
            binding.checkIcon.setImageURI(Uri.parse(missedMedicineModel.getImageUrl()));
        }
        // Tapping the flag layout reports the dose as taken.
        binding.flagLayout.setOnClickListener(view -> clickListener.onTaken(missedMedicineModel));

        // Only drug name, image URL and id are filled in; every other field keeps ReminderModel's
        // default.
        if (StringUtils.hasText(missedMedicineModel.getImageUrl())) {
            // The background is cleared before loadReminderIcon fills the view from the URL.
            binding.checkIcon.setBackground(null);
            ReminderModel reminderData = new ReminderModel();
            reminderData.setDrugName(missedMedicineModel.getDrugName());
            reminderData.setImageUrl(missedMedicineModel.getImageUrl());
            reminderData.setId(missedMedicineModel.getId());
            MedicineJsonParser.Companion companion = MedicineJsonParser.Companion;
            ImageView imageView = binding.checkIcon;

            Resources resources = binding.getRoot().getResources();

            Context context = binding.getRoot().getContext();
            companion.loadReminderIcon(reminderData, imageView, resources, context);
        }

        // The region layout reports a skip and the icon opens details; all three handlers pass the
        // model bound in this call.
        binding.regionLayout.setOnClickListener(view -> clickListener.onSkip(missedMedicineModel));
        binding.checkIcon.setOnClickListener(view -> clickListener.onViewDetails(missedMedicineModel));

    }

    public interface MissedMedicineClickListener {
        void onTaken(@NotNull MissedMedicineForListModel missedMedicineModel);

        void onViewDetails(@NotNull MissedMedicineForListModel missedMedicineModel);

        void onSkip(@NotNull MissedMedicineForListModel missedMedicineModel);
    }
}
