/*
 * Renders the y axis and the web of a radar chart. computeAxis turns a min/max range into label
 * values, decimal count and axis bounds on the axis. renderAxisLabels draws the yAxis entries
 * along one ray from the chart center. drawDataPaths draws one closed polygon per visible set from
 * yAxis.getLimitLines(), each at a single radius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.chartinghh.charts.RadarChart;

import java.util.List;

public class RadarChartRenderer extends x59 {

    public final RadarChart chart;


    public RadarChartRenderer(ChartTransformer viewPortHandler, w59 yAxis, RadarChart chart) {
        super(viewPortHandler, yAxis, null);
        this.chart = chart;
    }

    @Override
    public void computeAxis(float min, float max) {
        int labelCount = this.axis.getLabelCount();
        double range = Math.abs(max - min);

        // With no labels requested, or a zero or infinite range, the axis gets empty entries and a
        // count of 0, and the method returns before any entry is read.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            this.axis.entries = new float[]{};
            this.axis.centeredEntries = new float[]{};
            this.axis.entryCount = 0;

            return;
        }

        // For example, a range of 100 over 6 labels gives a raw interval of about 16.67.
        double rawExtendedRange = range / labelCount;

        // 取相等间隔的范围
        double interval = NumberFormatter.roundToNextSignificant(rawExtendedRange);

        // The granularity acts as a floor for the interval.
        if (this.axis.isGranularityEnabled() && interval < this.axis.getGranularity()) {
            interval = this.axis.getGranularity();
        }

        // 将原始范围取得间隔之后，标准化为数百/数千
        final double intervalMagnitude = NumberFormatter.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // If the magnitude is 10, an interval of 70 has a leading digit of 7, so it is replaced by
        // 100.
        if ((int) (interval / intervalMagnitude) > 5) {
            // 首位数字大于5时，取10倍量级
            interval = Math.floor(10 * intervalMagnitude);
        }

        boolean centeringEnabled = this.axis.isCenterAxisLabelsEnabled();
        // Centering reserves one extra entry; the forced-label branch overwrites n anyway.
        int n = centeringEnabled ? 1 : 0;

        // 强制标签数量时，按等间隔生成标签
        if (this.axis.isForceLabelsEnabled()) {
            n = labelCount;

            // Forced labels are spread evenly: min 0, max 100 and 5 labels give a step of 25 and
            // entries 0, 25, 50, 75, 100.
            float step = (float) range / (float) (labelCount - 1);

            axis.entryCount = labelCount;
            // The entries array is only ever grown, so it can be longer than entryCount; readers
            // must stop at entryCount.
            if (this.axis.entries.length < labelCount) {
                // 如果需要，创建新的数组
                this.axis.entries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; i++) {
                this.axis.entries[i] = min;
                min += step;
            }
        } else {
            // first is min rounded up to a multiple of the interval: min 3 with interval 20 gives
            // 20, or 0 when centering steps back.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (centeringEnabled) {
                first -= interval;
            }
            // last is max rounded down to a multiple of the interval, then passed through
            // roundToStep.
            double last = interval == 0.0 ? 0.0 : NumberFormatter.roundToStep(Math.floor(max / interval) * interval);

            if (interval != 0.0) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            // Trace: min 0, max 100 and interval 20 count 6 values in the loop; this increment
            // makes 7, giving entries 0 to 120.
            n++;

            this.axis.entryCount = n;

            if (this.axis.entries.length < n) {
                // 如果需要，创建新的数组
                this.axis.entries = new float[n];
            }

            for (int i = 0; i < n; i++) {

                if (first == 0.0) // 避免出现 -0.0
                {
                    first = 0.0;
                }

                this.axis.entries[i] = (float) first;
                first += interval;
            }
        }

        // 在0（零）之后设置小数位，例如2.5f-->1位
        if (interval < 1) {
            // An interval of 0.05 gives -log10 of about 1.3, so 2 decimals.
            this.axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            this.axis.decimals = 0;
        }

        if (centeringEnabled) {

            if (this.axis.centeredEntries.length < n) {
                this.axis.centeredEntries = new float[n];
            }

            // Centered labels shift by half the first gap: entries 0 and 20 give an offset of 10
            // and centered values 10 and 30.
            float offset = (this.axis.entries[1] - this.axis.entries[0]) / 2;

            for (int i = 0; i < n; i++) {
                this.axis.centeredEntries[i] = this.axis.entries[i] + offset;
            }
        }

        // Axis bounds come from the first and last computed entries, not from the min and max
        // arguments.
        this.axis.axisMinimum = this.axis.entries[0];
        this.axis.axisMaximum = this.axis.entries[n - 1];
        this.axis.axisRange = Math.abs(axis.axisMaximum - this.axis.axisMinimum);
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!this.yAxis.isEnabled() || !this.yAxis.isDrawLabelsEnabled())
            return;

        axisLabelPaint.setTypeface(this.yAxis.getTypeface());
        axisLabelPaint.setTextSize(this.yAxis.getTextSize());
        axisLabelPaint.setColor(this.yAxis.getTextColor());

        OffsetPoint center = chart.getCenterOffsets();
        OffsetPoint pOut = OffsetPoint.create(0, 0);
        float factor = chart.getFactor();
        // Either the first or the last label can be skipped through the yAxis flags.
        int from = this.yAxis.isDrawFirstLabelEnabled() ? 0 : 1;
        int to = this.yAxis.isDrawLastLabelEnabled() ? this.yAxis.entryCount : this.yAxis.entryCount - 1;

        for (int j = from; j < to; j++) {
            // The radius grows with the value above axisMinimum: entry 50, minimum 0 and factor 2
            // give 100.
            float r = (this.yAxis.entries[j] - this.yAxis.axisMinimum) * factor;
            NumberFormatter.getPosition(center, r, chart.getRotationAngle(), pOut);

            // Each label is drawn 10 units to the right of its point on the ray.
            c.drawText(this.yAxis.getFormattedLabel(j), pOut.x + 10f, pOut.y, axisLabelPaint);
        }
        // Both points are passed to OffsetPoint.recycle after the loop and are not touched again.
        OffsetPoint.recycle(center);
        OffsetPoint.recycle(pOut);
    }

    /**
     * One Path object is reused for every polygon and reset before each one.
     */
    public final Path dataPath = new Path();

    @Override
    public void drawDataPaths(Canvas c) {

        List<RadarDataSet> dataSets = yAxis.getLimitLines();
        // A null list means nothing is drawn.
        if (dataSets == null)
            return;

        float sliceangle = this.chart.getSliceAngle();

        float factor = this.chart.getFactor();

        OffsetPoint center = this.chart.getCenterOffsets();
        OffsetPoint pOut = OffsetPoint.create(0, 0);
        for (int i = 0; i < dataSets.size(); i++) {
            RadarDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible())
                continue;

            dataPaint.setColor(dataSet.getColor());
            dataPaint.setPathEffect(dataSet.getPathEffect());
            dataPaint.setStrokeWidth(dataSet.getLineWidth());
            // All vertices of a set share this radius, which is the set's value above the chart
            // minimum scaled by the factor, so each polygon is regular.
            float radius = (dataSet.getValue() - this.chart.getYChartMin()) * factor;

            Path path = dataPath;

            path.reset();

            // The vertex count comes from chart.getData().n().I0(). For example, a slice angle of
            // 72 with rotation 0 puts vertices at 0, 72, 144, 216 and 288 degrees.
            for (int j = 0; j < this.chart.getData().n().I0(); j++) {

                NumberFormatter.getPosition(center, radius, j * sliceangle
                        + this.chart.getRotationAngle(), pOut);

                if (j == 0) {
                    path.moveTo(pOut.x, pOut.y);

                } else {

                    path.lineTo(pOut.x, pOut.y);
                }
            }

            // Closing joins the last vertex back to the first.
            path.close();
            // 绘制路径
            c.drawPath(path, dataPaint);
        }

        OffsetPoint.recycle(center);
        OffsetPoint.recycle(pOut);
    }


}
