/*
 * Holds a flat table of named int constants in one final class with no methods and no instance
 * state, so callers read them only as static fields. Every value is a positive int whose top 16
 * bits are 0x7f06, and the values rise in declaration order, so no two fields share a value. All
 * fields but one are compile-time constants, which javac copies into the classes that use them.
 * color_10A8AB alone is set by the static block at the end, so it is read at run time, and reading
 * it triggers class initialization.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide fields, and since every member is static, callers
 * never need an instance. A changed initializer here does not reach callers that are already
 * compiled until they are rebuilt, because javac copies each constant's literal into the classes
 * that read it.
 */
public final class ColorResources2 {

  /**
   * The first value is 0x7f060002, so the low 16 bits start at 0x0002, not 0x0000. No field holds
   * 0x7f060000 or 0x7f060001, so code must not assume the table begins at the bare prefix.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;

  /**
   * Dark and light variants of one name often sit one apart, as here: 0x7f060002, then 0x7f060003.
   * That adjacency is not a rule of the table, and later pairs are split by other names or by
   * gaps, so getting one field from another by adding 1 does not hold in general.
   */
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060004;

  public static final int abc_btn_colored_text_material = 0x7f060005;

  public static final int abc_color_highlight_material = 0x7f060006;

  public static final int abc_decor_view_status_guard = 0x7f060007;

  public static final int abc_decor_view_status_guard_light = 0x7f060008;

  public static final int abc_hint_foreground_material_dark = 0x7f060009;

  public static final int abc_hint_foreground_material_light = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

  public static final int abc_primary_text_material_dark = 0x7f06000d;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  public static final int abc_search_url_text = 0x7f06000f;

  public static final int abc_search_url_text_normal = 0x7f060010;

  public static final int abc_search_url_text_pressed = 0x7f060011;

  public static final int abc_search_url_text_selected = 0x7f060012;

  public static final int abc_secondary_text_material_dark = 0x7f060013;

  public static final int abc_secondary_text_material_light = 0x7f060014;

  /**
   * The six abc_tint_ fields take 0x7f060015 through 0x7f06001a in an unbroken row. Adding a field
   * between them while keeping values in name order would mean moving every later value in this
   * run, because no unused value is left inside it.
   */
  public static final int abc_tint_btn_checkable = 0x7f060015;

  public static final int abc_tint_default = 0x7f060016;

  public static final int abc_tint_edittext = 0x7f060017;

  public static final int abc_tint_seek_thumb = 0x7f060018;

  public static final int abc_tint_spinner = 0x7f060019;

  public static final int abc_tint_switch_track = 0x7f06001a;

  /**
   * accent_material_dark and accent_material_light close the first unbroken run. From 0x7f060002
   * to 0x7f06001c each value belongs to a field: 27 values for the 27 fields declared so far.
   */
  public static final int accent_material_dark = 0x7f06001b;

  public static final int accent_material_light = 0x7f06001c;

  /**
   * The run breaks here. The value jumps from 0x7f06001c to 0x7f060031, so the 20 values
   * 0x7f06001d through 0x7f060030 belong to no field. Any array indexed by the low 16 bits must
   * allow for such holes.
   */
  public static final int androidx_core_ripple_material_light = 0x7f060031;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060032;

  /**
   * The single value 0x7f060033 falls between androidx_core_secondary_text_default_material_light
   * (0x7f060032) and this field (0x7f060034), and no field holds it.
   */
  public static final int attachment_item_bg = 0x7f060034;

  public static final int background_floating_material_dark = 0x7f06003f;

  public static final int background_floating_material_light = 0x7f060040;

  public static final int background_material_dark = 0x7f060042;

  public static final int background_material_light = 0x7f060043;

  /**
   * black stands alone between two gaps. After background_material_light at 0x7f060043, 21 values
   * (0x7f060044 to 0x7f060058) are unused. After black, 22 more (0x7f06005a to 0x7f060070) come
   * before the bright_foreground_ fields.
   */
  public static final int black = 0x7f060059;

  /**
   * The six bright_foreground_ fields fill 0x7f060071 to 0x7f060076 with no hole. They go
   * disabled, inverse, then plain, each as a dark then light pair, matching the text order of
   * their names.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f060071;

  public static final int bright_foreground_disabled_material_light = 0x7f060072;

  public static final int bright_foreground_inverse_material_dark = 0x7f060073;

  public static final int bright_foreground_inverse_material_light = 0x7f060074;

  public static final int bright_foreground_material_dark = 0x7f060075;

  public static final int bright_foreground_material_light = 0x7f060076;

  public static final int button_material_dark = 0x7f060083;

  public static final int button_material_light = 0x7f060084;

  /**
   * The five cardview_ fields take 0x7f060088 through 0x7f06008c in a row.
   */
  public static final int cardview_dark_background = 0x7f060088;

  public static final int cardview_light_background = 0x7f060089;

  /**
   * Its value 0x7f06008a comes straight after cardview_light_background (0x7f060089), because
   * values follow name order and the suffix _2 sorts right after the shorter name it extends.
   */
  public static final int cardview_light_background_2 = 0x7f06008a;

  public static final int cardview_shadow_end_color = 0x7f06008b;

  public static final int cardview_shadow_start_color = 0x7f06008c;

  /**
   * chart_line (0x7f060092) and chart_progress_color (0x7f060093) are adjacent. After them, 21
   * values (0x7f060094 to 0x7f0600a8) are unused before colorAccent.
   */
  public static final int chart_line = 0x7f060092;

  public static final int chart_progress_color = 0x7f060093;

  /**
   * Names are ordered by character code. colorAccent (capital A, code 65) comes before
   * color_005AB0 (underscore, code 95), and their values, 0x7f0600a9 and 0x7f0600af, rise in the
   * same order.
   */
  public static final int colorAccent = 0x7f0600a9;

  public static final int colorGray = 0x7f0600aa;

  public static final int colorPrimary = 0x7f0600ab;

  public static final int colorPrimaryDark = 0x7f0600ac;

  public static final int colorWhite = 0x7f0600ad;

  /**
   * The hex digits in a name such as color_005AB0 are not the field's value: this field holds
   * 0x7f0600af. The digits in a name cannot be recovered from the constant, nor the constant from
   * the digits.
   */
  public static final int color_005AB0 = 0x7f0600af;

