/*
 * Bar chart data set whose entries may be stacks of several y values. The constructor scans the
 * entries to find the largest stack size and the total count of single values. Min/max updates use
 * stack sums, so a stacked bar's full extent fits the axis. The other members expose border and
 * shadow drawing settings.
 */
package unnamed;

import android.graphics.Color;

import com.github.mikephil.chartinghh.data.BarEntry;

import java.util.List;

public class StackedBarDataSet extends ChartDataSet<BarEntry> implements BarDataSetProperties {
    public int maxStackSize;
    public int barShadowColor;
    public float barBorderWidth;
    public int barBorderColor;
    public int barShadowAlpha;
    public int entryCountTotal;
    public String[] stackLabels;

    public StackedBarDataSet(List<BarEntry> list, String label) {
        super(list, label);
        // Starts at 1, so a set with no stacked entries reports isStacked as false.
        this.maxStackSize = 1;
        this.barShadowColor = Color.rgb(215, 215, 215);
        this.barBorderWidth = 0.0f;
        this.barBorderColor = -16777216;
        this.barShadowAlpha = 120;
        this.entryCountTotal = 0;
        this.stackLabels = new String[]{"Stack"};
        highlightColor = Color.rgb(0, 0, 0);
        // Both scans must run after the fields above are set, because calcMaxStackSize only raises
        // maxStackSize above its starting value of 1.
        calcMaxStackSize(list);
        calcEntryCount(list);
    }

    @Override
    public void calcMinMax(BarEntry barEntry) {
        if (barEntry == null || Float.isNaN(barEntry.getY())) {
            return;
        }
        if (barEntry.getYVals() == null) {
            if (barEntry.getY() < yMin) {
                yMin = barEntry.getY();
            }
            if (barEntry.getY() > yMax) {
                yMax = barEntry.getY();
            }
        } else {
            // A stack spans from minus its negative sum to its positive sum; a negative sum of 2
            // and a positive sum of 7 widen the range to -2..7.
            if (-barEntry.getNegativeSum() < yMin) {
                yMin = -barEntry.getNegativeSum();
            }
            if (barEntry.getPositiveSum() > yMax) {
                yMax = barEntry.getPositiveSum();
            }
        }
        calcMinMaxX(barEntry);
    }

    /**
     * Counts a plain entry as 1 and a stack by its number of values, so a plain entry plus a
     * three-value stack gives 4.
     */
    public final void calcEntryCount(List<BarEntry> list) {
        entryCountTotal = 0;
        for (int i = 0; i < list.size(); i++) {
            float[] vals = list.get(i).getYVals();
            if (vals == null) {
                entryCountTotal++;
            } else {
                entryCountTotal += vals.length;
            }
        }
    }

    public final void calcMaxStackSize(List<BarEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            float[] vals = list.get(i).getYVals();
            if (vals != null && vals.length > maxStackSize) {
                maxStackSize = vals.length;
            }
        }
    }

    @Override
    public int getStackSize() {
        return maxStackSize;
    }

    @Override
    public boolean isStacked() {
        return maxStackSize > 1;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    @Override
    public int getBarBorderColor() {
        return barBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    @Override
    public int getBarShadowAlpha() {
        return barShadowAlpha;
    }
}
