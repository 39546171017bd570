/*
 * Maps 677 names to fixed int values, each held as a public static final compile-time constant, so
 * there are no methods, no shared mutable state and no call order to respect. A caller reads a
 * field by name, for example ColorResourceIds.white yields 2131102299, and the compiler copies
 * that number straight into the calling class. Names appear in ASCII order of their spelling and
 * the values rise strictly down the list, from 2131099650 at the top to 2131102299 at the bottom.
 * That is a spread of 2649 for 677 names, so every value is unique but the sequence is not
 * contiguous.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so callers go
 * through the class name and never need an instance. Each field is a constant variable in the Java
 * sense. Reading one therefore does not trigger initialization of this class, and its number is
 * inlined at compile time. Editing a value here leaves any caller that was already compiled
 * holding the old number until that caller is rebuilt.
 */
public final class ColorResourceIds {

    /**
     * Start of the first unbroken run. The 27 names from here down to accent_material_light take
     * every value from 2131099650 to 2131099676, with no step larger than one. Within this run a
     * value is 2131099650 plus the name's zero-based position. For example,
     * abc_color_highlight_material is at position 4, so it holds 2131099654.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    /**
     * The _dark and _light variants sit next to each other and differ by exactly 1 here
     * (2131099651 minus 2131099650). That offset is a property of this listing only. The design_
     * default pairs further down differ by 13, and the m3_sys_color dark and light groups differ
     * by 73.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    public static final int abc_decor_view_status_guard = 2131099655;
    public static final int abc_decor_view_status_guard_light = 2131099656;
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    /**
     * An unsuffixed name sorts ahead of every longer name that begins with it. That is why
     * abc_search_url_text at 2131099663 comes before its _normal, _pressed and _selected forms at
     * 2131099664, 2131099665 and 2131099666.
     */
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    /**
     * These six abc_tint_ names follow ASCII order of their suffixes (btn_checkable, default,
     * edittext, seek_thumb, spinner, switch_track) and fill 2131099669 through 2131099674 without
     * a skip.
     */
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * First break in the sequence: 2131099680 follows 2131099676, a step of 4. From here on a
     * value cannot be worked out from a name's position in the list; it can only be looked up by
     * name.
     */
    public static final int action_bar_color = 2131099680;
    public static final int androidx_core_ripple_material_light = 2131099697;
    public static final int androidx_core_secondary_text_default_material_light = 2131099698;
    public static final int app_bg = 2131099699;
    public static final int attachment_item_bg = 2131099700;
    /**
     * background_floating_material_* (2131099711, 2131099712) sorts before background_material_*
     * (2131099714, 2131099715) because 'f' precedes 'm'. The bare background_state follows at
     * 2131099718, three above its neighbour.
     */
    public static final int background_floating_material_dark = 2131099711;
    public static final int background_floating_material_light = 2131099712;
    public static final int background_material_dark = 2131099714;
    public static final int background_material_light = 2131099715;
    public static final int background_state = 2131099718;
    /**
     * Closeness in meaning says nothing about closeness in value, because order follows spelling.
     * black is 2131099737 and white is 2131102299, which are 2562 apart, with every b-through-w
     * name between them.
     */
    public static final int black = 2131099737;
    public static final int bright_foreground_disabled_material_dark = 2131099761;
    public static final int bright_foreground_disabled_material_light = 2131099762;
    public static final int bright_foreground_inverse_material_dark = 2131099763;
    public static final int bright_foreground_inverse_material_light = 2131099764;
    public static final int bright_foreground_material_dark = 2131099765;
    public static final int bright_foreground_material_light = 2131099766;
    public static final int button_material_dark = 2131099779;
    public static final int button_material_light = 2131099780;
    public static final int cardview_dark_background = 2131099784;
    public static final int cardview_light_background = 2131099785;
    /**
     * A _2 suffix sorts immediately after its base name. So cardview_light_background (2131099785)
     * and cardview_light_background_2 (2131099786) are neighbours, yet they are independent
     * constants; changing one leaves the other untouched.
     */
    public static final int cardview_light_background_2 = 2131099786;
    public static final int cardview_shadow_end_color = 2131099787;
    public static final int cardview_shadow_start_color = 2131099788;
    public static final int chart_line = 2131099794;
    public static final int chart_progress_color = 2131099795;
    /**
     * The camelCase names colorAccent through colorWhite sort ahead of color_000000 because
     * uppercase letters precede the underscore in ASCII ('A' is 65, '_' is 95). That is why
     * 2131099817 to 2131099821 come just before the color_ block, which starts at 2131099822.
     */
    public static final int colorAccent = 2131099817;
    public static final int colorGray = 2131099818;
    public static final int colorPrimary = 2131099819;
    public static final int colorPrimaryDark = 2131099820;
    public static final int colorWhite = 2131099821;
    public static final int color_000000 = 2131099822;
    public static final int color_005AB0 = 2131099823;
    /**
     * color_10A8AB and the next name, color_10a8ab, differ only in letter case. Java treats them
     * as two separate fields holding 2131099826 and 2131099827. A caller that changes the case of
     * a name therefore still compiles, but quietly picks up the other value.
     */
    public static final int color_10A8AB = 2131099826;
    public static final int color_10a8ab = 2131099827;
    public static final int color_11A8AB = 2131099828;
    /**
     * Because 'A' (65) sorts before '_' (95), color_11A8AB at 2131099828 comes ahead of
     * color_11_22A3DD at 2131099829, even though the latter has a shorter segment after the shared
     * color_11 prefix.
     */
    public static final int color_11_22A3DD = 2131099829;
    public static final int color_11_F47474 = 2131099830;
    public static final int color_13a9ac = 2131099831;
    /**
     * Digits sort before uppercase letters, and uppercase before lowercase. That produces the
     * order 1659A7, 1E4789, 1b59d2 and the rising values 2131099833, 2131099835 and 2131099838.
     */
    public static final int color_1659A7 = 2131099833;
    public static final int color_1E4789 = 2131099835;
    public static final int color_1b59d2 = 2131099838;
    public static final int color_2D8FBF = 2131099839;
    public static final int color_323232 = 2131099840;
    public static final int color_343434 = 2131099841;
    public static final int color_616163 = 2131099845;
    public static final int color_666666 = 2131099848;
    public static final int color_686868 = 2131099849;
    public static final int color_78797B = 2131099851;
    public static final int color_858181 = 2131099852;
    public static final int color_B5B5B5 = 2131099855;
    public static final int color_C4C4C4 = 2131099856;
    public static final int color_E4E4E4 = 2131099858;
    public static final int color_E6E6E6 = 2131099859;
    public static final int color_E6F6F7 = 2131099860;
    public static final int color_F1F1F1 = 2131099862;
    public static final int color_F23250 = 2131099863;
    public static final int color_F4F4F4 = 2131099864;
    /**
     * color_FEFEFE (2131099865) precedes color_FF3C44 (2131099866) because the second characters
     * compare as 'E' before 'F'. Every uppercase-lettered name in this block is placed ahead of
     * every lowercase one that starts with a letter.
     */
    public static final int color_FEFEFE = 2131099865;
    public static final int color_FF3C44 = 2131099866;
    public static final int color_b4b6bd = 2131099867;
    public static final int color_c1d9ff = 2131099870;
    public static final int color_c2cbed = 2131099871;
    public static final int color_e5e5e5 = 2131099880;
    public static final int color_ebebeb = 2131099881;
    /**
     * All uppercase-lettered names precede lowercase ones. As a result, color_F1F1F1 at 2131099862
     * and its lowercase twin here at 2131099882 are 20 apart, and they are unrelated constants
     * despite the matching letters.
     */
    public static final int color_f1f1f1 = 2131099882;
    public static final int color_f2f2f6 = 2131099883;
    public static final int color_f6f6f6 = 2131099884;
    public static final int color_f6f6f9 = 2131099885;
    public static final int color_green_alpha = 2131099887;
    /**
     * color_transparent jumps to 2131100901 from 2131099887 on the previous line, a step of 1014.
     * Anything that assumes values stay within a small window around 2131099650 must not be
     * applied to names from here on.
     */
    public static final int color_transparent = 2131100901;
    public static final int control_seek_bg = 2131100930;
    public static final int cyan = 2131100940;
    /**
     * The three default_circle_indicator_ names are ordered fill, page, stroke by spelling and
     * hold 2131100953, 2131100954 and 2131100955.
     */
    public static final int default_circle_indicator_fill_color = 2131100953;
    public static final int default_circle_indicator_page_color = 2131100954;
    public static final int default_circle_indicator_stroke_color = 2131100955;
    public static final int design_bottom_navigation_shadow_color = 2131100961;
    public static final int design_box_stroke_color = 2131100962;
    /**
     * design_dark_default_color_* (13 names, 2131100963 to 2131100975) and design_default_color_*
     * (13 names, 2131100976 to 2131100988) list the same suffixes in the same order. Each default
     * value therefore equals its dark counterpart plus 13. For example, _background is 2131100963
     * in the dark set and 2131100976 in the default set.
     */
    public static final int design_dark_default_color_background = 2131100963;
    public static final int design_dark_default_color_error = 2131100964;
    public static final int design_dark_default_color_on_background = 2131100965;
    public static final int design_dark_default_color_on_error = 2131100966;
    public static final int design_dark_default_color_on_primary = 2131100967;
    public static final int design_dark_default_color_on_secondary = 2131100968;
    public static final int design_dark_default_color_on_surface = 2131100969;
    public static final int design_dark_default_color_primary = 2131100970;
    /**
     * _primary_dark sorts before _primary_variant ('d' before 'v'), and both come after the bare
     * _primary. That gives 2131100970, 2131100971 and 2131100972 in the dark set, and the same
     * pattern plus 13 in the default set.
     */
    public static final int design_dark_default_color_primary_dark = 2131100971;
    public static final int design_dark_default_color_primary_variant = 2131100972;
    public static final int design_dark_default_color_secondary = 2131100973;
    public static final int design_dark_default_color_secondary_variant = 2131100974;
    public static final int design_dark_default_color_surface = 2131100975;
    public static final int design_default_color_background = 2131100976;
    public static final int design_default_color_error = 2131100977;
    public static final int design_default_color_on_background = 2131100978;
    public static final int design_default_color_on_error = 2131100979;
    public static final int design_default_color_on_primary = 2131100980;
    public static final int design_default_color_on_secondary = 2131100981;
    public static final int design_default_color_on_surface = 2131100982;
    public static final int design_default_color_primary = 2131100983;
    public static final int design_default_color_primary_dark = 2131100984;
    public static final int design_default_color_primary_variant = 2131100985;
    public static final int design_default_color_secondary = 2131100986;
    public static final int design_default_color_secondary_variant = 2131100987;
    public static final int design_default_color_surface = 2131100988;
    public static final int design_error = 2131100989;
    /**
     * These seven design_fab_ names, three shadow and four stroke, take 2131100990 through
     * 2131100996 in one unbroken run. Shadow precedes stroke because 'h' comes before 't'.
     */
    public static final int design_fab_shadow_end_color = 2131100990;
    public static final int design_fab_shadow_mid_color = 2131100991;
    public static final int design_fab_shadow_start_color = 2131100992;
    public static final int design_fab_stroke_end_inner_color = 2131100993;
    public static final int design_fab_stroke_end_outer_color = 2131100994;
    public static final int design_fab_stroke_top_inner_color = 2131100995;
    public static final int design_fab_stroke_top_outer_color = 2131100996;
    public static final int design_icon_tint = 2131100997;
    public static final int design_snackbar_background_color = 2131100998;
    /**
     * The dialog_ names are not consecutive. dialog_bg is 2131101000, then item_normal is
     * 2131101002, picker_ok is 2131101003 and title is 2131101006, so even names that share a
     * prefix cannot be reached by adding one.
     */
    public static final int dialog_bg = 2131101000;
    public static final int dialog_item_normal = 2131101002;
    public static final int dialog_picker_ok = 2131101003;
    public static final int dialog_title = 2131101006;
    public static final int dim_foreground_disabled_material_dark = 2131101008;
    public static final int dim_foreground_disabled_material_light = 2131101009;
    public static final int dim_foreground_material_dark = 2131101010;
    public static final int dim_foreground_material_light = 2131101011;
    public static final int error_color_material_dark = 2131101036;
    public static final int error_color_material_light = 2131101037;
    public static final int foreground_material_dark = 2131101050;
    public static final int foreground_material_light = 2131101051;
    /**
     * A bare name comes before all its suffixed forms, and gray_dark comes before gray_dark2 for
     * the same reason. The values therefore run 2131101054, 2131101059, 2131101060, 2131101063 and
     * 2131101066 for gray, gray_dark, gray_dark2, gray_fafafa and gray_light3.
     */
    public static final int gray = 2131101054;
    public static final int gray_dark = 2131101059;
    public static final int gray_dark2 = 2131101060;
    public static final int gray_fafafa = 2131101063;
    public static final int gray_light3 = 2131101066;
    public static final int highlighted_text_material_dark = 2131101090;
    public static final int highlighted_text_material_light = 2131101091;
    public static final int list_item_bg = 2131101131;
    /**
     * The m3_ names begin at 2131101148, 17 above list_item_bg. They run without a break in
     * ordering through m3_tonal_button_ripple_color_selector at 2131101482.
     */
    public static final int m3_appbar_overlay_color = 2131101148;
    public static final int m3_assist_chip_icon_tint_color = 2131101149;
    public static final int m3_assist_chip_stroke_color = 2131101150;
    public static final int m3_button_background_color_selector = 2131101151;
    public static final int m3_button_foreground_color_selector = 2131101152;
    public static final int m3_button_outline_color_selector = 2131101153;
    /**
     * m3_button_ripple_color (2131101154) and m3_button_ripple_color_selector (2131101155) are
     * neighbours only because one name is a prefix of the other. They are separate constants and
     * are not interchangeable.
     */
    public static final int m3_button_ripple_color = 2131101154;
    public static final int m3_button_ripple_color_selector = 2131101155;
    public static final int m3_calendar_item_disabled_text = 2131101156;
    public static final int m3_calendar_item_stroke_color = 2131101157;
    public static final int m3_card_foreground_color = 2131101158;
    public static final int m3_card_ripple_color = 2131101159;
    public static final int m3_card_stroke_color = 2131101160;
    public static final int m3_chip_assist_text_color = 2131101163;
    public static final int m3_chip_background_color = 2131101164;
    public static final int m3_chip_ripple_color = 2131101165;
    public static final int m3_chip_stroke_color = 2131101166;
    public static final int m3_chip_text_color = 2131101167;
    public static final int m3_dark_default_color_primary_text = 2131101168;
    public static final int m3_dark_default_color_secondary_text = 2131101169;
    public static final int m3_dark_highlighted_text = 2131101170;
    public static final int m3_dark_hint_foreground = 2131101171;
    public static final int m3_dark_primary_text_disable_only = 2131101172;
    public static final int m3_default_color_primary_text = 2131101173;
    public static final int m3_default_color_secondary_text = 2131101174;
    /**
     * The ten m3_dynamic_ text names fill 2131101175 to 2131101184 with no skip. Within them,
     * dark_ comes before default_, which comes before highlighted_, hint_ and primary_, by
     * spelling.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 2131101175;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131101176;
    public static final int m3_dynamic_dark_highlighted_text = 2131101177;
    public static final int m3_dynamic_dark_hint_foreground = 2131101178;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131101179;
    public static final int m3_dynamic_default_color_primary_text = 2131101180;
    public static final int m3_dynamic_default_color_secondary_text = 2131101181;
    public static final int m3_dynamic_highlighted_text = 2131101182;
    public static final int m3_dynamic_hint_foreground = 2131101183;
    public static final int m3_dynamic_primary_text_disable_only = 2131101184;
    public static final int m3_elevated_chip_background_color = 2131101186;
    public static final int m3_highlighted_text = 2131101191;
    public static final int m3_hint_foreground = 2131101192;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131101194;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131101195;
    public static final int m3_navigation_bar_ripple_color_selector = 2131101196;
    public static final int m3_navigation_item_background_color = 2131101197;
    public static final int m3_navigation_item_icon_tint = 2131101198;
    public static final int m3_navigation_item_ripple_color = 2131101199;
    public static final int m3_navigation_item_text_color = 2131101200;
    public static final int m3_popupmenu_overlay_color = 2131101201;
    public static final int m3_primary_text_disable_only = 2131101202;
    public static final int m3_radiobutton_ripple_tint = 2131101204;
    /**
     * m3_ref_palette_black (2131101205) and m3_ref_palette_white (2131101349) bracket the whole
     * reference palette. Every tonal name sorts between them, so the two end values differ by 144,
     * which is 143 tonal entries plus one.
     */
    public static final int m3_ref_palette_black = 2131101205;
    /**
     * Each tonal family lists 13 suffixes in string order, not numeric order: 0, 10, 100, 20
     * through 90, 95, 99. That is why neutral100 (2131101208) sits between neutral10 (2131101207)
     * and neutral20 (2131101209). The five dynamic families here fill 65 consecutive values,
     * 2131101206 to 2131101270.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131101206;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131101207;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131101208;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131101209;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131101210;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131101211;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131101212;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131101213;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131101214;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131101215;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131101216;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131101217;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131101218;
    /**
     * '9' (57) sorts before '_' (95), so every neutralNN name precedes neutral_variant0. The
     * variant family therefore starts at 2131101219, exactly 13 above dynamic_neutral0 at
     * 2131101206.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131101219;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131101220;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131101221;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131101222;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131101223;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131101224;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131101225;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131101226;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131101227;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131101228;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131101229;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131101230;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131101231;
    /**
     * Within a family, a value is the family's first value plus the suffix's position in the
     * 13-entry list. dynamic_primary50 is at position 6 (0, 10, 100, 20, 30, 40, 50), so it holds
     * 2131101232 + 6 = 2131101238.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131101232;
    public static final int m3_ref_palette_dynamic_primary10 = 2131101233;
    public static final int m3_ref_palette_dynamic_primary100 = 2131101234;
    public static final int m3_ref_palette_dynamic_primary20 = 2131101235;
    public static final int m3_ref_palette_dynamic_primary30 = 2131101236;
    public static final int m3_ref_palette_dynamic_primary40 = 2131101237;
    public static final int m3_ref_palette_dynamic_primary50 = 2131101238;
    public static final int m3_ref_palette_dynamic_primary60 = 2131101239;
    public static final int m3_ref_palette_dynamic_primary70 = 2131101240;
    public static final int m3_ref_palette_dynamic_primary80 = 2131101241;
    public static final int m3_ref_palette_dynamic_primary90 = 2131101242;
    public static final int m3_ref_palette_dynamic_primary95 = 2131101243;
    public static final int m3_ref_palette_dynamic_primary99 = 2131101244;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131101245;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131101246;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131101247;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131101248;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131101249;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131101250;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131101251;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131101252;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131101253;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131101254;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131101255;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131101256;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131101257;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131101258;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131101259;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131101260;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131101261;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131101262;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131101263;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131101264;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131101265;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131101266;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131101267;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131101268;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131101269;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131101270;
    /**
     * The non-dynamic reference palette has an error family that the dynamic set above lacks. It
     * therefore holds six families of 13 and fills 78 consecutive values, 2131101271 to
     * 2131101348. error0 sits at 2131101271, directly after dynamic_tertiary99.
     */
    public static final int m3_ref_palette_error0 = 2131101271;
    public static final int m3_ref_palette_error10 = 2131101272;
    public static final int m3_ref_palette_error100 = 2131101273;
    public static final int m3_ref_palette_error20 = 2131101274;
    public static final int m3_ref_palette_error30 = 2131101275;
    public static final int m3_ref_palette_error40 = 2131101276;
    public static final int m3_ref_palette_error50 = 2131101277;
    public static final int m3_ref_palette_error60 = 2131101278;
    public static final int m3_ref_palette_error70 = 2131101279;
    public static final int m3_ref_palette_error80 = 2131101280;
    public static final int m3_ref_palette_error90 = 2131101281;
    public static final int m3_ref_palette_error95 = 2131101282;
    public static final int m3_ref_palette_error99 = 2131101283;
    /**
     * For each of the five families shared with the dynamic set, the non-dynamic value equals the
     * dynamic one plus 78. For example, neutral0 is 2131101284 and dynamic_neutral0 is 2131101206,
     * and tertiary0 is 2131101336 against 2131101258.
     */
    public static final int m3_ref_palette_neutral0 = 2131101284;
    public static final int m3_ref_palette_neutral10 = 2131101285;
    public static final int m3_ref_palette_neutral100 = 2131101286;
    public static final int m3_ref_palette_neutral20 = 2131101287;
    public static final int m3_ref_palette_neutral30 = 2131101288;
    public static final int m3_ref_palette_neutral40 = 2131101289;
    public static final int m3_ref_palette_neutral50 = 2131101290;
    public static final int m3_ref_palette_neutral60 = 2131101291;
    public static final int m3_ref_palette_neutral70 = 2131101292;
    public static final int m3_ref_palette_neutral80 = 2131101293;
    public static final int m3_ref_palette_neutral90 = 2131101294;
    public static final int m3_ref_palette_neutral95 = 2131101295;
    public static final int m3_ref_palette_neutral99 = 2131101296;
    public static final int m3_ref_palette_neutral_variant0 = 2131101297;
    public static final int m3_ref_palette_neutral_variant10 = 2131101298;
    public static final int m3_ref_palette_neutral_variant100 = 2131101299;
    public static final int m3_ref_palette_neutral_variant20 = 2131101300;
    public static final int m3_ref_palette_neutral_variant30 = 2131101301;
    public static final int m3_ref_palette_neutral_variant40 = 2131101302;
    public static final int m3_ref_palette_neutral_variant50 = 2131101303;
    public static final int m3_ref_palette_neutral_variant60 = 2131101304;
    public static final int m3_ref_palette_neutral_variant70 = 2131101305;
    public static final int m3_ref_palette_neutral_variant80 = 2131101306;
    public static final int m3_ref_palette_neutral_variant90 = 2131101307;
    public static final int m3_ref_palette_neutral_variant95 = 2131101308;
    public static final int m3_ref_palette_neutral_variant99 = 2131101309;
    public static final int m3_ref_palette_primary0 = 2131101310;
    public static final int m3_ref_palette_primary10 = 2131101311;
    public static final int m3_ref_palette_primary100 = 2131101312;
    public static final int m3_ref_palette_primary20 = 2131101313;
    public static final int m3_ref_palette_primary30 = 2131101314;
    public static final int m3_ref_palette_primary40 = 2131101315;
    public static final int m3_ref_palette_primary50 = 2131101316;
    public static final int m3_ref_palette_primary60 = 2131101317;
    public static final int m3_ref_palette_primary70 = 2131101318;
    public static final int m3_ref_palette_primary80 = 2131101319;
    public static final int m3_ref_palette_primary90 = 2131101320;
    public static final int m3_ref_palette_primary95 = 2131101321;
    public static final int m3_ref_palette_primary99 = 2131101322;
    public static final int m3_ref_palette_secondary0 = 2131101323;
    public static final int m3_ref_palette_secondary10 = 2131101324;
    public static final int m3_ref_palette_secondary100 = 2131101325;
    public static final int m3_ref_palette_secondary20 = 2131101326;
    public static final int m3_ref_palette_secondary30 = 2131101327;
    public static final int m3_ref_palette_secondary40 = 2131101328;
    public static final int m3_ref_palette_secondary50 = 2131101329;
    public static final int m3_ref_palette_secondary60 = 2131101330;
    public static final int m3_ref_palette_secondary70 = 2131101331;
    public static final int m3_ref_palette_secondary80 = 2131101332;
    public static final int m3_ref_palette_secondary90 = 2131101333;
    public static final int m3_ref_palette_secondary95 = 2131101334;
    public static final int m3_ref_palette_secondary99 = 2131101335;
    public static final int m3_ref_palette_tertiary0 = 2131101336;
    public static final int m3_ref_palette_tertiary10 = 2131101337;
    public static final int m3_ref_palette_tertiary100 = 2131101338;
    public static final int m3_ref_palette_tertiary20 = 2131101339;
    public static final int m3_ref_palette_tertiary30 = 2131101340;
    public static final int m3_ref_palette_tertiary40 = 2131101341;
    public static final int m3_ref_palette_tertiary50 = 2131101342;
    public static final int m3_ref_palette_tertiary60 = 2131101343;
    public static final int m3_ref_palette_tertiary70 = 2131101344;
    public static final int m3_ref_palette_tertiary80 = 2131101345;
    public static final int m3_ref_palette_tertiary90 = 2131101346;
    public static final int m3_ref_palette_tertiary95 = 2131101347;
    /**
     * tertiary99 closes the non-dynamic palette at 2131101348. Only m3_ref_palette_white, one
     * above it, remains before the m3_selection_ names resume at 2131101350.
     */
    public static final int m3_ref_palette_tertiary99 = 2131101348;
    public static final int m3_ref_palette_white = 2131101349;
    public static final int m3_selection_control_ripple_color_selector = 2131101350;
    public static final int m3_slider_active_track_color = 2131101352;
    public static final int m3_slider_halo_color = 2131101353;
    public static final int m3_slider_inactive_track_color = 2131101354;
    public static final int m3_slider_thumb_color = 2131101355;
    public static final int m3_switch_thumb_tint = 2131101356;
    public static final int m3_switch_track_tint = 2131101357;
    /**
     * The four system groups sort by their prefix: dark, dynamic_dark, dynamic_light, light. The
     * dark group has 26 names spanning 2131101358 to 2131101384, with one value skipped between
     * outline (2131101375) and primary (2131101377). Position arithmetic inside the group is
     * therefore off by one past that point.
     */
    public static final int m3_sys_color_dark_background = 2131101358;
    /**
     * The dark and light groups carry error, error_container, on_error and on_error_container, but
     * the two dynamic groups do not. Switching an error name's prefix to a dynamic one names no
     * field and fails to compile.
     */
    public static final int m3_sys_color_dark_error = 2131101359;
    public static final int m3_sys_color_dark_error_container = 2131101360;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131101361;
    public static final int m3_sys_color_dark_inverse_primary = 2131101362;
    public static final int m3_sys_color_dark_inverse_surface = 2131101363;
    public static final int m3_sys_color_dark_on_background = 2131101364;
    public static final int m3_sys_color_dark_on_error = 2131101365;
    public static final int m3_sys_color_dark_on_error_container = 2131101366;
    public static final int m3_sys_color_dark_on_primary = 2131101367;
    public static final int m3_sys_color_dark_on_primary_container = 2131101368;
    public static final int m3_sys_color_dark_on_secondary = 2131101369;
    public static final int m3_sys_color_dark_on_secondary_container = 2131101370;
    public static final int m3_sys_color_dark_on_surface = 2131101371;
    public static final int m3_sys_color_dark_on_surface_variant = 2131101372;
    public static final int m3_sys_color_dark_on_tertiary = 2131101373;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131101374;
    public static final int m3_sys_color_dark_outline = 2131101375;
    public static final int m3_sys_color_dark_primary = 2131101377;
    public static final int m3_sys_color_dark_primary_container = 2131101378;
    public static final int m3_sys_color_dark_secondary = 2131101379;
    public static final int m3_sys_color_dark_secondary_container = 2131101380;
    public static final int m3_sys_color_dark_surface = 2131101381;
    public static final int m3_sys_color_dark_surface_variant = 2131101382;
    public static final int m3_sys_color_dark_tertiary = 2131101383;
    public static final int m3_sys_color_dark_tertiary_container = 2131101384;
    /**
     * The dynamic_dark group has 22 names from 2131101385 to 2131101407. Like the dark group, it
     * skips one value between outline (2131101398) and primary (2131101400).
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131101385;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131101386;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131101387;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131101388;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131101389;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131101390;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131101391;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131101392;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131101393;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131101394;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131101395;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131101396;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131101397;
    public static final int m3_sys_color_dynamic_dark_outline = 2131101398;
    public static final int m3_sys_color_dynamic_dark_primary = 2131101400;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131101401;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131101402;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131101403;
    public static final int m3_sys_color_dynamic_dark_surface = 2131101404;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131101405;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131101406;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131101407;
    /**
     * Each dynamic_light value equals the dynamic_dark value with the same suffix plus 23. For
     * example, background is 2131101385 there and 2131101408 here, and tertiary_container is
     * 2131101407 there and 2131101430 here.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131101408;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131101409;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131101410;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131101411;
    public static final int m3_sys_color_dynamic_light_on_background = 2131101412;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131101413;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131101414;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131101415;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131101416;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131101417;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131101418;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131101419;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131101420;
    public static final int m3_sys_color_dynamic_light_outline = 2131101421;
    public static final int m3_sys_color_dynamic_light_primary = 2131101423;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131101424;
    public static final int m3_sys_color_dynamic_light_secondary = 2131101425;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131101426;
    public static final int m3_sys_color_dynamic_light_surface = 2131101427;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131101428;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131101429;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131101430;
    /**
     * Each light value equals the dark value with the same suffix plus 73. For example, background
     * is 2131101358 against 2131101431, and error is 2131101359 against 2131101432. The skip after
     * outline recurs here between 2131101448 and 2131101450.
     */
    public static final int m3_sys_color_light_background = 2131101431;
    public static final int m3_sys_color_light_error = 2131101432;
    public static final int m3_sys_color_light_error_container = 2131101433;
    public static final int m3_sys_color_light_inverse_on_surface = 2131101434;
    public static final int m3_sys_color_light_inverse_primary = 2131101435;
    public static final int m3_sys_color_light_inverse_surface = 2131101436;
    public static final int m3_sys_color_light_on_background = 2131101437;
    public static final int m3_sys_color_light_on_error = 2131101438;
    public static final int m3_sys_color_light_on_error_container = 2131101439;
    public static final int m3_sys_color_light_on_primary = 2131101440;
    public static final int m3_sys_color_light_on_primary_container = 2131101441;
    public static final int m3_sys_color_light_on_secondary = 2131101442;
    public static final int m3_sys_color_light_on_secondary_container = 2131101443;
    public static final int m3_sys_color_light_on_surface = 2131101444;
    public static final int m3_sys_color_light_on_surface_variant = 2131101445;
    public static final int m3_sys_color_light_on_tertiary = 2131101446;
    public static final int m3_sys_color_light_on_tertiary_container = 2131101447;
    public static final int m3_sys_color_light_outline = 2131101448;
    public static final int m3_sys_color_light_primary = 2131101450;
    public static final int m3_sys_color_light_primary_container = 2131101451;
    public static final int m3_sys_color_light_secondary = 2131101452;
    public static final int m3_sys_color_light_secondary_container = 2131101453;
    public static final int m3_sys_color_light_surface = 2131101454;
    public static final int m3_sys_color_light_surface_variant = 2131101455;
    public static final int m3_sys_color_light_tertiary = 2131101456;
    public static final int m3_sys_color_light_tertiary_container = 2131101457;
    public static final int m3_tabs_icon_color = 2131101458;
    public static final int m3_tabs_ripple_color = 2131101460;
    public static final int m3_text_button_background_color_selector = 2131101464;
    public static final int m3_text_button_foreground_color_selector = 2131101465;
    public static final int m3_text_button_ripple_color_selector = 2131101466;
    /**
     * m3_text_button_* sorts before m3_textfield_* because '_' (95) precedes 'f' (102). Hence
     * 2131101464 to 2131101466 come before 2131101467 to 2131101471.
     */
    public static final int m3_textfield_filled_background_color = 2131101467;
    public static final int m3_textfield_indicator_text_color = 2131101468;
    public static final int m3_textfield_input_text_color = 2131101469;
    public static final int m3_textfield_label_color = 2131101470;
    public static final int m3_textfield_stroke_color = 2131101471;
    /**
     * The ten m3_timepicker_ names fill 2131101472 to 2131101481 without a skip. Within the
     * display_ set, background, ripple, stroke and text follow their spelling, not any visual
     * order.
     */
    public static final int m3_timepicker_button_background_color = 2131101472;
    public static final int m3_timepicker_button_ripple_color = 2131101473;
    public static final int m3_timepicker_button_text_color = 2131101474;
    public static final int m3_timepicker_clock_text_color = 2131101475;
    public static final int m3_timepicker_display_background_color = 2131101476;
    public static final int m3_timepicker_display_ripple_color = 2131101477;
    public static final int m3_timepicker_display_stroke_color = 2131101478;
    public static final int m3_timepicker_display_text_color = 2131101479;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131101480;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131101481;
    public static final int m3_tonal_button_ripple_color_selector = 2131101482;
    public static final int material_blue_grey_800 = 2131101483;
    public static final int material_blue_grey_900 = 2131101484;
    public static final int material_blue_grey_950 = 2131101485;
    public static final int material_cursor_color = 2131101486;
    public static final int material_deep_teal_200 = 2131101487;
    public static final int material_deep_teal_500 = 2131101488;
    public static final int material_divider_color = 2131101489;
    /**
     * These names use the same 13-suffix, five-family layout as m3_ref_palette_dynamic, 65 values
     * from 2131101490 to 2131101554. Each value equals the matching m3_ref_palette_dynamic value
     * plus 284. For example, neutral0 is 2131101206 there and 2131101490 here, and tertiary99 is
     * 2131101270 there and 2131101554 here.
     */
    public static final int material_dynamic_neutral0 = 2131101490;
    public static final int material_dynamic_neutral10 = 2131101491;
    public static final int material_dynamic_neutral100 = 2131101492;
    public static final int material_dynamic_neutral20 = 2131101493;
    public static final int material_dynamic_neutral30 = 2131101494;
    public static final int material_dynamic_neutral40 = 2131101495;
    public static final int material_dynamic_neutral50 = 2131101496;
    public static final int material_dynamic_neutral60 = 2131101497;
    public static final int material_dynamic_neutral70 = 2131101498;
    public static final int material_dynamic_neutral80 = 2131101499;
    public static final int material_dynamic_neutral90 = 2131101500;
    public static final int material_dynamic_neutral95 = 2131101501;
    public static final int material_dynamic_neutral99 = 2131101502;
    public static final int material_dynamic_neutral_variant0 = 2131101503;
    public static final int material_dynamic_neutral_variant10 = 2131101504;
    public static final int material_dynamic_neutral_variant100 = 2131101505;
    public static final int material_dynamic_neutral_variant20 = 2131101506;
    public static final int material_dynamic_neutral_variant30 = 2131101507;
    public static final int material_dynamic_neutral_variant40 = 2131101508;
    public static final int material_dynamic_neutral_variant50 = 2131101509;
    public static final int material_dynamic_neutral_variant60 = 2131101510;
    public static final int material_dynamic_neutral_variant70 = 2131101511;
    public static final int material_dynamic_neutral_variant80 = 2131101512;
    public static final int material_dynamic_neutral_variant90 = 2131101513;
    public static final int material_dynamic_neutral_variant95 = 2131101514;
    public static final int material_dynamic_neutral_variant99 = 2131101515;
    public static final int material_dynamic_primary0 = 2131101516;
    public static final int material_dynamic_primary10 = 2131101517;
    public static final int material_dynamic_primary100 = 2131101518;
    public static final int material_dynamic_primary20 = 2131101519;
    public static final int material_dynamic_primary30 = 2131101520;
    public static final int material_dynamic_primary40 = 2131101521;
    public static final int material_dynamic_primary50 = 2131101522;
    public static final int material_dynamic_primary60 = 2131101523;
    public static final int material_dynamic_primary70 = 2131101524;
    public static final int material_dynamic_primary80 = 2131101525;
    public static final int material_dynamic_primary90 = 2131101526;
    public static final int material_dynamic_primary95 = 2131101527;
    public static final int material_dynamic_primary99 = 2131101528;
    public static final int material_dynamic_secondary0 = 2131101529;
    public static final int material_dynamic_secondary10 = 2131101530;
    public static final int material_dynamic_secondary100 = 2131101531;
    public static final int material_dynamic_secondary20 = 2131101532;
    public static final int material_dynamic_secondary30 = 2131101533;
    public static final int material_dynamic_secondary40 = 2131101534;
    public static final int material_dynamic_secondary50 = 2131101535;
    public static final int material_dynamic_secondary60 = 2131101536;
    public static final int material_dynamic_secondary70 = 2131101537;
    public static final int material_dynamic_secondary80 = 2131101538;
    public static final int material_dynamic_secondary90 = 2131101539;
    public static final int material_dynamic_secondary95 = 2131101540;
    public static final int material_dynamic_secondary99 = 2131101541;
    public static final int material_dynamic_tertiary0 = 2131101542;
    public static final int material_dynamic_tertiary10 = 2131101543;
    public static final int material_dynamic_tertiary100 = 2131101544;
    public static final int material_dynamic_tertiary20 = 2131101545;
    public static final int material_dynamic_tertiary30 = 2131101546;
    public static final int material_dynamic_tertiary40 = 2131101547;
    public static final int material_dynamic_tertiary50 = 2131101548;
    public static final int material_dynamic_tertiary60 = 2131101549;
    public static final int material_dynamic_tertiary70 = 2131101550;
    public static final int material_dynamic_tertiary80 = 2131101551;
    public static final int material_dynamic_tertiary90 = 2131101552;
    public static final int material_dynamic_tertiary95 = 2131101553;
    public static final int material_dynamic_tertiary99 = 2131101554;
    /**
     * Suffixes sort as strings, so 50 lands after 300. material_grey_100 is 2131101555, _300 is
     * 2131101556 and _50 is 2131101557, followed by _600, _800, _850 and _900 up to 2131101561.
     */
    public static final int material_grey_100 = 2131101555;
    public static final int material_grey_300 = 2131101556;
    public static final int material_grey_50 = 2131101557;
    public static final int material_grey_600 = 2131101558;
    public static final int material_grey_800 = 2131101559;
    public static final int material_grey_850 = 2131101560;
    public static final int material_grey_900 = 2131101561;
    public static final int material_harmonized_color_error = 2131101562;
    public static final int material_harmonized_color_error_container = 2131101563;
    public static final int material_harmonized_color_on_error = 2131101564;
    public static final int material_harmonized_color_on_error_container = 2131101565;
    /**
     * The ten material_on_ names, three each for background and primary and four for surface, fill
     * 2131101566 to 2131101575 with no skip. The next name,
     * material_slider_active_tick_marks_color, jumps 27 to 2131101602.
     */
    public static final int material_on_background_disabled = 2131101566;
    public static final int material_on_background_emphasis_high_type = 2131101567;
    public static final int material_on_background_emphasis_medium = 2131101568;
    public static final int material_on_primary_disabled = 2131101569;
    public static final int material_on_primary_emphasis_high_type = 2131101570;
    public static final int material_on_primary_emphasis_medium = 2131101571;
    public static final int material_on_surface_disabled = 2131101572;
    public static final int material_on_surface_emphasis_high_type = 2131101573;
    public static final int material_on_surface_emphasis_medium = 2131101574;
    public static final int material_on_surface_stroke = 2131101575;
    public static final int material_slider_active_tick_marks_color = 2131101602;
    public static final int material_slider_active_track_color = 2131101603;
    public static final int material_slider_halo_color = 2131101604;
    public static final int material_slider_inactive_tick_marks_color = 2131101605;
    public static final int material_slider_inactive_track_color = 2131101606;
    public static final int material_slider_thumb_color = 2131101607;
    public static final int material_timepicker_button_background = 2131101608;
    public static final int material_timepicker_button_stroke = 2131101609;
    public static final int material_timepicker_clock_text_color = 2131101610;
    public static final int material_timepicker_clockface = 2131101611;
    public static final int material_timepicker_modebutton_tint = 2131101612;
    /**
     * measurement_bg (2131101613) follows material_timepicker_modebutton_tint (2131101612) with no
     * gap, because "mat" sorts before "mea". Likewise measurement_title_bg takes 2131101614.
     */
    public static final int measurement_bg = 2131101613;
    public static final int measurement_title_bg = 2131101614;
    /**
     * The mtrl_ names start at 2131101620, six above measurement_title_bg. They continue in
     * spelling order to mtrl_textinput_hovered_box_stroke_color at 2131101674.
     */
    public static final int mtrl_btn_bg_color_selector = 2131101620;
    public static final int mtrl_btn_ripple_color = 2131101621;
    public static final int mtrl_btn_stroke_color_selector = 2131101622;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101623;
    public static final int mtrl_btn_text_btn_ripple_color = 2131101624;
    public static final int mtrl_btn_text_color_disabled = 2131101625;
    public static final int mtrl_btn_text_color_selector = 2131101626;
    public static final int mtrl_btn_transparent_bg_color = 2131101627;
    public static final int mtrl_calendar_item_stroke_color = 2131101628;
    public static final int mtrl_calendar_selected_range = 2131101629;
    public static final int mtrl_card_view_foreground = 2131101630;
    public static final int mtrl_card_view_ripple = 2131101631;
    public static final int mtrl_chip_background_color = 2131101632;
    public static final int mtrl_chip_close_icon_tint = 2131101633;
    public static final int mtrl_chip_surface_color = 2131101634;
    public static final int mtrl_chip_text_color = 2131101635;
    /**
     * mtrl_chip_ names precede mtrl_choice_chip_ names because 'i' sorts before 'o'. So
     * mtrl_chip_text_color is 2131101635 and mtrl_choice_chip_background_color is 2131101636.
     */
    public static final int mtrl_choice_chip_background_color = 2131101636;
    public static final int mtrl_choice_chip_ripple_color = 2131101637;
    public static final int mtrl_choice_chip_text_color = 2131101638;
    public static final int mtrl_error = 2131101639;
    public static final int mtrl_fab_bg_color_selector = 2131101640;
    public static final int mtrl_fab_icon_text_color_selector = 2131101641;
    public static final int mtrl_fab_ripple_color = 2131101642;
    public static final int mtrl_filled_background_color = 2131101643;
    public static final int mtrl_filled_icon_tint = 2131101644;
    public static final int mtrl_filled_stroke_color = 2131101645;
    public static final int mtrl_indicator_text_color = 2131101646;
    /**
     * Four navigation_bar names sort as colored_item_tint, colored_ripple_color, item_tint,
     * ripple_color. That puts the two colored_ forms first, at 2131101647 and 2131101648.
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101647;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101648;
    public static final int mtrl_navigation_bar_item_tint = 2131101649;
    public static final int mtrl_navigation_bar_ripple_color = 2131101650;
    public static final int mtrl_navigation_item_background_color = 2131101651;
    public static final int mtrl_navigation_item_icon_tint = 2131101652;
    public static final int mtrl_navigation_item_text_color = 2131101653;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101654;
    public static final int mtrl_on_surface_ripple_color = 2131101655;
    public static final int mtrl_outlined_icon_tint = 2131101656;
    public static final int mtrl_outlined_stroke_color = 2131101657;
    public static final int mtrl_popupmenu_overlay_color = 2131101658;
    public static final int mtrl_scrim_color = 2131101659;
    /**
     * mtrl_tabs_ begins at 2131101664, a step of 5 from mtrl_scrim_color.
     * mtrl_tabs_icon_color_selector_colored sits one above mtrl_tabs_icon_color_selector only
     * because it extends that name.
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131101664;
    public static final int mtrl_tabs_icon_color_selector = 2131101665;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131101666;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131101667;
    public static final int mtrl_tabs_ripple_color = 2131101668;
    public static final int mtrl_text_btn_text_color_selector = 2131101669;
    public static final int mtrl_textinput_default_box_stroke_color = 2131101670;
    public static final int mtrl_textinput_disabled_color = 2131101671;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131101672;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101673;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101674;
    public static final int notification_action_color_filter = 2131101691;
    public static final int notification_icon_bg_color = 2131101694;
    /**
     * param_ names come before params_ because '_' (95) sorts before 's' (115). That gives
     * 2131101713, 2131101714 and 2131101715.
     */
    public static final int param_detail_unit = 2131101713;
    public static final int param_list_bg = 2131101714;
    public static final int params_group_cards_bg = 2131101715;
    /**
     * The eight primary_ names fill 2131101751 to 2131101758 without a skip. primary_dark_ comes
     * before primary_material_, which comes before primary_text_, and within primary_text_
     * "default" precedes "disabled".
     */
    public static final int primary_dark_material_dark = 2131101751;
    public static final int primary_dark_material_light = 2131101752;
    public static final int primary_material_dark = 2131101753;
    public static final int primary_material_light = 2131101754;
    public static final int primary_text_default_material_dark = 2131101755;
    public static final int primary_text_default_material_light = 2131101756;
    public static final int primary_text_disabled_material_dark = 2131101757;
    public static final int primary_text_disabled_material_light = 2131101758;
    /**
     * record_play_bg is 2131102129, a step of 371 from primary_text_disabled_material_light.
     * Values in this last stretch are sparse even between names that sort next to each other.
     */
    public static final int record_play_bg = 2131102129;
    public static final int ripple_material_dark = 2131102143;
    public static final int ripple_material_light = 2131102144;
    public static final int round_bg = 2131102145;
    public static final int secondary_text_default_material_dark = 2131102150;
    public static final int secondary_text_default_material_light = 2131102151;
    public static final int secondary_text_disabled_material_dark = 2131102152;
    public static final int secondary_text_disabled_material_light = 2131102153;
    public static final int status_bar_color = 2131102181;
    /**
     * Six switch_thumb_ names fill 2131102193 to 2131102198 in the order disabled, bare, normal.
     * Each keeps its dark-then-light pair one apart.
     */
    public static final int switch_thumb_disabled_material_dark = 2131102193;
    public static final int switch_thumb_disabled_material_light = 2131102194;
    public static final int switch_thumb_material_dark = 2131102195;
    public static final int switch_thumb_material_light = 2131102196;
    public static final int switch_thumb_normal_material_dark = 2131102197;
    public static final int switch_thumb_normal_material_light = 2131102198;
    public static final int teal_200 = 2131102211;
    public static final int teal_300 = 2131102212;
    public static final int teal_600 = 2131102213;
    public static final int teal_700 = 2131102214;
    /**
     * The text_color_ names skip values: hint is 2131102232, line is 2131102233, primary is
     * 2131102236 and secondary is 2131102238. Adding one to a text_color_ value does not reach the
     * next text_color_ name.
     */
    public static final int text_color_hint_white = 2131102232;
    public static final int text_color_line_white = 2131102233;
    public static final int text_color_primary_white = 2131102236;
    public static final int text_color_secondary_white = 2131102238;
    public static final int tooltip_background_dark = 2131102259;
    public static final int tooltip_background_light = 2131102260;
    /**
     * The two walk_through_ names are two apart, 2131102286 and 2131102288, and wave_bg follows at
     * 2131102296 because "wal" sorts before "wav".
     */
    public static final int walk_through_black = 2131102286;
    public static final int walk_through_grey = 2131102288;
    public static final int wave_bg = 2131102296;
    /**
     * This is the last and highest value. At 2131102299 it is still 16381348 below
     * Integer.MAX_VALUE (2147483647), so every constant here fits a signed int with room to spare
     * and none of them is negative.
     */
    public static final int white = 2131102299;
}
