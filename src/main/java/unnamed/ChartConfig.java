/*
 * Mutable holder for a metric's chart settings, built on Entity. Numeric, text and tag fields are
 * plain getter/setter pairs. A second group holds display settings: colour, y-axis floor, an
 * enabled flag and an ordered list of display labels. Labels are appended in the order they are
 * read, and the first one is treated as the chart type.
 */
package unnamed;

public class ChartConfig extends Entity {

    public String label;

    public String unitLabel;

    /**
     * The boxed numeric fields start at 0, so getters return a number until a setter stores null.
     * After that, any caller that unboxes the result throws NullPointerException.
     */
    public Integer minimum = 0;

    public Integer maximum = 0;

    public Integer step = 0;

    public Integer precision = 0;

    /**
     * Starts at 0.0 like the Integer fields, but it is boxed too, so setRatio(null) is stored as
     * given.
     */
    public Double ratio = 0d;

    public String name;

    public String code;

    public String hint;

    public Integer count = 0;

    public Integer index = 0;

    public Integer total = 0;

    public String tag;

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getIndex() {
        return index;
    }

    public Integer getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public String getHint() {
        return hint;
    }

    public Integer getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public Integer getStep() {
        return step;
    }

    public Integer getPrecision() {
        return precision;
    }

    public String getCode() {
        return code;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getMaximum() {
        return maximum;
    }

    public String getLabel() {
        return label;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * There is no check that minimum stays at or below maximum; each setter stores its value
     * independently.
     */
    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    /*
     * Display settings of a metric's chart, from the diagnostic config (DiagnosticConfig.charts).
     */
    public String color;

    /**
     * Primitive, so it defaults to 0.0f and can never be null, unlike the boxed fields above.
     */
    public float yAxisMinValue;

    /**
     * Defaults to false, so a chart counts as disabled until setEnabled(true) is called.
     */
    public boolean enabled;

    /** The chart type, x label and y label, in the order the config gives them. */
    public final java.util.List<InfoLine> displayLabels = new java.util.ArrayList<>();

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getYAxisMinValue() {
        return yAxisMinValue;
    }

    public void setYAxisMinValue(float yAxisMinValue) {
        this.yAxisMinValue = yAxisMinValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Appends without removing duplicates or nulls, so the call order alone decides which label
     * getChartType returns.
     */
    public void addDisplayLabel(InfoLine label) {
        displayLabels.add(label);
    }

    /** The first display label, which is the chart type whenever the config names one; null when none. */
    public InfoLine getChartType() {
        // With labels added as [type, x, y] this returns the type. With none added it returns null
        // instead of throwing.
        return displayLabels.isEmpty() ? null : displayLabels.get(0);
    }
}
