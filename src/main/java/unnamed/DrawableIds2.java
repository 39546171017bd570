/*
 * Holds a fixed table of named int constants and nothing more: no methods, no mutable state and no
 * required order of calls. Each field is static, final and set from a literal, so Java treats it
 * as a compile-time constant and copies its number into any class that reads it when that class is
 * compiled. The names run in alphabetical order, and their values rise with them, so every value
 * is distinct. Callers pick a number by name and pass it on; nothing here maps a number back to
 * its name.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so code reaches it as
 * DrawableIds2.name. No constructor is written, so Java supplies a public no-argument one, but an
 * instance would carry nothing. Because the values are compile-time constants, they can serve as
 * case labels in a switch. They stay usable there only while no two fields share a number, since
 * duplicate case labels fail to compile. Changing a value here has no effect on an already
 * compiled reader until that reader is rebuilt.
 */
public final class DrawableIds2 {
  /**
   * This is the lowest value in the table. The abc_ run below uses 79 consecutive numbers, from
   * 2131230817 up to abc_vector_test at 2131230895, because 2131230895 minus 2131230817 is 78,
   * plus one. A new name placed inside this run cannot get a free number without renumbering its
   * neighbours.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230817;

  public static final int abc_action_bar_item_background_material = 2131230818;

  public static final int abc_btn_borderless_material = 2131230819;

  public static final int abc_btn_check_material = 2131230820;

  public static final int abc_btn_check_material_anim = 2131230821;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230822;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230823;

  public static final int abc_btn_colored_material = 2131230824;

  public static final int abc_btn_default_mtrl_shape = 2131230825;

  public static final int abc_btn_radio_material = 2131230826;

  public static final int abc_btn_radio_material_anim = 2131230827;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230828;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230829;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230830;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230831;

  public static final int abc_cab_background_internal_bg = 2131230832;

  public static final int abc_cab_background_top_material = 2131230833;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230834;

  public static final int abc_control_background_material = 2131230835;

  public static final int abc_dialog_material_background = 2131230836;

  public static final int abc_edit_text_material = 2131230837;

  public static final int abc_ic_ab_back_material = 2131230838;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230839;

  public static final int abc_ic_clear_material = 2131230840;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230841;

  public static final int abc_ic_go_search_api_material = 2131230842;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230843;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230844;

  public static final int abc_ic_menu_overflow_material = 2131230845;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230846;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230847;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230848;

  public static final int abc_ic_search_api_material = 2131230849;

  public static final int abc_ic_voice_search_api_material = 2131230850;

  public static final int abc_item_background_holo_dark = 2131230851;

  public static final int abc_item_background_holo_light = 2131230852;

  public static final int abc_list_divider_material = 2131230853;

  public static final int abc_list_divider_mtrl_alpha = 2131230854;

  public static final int abc_list_focused_holo = 2131230855;

  public static final int abc_list_longpressed_holo = 2131230856;

  public static final int abc_list_pressed_holo_dark = 2131230857;

  public static final int abc_list_pressed_holo_light = 2131230858;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230859;

  public static final int abc_list_selector_background_transition_holo_light = 2131230860;

  public static final int abc_list_selector_disabled_holo_dark = 2131230861;

  public static final int abc_list_selector_disabled_holo_light = 2131230862;

  public static final int abc_list_selector_holo_dark = 2131230863;

  public static final int abc_list_selector_holo_light = 2131230864;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230865;

  public static final int abc_popup_background_mtrl_mult = 2131230866;

  public static final int abc_ratingbar_indicator_material = 2131230867;

  public static final int abc_ratingbar_material = 2131230868;

  public static final int abc_ratingbar_small_material = 2131230869;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230870;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230871;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230872;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230873;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230874;

  public static final int abc_seekbar_thumb_material = 2131230875;

  public static final int abc_seekbar_tick_mark_material = 2131230876;

  public static final int abc_seekbar_track_material = 2131230877;

  public static final int abc_spinner_mtrl_am_alpha = 2131230878;

  public static final int abc_spinner_textfield_background_material = 2131230879;

  public static final int abc_star_black_48dp = 2131230880;

  public static final int abc_star_half_black_48dp = 2131230881;

  public static final int abc_switch_thumb_material = 2131230882;

  public static final int abc_switch_track_mtrl_alpha = 2131230883;

  public static final int abc_tab_indicator_material = 2131230884;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230885;

  public static final int abc_text_cursor_material = 2131230886;

  public static final int abc_text_select_handle_left_mtrl = 2131230887;

  public static final int abc_text_select_handle_middle_mtrl = 2131230888;

  public static final int abc_text_select_handle_right_mtrl = 2131230889;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230890;

  public static final int abc_textfield_default_mtrl_alpha = 2131230891;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230892;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230893;

  public static final int abc_textfield_search_material = 2131230894;

  public static final int abc_vector_test = 2131230895;

  /**
   * The numbers skip here: abc_vector_test holds 2131230895 and this field holds 2131230944, a gap
   * of 49 numbers. No name in this class matches a value inside that gap. The anim_spinner_ names
   * then take 8 consecutive values, 2131230944 through 2131230951.
   */
  public static final int anim_spinner_destructive_small = 2131230944;

