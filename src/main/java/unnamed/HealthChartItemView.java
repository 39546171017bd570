/*
 * A list-row view for one health chart. The constructor inflates the row. setValue binds a
 * ChartEntry, reads its latest records from AccountRepository, and fills in the value text, the
 * last-added line, the counter badge and the icons. For parameters where isMpParameterType is
 * true, the row weighs the parameter's own latest record against record 3: the later record wins,
 * and the two are merged when their timestamps match. setValue stores chart and hasData, and
 * setGroupId stores groupId; onClick reads all three. So setValue must run before any click, or
 * the click handler dereferences a null chart.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;
import com.hh.healthhub.new_activity.views.NotificationCounterView;

import java.util.HashMap;
import java.util.List;

public class HealthChartItemView extends LinearLayout implements View.OnClickListener {
    public LinearLayout weightPanel;
    public LinearLayout separatorPanel;
    public TextView groupNameView;
    public TextView subTextView;
    public TextView lastValueView;
    /**
     * Set only by setValue; onClick and trackChartViewed dereference it.
     */
    public ChartEntry chart;
    public ImageView editIcon;
    public ImageView chartIcon;
    /**
     * Decides whether a weight-panel click opens the edit screen (false) or the details screen
     * (true).
     */
    public boolean hasData;

    public NotificationCounterView counterView;

    /**
     * Passed to both target screens as the chart_group_id extra; stays 0 if setGroupId is never
     * called.
     */
    public int groupId;

    /**
     * The layout is inflated here, so every view field is assigned by the time the constructor
     * returns.
     */
    public HealthChartItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Chooses which record to show, or returns null when both are null. When the timestamps are
     * equal, the two are merged. When only the second record's date is null, or the first is
     * strictly later, the first wins. Otherwise, including when the first record's date is null,
     * the second wins. Example: entry at 10:00 and record 3 at 09:00 gives buildEntry(entry,
     * null). Both at 09:00 gives buildMergedEntry.
     */
    public final ChartValue pickLatestEntry(AttachmentItem entry, AttachmentItem overAllWeightEntry) {
        ChartValue chartValue;

        if (entry != null && overAllWeightEntry != null) {
            if (entry.getDate() != null && overAllWeightEntry.getDate() != null
                    && entry.getDate().getTime() == (overAllWeightEntry.getDate().getTime())) {
                chartValue = buildMergedEntry(entry, overAllWeightEntry);
            } else if (overAllWeightEntry.getDate() == null || (entry.getDate() != null
                    && entry.getDate().getTime() > overAllWeightEntry.getDate().getTime())) {
                chartValue = buildEntry(entry, null);
            } else {
                chartValue = buildEntry(null, overAllWeightEntry);
            }
        } else if (entry != null) {
            chartValue = buildEntry(entry, null);
        } else if (overAllWeightEntry != null) {
            chartValue = buildEntry(null, overAllWeightEntry);
        } else {
            chartValue = null;
        }
        return chartValue;
    }

    /**
     * Copies value and metadata from whichever argument is non-null. A type 3 value goes to the
     * primary slot and a type 2 value to the secondary slot; any other type leaves both slots
     * unset. The value is cut to an int, so 72.6 becomes 72. The value and parameter id must be
     * non-null, since both are unboxed. When both arguments are given, the second overwrites date,
     * parameter id, type and status.
     */
    public final ChartValue buildEntry(AttachmentItem entry, AttachmentItem overAllWeightEntry) {
        ChartValue chartValue = new ChartValue();

        if (entry != null) {
            if (entry.getType() == 3) {
                chartValue.setPrimaryValue(entry.getValue().intValue());
            } else if (entry.getType() == 2) {
                chartValue.setSecondaryValue(entry.getValue().intValue());
            }

            chartValue.setDate(entry.getDate());
            chartValue.setParameterId(entry.getParameterId().intValue());
            chartValue.setType(entry.getType());
            chartValue.setStatus(entry.getStatus());
        }

        if (overAllWeightEntry != null) {

            if (overAllWeightEntry.getType() == 3) {
                chartValue.setPrimaryValue(overAllWeightEntry.getValue().intValue());
            } else if (overAllWeightEntry.getType() == 2) {
                chartValue.setSecondaryValue(overAllWeightEntry.getValue().intValue());
            }
            chartValue.setDate(overAllWeightEntry.getDate());
            chartValue.setParameterId(overAllWeightEntry.getParameterId().intValue());
            chartValue.setType(overAllWeightEntry.getType());
            chartValue.setStatus(overAllWeightEntry.getStatus());
        }

        return chartValue;
    }

    /**
     * Used when both records share a timestamp, so a type 3 record and a type 2 record fill
     * different slots of one ChartValue. Example: actEntry of type 3 with value 120 and
     * weightEntry of type 2 with value 80 give primary 120 and secondary 80. The metadata comes
     * from weightEntry because it is applied last.
     */
    public final ChartValue buildMergedEntry(AttachmentItem actEntry, AttachmentItem weightEntry) {
        ChartValue chartValue = new ChartValue();

        if (actEntry != null) {

            if (actEntry.getType() == 3) {
                chartValue.setPrimaryValue(actEntry.getValue().intValue());
            }

            if (actEntry.getType() == 2) {
                chartValue.setSecondaryValue(actEntry.getValue().intValue());
            }

            chartValue.setDate(actEntry.getDate());
            chartValue.setParameterId(actEntry.getParameterId().intValue());
            chartValue.setType(actEntry.getType());
            chartValue.setStatus(actEntry.getStatus());
        }

        if (weightEntry != null) {
            if (weightEntry.getType() == 3) {
                chartValue.setPrimaryValue(weightEntry.getValue().intValue());
            }
            if (weightEntry.getType() == 2) {
                chartValue.setSecondaryValue(weightEntry.getValue().intValue());
            }
            chartValue.setDate(weightEntry.getDate());
            chartValue.setParameterId(weightEntry.getParameterId().intValue());
            chartValue.setType(weightEntry.getType());
            chartValue.setStatus(weightEntry.getStatus());
        }

        return chartValue;
    }

    /**
     * Repeats pickLatestEntry's selection and then formats the chosen value with its unit. Any
     * change to one selection must be made in the other, or the sub text and the last-added line
     * can describe different records.
     */
    public final String formatEntryText(AttachmentItem entry, AttachmentItem overAllWeightEntry) {
        String subLabel = null;
        ChartValue chartValue;
        if (entry != null && overAllWeightEntry != null) {
            if (entry.getDate() != null && overAllWeightEntry.getDate() != null
                    && entry.getDate().getTime() == (overAllWeightEntry.getDate().getTime())) {
                chartValue = buildMergedEntry(entry, overAllWeightEntry);
            } else if (overAllWeightEntry.getDate() == null || (entry.getDate() != null
                    && entry.getDate().getTime() > overAllWeightEntry.getDate().getTime())) {
                chartValue = buildEntry(entry, null);
            } else {
                chartValue = buildEntry(null, overAllWeightEntry);
            }
        } else if (entry != null) {
            chartValue = buildEntry(entry, null);
        } else if (overAllWeightEntry != null) {
            chartValue = buildEntry(null, overAllWeightEntry);
        } else {
            chartValue = null;
        }

        // Both inputs null leaves subLabel null, and setValue treats that as no text.
        if (chartValue != null) {
            subLabel = HealthParameterUtils.formatValueWithUnit(chartValue.getValue(), chartValue.getUnit());
        }
        return subLabel;
    }

    /**
     * Initializes the layout and its view elements. Loads the layout resource file, loads the fields
     * for UI elements and sets the listeners for the UI elements.
     */
    public final void initViews() {
        // Create the root layout, this will be health_chart_list_item.xml
        LayoutInflater inflater;
        View rootView;
        // The layout is inflated without a parent, so its layout params are set by hand.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.health_chart_list_item, null);
        // AbsListView.LayoutParams are the type a list parent expects for its child rows; both the
        // inflated root and this row get them.
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        addView(rootView);

        // Each id must exist in health_chart_list_item, or the field stays null and the listener
        // calls below throw.
        counterView = rootView.findViewById(R.id.counter_rlt);
        weightPanel = rootView.findViewById(R.id.health_chart_card_weight_panel);
        groupNameView = rootView.findViewById(R.id.group_name_text_view);
        subTextView = rootView.findViewById(R.id.health_chart_diseases_sub_text);
        lastValueView = rootView.findViewById(R.id.health_chart_last_added_value);
        editIcon = rootView.findViewById(R.id.health_chart_edit_icon);
        chartIcon = rootView.findViewById(R.id.health_chart_chart_icon);
        separatorPanel = rootView.findViewById(R.id.health_icon_separator);

        // All three click targets go through onClick, which tells them apart by identity.
        editIcon.setOnClickListener(this);
        chartIcon.setOnClickListener(this);
        weightPanel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String name;

        // The edit icon always opens the edit screen; the weight panel opens it only when the row
        // has no data. The view's context must be an Activity, because it is cast in order to
        // finish the current screen once the next one starts.
        if ((view.equals(editIcon) || (view.equals(weightPanel) && !hasData))) {
            intent = HealthParameterUtils.createParameterIntent(view.getContext(), chart.getParameterId());
            intent.putExtra("chart_group_parameter_id", chart.getParameterId());
            // The edit screen is told not to return to the chart.
            intent.putExtra("return_to_Chart", false);
            intent.putExtra("chart_group_id", groupId);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else if (view.equals(chartIcon) || view.equals(weightPanel)) {

            // The view is recorded twice: once through Analytics2 and once through
            // trackChartViewed.
            name = Analytics2.formatName(chart.getName());
            Analytics2.logEvent(DownloadMessages.chartViewedKey, name, 0L);

            trackChartViewed(chart);

            intent = new Intent(getContext(), HealthParameterDetailsActivity.class);
            intent.putExtra("chart_group_parameter_id", chart.getParameterId());
            intent.putExtra("chart_group_id", groupId);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }

    /**
     * findGroupContaining must find a group for this parameter, since its result is dereferenced
     * for the panel name.
     */
    public final void trackChartViewed(ChartEntry chart) {
        HashMap attributes;

        attributes = new HashMap<>();
        attributes.put("Panel Name", HealthParams.findGroupContaining(chart.getParameterId(), getContext()).getName());
        attributes.put(StringConstants2.constant24, chart.getName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Viewed", attributes);
    }

    /**
     * A null entry is ignored, and the row keeps whatever it showed before.
     */
    public void setValue(ChartEntry chartEntry) {
        if(chartEntry == null) return;
        chart = chartEntry;

        AccountRepository repository = AccountRepository.getInstance(getContext());
        AttachmentItem entry = repository.getRecordEntryById(chartEntry.getParameterId());
        // Record 3 is fetched for every chart but is used only on the isMpParameterType paths.
        AttachmentItem overAllWeightEntry = repository.getRecordEntryById(3);

        // Parameter 7910 shows its stored value in converted form
        if (chartEntry.getParameterId() == 7910 && entry != null && entry.getValue() != null) {
            // The stored value is cut to an int before conversion. If conversion returns null, the
            // raw value is kept.
            Double hours = HealthParameterUtils.formatDurationHours(entry.getValue().intValue());
            if (hours != null) {
                // Overwrite the stored value for display purposes
                entry.setValue(hours);
            }
        }
        groupNameView.setText(chartEntry.getDisplayName());

        boolean shouldShowCounterView = false;

        // The counter badge shows if any record in the relevant list has status 1; the loop stops
        // at the first match. The list returned by the repository must be non-null for the loop.
        if (HealthParameterUtils.isMpParameterType(chartEntry.getParameterId())) {
            List<AttachmentItem> entries = repository.getRecordsInRange(2, 3);
            for (AttachmentItem item : entries) {
                if (item.getStatus() == 1) {
                    shouldShowCounterView = true;
                    break;
                }
            }
        } else {
            List<AttachmentItem> entries = repository.getRecordsForProfile(chartEntry.getParameterId());
            for (AttachmentItem item : entries) {
                if (item.getStatus() == 1) {
                    shouldShowCounterView = true;
                    break;
                }
            }
        }


        if (shouldShowCounterView) {
            counterView.setVisibility(VISIBLE);
        } else {
            counterView.setVisibility(GONE);
        }


        // For these types, either record counts as data. For the others, only the chart's own
        // parameter record counts.
        if (HealthParameterUtils.isMpParameterType(chartEntry.getParameterId())) {
            if (entry != null) {
                hasData = true;
            } else if (overAllWeightEntry != null) {
                hasData = true;
            } else {
                hasData = false;
            }
        } else {
            hasData = (entry != null);
        }

        if (hasData) {
            String subText;
            if (HealthParameterUtils.isMpParameterType(chartEntry.getParameterId())) {
                subText = formatEntryText(entry, overAllWeightEntry);
                // Empty or null formatted text becomes "-". Otherwise the chart's unit is appended
                // after a space.
                if (StringUtils.hasText(subText)) {
                    subTextView.setText(subText + " " + chartEntry.getUnit());
                } else {
                    subTextView.setText("-");
                }

                ChartValue chartValue = pickLatestEntry(entry, overAllWeightEntry);
                // Shows the chosen record's short date and time after the LAST_ADDED label, or
                // NOTHING_ADDED_YET when no record or date is available.
                if(chartValue != null && chartValue.getDate() != null){
                    lastValueView.setText(LocalizedStrings.getInstance().getString("LAST_ADDED") + HealthDateFormatter.getInstance().formatShortDate(chartValue.getDate()) + " " + HealthDateFormatter.getInstance().formatTimeAmPm(chartValue.getDate()));
                }else{
                    lastValueView.setText(LocalizedStrings.getInstance().getString("NOTHING_ADDED_YET"));
                }
            } else {
                subText = "";
                if (entry != null) {
                    // The value is turned into a string and rounded to the chart's precision
                    // before the unit is appended.
                    subText = "" + entry.getValue();
                    subText = DecimalFormatUtils.formatDecimal(subText, chartEntry.getPrecision());
                    lastValueView.setText(LocalizedStrings.getInstance().getString("LAST_ADDED") + HealthDateFormatter.getInstance().formatShortDate(entry.getDate()) + " " + HealthDateFormatter.getInstance().formatTimeAmPm(entry.getDate()));
                }
                subTextView.setText(subText + " " + chartEntry.getUnit());
            }
            chartIcon.setVisibility(VISIBLE);
            weightPanel.setOnClickListener(this);
            separatorPanel.setVisibility(VISIBLE);

        } else {
            // With no data, the chart icon and separator are hidden, so the only way in is the
            // weight panel, which onClick routes to the edit screen.
            subTextView.setText(" - ");
            lastValueView.setText(LocalizedStrings.getInstance().getString("NOTHING_ADDED_YET"));
            chartIcon.setVisibility(GONE);
            weightPanel.setOnClickListener(this);
            separatorPanel.setVisibility(GONE);
        }
    }

    /**
     * Only stores the id; it is read when a click builds the intent.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
