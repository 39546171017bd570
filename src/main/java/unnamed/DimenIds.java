/*
 * Holds a flat table of named int constants and no logic at all: other code reads a field by name,
 * for example DimenIds.margin_10, and gets the stored number, here 2131166106, to hand to whatever
 * takes an int key. All fields but one are initialized with constant expressions, so javac copies
 * their values straight into every class that reads them. The exception, val_10dp, is a blank
 * final set in the static initializer, so readers fetch it from this class at run time. Field
 * names run in character-code order, and the values rise with them from top to bottom.
 */
package unnamed;

/**
 * Declared final, so no subclass can add to these names or hide them. Every member is static, so
 * callers use the class name and never need an object. Because no constructor is written, Java
 * still supplies a public no-argument one. After changing any constant-initialized value here,
 * every class that reads it must be recompiled, because those classes hold their own copy of the
 * old number until they are rebuilt.
 */
public final class DimenIds {
    /**
     * The smallest value in the class is here, 2131165185; the largest is x_offset's 2131167123 on
     * the last field. That span of 1938 covers 1276 fields, so the values are not one per step. An
     * array indexed by value minus 2131165185 would need 1939 slots, and many of those slots would
     * match no field here.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;
    /**
     * Through this abc_ block, consecutive fields differ by exactly 1, from 2131165185 up to
     * abc_text_size_title_material_toolbar's 2131165265 (81 fields, 80 steps). That steady step
     * breaks in later parts of the class, so code must not assume next name equals value plus one.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165186;
    public static final int abc_action_bar_default_height_material = 2131165187;
    public static final int abc_action_bar_default_padding_end_material = 2131165188;
    public static final int abc_action_bar_default_padding_start_material = 2131165189;
    public static final int abc_action_bar_elevation_material = 2131165190;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;
    public static final int abc_alert_dialog_button_bar_height = 2131165201;
    public static final int abc_alert_dialog_button_dimen = 2131165202;
    public static final int abc_button_inset_horizontal_material = 2131165203;
    public static final int abc_button_inset_vertical_material = 2131165204;
    public static final int abc_button_padding_horizontal_material = 2131165205;
    public static final int abc_button_padding_vertical_material = 2131165206;
    public static final int abc_cascading_menus_min_smallest_width = 2131165207;
    public static final int abc_config_prefDialogWidth = 2131165208;
    public static final int abc_control_corner_material = 2131165209;
    public static final int abc_control_inset_material = 2131165210;
    public static final int abc_control_padding_material = 2131165211;
    public static final int abc_dialog_corner_radius_material = 2131165212;
    public static final int abc_dialog_fixed_height_major = 2131165213;
    public static final int abc_dialog_fixed_height_minor = 2131165214;
    public static final int abc_dialog_fixed_width_major = 2131165215;
    public static final int abc_dialog_fixed_width_minor = 2131165216;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static final int abc_dialog_list_padding_top_no_title = 2131165218;
    public static final int abc_dialog_min_width_major = 2131165219;
    public static final int abc_dialog_min_width_minor = 2131165220;
    public static final int abc_dialog_padding_material = 2131165221;
    public static final int abc_dialog_padding_top_material = 2131165222;
    public static final int abc_dialog_title_divider_material = 2131165223;
    /**
     * The _dark and _light pairs here and in other groups are separate fields with adjacent
     * values, 2131165224 and 2131165225. Comparing one against the other's number never matches,
     * so callers that switch on a suffix must pick the field explicitly.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165224;
    public static final int abc_disabled_alpha_material_light = 2131165225;
    public static final int abc_dropdownitem_icon_width = 2131165226;
    public static final int abc_dropdownitem_text_padding_left = 2131165227;
    public static final int abc_dropdownitem_text_padding_right = 2131165228;
    public static final int abc_edit_text_inset_bottom_material = 2131165229;
    public static final int abc_edit_text_inset_horizontal_material = 2131165230;
    public static final int abc_edit_text_inset_top_material = 2131165231;
    public static final int abc_floating_window_z = 2131165232;
    public static final int abc_list_item_height_large_material = 2131165233;
    public static final int abc_list_item_height_material = 2131165234;
    public static final int abc_list_item_height_small_material = 2131165235;
    public static final int abc_list_item_padding_horizontal_material = 2131165236;
    public static final int abc_panel_menu_list_width = 2131165237;
    public static final int abc_progress_bar_height_material = 2131165238;
    public static final int abc_search_view_preferred_height = 2131165239;
    public static final int abc_search_view_preferred_width = 2131165240;
    public static final int abc_seekbar_track_background_height_material = 2131165241;
    public static final int abc_seekbar_track_progress_height_material = 2131165242;
    public static final int abc_select_dialog_padding_start_material = 2131165243;
    public static final int abc_star_big = 2131165244;
    public static final int abc_star_medium = 2131165245;
    public static final int abc_star_small = 2131165246;
    public static final int abc_switch_padding = 2131165247;
    public static final int abc_text_size_body_1_material = 2131165248;
    public static final int abc_text_size_body_2_material = 2131165249;
    public static final int abc_text_size_button_material = 2131165250;
    public static final int abc_text_size_caption_material = 2131165251;
    public static final int abc_text_size_display_1_material = 2131165252;
    public static final int abc_text_size_display_2_material = 2131165253;
    public static final int abc_text_size_display_3_material = 2131165254;
    public static final int abc_text_size_display_4_material = 2131165255;
    public static final int abc_text_size_headline_material = 2131165256;
    public static final int abc_text_size_large_material = 2131165257;
    public static final int abc_text_size_medium_material = 2131165258;
    public static final int abc_text_size_menu_header_material = 2131165259;
    public static final int abc_text_size_menu_material = 2131165260;
    public static final int abc_text_size_small_material = 2131165261;
    public static final int abc_text_size_subhead_material = 2131165262;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165263;
    public static final int abc_text_size_title_material = 2131165264;
    public static final int abc_text_size_title_material_toolbar = 2131165265;
    /**
     * The about_ block continues straight on from the previous field's 2131165265 with 2131165266.
     * In name order 'abc' sorts before 'abou' because 'c' (99) precedes 'o' (111), and the values
     * follow the same order.
     */
    public static final int about_card_bottom = 2131165266;
    public static final int about_card_horizontal = 2131165267;
    public static final int about_card_top = 2131165268;
    public static final int about_tab_height = 2131165269;
    public static final int about_update_btn_top = 2131165270;
    public static final int about_version_show_top = 2131165271;
    public static final int about_web_content_interval = 2131165272;
    public static final int about_web_content_top = 2131165273;
    public static final int about_web_title_left = 2131165274;
    /**
     * The run of steps of 1 ends here. about_web_title_left holds 2131165274 and this field holds
     * 2131165276, so no field in the class has 2131165275. Code that walks values by adding 1
     * would reach a number with no name in this table.
     */
    public static final int activity_horizontal_margin = 2131165276;
    /**
     * Here the step is 3: from 2131165276 to 2131165279, so neither 2131165277 nor 2131165278
     * belongs to any field. The adjust_distance fields that follow then step by 1 again, through
     * adjust_distance_two at 2131165282.
     */
    public static final int adjust_distance = 2131165279;
    public static final int adjust_distance_four = 2131165280;
    public static final int adjust_distance_three = 2131165281;
    public static final int adjust_distance_two = 2131165282;
    /**
     * The alert_ fields from here through alert_unit_margin_right form an unbroken run, 2131165283
     * to 2131165308: 26 fields, 25 steps of 1. This is one of several blocks that share a name
     * prefix and also hold contiguous values.
     */
    public static final int alert_btn_height = 2131165283;
    public static final int alert_button_bottom = 2131165284;
    public static final int alert_card_padding = 2131165285;
    public static final int alert_card_padding_h = 2131165286;
    public static final int alert_card_top = 2131165287;
    public static final int alert_card_top_padding = 2131165288;
    public static final int alert_dialog_bar_width = 2131165289;
    public static final int alert_dialog_button_horizontal = 2131165290;
    public static final int alert_dialog_button_top = 2131165291;
    public static final int alert_dialog_density = 2131165292;
    public static final int alert_dialog_height = 2131165293;
    public static final int alert_dialog_left_padding = 2131165294;
    public static final int alert_dialog_range_top = 2131165295;
    public static final int alert_dialog_scroll_bottom = 2131165296;
    public static final int alert_dialog_spacing = 2131165297;
    public static final int alert_dialog_theory_horizontal = 2131165298;
    public static final int alert_dialog_title_vertical = 2131165299;
    public static final int alert_dialog_value_horizontal = 2131165300;
    public static final int alert_dialog_width = 2131165301;
    public static final int alert_drawable_padding = 2131165302;
    public static final int alert_icon_bg = 2131165303;
    public static final int alert_icon_r = 2131165304;
    public static final int alert_icon_size = 2131165305;
    public static final int alert_image_top = 2131165306;
    public static final int alert_section_width = 2131165307;
    public static final int alert_unit_margin_right = 2131165308;
    /**
     * The step from alert_unit_margin_right (2131165308) to 2131165310 skips one value. The step
     * to bar_common_width below skips five, from 2131165311 to 2131165315.
     */
    public static final int appcompat_dialog_background_inset = 2131165310;
    public static final int bar_common_width = 2131165316;
    /**
     * bar_labelX_horizontal_margin holds 2131165318, two above bar_common_width's 2131165316.
     * Uppercase 'X' and 'Y' in these names sort before lowercase letters, which is why
     * bar_labelX_* and bar_labelY_* come before bar_original_*.
     */
    public static final int bar_labelX_horizontal_margin = 2131165318;
    public static final int bar_labelX_vertical_margin = 2131165319;
    public static final int bar_labelX_width = 2131165320;
    public static final int bar_labelY_horizontal_margin = 2131165321;
    public static final int bar_original_height = 2131165322;
    public static final int bar_original_width = 2131165323;
    public static final int bar_view_extra_height = 2131165324;
    public static final int bar_view_extra_width = 2131165325;
    /**
     * This is the widest jump so far, from bar_view_extra_width's 2131165325 to 2131165352, a step
     * of 27. The three cardview_ fields then step by 1 up to 2131165354.
     */
    public static final int cardview_compat_inset_shadow = 2131165352;
    public static final int cardview_default_elevation = 2131165353;
    public static final int cardview_default_radius = 2131165354;
    /**
     * Two steps of 19 frame this field: from 2131165354 to 2131165373 here. The common_ and
     * compat_ fields that follow run by 1 to 2131165390.
     */
    public static final int clock_face_margin_start = 2131165373;
    public static final int close_visit_content_margin_top = 2131165374;
    /**
     * The common_ fields run contiguously from 2131165375 to 2131165383, nine fields in all. Names
     * sharing this prefix are distinct constants, so common_icon_size and
     * connection_item_icon_size (2131165394) never compare equal even if callers treat them alike.
     */
    public static final int common_card_corner_radius = 2131165375;
    public static final int common_guide_text_margin = 2131165376;
    public static final int common_guide_text_spacing = 2131165377;
    public static final int common_icon_size = 2131165378;
    public static final int common_pop_padding_left = 2131165379;
    public static final int common_primary_horizontal_margin = 2131165380;
    public static final int common_primary_vertical_margin = 2131165381;
    public static final int common_search_margin_left = 2131165382;
    public static final int common_search_margin_right = 2131165383;
    /**
     * The compat_ run ends at 2131165390. The next field, connection_check_details_padding, holds
     * 2131165392, so there is a one-value break between the two prefixes.
     */
    public static final int compat_button_inset_horizontal_material = 2131165384;
    public static final int compat_button_inset_vertical_material = 2131165385;
    public static final int compat_button_padding_horizontal_material = 2131165386;
    public static final int compat_button_padding_vertical_material = 2131165387;
    public static final int compat_control_corner_material = 2131165388;
    public static final int compat_notification_large_icon_max_height = 2131165389;
    public static final int compat_notification_large_icon_max_width = 2131165390;
    /**
     * connection_check_details_padding through contact_layout_width step by 1 from 2131165392 to
     * 2131165406, 15 fields. In name order 'connection' sorts before 'contact' because 'n' (110)
     * precedes 't' (116).
     */
    public static final int connection_check_details_padding = 2131165392;
    public static final int connection_icon_margin_interval = 2131165393;
    public static final int connection_item_icon_size = 2131165394;
    public static final int connection_item_title_height = 2131165395;
    public static final int connection_list_item_height = 2131165396;
    public static final int connection_patient_margin_top = 2131165397;
    public static final int connection_request_popup_height = 2131165398;
    public static final int connection_right_icon_margin = 2131165399;
    public static final int connection_search_height = 2131165400;
    public static final int connection_search_width = 2131165401;
    public static final int connection_tab_height = 2131165402;
    public static final int contact_icon_margin = 2131165403;
    public static final int contact_icon_width = 2131165404;
    public static final int contact_layout_height = 2131165405;
    public static final int contact_layout_width = 2131165406;
    /**
     * The number in this name is not the field's value: corner_radius_3 holds 2131165411. Code
     * that needs the number 3 cannot take it from this field.
     */
    public static final int corner_radius_3 = 2131165411;
    /**
     * def_drawer_elevation holds 2131165417, six above corner_radius_3's 2131165411. From here to
     * default_circle_indicator_stroke_width the values step by 1.
     */
    public static final int def_drawer_elevation = 2131165417;
    public static final int default_circle_indicator_radius = 2131165418;
    public static final int default_circle_indicator_stroke_width = 2131165419;
    /**
     * The design_ block starts at 2131165420. It steps by 1 until design_bottom_navigation_height
     * (2131165425), which is followed by design_bottom_navigation_icon_size at 2131165428, a skip
     * of two.
     */
    public static final int design_appbar_elevation = 2131165420;
    public static final int design_bottom_navigation_active_item_max_width = 2131165421;
    public static final int design_bottom_navigation_active_item_min_width = 2131165422;
    public static final int design_bottom_navigation_active_text_size = 2131165423;
    public static final int design_bottom_navigation_elevation = 2131165424;
    public static final int design_bottom_navigation_height = 2131165425;
    /**
     * The step of 3 before this field means no field holds 2131165426 or 2131165427. After this
     * the design_ fields return to steps of 1, continuing to design_textinput_caption_translate_y
     * at 2131165469.
     */
    public static final int design_bottom_navigation_icon_size = 2131165428;
    public static final int design_bottom_navigation_item_max_width = 2131165429;
    public static final int design_bottom_navigation_item_min_width = 2131165430;
    public static final int design_bottom_navigation_label_padding = 2131165431;
    public static final int design_bottom_navigation_margin = 2131165432;
    public static final int design_bottom_navigation_shadow_height = 2131165433;
    public static final int design_bottom_navigation_text_size = 2131165434;
    public static final int design_bottom_sheet_elevation = 2131165435;
    public static final int design_bottom_sheet_modal_elevation = 2131165436;
    public static final int design_bottom_sheet_peek_height_min = 2131165437;
    public static final int design_fab_border_width = 2131165438;
    public static final int design_fab_elevation = 2131165439;
    public static final int design_fab_image_size = 2131165440;
    public static final int design_fab_size_mini = 2131165441;
    /**
     * design_fab_size_mini (2131165441) sorts before design_fab_size_normal (2131165442) because
     * 'm' precedes 'n'. Code that picks one of the two by an index must map the index to the field
     * itself, not to a value offset.
     */
    public static final int design_fab_size_normal = 2131165442;
    public static final int design_fab_translation_z_hovered_focused = 2131165443;
    public static final int design_fab_translation_z_pressed = 2131165444;
    public static final int design_navigation_elevation = 2131165445;
    public static final int design_navigation_icon_padding = 2131165446;
    public static final int design_navigation_icon_size = 2131165447;
    public static final int design_navigation_item_horizontal_padding = 2131165448;
    public static final int design_navigation_item_icon_padding = 2131165449;
    public static final int design_navigation_item_vertical_padding = 2131165450;
    public static final int design_navigation_max_width = 2131165451;
    public static final int design_navigation_padding_bottom = 2131165452;
    public static final int design_navigation_separator_vertical_padding = 2131165453;
    public static final int design_snackbar_action_inline_max_width = 2131165454;
    public static final int design_snackbar_action_text_color_alpha = 2131165455;
    public static final int design_snackbar_background_corner_radius = 2131165456;
    public static final int design_snackbar_elevation = 2131165457;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165458;
    public static final int design_snackbar_max_width = 2131165459;
    public static final int design_snackbar_min_width = 2131165460;
    public static final int design_snackbar_padding_horizontal = 2131165461;
    public static final int design_snackbar_padding_vertical = 2131165462;
    /**
     * design_snackbar_padding_vertical_2lines follows design_snackbar_padding_vertical because a
     * name that is a prefix of another sorts first. The pair holds 2131165462 and 2131165463.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131165463;
    public static final int design_snackbar_text_size = 2131165464;
    public static final int design_tab_max_width = 2131165465;
    public static final int design_tab_scrollable_min_width = 2131165466;
    public static final int design_tab_text_size = 2131165467;
    /**
     * Here too the longer name sorts after its prefix: design_tab_text_size is 2131165467 and
     * design_tab_text_size_2line is 2131165468.
     */
    public static final int design_tab_text_size_2line = 2131165468;
    public static final int design_textinput_caption_translate_y = 2131165469;
    /**
     * details_all_width (2131165470) directly follows design_textinput_caption_translate_y
     * (2131165469). 'desi' sorts before 'deta' because 's' (115) precedes 't' (116).
     */
    public static final int details_all_width = 2131165470;
    public static final int details_item_height = 2131165471;
    public static final int details_margin_top_button = 2131165472;
    public static final int device_connected_margin = 2131165473;
    public static final int device_group_height = 2131165474;
    public static final int device_horizontal_margin = 2131165475;
    public static final int device_info_spacing = 2131165476;
    public static final int device_item_height = 2131165477;
    public static final int device_menu_popup_height = 2131165478;
    public static final int device_menu_popup_width = 2131165479;
    /**
     * The device_menu_popup_xoff and device_menu_popup_yoff fields are adjacent constants,
     * 2131165480 and 2131165481, and not a pair of numbers. Each must be read on its own.
     */
    public static final int device_menu_popup_xoff = 2131165480;
    public static final int device_menu_popup_yoff = 2131165481;
    public static final int device_notice_height = 2131165482;
    /**
     * dialog_alert_content_height holds 2131165484, two above device_notice_height's 2131165482,
     * so 2131165483 has no field.
     */
    public static final int dialog_alert_content_height = 2131165484;
    public static final int dialog_alert_content_size = 2131165485;
    public static final int dialog_alert_height = 2131165486;
    public static final int dialog_alert_padding = 2131165487;
    public static final int dialog_alert_text_size = 2131165488;
    public static final int dialog_alert_title_size = 2131165489;
    public static final int dialog_connect_device_height = 2131165490;
    public static final int dialog_item_height = 2131165491;
    public static final int dialog_layout_width = 2131165492;
    public static final int dialog_loading_height = 2131165493;
    public static final int dialog_loading_margin = 2131165494;
    public static final int dialog_loading_width = 2131165495;
    public static final int dialog_message_text_size = 2131165496;
    public static final int dialog_ok_height = 2131165497;
    public static final int dialog_ok_margin = 2131165498;
    public static final int dialog_ok_size = 2131165499;
    public static final int dialog_ok_width = 2131165500;
    public static final int dialog_picker_margin = 2131165501;
    public static final int dialog_picker_title_height = 2131165502;
    /**
     * Another break in the run: dialog_picker_title_height is 2131165502 and this field is
     * 2131165505, so 2131165503 and 2131165504 have no name here.
     */
    public static final int dialog_title_height = 2131165505;
    public static final int dialog_update_desc_height = 2131165506;
    public static final int dialog_update_desc_size = 2131165507;
    public static final int dialog_update_height = 2131165508;
    public static final int dialog_update_padding = 2131165509;
    public static final int dialog_upload_margin = 2131165510;
    public static final int dialog_visit_content_height = 2131165511;
    public static final int dialog_visit_layout_width = 2131165512;
    /**
     * dimen_16dp holds 2131165516, and val_16dp further down holds 2131167032. They are separate
     * fields with different values, so code comparing ints must not use one in place of the other
     * despite the similar names.
     */
    public static final int dimen_16dp = 2131165516;
    /**
     * disabled_alpha_material_dark (2131165524) is a separate field from
     * abc_disabled_alpha_material_dark (2131165224). The two values differ by exactly 300, but
     * that is an arithmetic fact about these numbers, not a rule the class keeps.
     */
    public static final int disabled_alpha_material_dark = 2131165524;
    public static final int disabled_alpha_material_light = 2131165525;
    /**
     * The jump into the draw_ block is 60, from 2131165525 to 2131165585. From here draw_ fields
     * step by 1 to draw_width at 2131165614, 30 fields in all.
     */
    public static final int draw_age_margin_right = 2131165585;
    public static final int draw_crevice_height = 2131165586;
    public static final int draw_double_range_width = 2131165587;
    public static final int draw_info_height = 2131165588;
    public static final int draw_info_icon_height = 2131165589;
    public static final int draw_info_input_width = 2131165590;
    public static final int draw_info_margin_top = 2131165591;
    public static final int draw_info_text_size = 2131165592;
    /**
     * draw_item_height_basic sorts after draw_info_text_size because 'it' follows 'in'. The name
     * order is by character code, not by any grouping of meaning, so related fields can sit apart.
     */
    public static final int draw_item_height_basic = 2131165593;
    public static final int draw_measurement_range_height = 2131165594;
    public static final int draw_measurement_range_icon_height = 2131165595;
    public static final int draw_measurement_range_text_size = 2131165596;
    public static final int draw_measurement_range_width = 2131165597;
    public static final int draw_note_icon_height = 2131165598;
    public static final int draw_note_title_height = 2131165599;
    public static final int draw_padding = 2131165600;
    public static final int draw_padding_top = 2131165601;
    /**
     * draw_point_width (2131165602) sits between draw_padding_top (2131165601) and
     * draw_range_below_margin_bottom (2131165603). 'po' sorts after 'pa' and before 'ra'.
     */
    public static final int draw_point_width = 2131165602;
    public static final int draw_range_below_margin_bottom = 2131165603;
    public static final int draw_range_below_text_size = 2131165604;
    public static final int draw_range_height = 2131165605;
    /**
     * draw_range_height_basic is 2131165606, one above draw_range_height (2131165605). Likewise
     * draw_range_width_basic is 2131165611 and draw_range_width is 2131165610, so each _basic
     * field is its base name's value plus 1 only in these two shown cases.
     */
    public static final int draw_range_height_basic = 2131165606;
    public static final int draw_range_margin_top = 2131165607;
    public static final int draw_range_spacing = 2131165608;
    public static final int draw_range_text_size = 2131165609;
    public static final int draw_range_width = 2131165610;
    public static final int draw_range_width_basic = 2131165611;
    public static final int draw_title_margin_top = 2131165612;
    public static final int draw_title_text_size = 2131165613;
    public static final int draw_width = 2131165614;
    /**
     * edit_note_bold_margin_left holds 2131165616, two above draw_width's 2131165614.
     */
    public static final int edit_note_bold_margin_left = 2131165616;
    public static final int edit_note_margin_top = 2131165617;
    public static final int edit_note_submit_width = 2131165618;
    public static final int edit_note_text_spacing = 2131165619;
    /**
     * export_measure_left holds 2131165631, 12 above edit_note_text_spacing's 2131165619.
     * face_width then follows at 2131165642, a further step of 11.
     */
    public static final int export_measure_left = 2131165631;
    public static final int face_width = 2131165642;
    /**
     * The fastscroll_ fields step by 1, from 2131165643 to 2131165645. file_selector_height then
     * follows at 2131165647.
     */
    public static final int fastscroll_default_thickness = 2131165643;
    public static final int fastscroll_margin = 2131165644;
    public static final int fastscroll_minimum_range = 2131165645;
    public static final int file_selector_height = 2131165647;
    public static final int file_selector_width = 2131165648;
    /**
     * The forgot_ block runs by 1 from 2131165665 to forgot_reset_btn_top at 2131165671, seven
     * fields. It opens after a step of 17 from file_selector_width's 2131165648.
     */
    public static final int forgot_card_bottom = 2131165665;
    public static final int forgot_card_horizontal = 2131165666;
    public static final int forgot_card_top = 2131165667;
    public static final int forgot_horizontal_margin_interval = 2131165668;
    public static final int forgot_margin_top = 2131165669;
    public static final int forgot_reset_btn_bottom = 2131165670;
    public static final int forgot_reset_btn_top = 2131165671;
    /**
     * The highlight_, hint_ and home_ fields form one unbroken run of 21 values from 2131165697 to
     * home_title_width's 2131165717. This is so even though they carry three different prefixes.
     */
    public static final int highlight_alpha_material_colored = 2131165697;
    public static final int highlight_alpha_material_dark = 2131165698;
    public static final int highlight_alpha_material_light = 2131165699;
    public static final int hint_alpha_material_dark = 2131165700;
    public static final int hint_alpha_material_light = 2131165701;
    public static final int hint_pressed_alpha_material_dark = 2131165702;
    public static final int hint_pressed_alpha_material_light = 2131165703;
    public static final int home_alert_margin = 2131165704;
    public static final int home_card_bottom = 2131165705;
    /**
     * home_card_h (2131165706) and home_card_height (2131165707) are distinct fields. The shorter
     * name sorts first because it is a prefix of the longer one.
     */
    public static final int home_card_h = 2131165706;
    public static final int home_card_height = 2131165707;
    public static final int home_card_padding = 2131165708;
    public static final int home_card_top = 2131165709;
    public static final int home_icon_height = 2131165710;
    public static final int home_icon_width = 2131165711;
    public static final int home_list_margin_h = 2131165712;
    public static final int home_title_height = 2131165713;
    /**
     * home_title_marginL (2131165714) sorts before home_title_margin_left (2131165715) because
     * uppercase 'L' is code 76 and '_' is 95. Typing one name for the other compiles to a
     * different value.
     */
    public static final int home_title_marginL = 2131165714;
    public static final int home_title_margin_left = 2131165715;
    public static final int home_title_margin_right = 2131165716;
    public static final int home_title_width = 2131165717;
    /**
     * The inbox_ block is one contiguous run from 2131165724 to inbox_star_size at 2131165764, 41
     * fields. inbox_attachment_* sorts before inbox_attachments_* because the singular name is a
     * prefix of the plural.
     */
    public static final int inbox_attachment_height = 2131165724;
    public static final int inbox_attachment_icon_padding = 2131165725;
    public static final int inbox_attachment_margin = 2131165726;
    public static final int inbox_attachment_size = 2131165727;
    public static final int inbox_attachments_end_margin = 2131165728;
    public static final int inbox_attachments_item_height = 2131165729;
    public static final int inbox_attachments_start_margin = 2131165730;
    public static final int inbox_attachments_title_height = 2131165731;
    public static final int inbox_message_content_padding = 2131165732;
    public static final int inbox_message_content_spacing = 2131165733;
    public static final int inbox_message_horizontal_margin = 2131165734;
    public static final int inbox_message_icon_size = 2131165735;
    public static final int inbox_message_item_height = 2131165736;
    public static final int inbox_message_item_interval = 2131165737;
    public static final int inbox_message_menu_size = 2131165738;
    /**
     * inbox_message_popup_height and inbox_message_popup_width are adjacent, 2131165739 and
     * 2131165740. Nothing here ties them together as a pair beyond their order.
     */
    public static final int inbox_message_popup_height = 2131165739;
    public static final int inbox_message_popup_width = 2131165740;
    public static final int inbox_message_title_height = 2131165741;
    public static final int inbox_message_vertical_margin = 2131165742;
    public static final int inbox_messages_btn_height = 2131165743;
    public static final int inbox_messages_cardview_margin = 2131165744;
    public static final int inbox_messages_reply_height = 2131165745;
    public static final int inbox_new_attachment_margin = 2131165746;
    public static final int inbox_new_btn_margin = 2131165747;
    public static final int inbox_new_btn_size = 2131165748;
    public static final int inbox_new_subject_height = 2131165749;
    public static final int inbox_new_to_height = 2131165750;
    public static final int inbox_new_to_margin = 2131165751;
    public static final int inbox_search_guide_height = 2131165752;
    public static final int inbox_session_count_margin = 2131165753;
    public static final int inbox_session_green_line = 2131165754;
    public static final int inbox_session_horizontal_margin = 2131165755;
    public static final int inbox_session_icon_margin = 2131165756;
    public static final int inbox_session_icon_size = 2131165757;
    public static final int inbox_session_item_height = 2131165758;
    public static final int inbox_session_name_width = 2131165759;
    public static final int inbox_session_search_height = 2131165760;
    public static final int inbox_session_slide_width = 2131165761;
    public static final int inbox_session_vertical_margin = 2131165762;
    public static final int inbox_session_width = 2131165763;
    public static final int inbox_star_size = 2131165764;
    /**
     * The item_touch_helper_ fields continue straight on from inbox_star_size, at 2131165765 to
     * 2131165767.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165765;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165766;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165767;
    /**
     * line_height holds 2131165774, seven above the last item_touch_helper_ field.
     */
    public static final int line_height = 2131165774;
    public static final int line_margin_b = 2131165775;
    public static final int line_margin_t = 2131165776;
    public static final int line_radius = 2131165777;
    /**
     * line_radius is 2131165777 and line_width is 2131165779, so 2131165778 has no field. The
     * line_margin_b and line_margin_t fields just above are adjacent at 2131165775 and 2131165776.
     */
    public static final int line_width = 2131165779;
    /**
     * The login_ and logout_ fields run by 1 from 2131165786 to logout_btn_width at 2131165808, 23
     * fields. The m3_ block then continues with no break at 2131165809.
     */
    public static final int login_bottom = 2131165786;
    /**
     * login_btn_h and login_btn_w, like login_list_h and login_list_w, are separate constants one
     * apart: 2131165787 and 2131165788. They should be read as two independent ids.
     */
    public static final int login_btn_h = 2131165787;
    public static final int login_btn_w = 2131165788;
    public static final int login_check_left = 2131165789;
    public static final int login_check_right = 2131165790;
    public static final int login_check_top = 2131165791;
    public static final int login_input_w = 2131165792;
    public static final int login_layout_height = 2131165793;
    public static final int login_layout_width = 2131165794;
    public static final int login_list_bottom = 2131165795;
    public static final int login_list_h = 2131165796;
    public static final int login_list_top = 2131165797;
    public static final int login_list_w = 2131165798;
    public static final int login_logo_h = 2131165799;
    public static final int login_logo_top = 2131165800;
    public static final int login_logo_w = 2131165801;
    public static final int login_margin_top = 2131165802;
    /**
     * login_name (2131165803) sorts between login_margin_top and login_tv_size because 'n' falls
     * between 'm' and 't'.
     */
    public static final int login_name = 2131165803;
    public static final int login_tv_size = 2131165804;
    public static final int login_user_name_t = 2131165805;
    public static final int login_user_w = 2131165806;
    public static final int logout_btn_height = 2131165807;
    public static final int logout_btn_width = 2131165808;
    /**
     * The m3_ fields start at 2131165809 and keep steps of 1 through m3_bottom_nav_min_height at
     * 2131165835.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 2131165809;
    public static final int m3_alert_dialog_action_top_padding = 2131165810;
    public static final int m3_alert_dialog_corner_size = 2131165811;
    public static final int m3_alert_dialog_elevation = 2131165812;
    public static final int m3_alert_dialog_icon_margin = 2131165813;
    public static final int m3_alert_dialog_icon_size = 2131165814;
    public static final int m3_alert_dialog_title_bottom_margin = 2131165815;
    public static final int m3_appbar_expanded_title_margin_bottom = 2131165816;
    public static final int m3_appbar_expanded_title_margin_horizontal = 2131165817;
    public static final int m3_appbar_scrim_height_trigger = 2131165818;
    public static final int m3_appbar_scrim_height_trigger_large = 2131165819;
    public static final int m3_appbar_scrim_height_trigger_medium = 2131165820;
    /**
     * m3_appbar_size_compact, m3_appbar_size_large and m3_appbar_size_medium are in text order (c,
     * l, m), not in order of size. Their values rise 2131165821, 2131165822, 2131165823 in that
     * same text order.
     */
    public static final int m3_appbar_size_compact = 2131165821;
    public static final int m3_appbar_size_large = 2131165822;
    public static final int m3_appbar_size_medium = 2131165823;
    public static final int m3_badge_horizontal_offset = 2131165824;
    public static final int m3_badge_radius = 2131165825;
    public static final int m3_badge_vertical_offset = 2131165826;
    public static final int m3_badge_with_text_horizontal_offset = 2131165827;
    public static final int m3_badge_with_text_radius = 2131165828;
    public static final int m3_badge_with_text_vertical_offset = 2131165829;
    public static final int m3_bottom_nav_item_active_indicator_height = 2131165830;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165831;
    public static final int m3_bottom_nav_item_active_indicator_width = 2131165832;
    public static final int m3_bottom_nav_item_padding_bottom = 2131165833;
    public static final int m3_bottom_nav_item_padding_top = 2131165834;
    public static final int m3_bottom_nav_min_height = 2131165835;
    /**
     * m3_bottom_sheet_elevation is 2131165837, two above m3_bottom_nav_min_height's 2131165835.
     */
    public static final int m3_bottom_sheet_elevation = 2131165837;
    public static final int m3_bottom_sheet_modal_elevation = 2131165838;
    public static final int m3_bottomappbar_fab_cradle_margin = 2131165839;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165840;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131165841;
    /**
     * A step of 4 leads into the m3_btn_ fields, from 2131165841 to 2131165845. From here they run
     * by 1 to m3_chip_icon_size at 2131165883.
     */
    public static final int m3_btn_dialog_btn_min_width = 2131165845;
    public static final int m3_btn_dialog_btn_spacing = 2131165846;
    public static final int m3_btn_disabled_elevation = 2131165847;
    public static final int m3_btn_disabled_translation_z = 2131165848;
    public static final int m3_btn_elevated_btn_elevation = 2131165849;
    public static final int m3_btn_elevation = 2131165850;
    public static final int m3_btn_icon_btn_padding_left = 2131165851;
    public static final int m3_btn_icon_btn_padding_right = 2131165852;
    public static final int m3_btn_icon_only_default_padding = 2131165853;
    public static final int m3_btn_icon_only_default_size = 2131165854;
    public static final int m3_btn_icon_only_icon_padding = 2131165855;
    public static final int m3_btn_icon_only_min_width = 2131165856;
    public static final int m3_btn_inset = 2131165857;
    public static final int m3_btn_max_width = 2131165858;
    public static final int m3_btn_padding_bottom = 2131165859;
    public static final int m3_btn_padding_left = 2131165860;
    public static final int m3_btn_padding_right = 2131165861;
    public static final int m3_btn_padding_top = 2131165862;
    public static final int m3_btn_stroke_size = 2131165863;
    public static final int m3_btn_text_btn_icon_padding_left = 2131165864;
    public static final int m3_btn_text_btn_icon_padding_right = 2131165865;
    public static final int m3_btn_text_btn_padding_left = 2131165866;
    public static final int m3_btn_text_btn_padding_right = 2131165867;
    public static final int m3_btn_translation_z_base = 2131165868;
    public static final int m3_btn_translation_z_hovered = 2131165869;
    public static final int m3_card_dragged_z = 2131165870;
    public static final int m3_card_elevated_dragged_z = 2131165871;
    public static final int m3_card_elevated_elevation = 2131165872;
    public static final int m3_card_elevated_hovered_z = 2131165873;
    public static final int m3_card_elevation = 2131165874;
    public static final int m3_card_hovered_z = 2131165875;
    public static final int m3_card_stroke_width = 2131165876;
    public static final int m3_chip_checked_hovered_translation_z = 2131165877;
    public static final int m3_chip_corner_size = 2131165878;
    public static final int m3_chip_disabled_translation_z = 2131165879;
    public static final int m3_chip_dragged_translation_z = 2131165880;
    public static final int m3_chip_elevated_elevation = 2131165881;
    public static final int m3_chip_hovered_translation_z = 2131165882;
    public static final int m3_chip_icon_size = 2131165883;
    /**
     * Between m3_chip_icon_size (2131165883) and this field (2131165993) the step is 110. It is
     * the widest gap in the class, so no field holds any of the 109 values in between.
     */
    public static final int m3_datepicker_elevation = 2131165993;
    public static final int m3_divider_heavy_thickness = 2131165994;
    public static final int m3_extended_fab_bottom_padding = 2131165995;
    public static final int m3_extended_fab_end_padding = 2131165996;
    public static final int m3_extended_fab_icon_padding = 2131165997;
    public static final int m3_extended_fab_min_height = 2131165998;
    public static final int m3_extended_fab_start_padding = 2131165999;
    public static final int m3_extended_fab_top_padding = 2131166000;
    public static final int m3_fab_border_width = 2131166001;
    public static final int m3_fab_corner_size = 2131166002;
    public static final int m3_fab_translation_z_hovered_focused = 2131166003;
    public static final int m3_fab_translation_z_pressed = 2131166004;
    public static final int m3_large_fab_max_image_size = 2131166005;
    public static final int m3_large_fab_size = 2131166006;
    public static final int m3_menu_elevation = 2131166007;
    public static final int m3_navigation_drawer_layout_corner_size = 2131166008;
    public static final int m3_navigation_item_horizontal_padding = 2131166009;
    public static final int m3_navigation_item_icon_padding = 2131166010;
    public static final int m3_navigation_item_shape_inset_bottom = 2131166011;
    public static final int m3_navigation_item_shape_inset_end = 2131166012;
    public static final int m3_navigation_item_shape_inset_start = 2131166013;
    public static final int m3_navigation_item_shape_inset_top = 2131166014;
    public static final int m3_navigation_item_vertical_padding = 2131166015;
    public static final int m3_navigation_menu_divider_horizontal_padding = 2131166016;
    public static final int m3_navigation_menu_headline_horizontal_padding = 2131166017;
    public static final int m3_navigation_rail_default_width = 2131166018;
    /**
     * m3_navigation_rail_default_width is 2131166018 and this field is 2131166021, so the step of
     * 3 leaves 2131166019 and 2131166020 without a name.
     */
    public static final int m3_navigation_rail_item_active_indicator_height = 2131166021;
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166022;
    public static final int m3_navigation_rail_item_active_indicator_width = 2131166023;
    public static final int m3_navigation_rail_item_min_height = 2131166024;
    public static final int m3_navigation_rail_item_padding_bottom = 2131166025;
    public static final int m3_navigation_rail_item_padding_top = 2131166026;
    /**
     * The five m3_ripple_*_alpha fields are contiguous, 2131166027 to 2131166031, ordered by text:
     * default, focused, hovered, pressed, selectable_pressed.
     */
    public static final int m3_ripple_default_alpha = 2131166027;
    public static final int m3_ripple_focused_alpha = 2131166028;
    public static final int m3_ripple_hovered_alpha = 2131166029;
    public static final int m3_ripple_pressed_alpha = 2131166030;
    public static final int m3_ripple_selectable_pressed_alpha = 2131166031;
    /**
     * m3_slider_thumb_elevation is 2131166049, a step of 18 after
     * m3_ripple_selectable_pressed_alpha. m3_snackbar_action_text_color_alpha then follows at
     * 2131166052.
     */
    public static final int m3_slider_thumb_elevation = 2131166049;
    public static final int m3_snackbar_action_text_color_alpha = 2131166052;
    public static final int m3_snackbar_margin = 2131166053;
    /**
     * The six m3_sys_elevation_level fields hold 2131166054 through 2131166059, so for these six
     * only, level N equals 2131166054 plus N. For example, level3 is 2131166054 + 3 = 2131166057.
     */
    public static final int m3_sys_elevation_level0 = 2131166054;
    public static final int m3_sys_elevation_level1 = 2131166055;
    public static final int m3_sys_elevation_level2 = 2131166056;
    public static final int m3_sys_elevation_level3 = 2131166057;
    public static final int m3_sys_elevation_level4 = 2131166058;
    public static final int m3_sys_elevation_level5 = 2131166059;
    /**
     * The easing fields come in sets of four per curve, named control_x1, x2, y1, y2. There are
     * nine sets, 36 fields, with contiguous values from 2131166060 to 2131166095. Within each set,
     * x1 is the set's base value, x2 is base+1, y1 is base+2 and y2 is base+3. For example, the
     * emphasized_decelerate set starts at 2131166064, so its y1 is 2131166066.
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166060;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166061;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166062;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166063;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166064;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166065;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166066;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166067;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166068;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166069;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166070;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166071;
    /**
     * The legacy_control_* set (2131166072 to 2131166075) sorts between legacy_accelerate_ and
     * legacy_decelerate_ because 'c' falls between 'a' and 'd'.
     */
    public static final int m3_sys_motion_easing_legacy_control_x1 = 2131166072;
    public static final int m3_sys_motion_easing_legacy_control_x2 = 2131166073;
    public static final int m3_sys_motion_easing_legacy_control_y1 = 2131166074;
    public static final int m3_sys_motion_easing_legacy_control_y2 = 2131166075;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166076;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166077;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166078;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166079;
    /**
     * The linear_control_* set holds 2131166080 to 2131166083. Its position after the three
     * legacy_ sets comes from 'li' sorting after 'le'.
     */
    public static final int m3_sys_motion_easing_linear_control_x1 = 2131166080;
    public static final int m3_sys_motion_easing_linear_control_x2 = 2131166081;
    public static final int m3_sys_motion_easing_linear_control_y1 = 2131166082;
    public static final int m3_sys_motion_easing_linear_control_y2 = 2131166083;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166084;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166085;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166086;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166087;
    public static final int m3_sys_motion_easing_standard_control_x1 = 2131166088;
    public static final int m3_sys_motion_easing_standard_control_x2 = 2131166089;
    public static final int m3_sys_motion_easing_standard_control_y1 = 2131166090;
    public static final int m3_sys_motion_easing_standard_control_y2 = 2131166091;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166092;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166093;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166094;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166095;
    /**
     * The four m3_sys_state_*_opacity fields hold 2131166096 to 2131166099 in text order: dragged,
     * focus, hover, pressed.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity = 2131166096;
    public static final int m3_sys_state_focus_state_layer_opacity = 2131166097;
    public static final int m3_sys_state_hover_state_layer_opacity = 2131166098;
    public static final int m3_sys_state_pressed_state_layer_opacity = 2131166099;
    public static final int m3_timepicker_display_stroke_width = 2131166100;
    public static final int m3_timepicker_window_elevation = 2131166101;
    /**
     * main_item_height holds 2131166103, two above m3_timepicker_window_elevation's 2131166101.
     */
    public static final int main_item_height = 2131166103;
    public static final int main_spacing = 2131166104;
    /**
     * The numbers in the margin_ names are not the stored values: margin_10 holds 2131166106.
     * Because names sort by text, margin_2 (2131166114) comes after margin_15 (2131166111), and
     * its value is larger.
     */
    public static final int margin_10 = 2131166106;
    public static final int margin_12 = 2131166107;
    public static final int margin_15 = 2131166111;
    /**
     * margin_2 holds 2131166114. The next field, margin_25, holds 2131166118, a step of 4.
     */
    public static final int margin_2 = 2131166114;
    public static final int margin_25 = 2131166118;
    public static final int margin_3 = 2131166119;
    public static final int margin_30 = 2131166120;
    /**
     * margin_5 is 2131166126 and margin_8 is 2131166133, a step of 7. Nothing in the class lets
     * code derive one margin_ value from another.
     */
    public static final int margin_5 = 2131166126;
    public static final int margin_8 = 2131166133;
    /**
     * material_bottom_sheet_max_width holds 2131166136. The material_ fields that follow skip
     * single values in places, for example from 2131166145 to 2131166148 at
     * material_clock_period_toggle_width.
     */
    public static final int material_bottom_sheet_max_width = 2131166136;
    public static final int material_clock_display_padding = 2131166138;
    public static final int material_clock_face_margin_top = 2131166140;
    public static final int material_clock_hand_center_dot_radius = 2131166141;
    public static final int material_clock_hand_padding = 2131166142;
    public static final int material_clock_hand_stroke_width = 2131166143;
    public static final int material_clock_number_text_size = 2131166144;
    public static final int material_clock_period_toggle_height = 2131166145;
    public static final int material_clock_period_toggle_width = 2131166148;
    public static final int material_clock_size = 2131166149;
    public static final int material_cursor_width = 2131166151;
    public static final int material_divider_thickness = 2131166152;
    public static final int material_emphasis_disabled = 2131166153;
    public static final int material_emphasis_disabled_background = 2131166154;
    public static final int material_emphasis_high_type = 2131166155;
    public static final int material_emphasis_medium = 2131166156;
    /**
     * The material_filled_edittext_font_1_3 and _2_0 pairs hold 2131166157 to 2131166160. The
     * "1_3" and "2_0" name parts are text only and do not appear in the values.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166157;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166158;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166159;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166160;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166161;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166162;
    public static final int material_helper_text_default_padding_top = 2131166163;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166164;
    public static final int material_helper_text_font_1_3_padding_top = 2131166165;
    public static final int material_input_text_to_prefix_suffix_padding = 2131166166;
    public static final int material_textinput_default_width = 2131166167;
    public static final int material_textinput_max_width = 2131166168;
    public static final int material_textinput_min_width = 2131166169;
    public static final int material_time_picker_minimum_screen_height = 2131166170;
    public static final int material_time_picker_minimum_screen_width = 2131166171;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166172;
    /**
     * measurement_btn_margin_bottom holds 2131166175. From there the measurement_ fields step by 1
     * to measurement_wave_chart_height at 2131166188, 14 fields.
     */
    public static final int measurement_btn_margin_bottom = 2131166175;
    public static final int measurement_chart_pager_height = 2131166176;
    public static final int measurement_chart_start_margin = 2131166177;
    public static final int measurement_chart_title_height = 2131166178;
    public static final int measurement_chart_title_margin = 2131166179;
    public static final int measurement_chart_wave_width = 2131166180;
    public static final int measurement_device_pic_height = 2131166181;
    public static final int measurement_device_text_padding = 2131166182;
    public static final int measurement_device_text_top = 2131166183;
    public static final int measurement_param_item_height = 2131166184;
    public static final int measurement_param_item_padding = 2131166185;
    public static final int measurement_progress_height = 2131166186;
    public static final int measurement_tv_ml = 2131166187;
    public static final int measurement_wave_chart_height = 2131166188;
    /**
     * The menu_ fields hold 2131166193 to 2131166201. menu_name_bottom at 2131166199 follows
     * menu_item_padding at 2131166197, so 2131166198 has no name.
     */
    public static final int menu_header_height = 2131166193;
    public static final int menu_header_padding = 2131166194;
    public static final int menu_icon_width = 2131166195;
    public static final int menu_item_height = 2131166196;
    public static final int menu_item_padding = 2131166197;
    public static final int menu_name_bottom = 2131166199;
    public static final int menu_name_top = 2131166200;
    public static final int menu_width = 2131166201;
    /**
     * The mtrl_ block starts at 2131166203 and steps by 1 all the way to
     * mtrl_snackbar_padding_horizontal at 2131166376, a run of 174 fields.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166203;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166204;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166205;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166206;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166207;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166208;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166209;
    public static final int mtrl_badge_radius = 2131166210;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166211;
    public static final int mtrl_badge_text_size = 2131166212;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166213;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166214;
    public static final int mtrl_badge_with_text_radius = 2131166215;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode, with uppercase letters, sorts before
     * mtrl_bottomappbar_fab_bottom_margin because 'O' (79) precedes '_' (95). It holds 2131166216.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166216;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166217;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166218;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166219;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166220;
    public static final int mtrl_bottomappbar_height = 2131166221;
    public static final int mtrl_btn_corner_radius = 2131166222;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166223;
    public static final int mtrl_btn_disabled_elevation = 2131166224;
    public static final int mtrl_btn_disabled_z = 2131166225;
    public static final int mtrl_btn_elevation = 2131166226;
    public static final int mtrl_btn_focused_z = 2131166227;
    public static final int mtrl_btn_hovered_z = 2131166228;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166229;
    public static final int mtrl_btn_icon_padding = 2131166230;
    public static final int mtrl_btn_inset = 2131166231;
    public static final int mtrl_btn_letter_spacing = 2131166232;
    public static final int mtrl_btn_max_width = 2131166233;
    public static final int mtrl_btn_padding_bottom = 2131166234;
    public static final int mtrl_btn_padding_left = 2131166235;
    public static final int mtrl_btn_padding_right = 2131166236;
    public static final int mtrl_btn_padding_top = 2131166237;
    public static final int mtrl_btn_pressed_z = 2131166238;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166239;
    public static final int mtrl_btn_stroke_size = 2131166240;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166241;
    public static final int mtrl_btn_text_btn_padding_left = 2131166242;
    public static final int mtrl_btn_text_btn_padding_right = 2131166243;
    public static final int mtrl_btn_text_size = 2131166244;
    public static final int mtrl_btn_z = 2131166245;
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166246;
    public static final int mtrl_calendar_action_height = 2131166247;
    public static final int mtrl_calendar_action_padding = 2131166248;
    public static final int mtrl_calendar_bottom_padding = 2131166249;
    public static final int mtrl_calendar_content_padding = 2131166250;
    public static final int mtrl_calendar_day_corner = 2131166251;
    public static final int mtrl_calendar_day_height = 2131166252;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166253;
    public static final int mtrl_calendar_day_today_stroke = 2131166254;
    public static final int mtrl_calendar_day_vertical_padding = 2131166255;
    public static final int mtrl_calendar_day_width = 2131166256;
    public static final int mtrl_calendar_days_of_week_height = 2131166257;
    public static final int mtrl_calendar_dialog_background_inset = 2131166258;
    public static final int mtrl_calendar_header_content_padding = 2131166259;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166260;
    public static final int mtrl_calendar_header_divider_thickness = 2131166261;
    public static final int mtrl_calendar_header_height = 2131166262;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166263;
    public static final int mtrl_calendar_header_selection_line_height = 2131166264;
    public static final int mtrl_calendar_header_text_padding = 2131166265;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166266;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166267;
    public static final int mtrl_calendar_landscape_header_width = 2131166268;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166269;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166270;
    public static final int mtrl_calendar_month_vertical_padding = 2131166271;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166272;
    public static final int mtrl_calendar_navigation_height = 2131166273;
    public static final int mtrl_calendar_navigation_top_padding = 2131166274;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166275;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166276;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166277;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166278;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166279;
    public static final int mtrl_calendar_text_input_padding_top = 2131166280;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166281;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166282;
    public static final int mtrl_calendar_year_corner = 2131166283;
    public static final int mtrl_calendar_year_height = 2131166284;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166285;
    public static final int mtrl_calendar_year_vertical_padding = 2131166286;
    public static final int mtrl_calendar_year_width = 2131166287;
    public static final int mtrl_card_checked_icon_margin = 2131166288;
    public static final int mtrl_card_checked_icon_size = 2131166289;
    public static final int mtrl_card_corner_radius = 2131166290;
    public static final int mtrl_card_dragged_z = 2131166291;
    public static final int mtrl_card_elevation = 2131166292;
    public static final int mtrl_card_spacing = 2131166293;
    public static final int mtrl_chip_pressed_translation_z = 2131166294;
    public static final int mtrl_chip_text_size = 2131166295;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166296;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166297;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166298;
    public static final int mtrl_extended_fab_bottom_padding = 2131166299;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166300;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166301;
    public static final int mtrl_extended_fab_elevation = 2131166302;
    public static final int mtrl_extended_fab_end_padding = 2131166303;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166304;
    public static final int mtrl_extended_fab_icon_size = 2131166305;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166306;
    public static final int mtrl_extended_fab_min_height = 2131166307;
    public static final int mtrl_extended_fab_min_width = 2131166308;
    public static final int mtrl_extended_fab_start_padding = 2131166309;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166310;
    public static final int mtrl_extended_fab_top_padding = 2131166311;
    public static final int mtrl_extended_fab_translation_z_base = 2131166312;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166313;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166314;
    public static final int mtrl_fab_elevation = 2131166315;
    public static final int mtrl_fab_min_touch_target = 2131166316;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166317;
    public static final int mtrl_fab_translation_z_pressed = 2131166318;
    /**
     * The eight ripple alpha fields are contiguous from 2131166319. The four high_ fields come
     * first (2131166319 to 2131166322), then the four low_ fields (2131166323 to 2131166326), each
     * set in the order default, focused, hovered, pressed.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131166319;
    public static final int mtrl_high_ripple_focused_alpha = 2131166320;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166321;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166322;
    public static final int mtrl_low_ripple_default_alpha = 2131166323;
    public static final int mtrl_low_ripple_focused_alpha = 2131166324;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166325;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166326;
    public static final int mtrl_min_touch_target_size = 2131166327;
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166328;
    public static final int mtrl_navigation_bar_item_default_margin = 2131166329;
    public static final int mtrl_navigation_elevation = 2131166330;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166331;
    public static final int mtrl_navigation_item_icon_padding = 2131166332;
    public static final int mtrl_navigation_item_icon_size = 2131166333;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166334;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166335;
    public static final int mtrl_navigation_rail_active_text_size = 2131166336;
    public static final int mtrl_navigation_rail_compact_width = 2131166337;
    public static final int mtrl_navigation_rail_default_width = 2131166338;
    public static final int mtrl_navigation_rail_elevation = 2131166339;
    public static final int mtrl_navigation_rail_icon_margin = 2131166340;
    public static final int mtrl_navigation_rail_icon_size = 2131166341;
    public static final int mtrl_navigation_rail_margin = 2131166342;
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166343;
    public static final int mtrl_navigation_rail_text_size = 2131166344;
    public static final int mtrl_progress_circular_inset = 2131166345;
    public static final int mtrl_progress_circular_inset_extra_small = 2131166346;
    public static final int mtrl_progress_circular_inset_medium = 2131166347;
    public static final int mtrl_progress_circular_inset_small = 2131166348;
    public static final int mtrl_progress_circular_radius = 2131166349;
    public static final int mtrl_progress_circular_size = 2131166350;
    public static final int mtrl_progress_circular_size_extra_small = 2131166351;
    public static final int mtrl_progress_circular_size_medium = 2131166352;
    public static final int mtrl_progress_circular_size_small = 2131166353;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166354;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166355;
    public static final int mtrl_progress_circular_track_thickness_small = 2131166356;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166357;
    public static final int mtrl_progress_track_thickness = 2131166358;
    public static final int mtrl_shape_corner_size_large_component = 2131166359;
    public static final int mtrl_shape_corner_size_medium_component = 2131166360;
    public static final int mtrl_shape_corner_size_small_component = 2131166361;
    public static final int mtrl_slider_halo_radius = 2131166362;
    public static final int mtrl_slider_label_padding = 2131166363;
    public static final int mtrl_slider_label_radius = 2131166364;
    public static final int mtrl_slider_label_square_side = 2131166365;
    public static final int mtrl_slider_thumb_elevation = 2131166366;
    public static final int mtrl_slider_thumb_radius = 2131166367;
    public static final int mtrl_slider_track_height = 2131166368;
    public static final int mtrl_slider_track_side_padding = 2131166369;
    public static final int mtrl_slider_widget_height = 2131166370;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166371;
    public static final int mtrl_snackbar_background_corner_radius = 2131166372;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166373;
    public static final int mtrl_snackbar_margin = 2131166374;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166375;
    public static final int mtrl_snackbar_padding_horizontal = 2131166376;
    /**
     * mtrl_switch_thumb_elevation is 2131166378, two above mtrl_snackbar_padding_horizontal, so
     * 2131166377 has no field.
     */
    public static final int mtrl_switch_thumb_elevation = 2131166378;
    /**
     * mtrl_textinput_box_corner_radius_medium (2131166382) sorts before _small (2131166383) by
     * text. The _default and _focused stroke widths follow at 2131166385 and 2131166386.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166382;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166383;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166384;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166385;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166386;
    public static final int mtrl_textinput_counter_margin_start = 2131166387;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166388;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166389;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166390;
    public static final int mtrl_toolbar_default_height = 2131166391;
    /**
     * The mtrl_tooltip_ fields with camelCase suffixes hold 2131166392 to 2131166396. arrowSize
     * sorts before cornerSize because 'a' precedes 'c'.
     */
    public static final int mtrl_tooltip_arrowSize = 2131166392;
    public static final int mtrl_tooltip_cornerSize = 2131166393;
    public static final int mtrl_tooltip_minHeight = 2131166394;
    public static final int mtrl_tooltip_minWidth = 2131166395;
    public static final int mtrl_tooltip_padding = 2131166396;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166397;
    /**
     * new_visit__horizontal has two underscores and sorts before new_visit_horizontal_padding
     * because '_' (95) precedes 'h' (104). They hold 2131166401 and 2131166402. The names differ
     * only by that underscore, so a typo selects a different value.
     */
    public static final int new_visit__horizontal = 2131166401;
    public static final int new_visit_horizontal_padding = 2131166402;
    public static final int new_visit_margin_top = 2131166403;
    public static final int new_visit_top_padding = 2131166404;
    public static final int new_visit_vertical_spacing = 2131166405;
    /**
     * notes_row_spacing holds 2131166407. notes_spacing follows at 2131166408, and then the
     * notification_ block starts at 2131166409.
     */
    public static final int notes_row_spacing = 2131166407;
    public static final int notes_spacing = 2131166408;
    public static final int notification_action_icon_size = 2131166409;
    public static final int notification_action_text_size = 2131166410;
    /**
     * notification_big_circle_margin is 2131166412, two above notification_action_text_size's
     * 2131166410. notification_large_icon_height below likewise follows a skip, from 2131166413 to
     * 2131166415.
     */
    public static final int notification_big_circle_margin = 2131166412;
    public static final int notification_content_margin_start = 2131166413;
    public static final int notification_large_icon_height = 2131166415;
    public static final int notification_large_icon_width = 2131166416;
    public static final int notification_main_column_padding_top = 2131166417;
    public static final int notification_media_narrow_margin = 2131166418;
    public static final int notification_right_icon_size = 2131166419;
    public static final int notification_right_side_padding_top = 2131166420;
    public static final int notification_small_icon_background_padding = 2131166421;
    public static final int notification_small_icon_size_as_large = 2131166422;
    public static final int notification_subtext_size = 2131166423;
    public static final int notification_top_pad = 2131166424;
    public static final int notification_top_pad_large_text = 2131166425;
    /**
     * The nurse_ fields run by 1 from 2131166426 to nurse_title_height at 2131166456, 31 fields.
     */
    public static final int nurse_add_info_top = 2131166426;
    public static final int nurse_asterisk_width = 2131166427;
    public static final int nurse_card_bottom = 2131166428;
    public static final int nurse_card_corner_radius = 2131166429;
    public static final int nurse_card_horizontal = 2131166430;
    /**
     * nurse_card_corner_radius (2131166429) and nurse_card_radius (2131166431) are separate fields
     * with different values. Code reading one cannot substitute the other.
     */
    public static final int nurse_card_radius = 2131166431;
    public static final int nurse_card_top = 2131166432;
    public static final int nurse_card_view_top = 2131166433;
    public static final int nurse_details_icon_size = 2131166434;
    public static final int nurse_icon_card_size = 2131166435;
    public static final int nurse_icon_margin_top = 2131166436;
    public static final int nurse_icon_size = 2131166437;
    public static final int nurse_icon_top_interval = 2131166438;
    public static final int nurse_info_item_height = 2131166439;
    public static final int nurse_info_margin_top = 2131166440;
    public static final int nurse_item_height = 2131166441;
    public static final int nurse_item_icon_length = 2131166442;
    public static final int nurse_item_interval = 2131166443;
    public static final int nurse_item_margin_top = 2131166444;
    public static final int nurse_list_item_height = 2131166445;
    public static final int nurse_list_margin_left = 2131166446;
    public static final int nurse_margin_interval = 2131166447;
    public static final int nurse_more_right_margin = 2131166448;
    public static final int nurse_new_btn_bottom = 2131166449;
    public static final int nurse_new_btn_right = 2131166450;
    public static final int nurse_popup_edit_height = 2131166451;
    public static final int nurse_popup_width = 2131166452;
    public static final int nurse_profile_icon_top = 2131166453;
    public static final int nurse_search_height = 2131166454;
    public static final int nurse_search_width = 2131166455;
    public static final int nurse_title_height = 2131166456;
    /**
     * padding_2 holds 2131166467, not 2, and sits 11 above nurse_title_height.
     * padding_bottom_no_truncate and padding_top_no_truncate that follow are 2131166479 and
     * 2131166481, two apart.
     */
    public static final int padding_2 = 2131166467;
    public static final int padding_bottom_no_truncate = 2131166479;
    public static final int padding_top_no_truncate = 2131166481;
    /**
     * The param_detail_, param_ and params_ fields form one run from 2131166485 to 2131166508, 24
     * fields. param_detail_* sorts before param_text_size because 'd' precedes 't', and both sort
     * before params_ because '_' (95) precedes 's' (115).
     */
    public static final int param_detail_chart_height = 2131166485;
    public static final int param_detail_chart_margin = 2131166486;
    public static final int param_detail_control_icon_padding = 2131166487;
    public static final int param_detail_parameter_height = 2131166488;
    public static final int param_detail_play_control_height = 2131166489;
    public static final int param_detail_progress_height = 2131166490;
    public static final int param_detail_progress_margin = 2131166491;
    public static final int param_detail_seek_bar_margin = 2131166492;
    public static final int param_detail_seek_bar_width = 2131166493;
    public static final int param_detail_text_size = 2131166494;
    public static final int param_detail_unit_size = 2131166495;
    public static final int param_text_size = 2131166496;
    public static final int params_group_cards_internal = 2131166497;
    public static final int params_group_cards_padding = 2131166498;
    public static final int params_group_horizontal_margin = 2131166499;
    public static final int params_group_margin_top = 2131166500;
    public static final int params_group_title_height = 2131166501;
    public static final int params_group_width = 2131166502;
    public static final int params_param_abbr_size = 2131166503;
    public static final int params_param_horizontal_margin = 2131166504;
    public static final int params_param_item_abbr = 2131166505;
    public static final int params_param_item_height = 2131166506;
    public static final int params_param_name_margin = 2131166507;
    public static final int params_param_unit_margin = 2131166508;
    /**
     * The patient_ block is the longest run sharing one prefix: 2131166517 to
     * patient_visit_view_right at 2131166626, 110 fields with steps of 1 throughout.
     */
    public static final int patient_alert_bar_horizontal = 2131166517;
    public static final int patient_alert_bar_width = 2131166518;
    public static final int patient_alert_density = 2131166519;
    public static final int patient_alert_divider = 2131166520;
    public static final int patient_alert_edit_horizontal = 2131166521;
    public static final int patient_alert_edit_top = 2131166522;
    public static final int patient_alert_horizontal_padding = 2131166523;
    public static final int patient_alert_item_bottom = 2131166524;
    public static final int patient_alert_item_height = 2131166525;
    public static final int patient_alert_list_horizontal = 2131166526;
    public static final int patient_alert_param_width = 2131166527;
    public static final int patient_alert_selector_width = 2131166528;
    public static final int patient_alert_switch_right = 2131166529;
    public static final int patient_alert_text_padding = 2131166530;
    public static final int patient_alert_title_horizontal = 2131166531;
    public static final int patient_card_bottom = 2131166532;
    public static final int patient_card_horizontal = 2131166533;
    public static final int patient_card_title_height = 2131166534;
    public static final int patient_card_top = 2131166535;
    /**
     * patient_category_arrow (2131166536) and patient_category_arrow_right (2131166537) are
     * distinct fields. The shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int patient_category_arrow = 2131166536;
    public static final int patient_category_arrow_right = 2131166537;
    public static final int patient_category_item_height = 2131166538;
    public static final int patient_category_item_shadow = 2131166539;
    public static final int patient_common_margin = 2131166540;
    public static final int patient_edit_field_height = 2131166541;
    public static final int patient_edit_icon_area = 2131166542;
    public static final int patient_edit_icon_bottom = 2131166543;
    public static final int patient_edit_icon_size = 2131166544;
    public static final int patient_edit_icon_top = 2131166545;
    public static final int patient_edit_unit_width = 2131166546;
    public static final int patient_item_height = 2131166547;
    public static final int patient_item_horizontal_margin = 2131166548;
    public static final int patient_item_icon_size = 2131166549;
    public static final int patient_mea_horizontal_margin = 2131166550;
    public static final int patient_mea_icon_size = 2131166551;
    public static final int patient_mea_item_height = 2131166552;
    public static final int patient_mea_item_icon = 2131166553;
    public static final int patient_mea_title_horizontal = 2131166554;
    public static final int patient_mea_vertical_margin = 2131166555;
    public static final int patient_new_bottom_padding = 2131166556;
    public static final int patient_new_btn_bottom = 2131166557;
    public static final int patient_new_btn_right = 2131166558;
    public static final int patient_new_card_bottom = 2131166559;
    public static final int patient_new_card_horizontal = 2131166560;
    public static final int patient_new_card_top = 2131166561;
    public static final int patient_new_horizontal_padding = 2131166562;
    public static final int patient_new_top_padding = 2131166563;
    public static final int patient_new_type_arrow = 2131166564;
    public static final int patient_new_type_selector = 2131166565;
    public static final int patient_new_unit_width = 2131166566;
    public static final int patient_new_vertical_spacing = 2131166567;
    public static final int patient_param_selector_width = 2131166568;
    public static final int patient_pop_margin_left = 2131166569;
    public static final int patient_profile_card_bottom = 2131166570;
    public static final int patient_profile_card_horizontal = 2131166571;
    public static final int patient_profile_card_tab = 2131166572;
    public static final int patient_profile_card_top = 2131166573;
    public static final int patient_profile_edit_right = 2131166574;
    public static final int patient_profile_edit_top = 2131166575;
    public static final int patient_profile_horizontal_margin = 2131166576;
    public static final int patient_profile_icon_area = 2131166577;
    public static final int patient_profile_icon_size = 2131166578;
    public static final int patient_profile_icon_top = 2131166579;
    public static final int patient_profile_inbox_bottom = 2131166580;
    public static final int patient_profile_inbox_height = 2131166581;
    public static final int patient_profile_inbox_interval = 2131166582;
    public static final int patient_profile_inbox_top = 2131166583;
    public static final int patient_profile_inbox_width = 2131166584;
    public static final int patient_profile_item_height = 2131166585;
    public static final int patient_profile_middle_interval = 2131166586;
    public static final int patient_profile_tab_height = 2131166587;
    public static final int patient_profile_tab_indicator = 2131166588;
    public static final int patient_profile_tab_padding = 2131166589;
    public static final int patient_profile_unit_width = 2131166590;
    public static final int patient_range_arrow_horizontal = 2131166591;
    public static final int patient_range_horizontal_margin = 2131166592;
    public static final int patient_range_item_symbol = 2131166593;
    public static final int patient_range_list_vertical = 2131166594;
    public static final int patient_range_list_width = 2131166595;
    public static final int patient_range_symbol_size = 2131166596;
    public static final int patient_range_title_height = 2131166597;
    public static final int patient_range_title_left = 2131166598;
    public static final int patient_range_vertical_margin = 2131166599;
    /**
     * patient_right_arrow_height and patient_right_arrow_width hold 2131166600 and 2131166601.
     * 'height' sorts before 'width', so in every _height/_width pair in this class where both
     * names match up to that suffix, the _height field is listed first.
     */
    public static final int patient_right_arrow_height = 2131166600;
    public static final int patient_right_arrow_width = 2131166601;
    public static final int patient_search_height = 2131166602;
    public static final int patient_search_width = 2131166603;
    public static final int patient_selector_height = 2131166604;
    public static final int patient_time_interval_height = 2131166605;
    public static final int patient_time_interval_width = 2131166606;
    public static final int patient_time_spacing = 2131166607;
    public static final int patient_visit_bar_height = 2131166608;
    public static final int patient_visit_item_height = 2131166609;
    public static final int patient_visit_item_horizontal = 2131166610;
    public static final int patient_visit_item_icon = 2131166611;
    public static final int patient_visit_item_status = 2131166612;
    public static final int patient_visit_item_time = 2131166613;
    public static final int patient_visit_list_bottom = 2131166614;
    public static final int patient_visit_list_horizontal = 2131166615;
    public static final int patient_visit_list_top = 2131166616;
    public static final int patient_visit_new_bottom = 2131166617;
    public static final int patient_visit_new_right = 2131166618;
    public static final int patient_visit_selector_width = 2131166619;
    public static final int patient_visit_status_height = 2131166620;
    public static final int patient_visit_status_width = 2131166621;
    public static final int patient_visit_time_width = 2131166622;
    public static final int patient_visit_title_height = 2131166623;
    public static final int patient_visit_title_horizontal = 2131166624;
    public static final int patient_visit_title_spacing = 2131166625;
    public static final int patient_visit_view_right = 2131166626;
    /**
     * popmenu_padding_h holds 2131166645, a step of 19 after patient_visit_view_right.
     * popmenu_padding_v follows at 2131166646.
     */
    public static final int popmenu_padding_h = 2131166645;
    public static final int popmenu_padding_v = 2131166646;
    /**
     * The profile_ values skip several numbers: 2131166649, 2131166651, 2131166654, 2131166655,
     * 2131166656, 2131166660, 2131166661. No field holds the values in between.
     */
    public static final int profile_card_view_interval = 2131166649;
    public static final int profile_first_margin_top = 2131166651;
    public static final int profile_item_margin_top = 2131166654;
    public static final int profile_margin_interval = 2131166655;
    public static final int profile_middle_height = 2131166656;
    public static final int profile_section_interval = 2131166660;
    public static final int profile_user_icon_size = 2131166661;
    /**
     * range, a one-word name, holds 2131166669. The range_ fields after it run by 1 to range_words
     * at 2131166684.
     */
    public static final int range = 2131166669;
    public static final int range_bp_w = 2131166670;
    public static final int range_dialog_cancel_right = 2131166671;
    public static final int range_dialog_interval_spacing = 2131166672;
    public static final int range_dialog_margin = 2131166673;
    public static final int range_dialog_save_right = 2131166674;
    public static final int range_dialog_save_top = 2131166675;
    public static final int range_dialog_seek_width = 2131166676;
    public static final int range_dialog_symbol_top = 2131166677;
    public static final int range_dialog_width = 2131166678;
    public static final int range_image_height = 2131166679;
    public static final int range_item_bottom = 2131166680;
    public static final int range_item_right_l = 2131166681;
    public static final int range_logo_w = 2131166682;
    public static final int range_tab_height = 2131166683;
    public static final int range_words = 2131166684;
    /**
     * record_crevice_height starts the record_ run at 2131166690. It runs by 1 to
     * record_replay_wave_height at 2131166709.
     */
    public static final int record_crevice_height = 2131166690;
    public static final int record_detail_add_btn_margin_right = 2131166691;
    public static final int record_detail_card_margin_top = 2131166692;
    public static final int record_detail_general_padding_button = 2131166693;
    public static final int record_detail_line_width = 2131166694;
    public static final int record_detail_margin_left_right = 2131166695;
    public static final int record_detail_margin_top = 2131166696;
    public static final int record_detail_param_margin_left = 2131166697;
    public static final int record_detail_param_margin_top = 2131166698;
    public static final int record_detail_patient_height = 2131166699;
    public static final int record_detail_patient_margin_left = 2131166700;
    public static final int record_detail_width = 2131166701;
    public static final int record_item_height = 2131166702;
    public static final int record_range_height = 2131166703;
    public static final int record_range_margin_top = 2131166704;
    public static final int record_range_middle_spacing = 2131166705;
    public static final int record_replay_controller_height = 2131166706;
    public static final int record_replay_controller_margin = 2131166707;
    public static final int record_replay_seek_bar_width = 2131166708;
    public static final int record_replay_wave_height = 2131166709;
    /**
     * recycler_item_height holds 2131166714. The register_ run that follows steps by 1 from
     * 2131166715 to register_type_title_height at 2131166745, 31 fields.
     */
    public static final int recycler_item_height = 2131166714;
    public static final int register_add_btn_height = 2131166715;
    public static final int register_add_file_interval = 2131166716;
    public static final int register_asterisk_width = 2131166717;
    public static final int register_bottom_interval = 2131166718;
    public static final int register_bottom_margin_interval = 2131166719;
    public static final int register_common_pop_width = 2131166720;
    public static final int register_complete_icon_length = 2131166721;
    public static final int register_complete_icon_top = 2131166722;
    public static final int register_country_height = 2131166723;
    public static final int register_country_line_left = 2131166724;
    public static final int register_doctor_margin_top = 2131166725;
    public static final int register_field_left_margin = 2131166726;
    public static final int register_first_item_top = 2131166727;
    public static final int register_guide_icon_length = 2131166728;
    public static final int register_guide_line_height = 2131166729;
    public static final int register_guide_line_top = 2131166730;
    public static final int register_guide_line_width = 2131166731;
    public static final int register_guide_linear_top = 2131166732;
    public static final int register_guide_margin_top = 2131166733;
    public static final int register_guide_text_top = 2131166734;
    public static final int register_icon_info_interval = 2131166735;
    public static final int register_icon_length = 2131166736;
    public static final int register_icon_margin_top = 2131166737;
    public static final int register_license_info_height = 2131166738;
    public static final int register_margin_left = 2131166739;
    public static final int register_pwd_guide_height = 2131166740;
    public static final int register_scroll_margin_bottom = 2131166741;
    public static final int register_terms_margin_top = 2131166742;
    public static final int register_type_height = 2131166743;
    public static final int register_type_margin_top = 2131166744;
    public static final int register_type_title_height = 2131166745;
    /**
     * renderer_Y_padding (2131166746) comes right after the register_ fields because 'n' (110)
     * sorts after 'g' (103). The uppercase 'Y' affects only its order against other renderer_
     * names.
     */
    public static final int renderer_Y_padding = 2131166746;
    public static final int renderer_point_size = 2131166747;
    public static final int report_content_width = 2131166748;
    public static final int report_item_param_top = 2131166749;
    /**
     * seek_bar_height holds 2131166757, eight above report_item_param_top's 2131166749. The seek_
     * and selector_drawable_padding fields then step by 1.
     */
    public static final int seek_bar_height = 2131166757;
    public static final int seek_length = 2131166758;
    public static final int seek_width = 2131166759;
    public static final int selector_drawable_padding = 2131166760;
    /**
     * selector_minimum_height is 2131166763, three above selector_drawable_padding's 2131166760.
     */
    public static final int selector_minimum_height = 2131166763;
    /**
     * The settings_ fields run by 1 from 2131166766 to settings_pwd_btn_top at 2131166782, 17
     * fields.
     */
    public static final int settings_card_bottom = 2131166766;
    public static final int settings_card_horizontal = 2131166767;
    public static final int settings_card_top = 2131166768;
    public static final int settings_change_pwd_height = 2131166769;
    public static final int settings_change_pwd_width = 2131166770;
    public static final int settings_first_item_top = 2131166771;
    public static final int settings_icon_margin_left = 2131166772;
    public static final int settings_item_height = 2131166773;
    public static final int settings_item_icon_left = 2131166774;
    public static final int settings_item_margin_interval = 2131166775;
    public static final int settings_item_text_margin = 2131166776;
    public static final int settings_item_title_top = 2131166777;
    public static final int settings_line_margin_bottom = 2131166778;
    public static final int settings_line_margin_left = 2131166779;
    public static final int settings_line_margin_top = 2131166780;
    public static final int settings_margin_left_icon = 2131166781;
    public static final int settings_pwd_btn_top = 2131166782;
    /**
     * The size_spacing_ values are not contiguous: base 2131166827, l 2131166829, m 2131166830, s
     * 2131166832, xs 2131166834, xxs 2131166836. Their order is by text, not by size.
     */
    public static final int size_spacing_base = 2131166827;
    public static final int size_spacing_l = 2131166829;
    public static final int size_spacing_m = 2131166830;
    public static final int size_spacing_s = 2131166832;
    public static final int size_spacing_xs = 2131166834;
    public static final int size_spacing_xxs = 2131166836;
    /**
     * The statistics_ and stats_ fields form one run from 2131166870 to stats_title_padding at
     * 2131166915, 46 fields. statistics_ sorts before stats_ because 'i' (105) precedes 's' (115).
     */
    public static final int statistics_margin_interval = 2131166870;
    public static final int stats_bar_height = 2131166871;
    public static final int stats_distribute_circle_bottom = 2131166872;
    public static final int stats_distribute_circle_horizontal = 2131166873;
    public static final int stats_distribute_circle_size = 2131166874;
    public static final int stats_distribute_circle_text = 2131166875;
    public static final int stats_distribute_title_vertical = 2131166876;
    public static final int stats_distribution_margin = 2131166877;
    public static final int stats_dot_bottom = 2131166878;
    public static final int stats_dot_top = 2131166879;
    public static final int stats_grid_space = 2131166880;
    public static final int stats_item_bottom = 2131166881;
    public static final int stats_item_width = 2131166882;
    public static final int stats_list_top_margin = 2131166883;
    public static final int stats_overview_chart_height = 2131166884;
    public static final int stats_overview_chart_padding = 2131166885;
    public static final int stats_overview_circle_horizontal = 2131166886;
    public static final int stats_overview_circle_size = 2131166887;
    public static final int stats_overview_circle_text = 2131166888;
    public static final int stats_overview_count_top = 2131166889;
    public static final int stats_overview_margin = 2131166890;
    public static final int stats_overview_title_vertical = 2131166891;
    public static final int stats_pager_height = 2131166892;
    public static final int stats_pager_width = 2131166893;
    public static final int stats_param_icon = 2131166894;
    public static final int stats_param_icon_bottom = 2131166895;
    public static final int stats_param_icon_spacing = 2131166896;
    public static final int stats_period_selector_width = 2131166897;
    public static final int stats_period_width = 2131166898;
    public static final int stats_range_arrow_left = 2131166899;
    public static final int stats_range_arrow_right = 2131166900;
    public static final int stats_range_list_spacing = 2131166901;
    public static final int stats_range_param_height = 2131166902;
    public static final int stats_range_param_width = 2131166903;
    public static final int stats_range_time_height = 2131166904;
    public static final int stats_range_time_vertical = 2131166905;
    public static final int stats_report_item_horizontal = 2131166906;
    public static final int stats_report_section_height = 2131166907;
    public static final int stats_report_sheet_horizontal = 2131166908;
    public static final int stats_report_sheet_vertical = 2131166909;
    public static final int stats_report_title_vertical = 2131166910;
    public static final int stats_report_tv_margin = 2131166911;
    public static final int stats_title_height = 2131166912;
    public static final int stats_title_horizontal_margin = 2131166913;
    public static final int stats_title_horizontal_spacing = 2131166914;
    public static final int stats_title_padding = 2131166915;
    /**
     * submenu_item_padding holds 2131166926, 11 above stats_title_padding. symbol follows at
     * 2131166938.
     */
    public static final int submenu_item_padding = 2131166926;
    public static final int symbol = 2131166938;
    /**
     * The text_size fields without an underscore come before text_size_10 because digits (codes 48
     * to 57) sort below '_' (95). text_size3_1 sits after text_size3 as a longer name sharing its
     * prefix. Values run 2131166948 to 2131166956 for these nine fields.
     */
    public static final int text_size1 = 2131166948;
    public static final int text_size2 = 2131166949;
    public static final int text_size3 = 2131166950;
    public static final int text_size3_1 = 2131166951;
    public static final int text_size4 = 2131166952;
    public static final int text_size5 = 2131166953;
    public static final int text_size5_2 = 2131166954;
    public static final int text_size6 = 2131166955;
    public static final int text_size7 = 2131166956;
    /**
     * From text_size_10 the numbered names sort as text. text_size_18 (2131166966) therefore comes
     * before text_size_6 (2131166973), and text_size_8 (2131166974) comes last.
     */
    public static final int text_size_10 = 2131166957;
    public static final int text_size_11 = 2131166958;
    public static final int text_size_12 = 2131166959;
    public static final int text_size_13 = 2131166960;
    /**
     * text_size_14 is 2131166962 and text_size_16 is 2131166964. Both steps of 2, from
     * text_size_13 at 2131166960 and from text_size_14, mean no field holds 2131166961 or
     * 2131166963.
     */
    public static final int text_size_14 = 2131166962;
    public static final int text_size_16 = 2131166964;
    public static final int text_size_17 = 2131166965;
    public static final int text_size_18 = 2131166966;
    /**
     * text_size_6 holds 2131166973, seven above text_size_18's 2131166966. The value is not 6, so
     * code cannot read a numeric size from this field.
     */
    public static final int text_size_6 = 2131166973;
    public static final int text_size_8 = 2131166974;
    public static final int text_view_margin = 2131166978;
    public static final int text_view_padding = 2131166979;
    /**
     * The title_ fields run by 1 from 2131166984 to title_size at 2131166993.
     * title_pop_height_final and title_pop_width_final each sit one above their shorter-named
     * partner.
     */
    public static final int title_height = 2131166984;
    public static final int title_icon_size = 2131166985;
    public static final int title_icon_width = 2131166986;
    public static final int title_margin = 2131166987;
    public static final int title_pop_height = 2131166988;
    public static final int title_pop_height_final = 2131166989;
    public static final int title_pop_item_height = 2131166990;
    public static final int title_pop_width = 2131166991;
    public static final int title_pop_width_final = 2131166992;
    public static final int title_size = 2131166993;
    /**
     * The tooltip_ fields run by 1 from 2131166995 to tooltip_y_offset_touch at 2131167002. The
     * triangle fields then continue to 2131167005.
     */
    public static final int tooltip_corner_radius = 2131166995;
    public static final int tooltip_horizontal_padding = 2131166996;
    public static final int tooltip_margin = 2131166997;
    public static final int tooltip_precise_anchor_extra_offset = 2131166998;
    public static final int tooltip_precise_anchor_threshold = 2131166999;
    public static final int tooltip_vertical_padding = 2131167000;
    public static final int tooltip_y_offset_non_touch = 2131167001;
    public static final int tooltip_y_offset_touch = 2131167002;
    /**
     * triangle, triangle_bo and triangle_to hold 2131167003, 2131167004 and 2131167005. The base
     * name sorts first as the shared prefix.
     */
    public static final int triangle = 2131167003;
    public static final int triangle_bo = 2131167004;
    public static final int triangle_to = 2131167005;
    /**
     * The val_ fields sort as text: val_0dp, val_10dp, val_12dp and so on, with val_2dp after
     * val_25dp and val_5 after val_48dp. No value here equals the number in its name. For example,
     * val_0dp holds 2131167025, not 0.
     */
    public static final int val_0dp = 2131167025;
    /**
     * This is the only field in the class without an initializer; the static block below assigns
     * it exactly once, which a blank static final requires. Because of that, it is not a constant
     * variable. Readers load it from this class at run time, which can start class initialization.
     * Unlike val_0dp or val_12dp, it cannot serve as a switch case label or an annotation element
     * value.
     */
    public static final int val_10dp;
    /**
     * val_12dp is 2131167028, two above the value that the static block gives val_10dp
     * (2131167026), so 2131167027 has no field.
     */
    public static final int val_12dp = 2131167028;
    public static final int val_15dp = 2131167030;
    public static final int val_16dp = 2131167032;
    public static final int val_20dp = 2131167039;
    public static final int val_25dp = 2131167041;
    /**
     * val_2dp (2131167045) comes after val_25dp (2131167041) because 'd' (100) sorts after '5'
     * (53). Its value is larger even though 2 is smaller than 25.
     */
    public static final int val_2dp = 2131167045;
    /**
     * val_300 and val_300dp are separate fields, 2131167046 and 2131167047. The name without the
     * suffix sorts first as the shorter prefix.
     */
    public static final int val_300 = 2131167046;
    public static final int val_300dp = 2131167047;
    public static final int val_32dp = 2131167049;
    public static final int val_36dp = 2131167050;
    public static final int val_40dp = 2131167052;
    public static final int val_48dp = 2131167053;
    /**
     * val_5 holds 2131167054, one above val_48dp. It sorts after val_48dp because '5' follows '4'.
     */
    public static final int val_5 = 2131167054;
    public static final int val_8dp = 2131167058;
    /**
     * value_size (2131167059) follows the val_ fields because 'valu' sorts after 'val_': 'u' is
     * 117 and '_' is 95.
     */
    public static final int value_size = 2131167059;
    public static final int view_dialog_btn = 2131167063;
    public static final int view_dialog_txt = 2131167064;
    /**
     * view_margin_normal is 2131167067 and view_padding_normal is 2131167071, four apart, while
     * view_dialog_btn and view_dialog_txt just above are adjacent.
     */
    public static final int view_margin_normal = 2131167067;
    public static final int view_padding_normal = 2131167071;
    /**
     * The visit_ and visits_ fields run by 1 from 2131167074 to visits_padding_left_right at
     * 2131167119, 46 fields. visits_ sorts last because 's' follows '_'.
     */
    public static final int visit_add_new_button = 2131167074;
    public static final int visit_add_new_right = 2131167075;
    public static final int visit_details_item_margin_left = 2131167076;
    public static final int visit_details_margin_left_right = 2131167077;
    public static final int visit_details_margin_top = 2131167078;
    public static final int visit_dialog_content_margin_top = 2131167079;
    public static final int visit_edit_note_height = 2131167080;
    public static final int visit_item_margin_left = 2131167081;
    public static final int visit_item_margin_top = 2131167082;
    public static final int visit_item_padding_right = 2131167083;
    public static final int visit_list_item_icon_height = 2131167084;
    public static final int visit_list_margin_button = 2131167085;
    public static final int visit_list_margin_left_right = 2131167086;
    public static final int visit_list_margin_top = 2131167087;
    public static final int visit_list_title_height = 2131167088;
    public static final int visit_measure_item_height = 2131167089;
    public static final int visit_measure_item_title_width = 2131167090;
    public static final int visit_measure_recycler_interval = 2131167091;
    public static final int visit_measure_vp_guide_padding = 2131167092;
    public static final int visit_measure_vp_height = 2131167093;
    public static final int visit_measure_vp_item_height = 2131167094;
    public static final int visit_measure_vp_name_height = 2131167095;
    public static final int visit_measure_vp_title_height = 2131167096;
    public static final int visit_name_margin_left = 2131167097;
    public static final int visit_name_title_width = 2131167098;
    public static final int visit_no_data_margin_top = 2131167099;
    public static final int visit_note_expand_margin_right = 2131167100;
    public static final int visit_note_icon_size = 2131167101;
    public static final int visit_note_item_title_height = 2131167102;
    public static final int visit_note_margin_button = 2131167103;
    public static final int visit_note_padding_top = 2131167104;
    public static final int visit_popup_edit_height = 2131167105;
    public static final int visit_popup_width = 2131167106;
    public static final int visit_popup_window_margin_top = 2131167107;
    public static final int visit_search_height = 2131167108;
    public static final int visit_search_width = 2131167109;
    public static final int visit_select_status_height = 2131167110;
    public static final int visit_state_margin_left = 2131167111;
    public static final int visit_status_pop_height = 2131167112;
    /**
     * visit_status_pop_height (2131167112) and visit_status_pop_weight (2131167113) are adjacent
     * fields. Only their last word differs, so mixing them up silently yields the other value.
     */
    public static final int visit_status_pop_weight = 2131167113;
    public static final int visit_status_title_width = 2131167114;
    public static final int visit_title_name_width = 2131167115;
    public static final int visit_title_status_width = 2131167116;
    public static final int visit_title_time_left = 2131167117;
    public static final int visit_title_time_width = 2131167118;
    public static final int visits_padding_left_right = 2131167119;
    /**
     * white_radius holds 2131167120. x_offset follows at 2131167123, so 2131167121 and 2131167122
     * have no field.
     */
    public static final int white_radius = 2131167120;
    /**
     * This is the largest value in the class. Integer.MAX_VALUE minus 2131167123 leaves 16316524,
     * so every value here is positive and fits an int. Adding more than that amount to this one
     * would overflow to a negative number.
     */
    public static final int x_offset = 2131167123;

    static {
        // Runs once, when the JVM initializes this class, for example on the first read of
        // val_10dp. A read of any other field does not start this, since javac already placed
        // those constant values into the reading class. Removing the assignment would leave the
        // blank final unset and fail compilation, and a second assignment would fail too.
        val_10dp = 2131167026;
    }
}