  // Assigned in the static initializer, so it is not a compile-time constant.
  public static final int color_10A8AB;

  /**
   * Java names are case-sensitive, so color_10a8ab and color_10A8AB are two separate fields with
   * different values: 0x7f0600b3 here, 0x7f0600b2 set in the static block. A one-letter case slip
   * in a caller quietly picks the other value. Only this lowercase field may serve as a switch
   * case label or annotation element, because the other is not a constant expression.
   */
  public static final int color_10a8ab = 0x7f0600b3;

  /**
   * 0x7f0600b4 follows the pair above with no gap, so 0x7f0600b2, 0x7f0600b3 and 0x7f0600b4 form a
   * run of three, even though the first of them is assigned in the static block instead of on its
   * declaration.
   */
  public static final int color_11A8AB = 0x7f0600b4;

  /**
   * color_11_22A3DD sorts after color_11A8AB because 'A' (65) comes before '_' (95) in character
   * order. Their values, 0x7f0600b4 and 0x7f0600b5, keep that order.
   */
  public static final int color_11_22A3DD = 0x7f0600b5;

  public static final int color_11_F47474 = 0x7f0600b6;

  public static final int color_1659A7 = 0x7f0600b9;

  public static final int color_1E4789 = 0x7f0600bb;

  public static final int color_2D8FBF = 0x7f0600bf;

  public static final int color_323232 = 0x7f0600c0;

  public static final int color_616163 = 0x7f0600c5;

  public static final int color_666666 = 0x7f0600c8;

  public static final int color_686868 = 0x7f0600c9;

  public static final int color_B5B5B5 = 0x7f0600cf;

  public static final int color_C4C4C4 = 0x7f0600d0;

  public static final int color_E4E4E4 = 0x7f0600d2;

  public static final int color_E6E6E6 = 0x7f0600d3;

  public static final int color_E6F6F7 = 0x7f0600d4;

  public static final int color_F1F1F1 = 0x7f0600d6;

  public static final int color_F4F4F4 = 0x7f0600d8;

  public static final int color_FF3C44 = 0x7f0600da;

  /**
   * Lowercase letters come after all uppercase ones in character order. That is why color_ebebeb
   * (0x7f0600e9) follows color_FF3C44 (0x7f0600da), even though e comes before F in the alphabet.
   */
  public static final int color_ebebeb = 0x7f0600e9;

  public static final int color_f6f6f9 = 0x7f0600ed;

  public static final int color_green_alpha = 0x7f0600ef;

  /**
   * The widest gap in the table is here. color_green_alpha ends at 0x7f0600ef and this field is
   * 0x7f0604e5, so 1013 values, 0x7f0600f0 through 0x7f0604e4, belong to no field.
   */
  public static final int color_transparent = 0x7f0604e5;

  /**
   * control_seek_bg (0x7f060502) and cyan (0x7f06050c) are nine values apart: 0x7f060503 to
   * 0x7f06050b are unused.
   */
  public static final int control_seek_bg = 0x7f060502;

  public static final int cyan = 0x7f06050c;

  /**
   * The three default_circle_indicator_ fields hold 0x7f060519, 0x7f06051a and 0x7f06051b in name
   * order: fill, page, stroke.
   */
  public static final int default_circle_indicator_fill_color = 0x7f060519;

  public static final int default_circle_indicator_page_color = 0x7f06051a;

  public static final int default_circle_indicator_stroke_color = 0x7f06051b;

  public static final int design_bottom_navigation_shadow_color = 0x7f060521;

  public static final int design_box_stroke_color = 0x7f060522;

  /**
   * Each design_dark_default_color_ field has a design_default_color_ partner with the same
   * suffix. Both blocks hold 13 fields in the same suffix order, so each partner is 13 values
   * higher. For example, dark background is 0x7f060523 and default background is 0x7f060530.
   */
  public static final int design_dark_default_color_background = 0x7f060523;

  public static final int design_dark_default_color_error = 0x7f060524;

  public static final int design_dark_default_color_on_background = 0x7f060525;

  public static final int design_dark_default_color_on_error = 0x7f060526;

  public static final int design_dark_default_color_on_primary = 0x7f060527;

  public static final int design_dark_default_color_on_secondary = 0x7f060528;

  public static final int design_dark_default_color_on_surface = 0x7f060529;

  public static final int design_dark_default_color_primary = 0x7f06052a;

  public static final int design_dark_default_color_primary_dark = 0x7f06052b;

  public static final int design_dark_default_color_primary_variant = 0x7f06052c;

  public static final int design_dark_default_color_secondary = 0x7f06052d;

  public static final int design_dark_default_color_secondary_variant = 0x7f06052e;

  public static final int design_dark_default_color_surface = 0x7f06052f;

  /**
   * The offset of 13 holds for the last pair as well: design_dark_default_color_surface is
   * 0x7f06052f, and 0x7f06052f + 13 = 0x7f06053c, the value of design_default_color_surface.
   * Adding or renaming a field in either block would shift it.
   */
  public static final int design_default_color_background = 0x7f060530;

  public static final int design_default_color_error = 0x7f060531;

  public static final int design_default_color_on_background = 0x7f060532;

  public static final int design_default_color_on_error = 0x7f060533;

  public static final int design_default_color_on_primary = 0x7f060534;

  public static final int design_default_color_on_secondary = 0x7f060535;

  public static final int design_default_color_on_surface = 0x7f060536;

  public static final int design_default_color_primary = 0x7f060537;

  public static final int design_default_color_primary_dark = 0x7f060538;

  public static final int design_default_color_primary_variant = 0x7f060539;

  public static final int design_default_color_secondary = 0x7f06053a;

  public static final int design_default_color_secondary_variant = 0x7f06053b;

  public static final int design_default_color_surface = 0x7f06053c;

  public static final int design_error = 0x7f06053d;

  public static final int design_fab_shadow_end_color = 0x7f06053e;

  public static final int design_fab_shadow_mid_color = 0x7f06053f;

  public static final int design_fab_shadow_start_color = 0x7f060540;

  public static final int design_fab_stroke_end_inner_color = 0x7f060541;

  public static final int design_fab_stroke_end_outer_color = 0x7f060542;

