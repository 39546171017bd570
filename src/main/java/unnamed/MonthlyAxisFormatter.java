package unnamed;

import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X-axis labels of the monthly trends chart: position n (1-based) shows the day of month of the
 * n-th day bucket; positions outside the buckets are blank.
 */
public final class MonthlyAxisFormatter implements IAxisValueFormatter {
    public final List<ChartEntry2> entries;

    public MonthlyAxisFormatter(List<ChartEntry2> entries) {
        this.entries = entries;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = ((int) value) - 1;
        if (index < 0 || index >= entries.size()) {
            return "";
        }
        return String.valueOf(DateUtils4.getDayOfMonth(entries.get(index).getTime()));
    }
}
