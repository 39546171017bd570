package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.chartinghh.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with one default color and a black value color, so the color lookups work until the lists
 * are cleared or replaced.
 */
abstract public class ChartDataSet<T extends Entry> implements PieData<T> {


    /**
     * the colors that should be used fo this DataSet
     */
    public List<Integer> colors = null;

    /** List representing all colors that are used for drawing the actual values for this DataSet */
    public List<Integer> valueColors = null;

    /**
     * the label string that describes the DataSet
     */
    public String label = "DataSet";

    /**
     * the axis this DataSet should be plotted against
     */
    public DataAxis.DataAxisDependency axisDependency = DataAxis.DataAxisDependency.LEFT;

    /**
     * the font for the value-text labels
     */
    public Typeface typeface = null;

    /**
     * the custom formatter used for drawing the values
     */
    public transient DataValueFormatter valueFormatter;

    /**
     * text size if the value labels
     */
    public float valueTextSize = 17f;


    /**
     * flag indicating whether this DataSet is enabled
     */
    public boolean dataSetEnabled = true;

    /**
     * the form to draw for this DataSet in the legend
     */
    public Legend.LegendForm mForm = Legend.LegendForm.DEFAULT;

    /**
     * the drawing size of the form
     */
    public float mFormSize = Float.NaN;

    /**
     * the line width for drawing the form
     */
    public float mFormLineWidth = Float.NaN;

    /**
     * line dash path effect used for shapes that consist of lines
     */
    public DashPathEffect mFormLineDashPathEffect = null;

    /**
     * if true, values are drawn
     */
    public boolean mDrawValues = true;

    /**
     * flag indicating whether this DataSet is visible
     */
    public boolean visible = true;

    public boolean mHighlightEnabled = true;


    public ChartDataSet() {
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();
        // default color
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    /**
     * Resets all colors of this DataSet and recreates the colors array.
     */
    public void clearColors() {
        if (colors == null) {
            colors = new ArrayList<>();
        }
        // Leaves the list empty: getColor then throws and getColorAt divides by zero until a color
        // is added.
        colors.clear();
    }

    /**
     * Replaces the colors of this DataSet with the given single color.
     */
    public void addColor(int color) {
        // Replaces all colors rather than appending, so only the given color remains.
        clearColors();
        colors.add(color);
    }

    /**
     * Sets the single color used for drawing the values of this DataSet.
     */
    public void setValueColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    @Override
    public DataValueFormatter getValueFormatter() {
        // A null formatter means the shared default formatter is used.
        if (usesDefaultFormatter())
            return NumberFormatter.getDefaultFormatter();
        return valueFormatter;
    }

    public ChartDataSet(String label) {
        this();
        this.label = label;
    }


    @Override
    public List<Integer> getColors() {
        return colors;
    }


    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public DataAxis.DataAxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public OffsetPoint getDataFormatter() {
        return dataFormatter;
    }

    public final OffsetPoint dataFormatter = new OffsetPoint();


    @Override
    public int getColor() {
        return colors.get(0);
    }


    @Override
    public boolean isDataSetEnabled() {
        return dataSetEnabled;
    }

    /**
     * Sets the axis this DataSet should be plotted against.
     *
     * @param axis - `LEFT` to plot against the left axis (default value);
     *             `RIGHT` to plot against the right axis
     */
    public void setAxisDependency(DataAxis.DataAxisDependency axis) {
        this.axisDependency = axis;
    }


    /**
     * Sets the colors that are used for this DataSet.
     */
    public void setColors(List<Integer> colors) {
        // Stores the caller's list itself, so later changes to it show here; a null list makes
        // getColor and getColorAt throw.
        this.colors = colors;
    }

    /**
     * If set to false, no values are drawn for this DataSet.
     */
    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    /**
     * If set to false, no highlight indicator (lines / dashed lines in crosshair-
     * touch-mode) will be drawn.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public void setValueFormatter(DataValueFormatter f) {
        // Null is ignored, so once a custom formatter is set this method cannot restore the
        // default.
        if (f == null)
            return;
        else
            valueFormatter = f;
    }

    @Override
    public DashPathEffect getFormLineDashPathEffect() {
        return mFormLineDashPathEffect;
    }

    @Override
    public boolean isDrawValues() {
        return mDrawValues;
    }

    @Override
    public Legend.LegendForm getForm() {
        return mForm;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    @Override
    public int getColorAt(int index) {
        // Colors repeat cyclically: with 3 colors, index 4 uses colors[1].
        return colors.get(index % colors.size());
    }

    @Override
    public float getFormSize() {
        return mFormSize;
    }

    @Override
    public boolean usesDefaultFormatter() {
        return (valueFormatter == null);
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public int getValueColor(int index) {

        // Same cycling as getColorAt; with the single default entry every value is drawn black.
        return valueColors.get(index % valueColors.size());
    }

    @Override
    public void setValueTextSize(float size) {
        valueTextSize = NumberFormatter.normalize(size);
    }
}