  public static final int design_fab_stroke_top_inner_color = 0x7f060543;

  public static final int design_fab_stroke_top_outer_color = 0x7f060544;

  public static final int design_icon_tint = 0x7f060545;

  public static final int design_snackbar_background_color = 0x7f060546;

  /**
   * The dialog_ fields hold 0x7f060548, 0x7f06054a, 0x7f06054b and 0x7f06054e, so even fields that
   * share a prefix are not contiguous. Three values inside that span belong to no field.
   */
  public static final int dialog_bg = 0x7f060548;

  public static final int dialog_item_normal = 0x7f06054a;

  public static final int dialog_picker_ok = 0x7f06054b;

  public static final int dialog_title = 0x7f06054e;

  /**
   * The four dim_foreground_ fields fill 0x7f060550 to 0x7f060553 as two dark-then-light pairs.
   * The error_color_material_ pair that follows starts at 0x7f06056c, after 24 unused values.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f060550;

  public static final int dim_foreground_disabled_material_light = 0x7f060551;

  public static final int dim_foreground_material_dark = 0x7f060552;

  public static final int dim_foreground_material_light = 0x7f060553;

  public static final int error_color_material_dark = 0x7f06056c;

  public static final int error_color_material_light = 0x7f06056d;

  public static final int foreground_material_dark = 0x7f06057a;

  public static final int foreground_material_light = 0x7f06057b;

  public static final int gray = 0x7f06057e;

  public static final int gray_dark = 0x7f060583;

  public static final int gray_dark2 = 0x7f060584;

  public static final int gray_fafafa = 0x7f060587;

  public static final int gray_light3 = 0x7f06058a;

  /**
   * highlighted_text_material_dark and _light are adjacent at 0x7f0605a2 and 0x7f0605a3.
   * list_item_bg comes next at 0x7f0605cb, 40 values later.
   */
  public static final int highlighted_text_material_dark = 0x7f0605a2;

  public static final int highlighted_text_material_light = 0x7f0605a3;

  public static final int list_item_bg = 0x7f0605cb;

  /**
   * The m3_ fields start at 0x7f0605dc and run through m3_tonal_button_ripple_color_selector at
   * 0x7f06072a. Some values inside that span belong to no field, such as 0x7f0605e9 and
   * 0x7f0605ea, which fall between m3_card_stroke_color and m3_chip_assist_text_color.
   */
  public static final int m3_appbar_overlay_color = 0x7f0605dc;

  public static final int m3_assist_chip_icon_tint_color = 0x7f0605dd;

  public static final int m3_assist_chip_stroke_color = 0x7f0605de;

  public static final int m3_button_background_color_selector = 0x7f0605df;

  public static final int m3_button_foreground_color_selector = 0x7f0605e0;

  public static final int m3_button_outline_color_selector = 0x7f0605e1;

  public static final int m3_button_ripple_color = 0x7f0605e2;

  public static final int m3_button_ripple_color_selector = 0x7f0605e3;

  public static final int m3_calendar_item_disabled_text = 0x7f0605e4;

  public static final int m3_calendar_item_stroke_color = 0x7f0605e5;

  public static final int m3_card_foreground_color = 0x7f0605e6;

  public static final int m3_card_ripple_color = 0x7f0605e7;

  public static final int m3_card_stroke_color = 0x7f0605e8;

  public static final int m3_chip_assist_text_color = 0x7f0605eb;

  public static final int m3_chip_background_color = 0x7f0605ec;

  public static final int m3_chip_ripple_color = 0x7f0605ed;

  public static final int m3_chip_stroke_color = 0x7f0605ee;

  public static final int m3_chip_text_color = 0x7f0605ef;

  public static final int m3_dark_default_color_primary_text = 0x7f0605f0;

  public static final int m3_dark_default_color_secondary_text = 0x7f0605f1;

  public static final int m3_dark_highlighted_text = 0x7f0605f2;

  public static final int m3_dark_hint_foreground = 0x7f0605f3;

  public static final int m3_dark_primary_text_disable_only = 0x7f0605f4;

  public static final int m3_default_color_primary_text = 0x7f0605f5;

  public static final int m3_default_color_secondary_text = 0x7f0605f6;

  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f0605f7;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f0605f8;

  public static final int m3_dynamic_dark_highlighted_text = 0x7f0605f9;

  public static final int m3_dynamic_dark_hint_foreground = 0x7f0605fa;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f0605fb;

  public static final int m3_dynamic_default_color_primary_text = 0x7f0605fc;

  public static final int m3_dynamic_default_color_secondary_text = 0x7f0605fd;

  public static final int m3_dynamic_highlighted_text = 0x7f0605fe;

  public static final int m3_dynamic_hint_foreground = 0x7f0605ff;

  public static final int m3_dynamic_primary_text_disable_only = 0x7f060600;

  public static final int m3_elevated_chip_background_color = 0x7f060602;

  public static final int m3_highlighted_text = 0x7f060607;

  public static final int m3_hint_foreground = 0x7f060608;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06060a;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f06060b;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7f06060c;

  public static final int m3_navigation_item_background_color = 0x7f06060d;

  public static final int m3_navigation_item_icon_tint = 0x7f06060e;

  public static final int m3_navigation_item_ripple_color = 0x7f06060f;

  public static final int m3_navigation_item_text_color = 0x7f060610;

  public static final int m3_popupmenu_overlay_color = 0x7f060611;

  public static final int m3_primary_text_disable_only = 0x7f060612;

  public static final int m3_radiobutton_ripple_tint = 0x7f060614;

  /**
   * m3_ref_palette_black (0x7f060615) and m3_ref_palette_white (0x7f0606a5) bracket an unbroken
   * run. All 145 values from black to white belong to a field: black, 11 series of 13, and white.
   */
  public static final int m3_ref_palette_black = 0x7f060615;

