/*
 * Holds color resource ids in one place: four fixed integer values and six aliases of generated
 * R.color fields.
 */
package unnamed;

public final class ColorIds {
    public static final int androidx_core_ripple_material_light = 2131099697;
    public static final int androidx_core_secondary_text_default_material_light = 2131099698;
    public static final int notification_action_color_filter = 2131101691;
    public static final int notification_icon_bg_color = 2131101694;
    /**
     * These six copy the R.color values, so they always match the ids the resource build assigns.
     */
    public static final int light_blue = R.color.light_blue;
    public static final int negative_toast_color = R.color.negative_toast_color;
    public static final int positive_green = R.color.positive_green;
    public static final int black = R.color.black;
    public static final int teal_300 = R.color.teal_300;
    public static final int teal_700 = R.color.teal_700;
}
