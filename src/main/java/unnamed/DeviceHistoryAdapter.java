/*
 * RecyclerView adapter for history rows of a trend detail screen, backed by a mutable row list and
 * a record type. updateRows replaces the list contents in place and forces a full rebind.
 * onCreateViewHolder inflates a data-bound row through the holder's static FACTORY.
 * onBindViewHolder passes the row, the shared listener and the record type to the holder's bind,
 * which fills the binding, the measurement count and time texts and, for categorical metrics, a
 * two-category percentage line.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

public final class DeviceHistoryAdapter extends RecyclerView.Adapter<DeviceHistoryAdapter.DeviceViewHolder> {

    /**
     * Cleared and refilled in place by updateRows, so the list given to the constructor must
     * support clear and addAll.
     */
    @NotNull
    public final List<TrendsDetailsHistoryRow> rows;
    @NotNull
    public final DeviceClickListener listener;
    @NotNull
    public String recordType;

    public interface DeviceClickListener {
        void onDeviceClicked(@NotNull TrendsDetailsHistoryRow trendsDetailsHistoryRow);
        void onDeviceDetailRequested(@NotNull TrendsDetailsHistoryRow trendsDetailsHistoryRow);
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final Context context;
        @NotNull
        public final ItemDetailHistoryRowBinding binding;

        @NotNull
        public static final ViewHolderFactory FACTORY;

        public static final class ViewHolderFactory {
            public ViewHolderFactory() {
            }

            public ViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final DeviceViewHolder create(@NotNull final ViewGroup parent) {
                // attachToParent is false because RecyclerView attaches the item view itself.
                final ViewDataBinding viewInflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_detail_history_row,
                        parent, false);
                final ItemDetailHistoryRowBinding rowBinding = (ItemDetailHistoryRowBinding) viewInflate;
                final Object companion = DeviceViewHolder.FACTORY;
                return new DeviceViewHolder(rowBinding, parent.getContext());
            }
        }

        static {
            FACTORY = new ViewHolderFactory(null);
        }

        public DeviceViewHolder(@NotNull final ItemDetailHistoryRowBinding binding, @NotNull final Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        public final void bind(@NotNull final TrendsDetailsHistoryRow trendsDetailsHistoryRow, @NotNull final DeviceClickListener deviceClickListener, @NotNull final String recordType) {
            this.binding.setRowData(trendsDetailsHistoryRow);
            this.binding.setClickListener(deviceClickListener);
            String secondLabel = "";
            String firstLabel = secondLabel;
            boolean isMeasurementCountEmpty = false;

            // Hidden on every bind so a recycled view does not keep an earlier visibility.
            this.binding.extraView.setVisibility(View.GONE);
            final CharSequence numberOfMeasurements = trendsDetailsHistoryRow.getNumberOfMeasurements();
            if (numberOfMeasurements == null || numberOfMeasurements.length() == 0) {
                isMeasurementCountEmpty = true;
            }
            // The count text is set only for a non-empty count on a metric other than the five
            // sleep, step and calorie identifiers; the count must parse as a double, or
            // Double.parseDouble throws NumberFormatException.
            if (!isMeasurementCountEmpty && !Intrinsics.areEqual(trendsDetailsHistoryRow.getMetricIdentifier(), "Sleep_Duration") && !Intrinsics.areEqual(trendsDetailsHistoryRow.getMetricIdentifier(), "Deep_Sleep_Duration")
                    && !Intrinsics.areEqual(trendsDetailsHistoryRow.getMetricIdentifier(), "Light_Sleep_Duration") && !Intrinsics.areEqual(trendsDetailsHistoryRow.getMetricIdentifier(), "Step_Count")
                    && !Intrinsics.areEqual(trendsDetailsHistoryRow.getMetricIdentifier(), "Calorie_Expended")) {
                this.binding.measurementCountText.setText(LocalizedStrings.getInstance().getString("NUMBER_OF_VALUES") + " : " + ConnectivityHelper.INSTANCE.format(Double.parseDouble(trendsDetailsHistoryRow.getNumberOfMeasurements())));
            }
            // Each double space in the display time becomes one space, the string resource
            // StringResourceIds2.at, and one space; "08:00  Jan 5" yields "08:00 " + that string +
            // " Jan 5".
            this.binding.timeText.setText(StringsKt.replace(trendsDetailsHistoryRow.getDisplayTime(), "  ", " " + this.context.getString(StringResourceIds2.at) + " ", false));
            // Applies pending data-binding changes at once so the row shows the new values before
            // it is measured.
            this.binding.executePendingBindings();
            final DiagnosticConfig diagnosticConfig = DiagnosticConfig.INSTANCE;
            boolean isCategoricalMetric = diagnosticConfig.isCategorical(trendsDetailsHistoryRow.getMetricIdentifier());
            if (isCategoricalMetric) {
                List<CategoricalValuesForParams> categoricalValues = diagnosticConfig.getCategoricalValues(trendsDetailsHistoryRow.getMetricIdentifier());
                if (categoricalValues != null) {
                    // Takes display names for order ids 2 and 1; a later duplicate id overwrites
                    // an earlier one, and a missing id leaves its label empty.
                    for (CategoricalValuesForParams categoricalValue : categoricalValues) {
                        if (categoricalValue.getOrderId() == 2) {
                            secondLabel = categoricalValue.getCategoricalValue().getDisplayName();
                        }
                        if (categoricalValue.getOrderId() == 1) {
                            firstLabel = categoricalValue.getCategoricalValue().getDisplayName();
                        }
                    }
                }
                // The reading is the share of the second category; the first category gets the rest
                int remainder = 100 - (int) Double.parseDouble(trendsDetailsHistoryRow.getReading());
                // A reading of 100 gives remainder 0 and shows only the second label ("- 100%"); a
                // reading of 0 gives remainder 100 and shows only the first. Otherwise both
                // appear: 62.7 truncates to 62, so the text is second label "- 62%," then first
                // label "- 38%". A reading above 100 gives a negative remainder and takes the
                // both-labels branch.
                if (remainder != 0) {
                    if (remainder != 100) {
                        StringBuffer stringBuffer = new StringBuffer(secondLabel + " - ").append(((int) Double.parseDouble(trendsDetailsHistoryRow.getReading())) + "%,").append(" " + firstLabel + " - ").append(remainder + "%");
                        this.binding.categoryShareText.setText(stringBuffer.toString());
                    } else {
                        StringBuffer stringBuffer = new StringBuffer(firstLabel + " - ").append(remainder + "%");
                        this.binding.categoryShareText.setText(stringBuffer.toString());
                    }
                } else {
                    StringBuffer stringBuffer = new StringBuffer(secondLabel + " - ").append(((int) Double.parseDouble(trendsDetailsHistoryRow.getReading())) + "%");
                    this.binding.categoryShareText.setText(stringBuffer.toString());
                }
            }
        }
    }

    public DeviceHistoryAdapter(@NotNull final List<TrendsDetailsHistoryRow> rows, @NotNull final DeviceClickListener listener, @NotNull final String recordType) {
        this.rows = rows;
        this.listener = listener;
        this.recordType = recordType;
    }

    public final void updateRows(@NotNull final List<TrendsDetailsHistoryRow> list, @NotNull final String recordEntryType) {

        this.rows.clear();
        this.rows.addAll(list);
        this.recordType = recordEntryType;
        // Rebinds every visible row, since no per-item change range is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull final DeviceViewHolder holder, final int position) {
        // position indexes rows directly, so it must stay below getItemCount.
        holder.bind(this.rows.get(position), this.listener, this.recordType);
    }

    @Override
    @NotNull
    public DeviceViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        return DeviceViewHolder.FACTORY.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }
}
