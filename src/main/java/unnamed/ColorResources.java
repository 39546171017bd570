/*
 * Declares integer constants that other code reads by name; the class holds no instance state and
 * no logic. Most fields are initialised with literal numbers, which makes them compile-time
 * constants: javac copies each value into every class that reads it, so changing a number here
 * only takes effect once those classes are recompiled. Three fields are blank finals assigned in
 * the static initializer. The last six copy their values from same-named R.color fields.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the implicit public one
 * exists, but instances carry nothing and every member is static.
 */
public final class ColorResources {
    /**
     * From here down to tooltip_background_light the values rise in step with the alphabetical
     * order of the names. They are not contiguous: accent_material_light is 2131099676 and the
     * next, androidx_core_ripple_material_light, is 2131099697.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    public static final int abc_decor_view_status_guard = 2131099655;
    public static final int abc_decor_view_status_guard_light = 2131099656;
    /**
     * Every _dark/_light pair in this class has consecutive values with the _light member one
     * higher, as with 2131099657 and 2131099658 here. Which member of a pair is used is up to the
     * reading code.
     */
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int androidx_core_ripple_material_light = 2131099697;
    public static final int androidx_core_secondary_text_default_material_light = 2131099698;
    public static final int background_floating_material_dark = 2131099711;
    public static final int background_floating_material_light = 2131099712;
    public static final int background_material_dark = 2131099714;
    public static final int background_material_light = 2131099715;
    public static final int bright_foreground_disabled_material_dark = 2131099761;
    public static final int bright_foreground_disabled_material_light = 2131099762;
    public static final int bright_foreground_inverse_material_dark = 2131099763;
    public static final int bright_foreground_inverse_material_light = 2131099764;
    public static final int bright_foreground_material_dark = 2131099765;
    public static final int bright_foreground_material_light = 2131099766;
    public static final int button_material_dark = 2131099779;
    public static final int button_material_light = 2131099780;
    /**
     * The contained_, outlined_ and tertiary_ groups each run destructive, positive, text_color on
     * three consecutive values (for example 2131100927, 2131100928, 2131100929).
     */
    public static final int contained_destructive_selector = 2131100927;
    public static final int contained_positive_selector = 2131100928;
    public static final int contained_text_color_selector = 2131100929;
    public static final int cyan = 2131100940;
    public static final int default_primary_color = 2131100957;
    public static final int default_text_color_selector = 2131100960;
    public static final int dialog_bg = 2131101000;
    public static final int dim_foreground_disabled_material_dark = 2131101008;
    public static final int dim_foreground_disabled_material_light = 2131101009;
    public static final int dim_foreground_material_dark = 2131101010;
    public static final int dim_foreground_material_light = 2131101011;
    public static final int error_color_material_dark = 2131101036;
    public static final int error_color_material_light = 2131101037;
    public static final int foreground_material_dark = 2131101050;
    public static final int foreground_material_light = 2131101051;
    public static final int gray = 2131101054;
    public static final int gray_dark = 2131101059;
    public static final int gray_dark2 = 2131101060;
    public static final int gray_fafafa = 2131101063;
    public static final int gray_light3 = 2131101066;
    public static final int header_text_color_selector = 2131101086;
    public static final int highlighted_text_material_dark = 2131101090;
    public static final int highlighted_text_material_light = 2131101091;
    /**
     * Ordering is by name text, not by the number inside the name, so material_grey_50
     * (2131101557) comes after material_grey_300 (2131101556).
     */
    public static final int material_blue_grey_800 = 2131101483;
    public static final int material_blue_grey_900 = 2131101484;
    public static final int material_blue_grey_950 = 2131101485;
    public static final int material_deep_teal_200 = 2131101487;
    public static final int material_deep_teal_500 = 2131101488;
    public static final int material_grey_100 = 2131101555;
    public static final int material_grey_300 = 2131101556;
    public static final int material_grey_50 = 2131101557;
    public static final int material_grey_600 = 2131101558;
    public static final int material_grey_800 = 2131101559;
    public static final int material_grey_850 = 2131101560;
    public static final int material_grey_900 = 2131101561;
    public static final int notification_action_color_filter = 2131101691;
    public static final int notification_icon_bg_color = 2131101694;
    public static final int outlined_destructive_selector = 2131101707;
    public static final int outlined_positive_selector = 2131101708;
    public static final int outlined_text_color_selector = 2131101709;
    public static final int primary_dark_material_dark = 2131101751;
    public static final int primary_dark_material_light = 2131101752;
    public static final int primary_material_dark = 2131101753;
    public static final int primary_material_light = 2131101754;
    public static final int primary_text_default_material_dark = 2131101755;
    public static final int primary_text_default_material_light = 2131101756;
    public static final int primary_text_disabled_material_dark = 2131101757;
    public static final int primary_text_disabled_material_light = 2131101758;
    public static final int ripple_material_dark = 2131102143;
    public static final int ripple_material_light = 2131102144;
    public static final int secondary_text_default_material_dark = 2131102150;
    public static final int secondary_text_default_material_light = 2131102151;
    public static final int secondary_text_disabled_material_dark = 2131102152;
    public static final int secondary_text_disabled_material_light = 2131102153;
    public static final int switch_thumb_disabled_material_dark = 2131102193;
    public static final int switch_thumb_disabled_material_light = 2131102194;
    public static final int switch_thumb_material_dark = 2131102195;
    public static final int switch_thumb_material_light = 2131102196;
    public static final int switch_thumb_normal_material_dark = 2131102197;
    public static final int switch_thumb_normal_material_light = 2131102198;
    public static final int tertiary_destructive_selector = 2131102215;
    public static final int tertiary_positive_selector = 2131102216;
    public static final int tertiary_text_color_selector = 2131102217;
    public static final int tooltip_background_dark = 2131102259;
    public static final int tooltip_background_light = 2131102260;
    /**
     * These have no initializer, so Java requires each to be assigned exactly once, which the
     * static block does. Because they are not constant expressions, callers read them from this
     * class at run time instead of having the numbers copied in.
     */
    public static final int default_circle_indicator_fill_color;
    public static final int default_circle_indicator_page_color;
    public static final int default_circle_indicator_stroke_color;
    /**
     * These seven are not in value order. Numerically all of them fall between
     * button_material_light (2131099780) and contained_destructive_selector (2131100927).
     */
    public static final int color_1659A7 = 2131099833;
    public static final int color_10A8AB = 2131099826;
    public static final int color_11A8AB = 2131099828;
    public static final int color_686868 = 2131099849;
    public static final int color_323232 = 2131099840;
    public static final int color_1E4789 = 2131099835;
    public static final int color_E6F6F7 = 2131099860;

    static {
        // Static field initializers and static blocks run in textual order when the class
        // initializes. No initializer reads these three fields, so their place in that order does
        // not affect any value.
        default_circle_indicator_fill_color = 2131100953;
        default_circle_indicator_page_color = 2131100954;
        default_circle_indicator_stroke_color = 2131100955;
    }
    /**
     * R here resolves to R in this package, since the file imports nothing. If those R.color
     * fields are constant variables, these fields are inlined into callers as well; otherwise they
     * take R.color's values when ColorResources is initialized.
     */
    public static final int black = R.color.black;
    public static final int code_block = R.color.code_block;
    public static final int light_blue = R.color.light_blue;
    public static final int negative_toast_color = R.color.negative_toast_color;
    public static final int positive_green = R.color.positive_green;
    public static final int text_color_red = R.color.text_color_red;
}
