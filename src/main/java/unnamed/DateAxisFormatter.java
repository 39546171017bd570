/*
 * Turns chart x-axis positions 0 to n-1 into "dd MM yyyy" labels for HealthParamData entries
 * ordered by date. setEntries keys entries by their time in milliseconds and rebuilds the
 * position-to-time index. getFormattedValue maps a position back through both maps.
 */
package unnamed;

import com.github.mikephil.chartinghh.charts.BarLineChartBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

public class DateAxisFormatter implements IAxisValueFormatter {

    public Map<Long, HealthParamData> entriesByTime;
    public Map<Integer, Long> timesByIndex;

    public void setEntries(List<HealthParamData> entries) {
        Map<Long, HealthParamData> jmp = new HashMap<>();
        // A null list returns before anything is stored, leaving earlier maps in place. Entries
        // with equal times keep only the last one.
        if (entries == null) return;
        for (HealthParamData entry : entries) {
            jmp.put(entry.getDate().getTime(), entry);
        }

        entriesByTime = jmp;
        buildIndex();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The negated comparisons make NaN fail and yield an empty label. A fractional value such
        // as 1.7 passes and is truncated to index 1.
        if (entriesByTime == null
                || entriesByTime.isEmpty()
                || !(value >= 0)
                || !(value <= entriesByTime.size() - 1)) {
            return "";
        }

        final Long key = timesByIndex.get((int) value);
        final HealthParamData entry = this.entriesByTime.get(key);
        if (entry == null || entry.getDate() == null) {
            return "";
        }

        return HealthDateFormatter.formatWith(entry.getDate(), "dd MM yyyy");
    }

    public final void buildIndex() {
        final Set<Long> tmp = entriesByTime.keySet();
        List<Long> list = new ArrayList<>(tmp);
        Collections.sort(list, Collections.reverseOrder());
        Set<Long> keys = new LinkedHashSet<>(list);

        timesByIndex = new LinkedHashMap<>();

        // Times are sorted newest first and numbered downward, so the oldest gets index 0: times
        // 300, 100 and 200 give 0→100, 1→200, 2→300.
        int i = keys.size() - 1;
        for (Long key : keys) {
            timesByIndex.put(i, key);
            i--;
        }
    }

    public DateAxisFormatter(BarLineChartBase<?> chart) {
    }
}
