/*
 * Fills one medicine stock row of a RecyclerView. bind() writes the drug name and a
 * remaining-stock line, wires two click targets, and loads the medicine image or a placeholder. It
 * starts a three-frame alert animation when stock has reached the notification level. Clicks go
 * through static helpers to the ClickListener given at construction: remind clicks come from
 * actionButton and item clicks from medicineView.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;

import org.jetbrains.annotations.NotNull;

public final class StockViewHolder extends RecyclerView.ViewHolder {

    public interface ClickListener {
        void onRemindClick(@NotNull StockDetailsModel model);
        void onItemClick(@NotNull StockDetailsModel model, int position);
    }

    @NotNull
    public ReminderItemBinding binding;
    @NotNull
    public ClickListener clickListener;

    public StockViewHolder(@NotNull ReminderItemBinding binding, @NotNull ClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
    }

    public final void bind(@NotNull final StockDetailsModel model, final int position) {
        // Rows are recycled, so every bind resets these views. notificationPendingView stays hidden unless the alert
        // below applies, so a reused row never keeps an earlier row's animation.
        binding.actionButton.setPadding(0, 15,0,15);
        binding.markStatusIcon.setVisibility(View.INVISIBLE);
        binding.notificationPendingView.setVisibility(View.INVISIBLE);
        binding.courseProgress.setVisibility(View.GONE);
        binding.drugName.setText(model.getDrugName());
        // Joins stock, formulation and the localized LEFT string with spaces, for example 12, then
        // tablets, then that string.
        String stockText = model.getCurrentStock()+" "+model.getFormulation()+" "+ LocalizedStrings.getInstance().getString("LEFT");

        binding.dosageText.setText(stockText);

        binding.dosageText.setTextColor(Color.parseColor("#999999"));

        binding.actionButton.setOnClickListener(view -> {
            final StockViewHolder stock=this;
            handleRemindClick(stock, model,  view);
        });

        // The lambda captures the position passed to this bind call; it is not re-read when the
        // click happens.
        binding.medicineView.setOnClickListener(view -> {
            final StockViewHolder stock=this;
            handleMedicineClick(stock, model, position,  view);

        });

        String imageUrl = model.getImageUrl();
        // Without an image URL, medicineView shows the layout's placeholder, not a reused row's image.
        if(StringUtils.hasText(imageUrl)){
            // Clears the placeholder background set by the else branch so it does not show behind
            // the loaded icon.
            binding.medicineView.setBackground(null);

            ReminderModel reminderModel = new ReminderModel();
            reminderModel.setImageUrl(model.getImageUrl());
            reminderModel.setDrugName(model.getDrugName());

            // Only the image URL and the drug name are copied into a new ReminderModel for the
            // icon loader.
            MedicineJsonParser.Companion.loadReminderIcon(reminderModel, binding.medicineView, binding.getRoot().getResources(), binding.getRoot().getContext());
        } else {
            binding.medicineView.setImageDrawable(null);
            binding.medicineView.setBackgroundResource(R.drawable.ic_circle_medicine);
        }

        // Animate the stock alert when the current stock is at or below the notification level
        if(model.getStockNotificationTime().getJhhApp() >= Integer.parseInt(model.getCurrentStock())) {

            AnimationDrawable animation = new AnimationDrawable();

            // Frames are added in the order newfile, newfile3, newfile2, 100 ms each. A missing
            // drawable is skipped and the others still play.
            Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile, null);
            if (drawable != null) {
                animation.addFrame(drawable, 100);
            }
            drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile3, null);
            if (drawable != null) {
                animation.addFrame(drawable, 100);
            }
            drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile2, null);
            if (drawable != null) {
                animation.addFrame(drawable, 100);
            }

            binding.notificationPendingView.setImageDrawable(animation);
            binding.notificationPendingView.setBackground(null);

            // AnimationDrawable is not one-shot by default, so the frames keep cycling.
            animation.start();
            binding.notificationPendingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static forwarders that pass the model, plus the position for item clicks, to the holder's
     * listener.
     */
    public static final void handleMedicineClick(final StockViewHolder holder, @NotNull final StockDetailsModel model, int position, View view) {
        holder.clickListener.onItemClick(model, position);
    }

    public static final void handleRemindClick(final StockViewHolder holder, @NotNull final StockDetailsModel model, View view) {
        holder.clickListener.onRemindClick(model);
    }


}