  public static final int anim_spinner_normal_medium = 2131230945;

  public static final int anim_spinner_normal_primary_small = 2131230946;

  public static final int anim_spinner_normal_small = 2131230947;

  public static final int anim_spinner_positive_small = 2131230948;

  public static final int anim_spinner_secondary_small = 2131230949;

  public static final int anim_spinner_vibrant_medium = 2131230950;

  public static final int anim_spinner_vibrant_small = 2131230951;

  /**
   * This pair sits on adjacent numbers, 2131230962 and 2131230963. Because hide sorts before show,
   * hide takes the lower value.
   */
  public static final int avd_hide_password = 2131230962;

  public static final int avd_show_password = 2131230963;

  public static final int badge_bg = 2131230966;

  public static final int badge_bg_small = 2131230967;

  public static final int badge_service_bg = 2131230968;

  public static final int bg_pin = 2131230982;

  /**
   * These eight btn_ names fill 2131231013 through 2131231020 with no gap. The alphabetical order
   * places each resting-state name directly before or after the matching transition name. For
   * example, btn_checkbox_checked_mtrl at 2131231013 is followed by
   * btn_checkbox_checked_to_unchecked_mtrl_animation at 2131231014.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231013;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231014;

  public static final int btn_checkbox_unchecked_mtrl = 2131231015;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231016;

  public static final int btn_radio_off_mtrl = 2131231017;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231018;

  public static final int btn_radio_on_mtrl = 2131231019;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231020;

  /**
   * Pressed and selector names come in pairs whose selector value is one more than its pressed
   * value, because "pressed" sorts before "selector". Here the pairs are 2131231021 and
   * 2131231022, then 2131231023 and 2131231024, then 2131231025 and 2131231026. The same offset of
   * one holds for the contained_, outlined_ and text_ pairs further down the table.
   */
  public static final int button_contained_pressed = 2131231021;

  public static final int button_contained_selector = 2131231022;

  public static final int button_outlined_pressed = 2131231023;

  public static final int button_outlined_selector = 2131231024;

  public static final int button_text_pressed = 2131231025;

  public static final int button_text_selector = 2131231026;

  public static final int checkbox_selector_default = 2131231049;

  /**
   * Neighbouring names do not always get neighbouring numbers. circle holds 2131231050 and
   * circular_progess holds 2131231056, so five values between them are unnamed here. A reader
   * cannot work out one constant from another by adding an offset; each must be read by its own
   * name.
   */
  public static final int circle = 2131231050;

  public static final int circular_progess = 2131231056;

  public static final int contained_destructive_pressed = 2131231085;

