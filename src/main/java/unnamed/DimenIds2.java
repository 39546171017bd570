/*
 * Holds a flat table of named int values that are all public, static and final, with no methods
 * and no instance state. Most fields get their value in the declaration, which makes them
 * compile-time constants that Java copies as literals into any class compiled against them.
 * Twenty-three fields are blank finals that get their value only in the static block at the end,
 * so they are read from this class at run time. In declaration order, which is alphabetical by
 * name, the values strictly increase and none repeat, though the numbering has gaps.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide constants; callers read the fields statically, as
 * DimenIds2.name. A new value in an initialized declaration reaches other classes only when they
 * are recompiled, because their copy of the number was fixed at their own compile time. A new
 * value in the static block takes effect the next time this class is loaded.
 */
public final class DimenIds2 {
   /**
    * The abc_ run starts here and has no gaps: each field is one more than the one before, from
    * 2131165185 here to 2131165265 on abc_text_size_title_material_toolbar. That is 81 values for
    * the 81 fields of the run.
    */
   public static final int abc_action_bar_content_inset_material = 2131165185;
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
    * Nothing in this class records a unit or kind for any constant. An alpha-named field and a
    * size-named field are both plain ints, so how a value is used is decided entirely by the code
    * that reads it.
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
    * The numbering jumps after the abc_ run: 2131165265 is followed by 2131165275, a step of 10. A
    * field's value therefore cannot be worked out from its position in the list, and each one must
    * be looked up by name.
    */
   public static final int accordion_height = 2131165275;
   public static final int appcompat_dialog_background_inset = 2131165310;
   public static final int avatar_size = 2131165315;
   public static final int cardview_compat_inset_shadow = 2131165352;
   public static final int cardview_default_elevation = 2131165353;
   public static final int cardview_default_radius = 2131165354;
   /**
    * Gaps also separate each small group from the next. For example, 2131165354 on
    * cardview_default_radius is followed by 2131165373 here, and 2131165390 on the last compat_
    * field is followed by 2131165410 on control_size.
    */
   public static final int clock_face_margin_start = 2131165373;
   public static final int compat_button_inset_horizontal_material = 2131165384;
   public static final int compat_button_inset_vertical_material = 2131165385;
   public static final int compat_button_padding_horizontal_material = 2131165386;
   public static final int compat_button_padding_vertical_material = 2131165387;
   public static final int compat_control_corner_material = 2131165388;
   public static final int compat_notification_large_icon_max_height = 2131165389;
   public static final int compat_notification_large_icon_max_width = 2131165390;
   public static final int control_size = 2131165410;
   /**
    * The design_ run runs from 2131165420 to 2131165469 in steps of one, with a single break noted
    * further down. Two of its fields have no initializer and are filled in by the static block.
    */
   public static final int design_appbar_elevation = 2131165420;
   public static final int design_bottom_navigation_active_item_max_width = 2131165421;
   public static final int design_bottom_navigation_active_item_min_width = 2131165422;
   public static final int design_bottom_navigation_active_text_size = 2131165423;
   public static final int design_bottom_navigation_elevation = 2131165424;
   public static final int design_bottom_navigation_height = 2131165425;
   /**
    * Left blank here and set to 2131165426 in the static block, one above the 2131165425 on the
    * field just before it, so the increasing order still holds. Because the declaration has no
    * initializer, this is not a constant variable. It cannot be a case label in a switch, and each
    * read from another class goes through this class at run time instead of being compiled in.
    */
   public static final int design_bottom_navigation_height_single;
   /**
    * Set to 2131165427 in the static block, between its neighbours 2131165426 and 2131165428. Like
    * every blank final here, it must be assigned exactly once in that block, or the class does not
    * compile.
    */
   public static final int design_bottom_navigation_height_two;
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
   public static final int design_fab_size_normal = 2131165442;
   public static final int design_fab_translation_z_hovered_focused = 2131165443;
   public static final int design_fab_translation_z_pressed = 2131165444;
   public static final int design_navigation_elevation = 2131165445;
   public static final int design_navigation_icon_padding = 2131165446;
   public static final int design_navigation_icon_size = 2131165447;
   public static final int design_navigation_item_horizontal_padding = 2131165448;
   public static final int design_navigation_item_icon_padding = 2131165449;
   /**
    * No field holds 2131165450: the field before holds 2131165449 and this one holds 2131165451.
    * This is the only break inside the design_ run.
    */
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
   public static final int design_snackbar_padding_vertical_2lines = 2131165463;
   public static final int design_snackbar_text_size = 2131165464;
   public static final int design_tab_max_width = 2131165465;
   public static final int design_tab_scrollable_min_width = 2131165466;
   public static final int design_tab_text_size = 2131165467;
   public static final int design_tab_text_size_2line = 2131165468;
   public static final int design_textinput_caption_translate_y = 2131165469;
   /**
    * After 2131165469 on the last design_ field, the next value is 2131165524, a step of 55. The
    * two fields here differ only in their last digit, 4 and 5.
    */
   public static final int disabled_alpha_material_dark = 2131165524;
   public static final int disabled_alpha_material_light = 2131165525;
   public static final int fastscroll_default_thickness = 2131165643;
   public static final int fastscroll_margin = 2131165644;
   public static final int fastscroll_minimum_range = 2131165645;
   public static final int highlight_alpha_material_colored = 2131165697;
   public static final int highlight_alpha_material_dark = 2131165698;
   public static final int highlight_alpha_material_light = 2131165699;
   public static final int hint_alpha_material_dark = 2131165700;
   public static final int hint_alpha_material_light = 2131165701;
   public static final int hint_pressed_alpha_material_dark = 2131165702;
   public static final int hint_pressed_alpha_material_light = 2131165703;
   /**
    * This group of three covers 2131165765 to 2131165767. The field after it continues directly at
    * 2131165768.
    */
   public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165765;
   public static final int item_touch_helper_swipe_escape_max_velocity = 2131165766;
   public static final int item_touch_helper_swipe_escape_velocity = 2131165767;
   public static final int jio_checkbox_padding = 2131165768;
   /**
    * Blank final, set to 2131165769 in the static block, directly after the 2131165768 above. The
    * next value used is 2131165771, so no field holds 2131165770.
    */
   public static final int jio_divider_size;
   /**
    * Set to 2131165771 in the static block, and the field below to 2131165772. The block assigns
    * the _two field before the _single one. Each right side is a literal and nothing in the block
    * reads a field, so the order of the block's lines does not change any result.
    */
   public static final int label_padding_top_single;
   public static final int label_padding_top_two;
   /**
    * The numbering leaps from 2131165772 to 2131166136, a step of 364, before the material_ run.
    * Inside that run, values such as 2131166137, 2131166139 and 2131166146 are skipped, so
    * neighbouring fields differ by one, two or three.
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
   public static final int material_emphasis_disabled = 2131166153;
   public static final int material_emphasis_high_type = 2131166155;
   public static final int material_emphasis_medium = 2131166156;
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
    * A lone field at 2131166198, followed by a step of five to 2131166203 where the mtrl_ run
    * begins.
    */
   public static final int menu_item_spacing = 2131166198;
   /**
    * From here through mtrl_snackbar_padding_horizontal the values have no gaps: 2131166203 to
    * 2131166376, which is 174 fields. The blank lines that split the list further down do not mark
    * any break in the numbering.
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
    * After 2131166376 the value 2131166377 is skipped. This field holds 2131166378, and the next
    * field jumps to 2131166382.
    */
   public static final int mtrl_switch_thumb_elevation = 2131166378;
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
   public static final int mtrl_tooltip_arrowSize = 2131166392;
   public static final int mtrl_tooltip_cornerSize = 2131166393;
   public static final int mtrl_tooltip_minHeight = 2131166394;
   public static final int mtrl_tooltip_minWidth = 2131166395;
   public static final int mtrl_tooltip_padding = 2131166396;
   public static final int mtrl_transition_shared_axis_slide_distance = 2131166397;
   /**
    * The notification_ fields skip several values: 2131166410 is followed by 2131166412, and
    * 2131166413 by 2131166415. From 2131166415 up to 2131166425 they continue one by one.
    */
   public static final int notification_action_icon_size = 2131166409;
   public static final int notification_action_text_size = 2131166410;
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
    * Another large jump, from 2131166425 to 2131166662, before this pair of consecutive values.
    */
   public static final int progressbar_control_size = 2131166662;
   public static final int progressbar_padding = 2131166663;
   /**
    * Blank finals and initialized fields interleave from here on. This one is set to 2131166760 in
    * the static block, the field below is initialized to 2131166761, and the blank one after that
    * gets 2131166763, skipping 2131166762. Mixing the two kinds does not affect the order of the
    * values, only when each is fixed.
    */
   public static final int selector_drawable_padding;
   public static final int selector_height = 2131166761;
   public static final int selector_minimum_height;
   /**
    * The three simpletable_ fields are set in the static block to 2131166786, 2131166787 and
    * 2131166788, in declaration order. The block writes them in the opposite order, row first and
    * col last, which is harmless because every assignment is independent.
    */
   public static final int simpletable_col_divider_width;
   public static final int simpletable_header_horizontal_divider_height;
   public static final int simpletable_row_horizontal_divider_height;
   /**
    * The size_radius_ group holds the consecutive values 2131166821 to 2131166826. The middle two,
    * pill at 2131166823 and small at 2131166824, are blank finals, so only the outer four can be
    * used where a compile-time constant is required.
    */
   public static final int size_radius_large = 2131166821;
   public static final int size_radius_medium = 2131166822;
   public static final int size_radius_pill;
   public static final int size_radius_small;
   public static final int size_radius_xl = 2131166825;
   public static final int size_radius_xxl = 2131166826;
   /**
    * The size_spacing_ group runs without gaps from 2131166827 on base to 2131166836 on xxs. Six
    * of its ten fields (base, l, m, s, xs and xxs) are blank finals and four are initialized.
    * Values follow alphabetical order, not size order: huge is 2131166828 while l is 2131166829.
    */
   public static final int size_spacing_base;
   public static final int size_spacing_huge = 2131166828;
   public static final int size_spacing_l;
   public static final int size_spacing_m;
   public static final int size_spacing_massive = 2131166831;
   public static final int size_spacing_s;
   public static final int size_spacing_xl = 2131166833;
   public static final int size_spacing_xs;
   public static final int size_spacing_xxl = 2131166835;
   public static final int size_spacing_xxs;
   /**
    * Continues at 2131166837, one above the last size_spacing_ value, and is then followed by a
    * step to 2131166862.
    */
   public static final int slider_padding = 2131166837;
   public static final int spinner_size_medium = 2131166862;
   public static final int spinner_size_small = 2131166863;
   /**
    * Set to 2131166923 in the static block. The two tab_ fields below get 2131166941 for medium
    * and 2131166942 for small, and tag_height gets 2131166943. So medium, which sorts first by
    * name, holds the lower value.
    */
   public static final int stroke_size;
   public static final int tab_minimum_height_medium;
   public static final int tab_minimum_height_small;
   public static final int tag_height;
   public static final int title_avatar_size = 2131166983;
   /**
    * Set to 2131166994 in the static block, one below the 2131166995 that opens the tooltip_ run.
    */
   public static final int toolbar_height;
   /**
    * The tooltip_ run closes the list with eight consecutive values, 2131166995 to 2131167002. The
    * last one is the largest value in the class.
    */
   public static final int tooltip_corner_radius = 2131166995;
   public static final int tooltip_horizontal_padding = 2131166996;
   public static final int tooltip_margin = 2131166997;
   public static final int tooltip_precise_anchor_extra_offset = 2131166998;
   public static final int tooltip_precise_anchor_threshold = 2131166999;
   public static final int tooltip_vertical_padding = 2131167000;
   public static final int tooltip_y_offset_non_touch = 2131167001;
   public static final int tooltip_y_offset_touch = 2131167002;

