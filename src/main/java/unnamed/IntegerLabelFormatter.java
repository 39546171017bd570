package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerLabelFormatter implements ValueFormatter {
    @NotNull
    @Override // unnamed.ValueFormatter
    public String format(float value, @Nullable ChartAxis axis) {
        // Truncates toward zero, so 2.9 shows "2"; zero, negatives and NaN show blank.
        return value > 0.0f ? String.valueOf((int) value) : "";
    }
}
