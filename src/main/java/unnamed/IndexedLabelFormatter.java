package unnamed;

import com.github.mikephil.chartinghh.charts.BarLineChartBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

/**
 * Keys of entries are indexed by rank, and getFormattedValue() turns an axis value into the label at that index.
 */
public class IndexedLabelFormatter implements IAxisValueFormatter {

    public Map<Long, ChartValue> entries;
    public Map<Integer, Long> indexToKey;

    public IndexedLabelFormatter(BarLineChartBase<?> chart) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A null or empty map, or a value outside 0..size-1, gives an empty string. The cast
        // truncates, so 2.7 reads index 2.
        if (entries != null
                && !entries.isEmpty()
                && value >= 0
                && value <= entries.size() - 1)
            return entries.get(indexToKey.get((int) value)).getLabel();

        return "";
    }

    /**
     * Keys {5, 9, 2} sort to 9, 5, 2 and get indices 2, 1, 0.
     */
    public final void buildIndex() {
        var keySet = entries.keySet();
        var sortedDesc = new ArrayList<>(keySet);

        Collections.sort(sortedDesc, Collections.reverseOrder());
        var distinctKeys = new LinkedHashSet<>(sortedDesc);

        indexToKey = new LinkedHashMap<>();

        // Keys run in descending order, so the largest key gets the highest index
        int i = distinctKeys.size() - 1;
        for (Long key : distinctKeys) {
            indexToKey.put(i--, key);
        }
    }

    public void setEntries(Map<Long, ChartValue> entriesX) {
        this.entries = entriesX;
        // A null map leaves indexToKey as it was.
        if (this.entries != null) {
            this.buildIndex();
        }
    }
}