  /**
   * Each m3_ref_palette series has 13 members with the suffixes 0, 10, 100, 20, 30, 40, 50, 60,
   * 70, 80, 90, 95 and 99, numbered in that text order. The suffix is therefore not a position:
   * neutral0 is 0x7f060616, and neutral99 is 0x7f060622, twelve steps later.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f060616;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f060617;

  /**
   * As text, suffix 100 sorts between 10 and 20, so this value, 0x7f060618, lies between neutral10
   * (0x7f060617) and neutral20 (0x7f060619). Walking the fields by value does not visit the
   * suffixes in numeric order.
   */
  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f060618;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f060619;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f06061a;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f06061b;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f06061c;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f06061d;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f06061e;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f06061f;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f060620;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f060621;

  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f060622;

  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060623;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060624;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060625;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060626;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060627;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060628;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f060629;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06062a;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06062b;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06062c;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f06062d;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f06062e;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f06062f;

  /**
   * Series follow each other with no gap. dynamic_neutral_variant99 ends at 0x7f06062f and
   * dynamic_primary0 starts at 0x7f060630, so each series starts 13 after the previous one:
   * 0x7f060623 + 13 = 0x7f060630.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 0x7f060630;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7f060631;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7f060632;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7f060633;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7f060634;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7f060635;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7f060636;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7f060637;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7f060638;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7f060639;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7f06063a;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7f06063b;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7f06063c;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f06063d;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f06063e;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f06063f;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f060640;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f060641;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f060642;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f060643;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f060644;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f060645;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f060646;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f060647;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f060648;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f060649;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f06064a;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f06064b;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f06064c;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f06064d;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f06064e;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f06064f;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f060650;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f060651;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f060652;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f060653;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f060654;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f060655;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f060656;

  /**
   * The series without dynamic in their names begin here with error, which has no dynamic
   * counterpart above. Six series of 13 span 0x7f060657 to 0x7f0606a4, which is 78 values.
   */
  public static final int m3_ref_palette_error0 = 0x7f060657;

  public static final int m3_ref_palette_error10 = 0x7f060658;

  public static final int m3_ref_palette_error100 = 0x7f060659;

  public static final int m3_ref_palette_error20 = 0x7f06065a;

  public static final int m3_ref_palette_error30 = 0x7f06065b;

  public static final int m3_ref_palette_error40 = 0x7f06065c;

  public static final int m3_ref_palette_error50 = 0x7f06065d;

  public static final int m3_ref_palette_error60 = 0x7f06065e;

  public static final int m3_ref_palette_error70 = 0x7f06065f;

  public static final int m3_ref_palette_error80 = 0x7f060660;

  public static final int m3_ref_palette_error90 = 0x7f060661;

  public static final int m3_ref_palette_error95 = 0x7f060662;

  public static final int m3_ref_palette_error99 = 0x7f060663;

  public static final int m3_ref_palette_neutral0 = 0x7f060664;

  public static final int m3_ref_palette_neutral10 = 0x7f060665;

  public static final int m3_ref_palette_neutral100 = 0x7f060666;

  public static final int m3_ref_palette_neutral20 = 0x7f060667;

  public static final int m3_ref_palette_neutral30 = 0x7f060668;

  public static final int m3_ref_palette_neutral40 = 0x7f060669;

  public static final int m3_ref_palette_neutral50 = 0x7f06066a;

  public static final int m3_ref_palette_neutral60 = 0x7f06066b;

  public static final int m3_ref_palette_neutral70 = 0x7f06066c;

  public static final int m3_ref_palette_neutral80 = 0x7f06066d;

  public static final int m3_ref_palette_neutral90 = 0x7f06066e;

  public static final int m3_ref_palette_neutral95 = 0x7f06066f;

  public static final int m3_ref_palette_neutral99 = 0x7f060670;

  public static final int m3_ref_palette_neutral_variant0 = 0x7f060671;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f060672;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f060673;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060674;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060675;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060676;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060677;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060678;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f060679;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f06067a;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f06067b;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f06067c;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f06067d;

  /**
   * A series and its dynamic twin are 78 apart: 65 dynamic values plus the 13 error values lie
   * between them. For example, 0x7f060630 (dynamic_primary0) + 78 = 0x7f06067e (primary0), and the
   * same offset holds for neutral, neutral_variant, secondary and tertiary.
   */
  public static final int m3_ref_palette_primary0 = 0x7f06067e;

  public static final int m3_ref_palette_primary10 = 0x7f06067f;

  public static final int m3_ref_palette_primary100 = 0x7f060680;

  public static final int m3_ref_palette_primary20 = 0x7f060681;

  public static final int m3_ref_palette_primary30 = 0x7f060682;

  public static final int m3_ref_palette_primary40 = 0x7f060683;

  public static final int m3_ref_palette_primary50 = 0x7f060684;

  public static final int m3_ref_palette_primary60 = 0x7f060685;

  public static final int m3_ref_palette_primary70 = 0x7f060686;

  public static final int m3_ref_palette_primary80 = 0x7f060687;

  public static final int m3_ref_palette_primary90 = 0x7f060688;

  public static final int m3_ref_palette_primary95 = 0x7f060689;

  public static final int m3_ref_palette_primary99 = 0x7f06068a;

  public static final int m3_ref_palette_secondary0 = 0x7f06068b;

  public static final int m3_ref_palette_secondary10 = 0x7f06068c;

  public static final int m3_ref_palette_secondary100 = 0x7f06068d;

  public static final int m3_ref_palette_secondary20 = 0x7f06068e;

  public static final int m3_ref_palette_secondary30 = 0x7f06068f;

  public static final int m3_ref_palette_secondary40 = 0x7f060690;

  public static final int m3_ref_palette_secondary50 = 0x7f060691;

  public static final int m3_ref_palette_secondary60 = 0x7f060692;

  public static final int m3_ref_palette_secondary70 = 0x7f060693;

  public static final int m3_ref_palette_secondary80 = 0x7f060694;

  public static final int m3_ref_palette_secondary90 = 0x7f060695;

  public static final int m3_ref_palette_secondary95 = 0x7f060696;

  public static final int m3_ref_palette_secondary99 = 0x7f060697;

  public static final int m3_ref_palette_tertiary0 = 0x7f060698;

  public static final int m3_ref_palette_tertiary10 = 0x7f060699;

  public static final int m3_ref_palette_tertiary100 = 0x7f06069a;

  public static final int m3_ref_palette_tertiary20 = 0x7f06069b;

  public static final int m3_ref_palette_tertiary30 = 0x7f06069c;

  public static final int m3_ref_palette_tertiary40 = 0x7f06069d;

