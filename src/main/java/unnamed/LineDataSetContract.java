/*
 * Read-only contract for a line-chart data set of Entry points. It adds to the base contract the
 * styling values it reports: colors, circle sizes, curve factor, dash effect, visibility,
 * formatter and line mode.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.github.mikephil.chartinghh.data.Entry;

public interface LineDataSetContract extends BaseDataSetContract<Entry> {

    int getColorAt(int i);

    boolean isHighlightEnabled();

    float getCurveFactor();

    @Deprecated
    boolean getDrawFilledEnabled();

    boolean getDrawCirclesEnabled();

    int getCircleColorCount();

    DataSetFormatter getFormatter();

    boolean isVisible();

    DashPathEffect getDashPathEffect();

    int getColor();

    float getCircleRadius();

    float getCircleHoleRadius();

    LineSettings.Mode getMode();
}