  public static final int contained_destructive_selector = 2131231086;

  public static final int contained_positive_pressed = 2131231087;

  public static final int contained_positive_selector = 2131231088;

  public static final int cursor_drawable = 2131231111;

  public static final int design_fab_background = 2131231129;

  public static final int design_ic_visibility = 2131231130;

  public static final int design_ic_visibility_off = 2131231131;

  public static final int design_password_eye = 2131231132;

  public static final int design_snackbar_background = 2131231133;

  public static final int empty_transparent = 2131231173;

  public static final int heading = 2131231221;

  /**
   * The ic_ run begins at 2131231242 and ends with ic_warning_colored at 2131231989, with many
   * gaps inside it. For example, ic_add is 2131231242, but ic_add_circle is 2131231244 rather than
   * 2131231243.
   */
  public static final int ic_add = 2131231242;

  public static final int ic_add_circle = 2131231244;

  public static final int ic_add_primary60 = 2131231249;

  public static final int ic_alert = 2131231254;

  public static final int ic_app_switcher = 2131231262;

  public static final int ic_arrow_back = 2131231267;

  public static final int ic_arrow_next = 2131231273;

  public static final int ic_avatar = 2131231283;

  public static final int ic_back = 2131231287;

  public static final int ic_barcode = 2131231290;

  public static final int ic_baseline_keyboard_arrow_down_24 = 2131231291;

  public static final int ic_baseline_keyboard_arrow_up_24 = 2131231292;

  public static final int ic_border_top = 2131231317;

  public static final int ic_broken_image = 2131231337;

  public static final int ic_burger_menu = 2131231338;

  public static final int ic_calendar = 2131231341;

  public static final int ic_camera = 2131231353;

  public static final int ic_card = 2131231358;

  public static final int ic_cart = 2131231361;

  public static final int ic_ccv = 2131231367;

  /**
   * Eight names share this stem and take 8 consecutive values, 2131231374 through 2131231381. They
   * run in the order plain, green, green_small, red, red_small, small, yellow, yellow_small,
   * because each "_small" name sorts right after its colour. ic_indeterminate at 2131231558
   * through 2131231565 and ic_unchecked at 2131231952 through 2131231959 follow the same
   * eight-step layout.
   */
  public static final int ic_checked = 2131231374;

  public static final int ic_checked_green = 2131231375;

  public static final int ic_checked_green_small = 2131231376;

  public static final int ic_checked_red = 2131231377;

  public static final int ic_checked_red_small = 2131231378;

  public static final int ic_checked_small = 2131231379;

  public static final int ic_checked_yellow = 2131231380;

  public static final int ic_checked_yellow_small = 2131231381;

  public static final int ic_chevron_down = 2131231382;

  public static final int ic_chevron_left = 2131231383;

  public static final int ic_chevron_right = 2131231384;

  public static final int ic_chevron_up = 2131231385;

  public static final int ic_clock_black_24dp = 2131231392;

  public static final int ic_close = 2131231393;

  public static final int ic_close_remove = 2131231397;

  public static final int ic_confirm = 2131231410;

  public static final int ic_copy = 2131231416;

  public static final int ic_default_image = 2131231432;

  public static final int ic_download = 2131231451;

  public static final int ic_downloads = 2131231452;

  public static final int ic_edit = 2131231456;

  public static final int ic_edit_pen = 2131231458;

  public static final int ic_error = 2131231463;

  public static final int ic_error_colored = 2131231464;

  public static final int ic_export = 2131231469;

  public static final int ic_favorite = 2131231474;

  public static final int ic_filter = 2131231480;

  public static final int ic_forward = 2131231503;

  public static final int ic_heart = 2131231532;

  public static final int ic_help = 2131231534;

  public static final int ic_home = 2131231542;

  public static final int ic_import = 2131231553;

  public static final int ic_indeterminate = 2131231558;

  public static final int ic_indeterminate_green = 2131231559;

  public static final int ic_indeterminate_green_small = 2131231560;

