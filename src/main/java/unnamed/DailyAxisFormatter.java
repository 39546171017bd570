package unnamed;

import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X-axis labels of the daily trends chart: positions 1 to the number of hour buckets show the
 * bucket's starting hour; other positions are blank.
 */
public final class DailyAxisFormatter implements IAxisValueFormatter {
    public final List<ChartEntry2> entries;

    public DailyAxisFormatter(List<ChartEntry2> entries) {
        this.entries = entries;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int position = (int) value;
        if (position <= 0 || position > entries.size()) {
            return "";
        }
        return DateFormatHelper.formatDayLabel(position);
    }
}