   static {
      // Runs once, when the class is initialized. For reads from other classes, this happens on
      // the first read of one of these 23 blank finals or on another use that triggers
      // initialization, not on reads of the initialized fields, which those classes hold as
      // literals. The block assigns in an order that does not follow the declarations. No line
      // reads another field, so any order gives the same values.
      jio_divider_size = 2131165769;
      // Sets tag_height to 2131166943, which keeps it between 2131166942 on
      // tab_minimum_height_small and 2131166983 on title_avatar_size.
      tag_height = 2131166943;
      design_bottom_navigation_height_single = 2131165426;
      design_bottom_navigation_height_two = 2131165427;
      // Sets size_spacing_xxs to 2131166836, the top of the spacing run, one below the 2131166837
      // on slider_padding.
      size_spacing_xxs = 2131166836;
      label_padding_top_two = 2131165772;
      label_padding_top_single = 2131165771;
      tab_minimum_height_small = 2131166942;
      tab_minimum_height_medium = 2131166941;
      selector_minimum_height = 2131166763;
      selector_drawable_padding = 2131166760;
      // Sets toolbar_height to 2131166994, one below the first tooltip_ value, so the ascending
      // order holds across the blank and initialized fields.
      toolbar_height = 2131166994;
      simpletable_row_horizontal_divider_height = 2131166788;
      simpletable_header_horizontal_divider_height = 2131166787;
      simpletable_col_divider_width = 2131166786;
      // Sets the two blank size_radius_ fields. small gets 2131166824 and pill gets 2131166823,
      // filling the gap between medium at 2131166822 and xl at 2131166825.
      size_radius_small = 2131166824;
      size_radius_pill = 2131166823;
      size_spacing_xs = 2131166834;
      size_spacing_l = 2131166829;
      size_spacing_m = 2131166830;
      size_spacing_s = 2131166832;
      // Sets stroke_size to 2131166923, between 2131166863 on spinner_size_small and 2131166941 on
      // tab_minimum_height_medium.
      stroke_size = 2131166923;
      // The last assignment in the block sets size_spacing_base to 2131166827, the lowest spacing
      // value. After this line, all 23 blank finals hold their values and the class is fully
      // initialized.
      size_spacing_base = 2131166827;
   }
}