  public static final int ic_indeterminate_red = 2131231561;

  public static final int ic_indeterminate_red_small = 2131231562;

  public static final int ic_indeterminate_small = 2131231563;

  public static final int ic_indeterminate_yellow = 2131231564;

  public static final int ic_indeterminate_yellow_small = 2131231565;

  public static final int ic_info = 2131231568;

  public static final int ic_jio_dot = 2131231585;

  public static final int ic_jio_dot_exclude = 2131231586;

  public static final int ic_jiopay = 2131231622;

  public static final int ic_keyboard_black_24dp = 2131231627;

  public static final int ic_launcher_background = 2131231629;

  public static final int ic_launcher_foreground = 2131231630;

  public static final int ic_like = 2131231635;

  public static final int ic_loading_process = 2131231640;

  public static final int ic_location = 2131231641;

  public static final int ic_location_off = 2131231642;

  public static final int ic_lock = 2131231643;

  public static final int ic_login = 2131231646;

  public static final int ic_logout = 2131231648;

  public static final int ic_map = 2131231659;

  public static final int ic_menu_camera = 2131231675;

  public static final int ic_menu_gallery = 2131231676;

  public static final int ic_menu_slideshow = 2131231677;

  public static final int ic_message_send = 2131231680;

  public static final int ic_mic = 2131231681;

  public static final int ic_mic_off = 2131231682;

  public static final int ic_minimise = 2131231685;

  public static final int ic_minus = 2131231686;

  public static final int ic_minus_primary60 = 2131231687;

  public static final int ic_more_horizontal = 2131231693;

  public static final int ic_more_vertical = 2131231695;

  public static final int ic_mtrl_checked_circle = 2131231699;

  public static final int ic_mtrl_chip_checked_black = 2131231700;

  public static final int ic_mtrl_chip_checked_circle = 2131231701;

  public static final int ic_mtrl_chip_close_circle = 2131231702;

  public static final int ic_my_location = 2131231704;

  public static final int ic_next = 2131231721;

  public static final int ic_notification = 2131231728;

  public static final int ic_notification_off = 2131231729;

  public static final int ic_open_with = 2131231738;

  public static final int ic_paste = 2131231744;

  public static final int ic_profile = 2131231786;

  public static final int ic_qr_code = 2131231789;

  public static final int ic_reply = 2131231808;

  public static final int ic_reply_all = 2131231809;

  public static final int ic_rupee = 2131231821;

  public static final int ic_rupee_coin = 2131231822;

  public static final int ic_search = 2131231831;

  public static final int ic_selected_bg = 2131231837;

  public static final int ic_send_message = 2131231841;

  public static final int ic_settings = 2131231845;

  public static final int ic_share = 2131231847;

  public static final int ic_smiley_happy = 2131231857;

  public static final int ic_smiley_unhappy = 2131231861;

  public static final int ic_sort = 2131231869;

  public static final int ic_star = 2131231880;

  public static final int ic_success = 2131231897;

  public static final int ic_success_colored = 2131231898;

  public static final int ic_swap = 2131231903;

  public static final int ic_tab_bg = 2131231909;

  public static final int ic_tab_selected_bg = 2131231910;

  public static final int ic_tag = 2131231911;

  public static final int ic_tag_selected = 2131231912;

  public static final int ic_tag_unselected = 2131231913;

  public static final int ic_time = 2131231926;

  /**
   * The toggle names fill 16 consecutive values: off from 2131231927 to 2131231934, then on from
   * 2131231935 to 2131231942. Within each half the order is plain, error, error_small, small,
   * success, success_small, warning, warning_small. That places ic_toggle_off_small at 2131231930,
   * between the error and success variants.
   */
  public static final int ic_toggle_off = 2131231927;

  public static final int ic_toggle_off_error = 2131231928;

  public static final int ic_toggle_off_error_small = 2131231929;

  public static final int ic_toggle_off_small = 2131231930;