  public static final int m3_ref_palette_tertiary50 = 0x7f06069e;

  public static final int m3_ref_palette_tertiary60 = 0x7f06069f;

  public static final int m3_ref_palette_tertiary70 = 0x7f0606a0;

  public static final int m3_ref_palette_tertiary80 = 0x7f0606a1;

  public static final int m3_ref_palette_tertiary90 = 0x7f0606a2;

  public static final int m3_ref_palette_tertiary95 = 0x7f0606a3;

  public static final int m3_ref_palette_tertiary99 = 0x7f0606a4;

  public static final int m3_ref_palette_white = 0x7f0606a5;

  public static final int m3_selection_control_ripple_color_selector = 0x7f0606a6;

  public static final int m3_slider_active_track_color = 0x7f0606a8;

  public static final int m3_slider_halo_color = 0x7f0606a9;

  public static final int m3_slider_inactive_track_color = 0x7f0606aa;

  public static final int m3_slider_thumb_color = 0x7f0606ab;

  public static final int m3_switch_thumb_tint = 0x7f0606ac;

  public static final int m3_switch_track_tint = 0x7f0606ad;

  /**
   * The m3_sys_color_ groups differ in size. The dark and light groups include error,
   * error_container, on_error and on_error_container, while the dynamic_dark and dynamic_light
   * groups have none of these. The same suffix therefore sits at a different offset in each group.
   */
  public static final int m3_sys_color_dark_background = 0x7f0606ae;

  public static final int m3_sys_color_dark_error = 0x7f0606af;

  public static final int m3_sys_color_dark_error_container = 0x7f0606b0;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f0606b1;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f0606b2;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f0606b3;

  public static final int m3_sys_color_dark_on_background = 0x7f0606b4;

  public static final int m3_sys_color_dark_on_error = 0x7f0606b5;

  public static final int m3_sys_color_dark_on_error_container = 0x7f0606b6;

  public static final int m3_sys_color_dark_on_primary = 0x7f0606b7;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f0606b8;

  public static final int m3_sys_color_dark_on_secondary = 0x7f0606b9;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f0606ba;

  public static final int m3_sys_color_dark_on_surface = 0x7f0606bb;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f0606bc;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f0606bd;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0606be;

  public static final int m3_sys_color_dark_outline = 0x7f0606bf;

  /**
   * m3_sys_color_dark_outline is 0x7f0606bf and this field is 0x7f0606c1, so 0x7f0606c0 belongs to
   * no field. The same single hole follows the outline field in the dynamic_dark, dynamic_light
   * and light groups as well.
   */
  public static final int m3_sys_color_dark_primary = 0x7f0606c1;

  public static final int m3_sys_color_dark_primary_container = 0x7f0606c2;

  public static final int m3_sys_color_dark_secondary = 0x7f0606c3;

  public static final int m3_sys_color_dark_secondary_container = 0x7f0606c4;

  public static final int m3_sys_color_dark_surface = 0x7f0606c5;

  public static final int m3_sys_color_dark_surface_variant = 0x7f0606c6;

  public static final int m3_sys_color_dark_tertiary = 0x7f0606c7;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f0606c8;

  /**
   * The dynamic_dark group spans 0x7f0606c9 to 0x7f0606df: 23 values holding 22 fields because of
   * the hole after outline. The dark group above holds 26 fields in 27 values.
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f0606c9;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0606ca;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0606cb;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0606cc;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0606cd;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0606ce;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0606cf;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0606d0;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0606d1;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0606d2;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0606d3;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0606d4;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0606d5;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7f0606d6;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7f0606d8;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0606d9;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0606da;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0606db;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7f0606dc;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f0606dd;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f0606de;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0606df;

  /**
   * Each dynamic_light field is exactly 23 above its dynamic_dark twin, because both groups have
   * the same 22 suffixes and the same hole. Background goes from 0x7f0606c9 to 0x7f0606e0, and
   * tertiary_container from 0x7f0606df to 0x7f0606f6.
   */
  public static final int m3_sys_color_dynamic_light_background = 0x7f0606e0;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0606e1;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0606e2;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0606e3;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7f0606e4;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0606e5;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0606e6;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0606e7;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0606e8;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0606e9;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0606ea;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0606eb;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0606ec;

  public static final int m3_sys_color_dynamic_light_outline = 0x7f0606ed;

  public static final int m3_sys_color_dynamic_light_primary = 0x7f0606ef;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0606f0;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7f0606f1;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0606f2;

  public static final int m3_sys_color_dynamic_light_surface = 0x7f0606f3;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f0606f4;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f0606f5;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f0606f6;

  /**
   * Light fields lie 73 above their twins in the dark group. Background goes from 0x7f0606ae to
   * 0x7f0606f7, and tertiary_container from 0x7f0606c8 to 0x7f060711. That is the 26 dark values
   * plus the hole, followed by the 46 values of the two dynamic groups.
   */
  public static final int m3_sys_color_light_background = 0x7f0606f7;

  public static final int m3_sys_color_light_error = 0x7f0606f8;

  public static final int m3_sys_color_light_error_container = 0x7f0606f9;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7f0606fa;

  public static final int m3_sys_color_light_inverse_primary = 0x7f0606fb;

  public static final int m3_sys_color_light_inverse_surface = 0x7f0606fc;

  public static final int m3_sys_color_light_on_background = 0x7f0606fd;

  public static final int m3_sys_color_light_on_error = 0x7f0606fe;

  public static final int m3_sys_color_light_on_error_container = 0x7f0606ff;

  public static final int m3_sys_color_light_on_primary = 0x7f060700;

  public static final int m3_sys_color_light_on_primary_container = 0x7f060701;

  public static final int m3_sys_color_light_on_secondary = 0x7f060702;

  public static final int m3_sys_color_light_on_secondary_container = 0x7f060703;

  public static final int m3_sys_color_light_on_surface = 0x7f060704;

  public static final int m3_sys_color_light_on_surface_variant = 0x7f060705;

  public static final int m3_sys_color_light_on_tertiary = 0x7f060706;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7f060707;

  public static final int m3_sys_color_light_outline = 0x7f060708;

  public static final int m3_sys_color_light_primary = 0x7f06070a;

  public static final int m3_sys_color_light_primary_container = 0x7f06070b;

