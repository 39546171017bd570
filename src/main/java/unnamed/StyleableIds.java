/*
 * Republishes declare-styleable arrays and attribute indexes from R.styleable. An int[] field is
 * the attribute set passed when reading a view's attributes. An int field is a position within one
 * such set, used to read a single value from the resulting TypedArray.
 */
package unnamed;

/** The app's declare-styleable arrays and attribute indexes (R.styleable) under the name the design-system widgets read. */
public final class StyleableIds {
    public static final int[] Accordion = R.styleable.Accordion;
    public static final int[] InputText = R.styleable.InputText;
    /**
     * The Slider indexes include android attributes (contentDescription, enabled, progress)
     * alongside the widget's own.
     */
    public static final int Slider_android_contentDescription = R.styleable.Slider_android_contentDescription;
    public static final int Slider_android_enabled = R.styleable.Slider_android_enabled;
    public static final int Slider_android_progress = R.styleable.Slider_android_progress;
    public static final int Slider_helperText = R.styleable.Slider_helperText;
    public static final int Slider_label = R.styleable.Slider_label;
    public static final int Slider_state = R.styleable.Slider_state;
    public static final int Slider_stateText = R.styleable.Slider_stateText;
    public static final int Slider_upperRangeValue = R.styleable.Slider_upperRangeValue;
    public static final int[] Spinner = R.styleable.Spinner;
    /**
     * The Spinner_ indexes are positions in the Spinner array only. Using them with another array
     * reads the wrong attribute.
     */
    public static final int Spinner_spinnerAppearance = R.styleable.Spinner_spinnerAppearance;
    public static final int Spinner_spinnerLabel = R.styleable.Spinner_spinnerLabel;
    public static final int Spinner_spinnerLabelPosition = R.styleable.Spinner_spinnerLabelPosition;
    public static final int Spinner_spinnerSize = R.styleable.Spinner_spinnerSize;
    public static final int Spinner_spinnerSpinning = R.styleable.Spinner_spinnerSpinning;

    private StyleableIds() {
    }
    /**
     * BatteryView's array and its three indexes belong together in the same way.
     */
    public static final int[] BatteryView = R.styleable.BatteryView;
    public static final int BatteryView_bv_charging = R.styleable.BatteryView_bv_charging;
    public static final int BatteryView_bv_color = R.styleable.BatteryView_bv_color;
    public static final int BatteryView_bv_percent = R.styleable.BatteryView_bv_percent;
}
