/*
 * RecyclerView adapter that shows one row per ExpiredParameter in the given list, using data
 * binding on the item_health_patri_row layout. onCreateViewHolder inflates each row through
 * RowViewHolder.Companion.create, and onBindViewHolder hands the whole list, the position and the
 * shared click listener to RowViewHolder.bind, which fills that row's texts, colors and layout.
 * Each holder snapshots its row's inflated validity text colors and constraints, so bind can undo
 * what an earlier row changed. The adapter keeps the caller's list object itself, so its contents
 * are read again on every count and bind.
 */
package unnamed;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HealthPatriAdapter
        extends RecyclerView.Adapter<HealthPatriAdapter.RowViewHolder> {

    /**
     * Item count and every bind read this same list.
     */
    @NotNull
    public final List<ExpiredParameter> rows;
    /**
     * One listener for all rows; bind wires it to both the action view and the whole row.
     */
    @NotNull
    public final HealthPatriList.ClickListener clickListener;

    public HealthPatriAdapter(@NotNull final List<ExpiredParameter> listRowData,
                              @NotNull final HealthPatriList.ClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(listRowData, "listRowData");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.rows = listRowData;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull RowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The full list goes to bind rather than the single item, so the click callbacks receive
        // the list and the position.
        holder.bind(this.rows, position, this.clickListener);
    }

    @Override
    @NotNull
    public RowViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not used, so every row gets the same layout.
        return RowViewHolder.companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }


    public static final class RowViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public static final Companion companion = new Companion(null);

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            @NotNull
            public final RowViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_health_patri_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(layoutInflater, \u2026           parent, false)");
                // The cast requires the layout's generated binding class to be
                // ItemHealthPatriRowBinding.
                ItemHealthPatriRowBinding rowBinding = (ItemHealthPatriRowBinding) dataBinding;
                Object holderCompanion = RowViewHolder.companion;
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                return new RowViewHolder(rowBinding, context);
            }
        }

        @NotNull
        public final ItemHealthPatriRowBinding binding;
        @NotNull
        public final Context context;
        /**
         * validityText colors as inflated; non-expired rows restore them after an expired row on
         * this holder turned the text red.
         */
        private final ColorStateList defaultValidityColors;
        /**
         * parentView constraints as inflated; rows without a value rewrite the constraints, so a
         * reused holder needs this copy to get its full layout back.
         */
        private final ConstraintSet defaultConstraints;

        public final void bind(@NotNull final List<ExpiredParameter> data,
                               final int position, @NotNull final HealthPatriList.ClickListener clickListener) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            // position must be a valid index into data, or get throws.
            ExpiredParameter rowData = data.get(position);
            // An empty name clears whatever text the recycled row view already shows.
            if (TextUtils2.isNotEmpty(rowData.getName())) {
                this.binding.nameText.setText(rowData.getName());
            } else {
                this.binding.nameText.setText("");
            }
            // Rows with a value show four text views; rows without one hide them and center the
            // name and action view vertically.
            if (TextUtils2.isNotEmpty(rowData.getValue())) {
                // Restores the constraints the row layout was inflated with.
                this.defaultConstraints.applyTo(this.binding.parentView);
                // Visibility is set again on each bind because the other branch sets these views
                // to GONE on a holder that may be reused.
                this.binding.detailText.setVisibility(View.VISIBLE);
                this.binding.dateText.setVisibility(View.VISIBLE);
                this.binding.validityText.setVisibility(View.VISIBLE);
                this.binding.valueText.setVisibility(View.VISIBLE);
                this.binding.valueText.setText(rowData.getValue());
                // A row that is not expired and has no expiry date shows an empty validity
                // text.
                if (!rowData.isExpired()) {
                    this.binding.validityText.setTextColor(this.defaultValidityColors);
                    if (TextUtils2.isNotEmpty(rowData.getExpiryDate())) {
                        TextView textView = this.binding.validityText;
                        // The localized template gets the days-until-expiry count as its only
                        // format argument; a count of 12 fills its placeholder with 12.
                        String template = LocalizedStrings.getInstance().getString("VALID_TILL_DAYS");
                        Intrinsics.checkNotNullExpressionValue(template, "getInstance().getString(\"VALID_TILL_DAYS\")");
                        String validTillText = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(rowData.getExpiryInDays())}, 1));
                        Intrinsics.checkNotNullExpressionValue(validTillText, "format(format, *args)");
                        textView.setText(validTillText);
                    } else {
                        this.binding.validityText.setText("");
                    }
                } else {
                    TextView textView2 = this.binding.validityText;
                    // Expired rows format the EXPIRIED template with the formatted expiry date and
                    // switch the text to a fixed red.
                    String template2 = LocalizedStrings.getInstance().getString("EXPIRIED");
                    Intrinsics.checkNotNullExpressionValue(template2, "getInstance().getString(\"EXPIRIED\")");
                    String expiredText = String.format(template2, Arrays.copyOf(new Object[]{ToastUtils.formatDate(rowData.getExpiryDate())}, 1));
                    Intrinsics.checkNotNullExpressionValue(expiredText, "format(format, *args)");
                    textView2.setText(expiredText);
                    this.binding.validityText.setTextColor(Color.parseColor("#EB3E3E"));
                }
                this.binding.dateText.setText(ToastUtils.formatDate(rowData.getLastUpdatedOn()));
                // A unit alone gives "(mg/dL)"; with range 70-110 the text becomes "70-110
                // (mg/dL)".
                if (TextUtils2.isNotEmpty(rowData.getDisplayUnit())) {
                    if (TextUtils2.isNotEmpty(rowData.getNormalRange())) {
                        this.binding.detailText.setText(rowData.getNormalRange() + " (" + rowData.getDisplayUnit() + ')');
                    } else {
                        binding.detailText.setText("(" + rowData.getDisplayUnit() + ')');
                    }
                }

            } else {
                this.binding.detailText.setVisibility(View.GONE);
                this.binding.dateText.setVisibility(View.GONE);
                this.binding.validityText.setVisibility(View.GONE);
                this.binding.valueText.setVisibility(View.GONE);
                ConstraintLayout constraintLayout = this.binding.parentView;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.parentView");
                // A new set cloned from the current layout, so only the connections and height
                // below change.
                ConstraintSet clone = new ConstraintSet();
                clone.clone(constraintLayout);
                // In ConstraintSet, side 3 is TOP, side 4 is BOTTOM and id 0 is the parent; tying
                // both sides to the parent centers the view vertically.
                clone.connect(this.binding.nameText.getId(), 3, 0, 3, 0);
                clone.connect(this.binding.nameText.getId(), 4, 0, 4, 0);
                clone.connect(this.binding.actionView.getId(), 3, 0, 3, 0);
                clone.connect(this.binding.actionView.getId(), 4, 0, 4, 0);
                // The color indicator gets a fixed height of 110 pixels in this compact layout.
                clone.constrainHeight(this.binding.colorIndicator.getId(), 110);
                clone.applyTo(constraintLayout);
            }
            // Runs on both branches; Color.parseColor throws IllegalArgumentException for an
            // unrecognized color string, and SRC_ATOP tints the background while keeping its
            // shape.
            this.binding.colorIndicator.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(rowData.getColorIndicator()), BlendModeCompat.SRC_ATOP));
            // Listeners are replaced on every bind so they capture this row's position, not one
            // from an earlier use of the holder.
            this.binding.actionView.setOnClickListener(view -> {
                clickListener.onActionClick(data, position);
            });
            this.binding.parentView.setOnClickListener(view -> {
                clickListener.onRowClick(data, position);
            });
            // Applies pending binding changes now, within this bind, instead of on a later frame.
            this.binding.executePendingBindings();
        }

        public RowViewHolder(@NotNull ItemHealthPatriRowBinding rowBinding, @NotNull Context context) {
            super(rowBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowBinding, "binding");
            Intrinsics.checkNotNullParameter(context, "context");
            this.binding = rowBinding;
            this.context = context;
            this.defaultValidityColors = rowBinding.validityText.getTextColors();
            this.defaultConstraints = new ConstraintSet();
            this.defaultConstraints.clone(rowBinding.parentView);
        }
    }

}
