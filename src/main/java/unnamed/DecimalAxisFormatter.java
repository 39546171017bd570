package unnamed;

import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** Y-axis labels of decimal metrics: one decimal place ("7.5"); zero and negatives are blank. */
public final class DecimalAxisFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return value > 0.0f ? format.format(value) : "";
    }
}