  public static final int m3_sys_color_light_secondary = 0x7f06070c;

  public static final int m3_sys_color_light_secondary_container = 0x7f06070d;

  public static final int m3_sys_color_light_surface = 0x7f06070e;

  public static final int m3_sys_color_light_surface_variant = 0x7f06070f;

  public static final int m3_sys_color_light_tertiary = 0x7f060710;

  public static final int m3_sys_color_light_tertiary_container = 0x7f060711;

  public static final int m3_tabs_icon_color = 0x7f060712;

  public static final int m3_tabs_ripple_color = 0x7f060714;

  /**
   * Three values, 0x7f060715 to 0x7f060717, are unused between m3_tabs_ripple_color (0x7f060714)
   * and this field. m3_tabs_icon_color (0x7f060712) and m3_tabs_ripple_color are also split by one
   * unused value.
   */
  public static final int m3_text_button_background_color_selector = 0x7f060718;

  public static final int m3_text_button_foreground_color_selector = 0x7f060719;

  public static final int m3_text_button_ripple_color_selector = 0x7f06071a;

  public static final int m3_textfield_filled_background_color = 0x7f06071b;

  public static final int m3_textfield_indicator_text_color = 0x7f06071c;

  public static final int m3_textfield_input_text_color = 0x7f06071d;

  public static final int m3_textfield_label_color = 0x7f06071e;

  public static final int m3_textfield_stroke_color = 0x7f06071f;

  /**
   * The ten m3_timepicker_ fields fill 0x7f060720 through 0x7f060729 with no hole, in text order
   * of their suffixes.
   */
  public static final int m3_timepicker_button_background_color = 0x7f060720;

  public static final int m3_timepicker_button_ripple_color = 0x7f060721;

  public static final int m3_timepicker_button_text_color = 0x7f060722;

  public static final int m3_timepicker_clock_text_color = 0x7f060723;

  public static final int m3_timepicker_display_background_color = 0x7f060724;

  public static final int m3_timepicker_display_ripple_color = 0x7f060725;

  public static final int m3_timepicker_display_stroke_color = 0x7f060726;

  public static final int m3_timepicker_display_text_color = 0x7f060727;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060728;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060729;

  public static final int m3_tonal_button_ripple_color_selector = 0x7f06072a;

  /**
   * The material_ fields follow the m3_ fields with no gap: m3_tonal_button_ripple_color_selector
   * is 0x7f06072a and this field is 0x7f06072b.
   */
  public static final int material_blue_grey_800 = 0x7f06072b;

  public static final int material_blue_grey_900 = 0x7f06072c;

  public static final int material_blue_grey_950 = 0x7f06072d;

  public static final int material_cursor_color = 0x7f06072e;

  public static final int material_deep_teal_200 = 0x7f06072f;

  public static final int material_deep_teal_500 = 0x7f060730;

  public static final int material_divider_color = 0x7f060731;

  /**
   * These follow the layout of the m3_ref_palette_dynamic_ series: five series of 13 in the same
   * order, spanning 0x7f060732 to 0x7f060772, 65 values with no hole. Each field is 284 above its
   * match there. For example, m3_ref_palette_dynamic_neutral0 is 0x7f060616 and this field is
   * 0x7f060732.
   */
  public static final int material_dynamic_neutral0 = 0x7f060732;

  public static final int material_dynamic_neutral10 = 0x7f060733;

  public static final int material_dynamic_neutral100 = 0x7f060734;

  public static final int material_dynamic_neutral20 = 0x7f060735;

  public static final int material_dynamic_neutral30 = 0x7f060736;

  public static final int material_dynamic_neutral40 = 0x7f060737;

  public static final int material_dynamic_neutral50 = 0x7f060738;

  public static final int material_dynamic_neutral60 = 0x7f060739;

  public static final int material_dynamic_neutral70 = 0x7f06073a;

  public static final int material_dynamic_neutral80 = 0x7f06073b;

  public static final int material_dynamic_neutral90 = 0x7f06073c;

  public static final int material_dynamic_neutral95 = 0x7f06073d;

  public static final int material_dynamic_neutral99 = 0x7f06073e;

  public static final int material_dynamic_neutral_variant0 = 0x7f06073f;

  public static final int material_dynamic_neutral_variant10 = 0x7f060740;

  public static final int material_dynamic_neutral_variant100 = 0x7f060741;

  public static final int material_dynamic_neutral_variant20 = 0x7f060742;

  public static final int material_dynamic_neutral_variant30 = 0x7f060743;

  public static final int material_dynamic_neutral_variant40 = 0x7f060744;

  public static final int material_dynamic_neutral_variant50 = 0x7f060745;

  public static final int material_dynamic_neutral_variant60 = 0x7f060746;

  public static final int material_dynamic_neutral_variant70 = 0x7f060747;

  public static final int material_dynamic_neutral_variant80 = 0x7f060748;

  public static final int material_dynamic_neutral_variant90 = 0x7f060749;

  public static final int material_dynamic_neutral_variant95 = 0x7f06074a;

  public static final int material_dynamic_neutral_variant99 = 0x7f06074b;

  public static final int material_dynamic_primary0 = 0x7f06074c;

  public static final int material_dynamic_primary10 = 0x7f06074d;

  public static final int material_dynamic_primary100 = 0x7f06074e;

  public static final int material_dynamic_primary20 = 0x7f06074f;

  public static final int material_dynamic_primary30 = 0x7f060750;

  public static final int material_dynamic_primary40 = 0x7f060751;

  public static final int material_dynamic_primary50 = 0x7f060752;

  public static final int material_dynamic_primary60 = 0x7f060753;

  public static final int material_dynamic_primary70 = 0x7f060754;

  public static final int material_dynamic_primary80 = 0x7f060755;

  public static final int material_dynamic_primary90 = 0x7f060756;

  public static final int material_dynamic_primary95 = 0x7f060757;

  public static final int material_dynamic_primary99 = 0x7f060758;

  public static final int material_dynamic_secondary0 = 0x7f060759;

  public static final int material_dynamic_secondary10 = 0x7f06075a;

  public static final int material_dynamic_secondary100 = 0x7f06075b;

  public static final int material_dynamic_secondary20 = 0x7f06075c;