  public static final int ic_toggle_off_success = 2131231931;

  public static final int ic_toggle_off_success_small = 2131231932;

  public static final int ic_toggle_off_warning = 2131231933;

  public static final int ic_toggle_off_warning_small = 2131231934;

  public static final int ic_toggle_on = 2131231935;

  public static final int ic_toggle_on_error = 2131231936;

  public static final int ic_toggle_on_error_small = 2131231937;

  public static final int ic_toggle_on_small = 2131231938;

  public static final int ic_toggle_on_success = 2131231939;

  public static final int ic_toggle_on_success_small = 2131231940;

  public static final int ic_toggle_on_warning = 2131231941;

  public static final int ic_toggle_on_warning_small = 2131231942;

  public static final int ic_trash = 2131231944;

  public static final int ic_unchecked = 2131231952;

  public static final int ic_unchecked_green = 2131231953;

  public static final int ic_unchecked_green_small = 2131231954;

  public static final int ic_unchecked_red = 2131231955;

  public static final int ic_unchecked_red_small = 2131231956;

  public static final int ic_unchecked_small = 2131231957;

  public static final int ic_unchecked_yellow = 2131231958;

  public static final int ic_unchecked_yellow_small = 2131231959;

  public static final int ic_upload = 2131231968;

  public static final int ic_upload_1 = 2131231969;

  public static final int ic_uploads = 2131231970;

  public static final int ic_user = 2131231971;

  public static final int ic_visible = 2131231984;

  public static final int ic_visible_off = 2131231985;

  public static final int ic_warning = 2131231988;

  public static final int ic_warning_colored = 2131231989;

  public static final int input_container = 2131232020;

  /**
   * The material_ names fill ten consecutive values, 2131232089 through 2131232098. The mtrl_
   * names that follow are not contiguous: mtrl_ic_cancel is 2131232120 and mtrl_ic_error is
   * 2131232124.
   */
  public static final int material_cursor_drawable = 2131232089;

  public static final int material_ic_calendar_black_24dp = 2131232090;

  public static final int material_ic_clear_black_24dp = 2131232091;

  public static final int material_ic_edit_black_24dp = 2131232092;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232093;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232094;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232095;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232096;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232097;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232098;

  public static final int mtrl_dialog_background = 2131232116;

  public static final int mtrl_dropdown_arrow = 2131232117;

  public static final int mtrl_ic_arrow_drop_down = 2131232118;

  public static final int mtrl_ic_arrow_drop_up = 2131232119;

  public static final int mtrl_ic_cancel = 2131232120;

  public static final int mtrl_ic_error = 2131232124;

  public static final int mtrl_navigation_bar_item_background = 2131232126;

  public static final int mtrl_popupmenu_background = 2131232127;

  public static final int mtrl_tabs_default_indicator = 2131232141;

  public static final int navigation_empty_icon = 2131232144;

  /**
   * The notification_ names are mostly consecutive, from 2131232166 to 2131232172. There is a
   * one-value skip before notification_icon_background at 2131232174 and a two-value skip before
   * notification_template_icon_bg at 2131232177.
   */
  public static final int notification_action_background = 2131232166;

  public static final int notification_bg = 2131232167;

  public static final int notification_bg_low = 2131232168;

  public static final int notification_bg_low_normal = 2131232169;

  public static final int notification_bg_low_pressed = 2131232170;

  public static final int notification_bg_normal = 2131232171;

  public static final int notification_bg_normal_pressed = 2131232172;

  public static final int notification_icon_background = 2131232174;

  public static final int notification_template_icon_bg = 2131232177;

  public static final int notification_template_icon_low_bg = 2131232178;

  public static final int notification_tile_bg = 2131232179;

  public static final int notify_panel_notification_icon_bg = 2131232180;

  public static final int outlined_destructive_pressed = 2131232192;

  public static final int outlined_destructive_selector = 2131232193;

