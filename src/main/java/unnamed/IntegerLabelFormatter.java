/*
 * Formats chart axis values as integer labels by truncating toward zero and leaves zero, negative
 * and NaN values blank; for example, 3.7 gives "3" and -2 gives "".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

public final class IntegerLabelFormatter implements IAxisValueFormatter {
    @NotNull
    @Override
    public String getFormattedValue(float value, @Nullable AxisBase axis) {
        return value > 0.0f ? String.valueOf((int) value) : "";
    }
}