  public static final int material_dynamic_secondary30 = 0x7f06075d;

  public static final int material_dynamic_secondary40 = 0x7f06075e;

  public static final int material_dynamic_secondary50 = 0x7f06075f;

  public static final int material_dynamic_secondary60 = 0x7f060760;

  public static final int material_dynamic_secondary70 = 0x7f060761;

  public static final int material_dynamic_secondary80 = 0x7f060762;

  public static final int material_dynamic_secondary90 = 0x7f060763;

  public static final int material_dynamic_secondary95 = 0x7f060764;

  public static final int material_dynamic_secondary99 = 0x7f060765;

  public static final int material_dynamic_tertiary0 = 0x7f060766;

  public static final int material_dynamic_tertiary10 = 0x7f060767;

  public static final int material_dynamic_tertiary100 = 0x7f060768;

  public static final int material_dynamic_tertiary20 = 0x7f060769;

  public static final int material_dynamic_tertiary30 = 0x7f06076a;

  public static final int material_dynamic_tertiary40 = 0x7f06076b;

  public static final int material_dynamic_tertiary50 = 0x7f06076c;

  public static final int material_dynamic_tertiary60 = 0x7f06076d;

  public static final int material_dynamic_tertiary70 = 0x7f06076e;

  public static final int material_dynamic_tertiary80 = 0x7f06076f;

  public static final int material_dynamic_tertiary90 = 0x7f060770;

  public static final int material_dynamic_tertiary95 = 0x7f060771;

  public static final int material_dynamic_tertiary99 = 0x7f060772;

  /**
   * These suffixes are ordered as text too: grey_100 (0x7f060773), grey_300, grey_50, then
   * grey_600. So grey_50 holds a larger value than grey_300, even though 50 is the smaller number.
   */
  public static final int material_grey_100 = 0x7f060773;

  public static final int material_grey_300 = 0x7f060774;

  public static final int material_grey_50 = 0x7f060775;

  public static final int material_grey_600 = 0x7f060776;

  public static final int material_grey_800 = 0x7f060777;

  public static final int material_grey_850 = 0x7f060778;

  public static final int material_grey_900 = 0x7f060779;

  public static final int material_harmonized_color_error = 0x7f06077a;

  public static final int material_harmonized_color_error_container = 0x7f06077b;

  public static final int material_harmonized_color_on_error = 0x7f06077c;

  public static final int material_harmonized_color_on_error_container = 0x7f06077d;

  public static final int material_on_background_disabled = 0x7f06077e;

  public static final int material_on_background_emphasis_high_type = 0x7f06077f;

  public static final int material_on_background_emphasis_medium = 0x7f060780;

  public static final int material_on_primary_disabled = 0x7f060781;

  public static final int material_on_primary_emphasis_high_type = 0x7f060782;

  public static final int material_on_primary_emphasis_medium = 0x7f060783;

  public static final int material_on_surface_disabled = 0x7f060784;

  public static final int material_on_surface_emphasis_high_type = 0x7f060785;

  public static final int material_on_surface_emphasis_medium = 0x7f060786;

  public static final int material_on_surface_stroke = 0x7f060787;

  /**
   * After material_on_surface_stroke at 0x7f060787 the next value is 0x7f0607a2. The 26 values
   * from 0x7f060788 to 0x7f0607a1 belong to no field.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f0607a2;

  public static final int material_slider_active_track_color = 0x7f0607a3;

  public static final int material_slider_halo_color = 0x7f0607a4;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0607a5;

  public static final int material_slider_inactive_track_color = 0x7f0607a6;

  public static final int material_slider_thumb_color = 0x7f0607a7;

  /**
   * The five material_timepicker_ fields fill 0x7f0607a8 to 0x7f0607ac. measurement_bg follows
   * directly at 0x7f0607ad.
   */
  public static final int material_timepicker_button_background = 0x7f0607a8;

  public static final int material_timepicker_button_stroke = 0x7f0607a9;

  public static final int material_timepicker_clock_text_color = 0x7f0607aa;

  public static final int material_timepicker_clockface = 0x7f0607ab;

  public static final int material_timepicker_modebutton_tint = 0x7f0607ac;

  public static final int measurement_bg = 0x7f0607ad;

  public static final int measurement_title_bg = 0x7f0607ae;

  /**
   * Five values, 0x7f0607af through 0x7f0607b3, are unused between measurement_title_bg and this
   * first mtrl_ field.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f0607b4;

  public static final int mtrl_btn_ripple_color = 0x7f0607b5;

  public static final int mtrl_btn_stroke_color_selector = 0x7f0607b6;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0607b7;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0607b8;

  public static final int mtrl_btn_text_color_disabled = 0x7f0607b9;

  public static final int mtrl_btn_text_color_selector = 0x7f0607ba;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0607bb;

  public static final int mtrl_calendar_item_stroke_color = 0x7f0607bc;

  public static final int mtrl_calendar_selected_range = 0x7f0607bd;

  public static final int mtrl_card_view_foreground = 0x7f0607be;

  public static final int mtrl_card_view_ripple = 0x7f0607bf;

  public static final int mtrl_chip_background_color = 0x7f0607c0;

  public static final int mtrl_chip_close_icon_tint = 0x7f0607c1;

  public static final int mtrl_chip_surface_color = 0x7f0607c2;

  public static final int mtrl_chip_text_color = 0x7f0607c3;

  public static final int mtrl_choice_chip_background_color = 0x7f0607c4;

  public static final int mtrl_choice_chip_ripple_color = 0x7f0607c5;

  public static final int mtrl_choice_chip_text_color = 0x7f0607c6;

  public static final int mtrl_error = 0x7f0607c7;

  public static final int mtrl_fab_bg_color_selector = 0x7f0607c8;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f0607c9;

  public static final int mtrl_fab_ripple_color = 0x7f0607ca;

  public static final int mtrl_filled_background_color = 0x7f0607cb;

  public static final int mtrl_filled_icon_tint = 0x7f0607cc;

  public static final int mtrl_filled_stroke_color = 0x7f0607cd;

  public static final int mtrl_indicator_text_color = 0x7f0607ce;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0607cf;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0607d0;

  public static final int mtrl_navigation_bar_item_tint = 0x7f0607d1;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f0607d2;

  public static final int mtrl_navigation_item_background_color = 0x7f0607d3;

  public static final int mtrl_navigation_item_icon_tint = 0x7f0607d4;

  public static final int mtrl_navigation_item_text_color = 0x7f0607d5;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0607d6;

  public static final int mtrl_on_surface_ripple_color = 0x7f0607d7;

  public static final int mtrl_outlined_icon_tint = 0x7f0607d8;

  public static final int mtrl_outlined_stroke_color = 0x7f0607d9;

  public static final int mtrl_popupmenu_overlay_color = 0x7f0607da;

  public static final int mtrl_scrim_color = 0x7f0607db;

  /**
   * mtrl_scrim_color is 0x7f0607db and this field is 0x7f0607e0, so four values, 0x7f0607dc to
   * 0x7f0607df, are unused.
   */
  public static final int mtrl_tabs_colored_ripple_color = 0x7f0607e0;