  public static final int outlined_positive_pressed = 2131232194;

  public static final int outlined_positive_selector = 2131232195;

  public static final int paragraph = 2131232198;

  public static final int progress_bar = 2131232220;

  /**
   * The radio_button_ic_ names take 16 consecutive values, 2131232225 through 2131232240. They use
   * the same eight-step colour and size layout as ic_checked, with checked before unchecked. The
   * eight radio_button_selector_ names follow directly at 2131232241 through 2131232248, in the
   * order plain, error, error_small, small, success, success_small, warning, warning_small.
   */
  public static final int radio_button_ic_checked = 2131232225;

  public static final int radio_button_ic_checked_green = 2131232226;

  public static final int radio_button_ic_checked_green_small = 2131232227;

  public static final int radio_button_ic_checked_red = 2131232228;

  public static final int radio_button_ic_checked_red_small = 2131232229;

  public static final int radio_button_ic_checked_small = 2131232230;

  public static final int radio_button_ic_checked_yellow = 2131232231;

  public static final int radio_button_ic_checked_yellow_small = 2131232232;

  public static final int radio_button_ic_unchecked = 2131232233;

  public static final int radio_button_ic_unchecked_green = 2131232234;

  public static final int radio_button_ic_unchecked_green_small = 2131232235;

  public static final int radio_button_ic_unchecked_red = 2131232236;

  public static final int radio_button_ic_unchecked_red_small = 2131232237;

  public static final int radio_button_ic_unchecked_small = 2131232238;

  public static final int radio_button_ic_unchecked_yellow = 2131232239;

  public static final int radio_button_ic_unchecked_yellow_small = 2131232240;

  public static final int radio_button_selector = 2131232241;

  public static final int radio_button_selector_error = 2131232242;

  public static final int radio_button_selector_error_small = 2131232243;

  public static final int radio_button_selector_small = 2131232244;

  public static final int radio_button_selector_success = 2131232245;

  public static final int radio_button_selector_success_small = 2131232246;

  public static final int radio_button_selector_warning = 2131232247;

  public static final int radio_button_selector_warning_small = 2131232248;

  public static final int rectangle = 2131232252;

  public static final int rounded_bg = 2131232268;

  public static final int search_background = 2131232313;

  public static final int search_header_background = 2131232316;

  public static final int seek_bar = 2131232318;

  public static final int seek_bar_pressed = 2131232319;

  public static final int seek_thumb = 2131232320;

  public static final int seek_thumb_pressed = 2131232321;

  /**
   * The three simpletable_ names sit on 2131232344, 2131232345 and 2131232346. Because
   * "header_no_background" sorts after "header" but before "row", the names without a background
   * run in the middle.
   */
  public static final int simpletable_bg_header = 2131232344;

  public static final int simpletable_bg_header_no_background = 2131232345;

  public static final int simpletable_bg_row = 2131232346;

  public static final int slider_bar_state = 2131232348;

  public static final int slider_thumb_state = 2131232349;

  public static final int square = 2131232371;

  /**
   * This text_ group closes the pressed and selector pairs. text_destructive_pressed at 2131232393
   * pairs with text_destructive_selector at 2131232394, and text_positive_pressed at 2131232395
   * pairs with text_positive_selector at 2131232396.
   */
  public static final int text_destructive_pressed = 2131232393;

  public static final int text_destructive_selector = 2131232394;

  public static final int text_positive_pressed = 2131232395;

  public static final int text_positive_selector = 2131232396;

  public static final int tooltip_frame_dark = 2131232408;

  /**
   * This is the highest value in the table. The range from 2131230817 to 2131232409 spans 1593
   * numbers, since 2131232409 minus 2131230817 is 1592, plus one. Only 358 names are declared
   * across that range, so most numbers in it match no field here. Code that receives a number from
   * elsewhere cannot assume it is one of these constants just because it falls inside this range.
   */
  public static final int tooltip_frame_light = 2131232409;
}
