/*
 * Turns chart x-axis values into short month names by reading the timestamp of the entry at
 * position value minus one. Values at or below zero, and positions past the end of the list, give
 * an empty label.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

public final class ChartYearlyAxisFormatter implements IAxisValueFormatter {
    @NotNull
    public final List<ChartEntry2> entries;
    @NotNull
    public final String formatterName;

    public ChartYearlyAxisFormatter(@NotNull List<ChartEntry2> entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
        this.formatterName = "ChartYearlyAxisValueFormatter";
    }

    public final String formatDate(int value) {
        try {
            long date = this.entries.get(value).getTime();
            return DateUtils4.INSTANCE.getMonthShortName(date);
        } catch (IndexOutOfBoundsException unused) {
            return "";
        }
    }

    @NotNull
    public String getFormattedValue(float value, @Nullable AxisBase baseAxis) {
        if (value <= 0.0f) {
            return "";
        }
        // A value of 1.0 maps to entry 0, and 2.9 truncates to 2, which maps to entry 1. So the
        // first entry is label 1, not label 0.
        int index = ((int) value) - 1;
        return formatDate(index);
    }
}