  public static final int mtrl_tabs_icon_color_selector = 0x7f0607e1;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0607e2;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0607e3;

  public static final int mtrl_tabs_ripple_color = 0x7f0607e4;

  public static final int mtrl_text_btn_text_color_selector = 0x7f0607e5;

  /**
   * The five mtrl_textinput_ fields take 0x7f0607e6 through 0x7f0607ea in a row.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0607e6;

  public static final int mtrl_textinput_disabled_color = 0x7f0607e7;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0607e8;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0607e9;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0607ea;

  /**
   * Sixteen values, 0x7f0607eb to 0x7f0607fa, are unused before this field.
   * notification_icon_bg_color then comes at 0x7f0607fe, three values later again.
   */
  public static final int notification_action_color_filter = 0x7f0607fb;

  public static final int notification_icon_bg_color = 0x7f0607fe;

  /**
   * Eighteen values, 0x7f0607ff to 0x7f060810, separate notification_icon_bg_color from this
   * field. The three param_ and params_ fields then run 0x7f060811 to 0x7f060813.
   */
  public static final int param_detail_unit = 0x7f060811;

  public static final int param_list_bg = 0x7f060812;

  public static final int params_group_cards_bg = 0x7f060813;

  /**
   * After params_group_cards_bg (0x7f060813), 35 values are unused before this field at
   * 0x7f060837. The eight primary_ fields then run without a hole to 0x7f06083e.
   */
  public static final int primary_dark_material_dark = 0x7f060837;

  public static final int primary_dark_material_light = 0x7f060838;

  public static final int primary_material_dark = 0x7f060839;

  public static final int primary_material_light = 0x7f06083a;

  public static final int primary_text_default_material_dark = 0x7f06083b;

  public static final int primary_text_default_material_light = 0x7f06083c;

  public static final int primary_text_disabled_material_dark = 0x7f06083d;

  public static final int primary_text_disabled_material_light = 0x7f06083e;

  /**
   * This is the second widest gap. From 0x7f06083e the value jumps to 0x7f0609b1, leaving 370
   * values, 0x7f06083f to 0x7f0609b0, without a field.
   */
  public static final int record_play_bg = 0x7f0609b1;

  public static final int ripple_material_dark = 0x7f0609bf;

  public static final int ripple_material_light = 0x7f0609c0;

  public static final int round_bg = 0x7f0609c1;

  public static final int secondary_text_default_material_dark = 0x7f0609c6;

  public static final int secondary_text_default_material_light = 0x7f0609c7;

  public static final int secondary_text_disabled_material_dark = 0x7f0609c8;

  public static final int secondary_text_disabled_material_light = 0x7f0609c9;

  /**
   * Thirty-nine values, 0x7f0609ca to 0x7f0609f0, are unused before the six switch_thumb_ fields,
   * which fill 0x7f0609f1 to 0x7f0609f6.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f0609f1;

  public static final int switch_thumb_disabled_material_light = 0x7f0609f2;

  public static final int switch_thumb_material_dark = 0x7f0609f3;

  public static final int switch_thumb_material_light = 0x7f0609f4;

  public static final int switch_thumb_normal_material_dark = 0x7f0609f5;

  public static final int switch_thumb_normal_material_light = 0x7f0609f6;

  /**
   * teal_200, teal_300, teal_600 and teal_700 take four consecutive values, 0x7f060a03 to
   * 0x7f060a06. The numbers in their names are not spacing: 300 to 600 is one step, the same as
   * 200 to 300.
   */
  public static final int teal_200 = 0x7f060a03;

  public static final int teal_300 = 0x7f060a04;

  public static final int teal_600 = 0x7f060a05;

  public static final int teal_700 = 0x7f060a06;

  /**
   * The four text_color_ fields hold 0x7f060a18, 0x7f060a19, 0x7f060a1c and 0x7f060a1e. Their
   * prefix is shared, but they are not contiguous.
   */
  public static final int text_color_hint_white = 0x7f060a18;

  public static final int text_color_line_white = 0x7f060a19;

  public static final int text_color_primary_white = 0x7f060a1c;

  public static final int text_color_secondary_white = 0x7f060a1e;

  /**
   * tooltip_background_dark and _light are adjacent at 0x7f060a33 and 0x7f060a34. Then 35 values
   * are unused before wave_bg at 0x7f060a58.
   */
  public static final int tooltip_background_dark = 0x7f060a33;

  public static final int tooltip_background_light = 0x7f060a34;

  public static final int wave_bg = 0x7f060a58;

  /**
   * This is the last and largest value, 0x7f060a5b. An array indexed by the low 16 bits would need
   * 0x0a5c (2652) slots to reach it, though far fewer fields exist. It is not the same field as
   * colorWhite (0x7f0600ad) or m3_ref_palette_white (0x7f0606a5); the three names hold distinct
   * values.
   */
  public static final int white = 0x7f060a5b;

  static {
    // Runs once, when the class is initialized. It is the only assignment to the blank final
    // color_10A8AB, and Java requires exactly one, so removing it or adding a second fails to
    // compile. Reading the constant fields above does not start initialization, because their
    // values are fixed at compile time; the first read of color_10A8AB does. Its value fills
    // 0x7f0600b2, between color_005AB0 (0x7f0600af) and color_10a8ab (0x7f0600b3).
    color_10A8AB = 0x7f0600b2;
  }
}
