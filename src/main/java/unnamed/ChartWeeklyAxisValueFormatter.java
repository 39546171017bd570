/*
 * Turns x-axis values 1 to 7 of a weekly chart into labels built from the matching entry's time,
 * and any other value into an empty string.
 */
package unnamed;

import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;
import com.github.mikephil.chartinghh.components.AxisBase;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChartWeeklyAxisValueFormatter implements IAxisValueFormatter {
    @NotNull
    public final String name;

    public ChartWeeklyAxisValueFormatter(@NotNull List<ChartEntry2> entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
        this.name = "ChartWeeklyAxisValueFormatter";
    }

    public final String formatEntry(int index) {
        try {
            long time = this.entries.get(index).getTime();
            return DateUtils4.INSTANCE.getDayOfMonth(time) + '\n' + DateUtils4.INSTANCE.getShortDayName(time);
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    @Override
    @NotNull
    public String getFormattedValue(float value, @Nullable AxisBase axis) {
        // Only values with 0 < value < 8 get a label. For example, 3.6 becomes index 2, while 0.5
        // truncates to index -1, which get rejects with IndexOutOfBoundsException and formatEntry
        // turns into "".
        if (value <= 0.0f || value >= 8.0f) {
            return "";
        }
        return formatEntry(((int) value) - 1);
    }

    @NotNull
    public final List<ChartEntry2> entries;
}
