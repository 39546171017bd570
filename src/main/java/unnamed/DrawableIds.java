/*
 * Holds named int constants and nothing else: every field is public, static and final, so callers
 * read them as DrawableIds.name and no instance state exists. Fields from
 * abc_ab_share_pack_mtrl_alpha down to wave_chart_progress get literal values, listed in character
 * order of their names, with each value larger than the one above it. The fields after
 * wave_chart_progress instead take their values from same-named fields of R.drawable, so their
 * numbers are not written here. Nothing in the class checks that two fields hold different
 * numbers.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide constants; with no constructor written, Java
 * supplies a public no-argument one, though an instance carries no fields of its own.
 */
public final class DrawableIds {
  /**
   * Because each initializer from here to wave_chart_progress is a literal, each field is a
   * compile-time constant: classes compiled against it copy the number into their own code and may
   * use it as a switch case label, so a changed value here only reaches them after they are
   * recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230817;

  /**
   * The abc_ names through abc_vector_test take 79 consecutive values, 2131230817 up to
   * 2131230895, each exactly one more than the field above; keeping that one-step spacing while
   * inserting a name inside the run would shift every later value.
   */
  public static final int abc_action_bar_item_background_material = 2131230818;

  public static final int abc_btn_borderless_material = 2131230819;

  public static final int abc_btn_check_material = 2131230820;

  public static final int abc_btn_check_material_anim = 2131230821;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230822;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230823;

  /**
   * abc_btn_colored_material follows the abc_btn_check entries because 'h' sorts before 'o', the
   * plain character comparison the whole literal block is ordered by.
   */
  public static final int abc_btn_colored_material = 2131230824;

  public static final int abc_btn_default_mtrl_shape = 2131230825;

  public static final int abc_btn_radio_material = 2131230826;

  public static final int abc_btn_radio_material_anim = 2131230827;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230828;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230829;

  /**
   * The suffixes 00001 and 00012 compare digit by digit, so 00001 comes first, matching its lower
   * value 2131230830.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230830;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230831;

  public static final int abc_cab_background_internal_bg = 2131230832;

  public static final int abc_cab_background_top_material = 2131230833;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230834;

  public static final int abc_control_background_material = 2131230835;

  public static final int abc_dialog_material_background = 2131230836;

  public static final int abc_edit_text_material = 2131230837;

  /**
   * The abc_ic_ entries from here through abc_ic_voice_search_api_material cover 13 values,
   * 2131230838 to 2131230850, without a skip.
   */
  public static final int abc_ic_ab_back_material = 2131230838;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230839;

  public static final int abc_ic_clear_material = 2131230840;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230841;

  public static final int abc_ic_go_search_api_material = 2131230842;

  /**
   * The six abc_ic_menu_ entries sit at 2131230843 through 2131230848, ordered copy, cut,
   * overflow, paste, selectall, share by name.
   */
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

  /**
   * The abc_list_selector_ names order by the letter after selector_: background (b), then
   * disabled (d), then holo (h), with dark before light inside each pair.
   */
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

  /**
   * The abc_scrubber_ entries run 2131230870 to 2131230874; the to_pressed pair orders 000 before
   * 005 by digit.
   */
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

  /**
   * The abc_text_select_handle_ names come before abc_textfield_ because the underscore after
   * abc_text has a lower character code than the letter f.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230887;

  public static final int abc_text_select_handle_middle_mtrl = 2131230888;

  public static final int abc_text_select_handle_right_mtrl = 2131230889;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230890;

  public static final int abc_textfield_default_mtrl_alpha = 2131230891;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230892;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230893;

  public static final int abc_textfield_search_material = 2131230894;

  /**
   * abc_vector_test closes the gap-free run at 2131230895; the next field, add_line_in_list, jumps
   * to 2131230909, a gap of 14, so from here on neighbouring fields are not always one apart in
   * value.
   */
  public static final int abc_vector_test = 2131230895;

  public static final int add_line_in_list = 2131230909;

  /**
   * The all_rounded_ entries hold 2131230920, 2131230921, 2131230923 and 2131230936, skipping 922
   * and then twelve more values.
   */
  public static final int all_rounded_border_healthpatri = 2131230920;

  public static final int all_rounded_border_healthpatri_indicator = 2131230921;

  public static final int all_rounded_border_white = 2131230923;

  public static final int all_rounded_corner_dialog = 2131230936;

  /**
   * The four anim_spinner_ fields hold 2131230945, 947, 950 and 951 at the low end, gaps of 2, 3
   * and 1.
   */
  public static final int anim_spinner_normal_medium = 2131230945;
  public static final int anim_spinner_normal_small = 2131230947;
  public static final int anim_spinner_vibrant_medium = 2131230950;
  public static final int anim_spinner_vibrant_small = 2131230951;
  public static final int arrow_gray_light = 2131230955;

  public static final int avd_hide_password = 2131230962;

  public static final int avd_show_password = 2131230963;

  /**
   * The btn_checkbox_ and btn_radio_ fields fill eight consecutive values, 2131231013 through
   * 2131231020.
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
   * The three button_ selectors step by two: 2131231022, 2131231024, 2131231026.
   */
  public static final int button_contained_selector = 2131231022;
  public static final int button_outlined_selector = 2131231024;
  public static final int button_text_selector = 2131231026;
  public static final int check_box_selection = 2131231045;

  public static final int circle_background = 2131231051;

  public static final int circular_round_text_drawable = 2131231057;

  public static final int conditions_info = 2131231083;

  /**
   * The destructive and positive pair is two apart here (2131231086, 2131231088), as are the
   * outlined_ pair (2131232193, 2131232195) and the text_ pair (2131232394, 2131232396).
   */
  public static final int contained_destructive_selector = 2131231086;
  public static final int contained_positive_selector = 2131231088;
  public static final int cyan_drawable_rounded_border = 2131231116;

  public static final int cyan_progress_bar = 2131231118;

  public static final int dash_board_loader_xml = 2131231122;

  public static final int default_profile_border_less = 2131231127;

  /**
   * The five design_ fields take 2131231129 to 2131231133, and device_available continues the run
   * at 2131231134.
   */
  public static final int design_fab_background = 2131231129;

  public static final int design_ic_visibility = 2131231130;

  public static final int design_ic_visibility_off = 2131231131;

  public static final int design_password_eye = 2131231132;

  public static final int design_snackbar_background = 2131231133;

  public static final int device_available = 2131231134;

  /**
   * The three dialog_ fields hold 2131231138, 2131231139 and 2131231140, one apart.
   */
  public static final int dialog_alert = 2131231138;

  public static final int dialog_background = 2131231139;

  public static final int dialog_button_selector = 2131231140;

  public static final int doctor_photo_place_holder = 2131231148;

  /**
   * Names compare character by character, so dot10 (2131231150) sits right after dot1 (2131231149)
   * and before dot2 (2131231151); the ten dot fields fill 2131231149 to 2131231158.
   */
  public static final int dot1 = 2131231149;

  public static final int dot10 = 2131231150;

  public static final int dot2 = 2131231151;

  public static final int dot3 = 2131231152;

  public static final int dot4 = 2131231153;

  public static final int dot5 = 2131231154;

  public static final int dot6 = 2131231155;

  public static final int dot7 = 2131231156;

  public static final int dot8 = 2131231157;

  public static final int dot9 = 2131231158;

  /**
   * A name that is a prefix of another sorts first, so drawable_rounded_border (2131231162)
   * precedes drawable_rounded_border_cyan (2131231163).
   */
  public static final int drawable_rounded_border = 2131231162;

  public static final int drawable_rounded_border_cyan = 2131231163;

  public static final int empty_transparent = 2131231173;
  public static final int expired_reports_bg = 2131231179;

  public static final int fade_chart = 2131231185;

  public static final int female_circular = 2131231190;

  /**
   * health_patri_generator at 2131231227 follows female_circular at 2131231190, a gap of 37.
   */
  public static final int health_patri_generator = 2131231227;

  public static final int hp_rounded_corner_rect_19a8ab = 2131231232;

  /**
   * The ic_ names start here and run to ic_wrist_band, values 2131231242 through 2131231999.
   */
  public static final int ic_add = 2131231242;

  public static final int ic_add_blue = 2131231243;

  public static final int ic_add_primary60 = 2131231249;
  public static final int ic_arrow_link_velnovel = 2131231271;

  public static final int ic_arrow_link_velnovel_up = 2131231272;

  public static final int ic_attention_needed_on = 2131231277;

  public static final int ic_back = 2131231287;
  public static final int ic_blood_pressure = 2131231306;

  public static final int ic_bookmark_blue = 2131231313;

  public static final int ic_bookmark_grey = 2131231314;

  public static final int ic_calendar = 2131231341;

  public static final int ic_calories = 2131231352;

  public static final int ic_cardiac_output = 2131231359;

  public static final int ic_charging_black = 2131231368;

  public static final int ic_charging_white = 2131231369;

  public static final int ic_clock_black_24dp = 2131231392;

  /**
   * The ic_close group holds 2131231393, then 2131231395 to 2131231398, so only the step from
   * ic_close to ic_close_bottomsheet skips a value.
   */
  public static final int ic_close = 2131231393;

  public static final int ic_close_bottomsheet = 2131231395;

  public static final int ic_close_button = 2131231396;

  public static final int ic_close_remove = 2131231397;
  public static final int ic_close_toolbar = 2131231398;

  /**
   * ic_co2 sorts before ic_collapse_params because the digit 2 has a lower character code than l.
   */
  public static final int ic_co2 = 2131231404;

  public static final int ic_collapse_params = 2131231406;

  public static final int ic_conditions_management = 2131231409;

  public static final int ic_consent = 2131231411;

  public static final int ic_consent_hp = 2131231412;

  public static final int ic_dartboard = 2131231430;

  public static final int ic_default_param = 2131231433;

  public static final int ic_delete_red = 2131231437;

  public static final int ic_doing_well_on = 2131231445;

  public static final int ic_dotted_settings = 2131231448;

  public static final int ic_down = 2131231449;

  public static final int ic_edit_icon = 2131231457;

  /**
   * ic_error, ic_error_colored and ic_error_popup are three consecutive values (2131231463 to
   * 2131231465); ic_success and ic_warning further down have only a plain and a colored field
   * each.
   */
  public static final int ic_error = 2131231463;
  public static final int ic_error_colored = 2131231464;
  public static final int ic_error_popup = 2131231465;

  public static final int ic_expand_params = 2131231467;

  public static final int ic_faqs = 2131231472;

  public static final int ic_fasting_blood_glucose = 2131231473;

  /**
   * The three ic_get_started_ fields are consecutive, 2131231508 to 2131231510, in digit order.
   */
  public static final int ic_get_started_1 = 2131231508;

  public static final int ic_get_started_2 = 2131231509;

  public static final int ic_get_started_3 = 2131231510;

  public static final int ic_graph = 2131231521;

  public static final int ic_haemoglobin = 2131231525;

  /**
   * The ic_health_ trio takes 2131231529 to 2131231531, and ic_heart_rate follows at 2131231533
   * since l sorts before r.
   */
  public static final int ic_health_band = 2131231529;

  public static final int ic_health_summary_no_data = 2131231530;

  public static final int ic_health_trends_item = 2131231531;

  public static final int ic_heart_rate = 2131231533;

  public static final int ic_hematocrit = 2131231540;

  public static final int ic_icon_dropdown = 2131231545;

  public static final int ic_info_icon = 2131231569;

  public static final int ic_item_arrow = 2131231574;

  /**
   * ic_key_vitals precedes ic_keyboard_black_24dp because the underscore sorts before b; the step
   * from ic_item_arrow (2131231574) to here is 51.
   */
  public static final int ic_key_vitals = 2131231625;

  public static final int ic_keyboard_black_24dp = 2131231627;

  public static final int ic_left_arrow_graph = 2131231632;

  public static final int ic_lifestyle = 2131231634;

  /**
   * The ic_m3_chip_ fields (2131231651 to 2131231653) come before ic_manage_devices_faqs_top_bar
   * because 3 sorts before a.
   */
  public static final int ic_m3_chip_check = 2131231651;

  public static final int ic_m3_chip_checked_circle = 2131231652;

  public static final int ic_m3_chip_close = 2131231653;

  public static final int ic_manage_devices_faqs_top_bar = 2131231657;

  public static final int ic_manual_entry = 2131231658;

  public static final int ic_mean_arterial_pressure = 2131231663;

  public static final int ic_medical_device = 2131231664;

  public static final int ic_mic = 2131231681;
  public static final int ic_minus_primary60 = 2131231687;
  public static final int ic_morning_icon = 2131231696;

  /**
   * The four ic_mtrl_ fields hold consecutive values 2131231699 to 2131231702.
   */
  public static final int ic_mtrl_checked_circle = 2131231699;

  public static final int ic_mtrl_chip_checked_black = 2131231700;

  public static final int ic_mtrl_chip_checked_circle = 2131231701;

  public static final int ic_mtrl_chip_close_circle = 2131231702;

  public static final int ic_new_watch = 2131231719;

  public static final int ic_no_doctors = 2131231724;

  public static final int ic_pencil_blue = 2131231748;

  /**
   * ic_ph (2131231757) precedes ic_physical_health (2131231767) under the prefix-first rule.
   */
  public static final int ic_ph = 2131231757;

  public static final int ic_physical_health = 2131231767;

  public static final int ic_po2 = 2131231780;

  public static final int ic_random_blood_glucose = 2131231795;

  public static final int ic_rect_bottomsheet_top = 2131231798;

  public static final int ic_red_blood_count = 2131231799;

  public static final int ic_respiration_rate = 2131231811;

  /**
   * ic_right_arrow and ic_right_arrow_graph are one apart, 2131231817 and 2131231818, shorter name
   * first.
   */
  public static final int ic_right_arrow = 2131231817;

  public static final int ic_right_arrow_graph = 2131231818;

  public static final int ic_scan_device = 2131231825;

  public static final int ic_search = 2131231831;
  public static final int ic_selected_bg = 2131231837;
  public static final int ic_selected_blue_checkbox = 2131231838;

  /**
   * The ic_self_test_indicator_ pair follows ic_selected_ entries because sele sorts before self,
   * with values 2131231839 and 2131231840.
   */
  public static final int ic_self_test_indicator_selected = 2131231839;

  public static final int ic_self_test_indicator_unselected = 2131231840;

  public static final int ic_settings_green = 2131231846;

  public static final int ic_sleep = 2131231854;

  public static final int ic_spo2 = 2131231878;

  public static final int ic_steps = 2131231883;

  public static final int ic_stroke_volume = 2131231892;

  public static final int ic_success = 2131231897;
  public static final int ic_success_colored = 2131231898;
  /**
   * ic_sync through ic_tab_bg form five consecutive values, 2131231905 to 2131231909.
   */
  public static final int ic_sync = 2131231905;

  public static final int ic_sync_complete = 2131231906;

  public static final int ic_sync_icon = 2131231907;

  public static final int ic_sync_in_progress = 2131231908;

  public static final int ic_tab_bg = 2131231909;
  public static final int ic_temperature = 2131231917;

  public static final int ic_three_dots = 2131231922;

  /**
   * The eight ic_toggle_ fields hold 2131231927, 1928, 1931, 1933, 1935, 1936, 1939 and 1941 at
   * the low end, so neighbours in this list differ by 1 to 3 in value.
   */
  public static final int ic_toggle_off = 2131231927;
  public static final int ic_toggle_off_error = 2131231928;
  public static final int ic_toggle_off_success = 2131231931;
  public static final int ic_toggle_off_warning = 2131231933;
  public static final int ic_toggle_on = 2131231935;
  public static final int ic_toggle_on_error = 2131231936;
  public static final int ic_toggle_on_success = 2131231939;
  public static final int ic_toggle_on_warning = 2131231941;
  public static final int ic_unknown_black = 2131231961;

  public static final int ic_unknown_white = 2131231962;

  public static final int ic_unselected_white_checkbox = 2131231963;

  public static final int ic_up = 2131231966;

  public static final int ic_warning = 2131231988;
  public static final int ic_warning_colored = 2131231989;
  /**
   * ic_wrist_band at 2131231999 ends the ic_ run; list_item_presses below jumps to 2131232028, a
   * gap of 29.
   */
  public static final int ic_wrist_band = 2131231999;

  public static final int list_item_presses = 2131232028;

  public static final int loading_dialog = 2131232059;

  /**
   * The m3_ fields (2131232070, then 2131232074 to 2131232080) sort before male_circular
   * (2131232083) because 3 comes before a.
   */
  public static final int m3_appbar_background = 2131232070;

  public static final int m3_popupmenu_background_overlay = 2131232074;

  public static final int m3_radiobutton_ripple = 2131232075;

  public static final int m3_selection_control_ripple = 2131232076;

  public static final int m3_tabs_background = 2131232077;

  public static final int m3_tabs_line_indicator = 2131232078;

  public static final int m3_tabs_rounded_line_indicator = 2131232079;

  public static final int m3_tabs_transparent_background = 2131232080;

  public static final int male_circular = 2131232083;

  public static final int material_cursor_drawable = 2131232089;

  /**
   * The nine material_ic_ fields take consecutive values 2131232090 to 2131232098.
   */
  public static final int material_ic_calendar_black_24dp = 2131232090;

  public static final int material_ic_clear_black_24dp = 2131232091;

  public static final int material_ic_edit_black_24dp = 2131232092;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232093;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232094;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232095;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232096;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232097;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232098;

  /**
   * The mtrl_ fields hold 2131232116 to 2131232120, then 2131232124, 2131232126 to 2131232128, and
   * 2131232141.
   */
  public static final int mtrl_dialog_background = 2131232116;

  public static final int mtrl_dropdown_arrow = 2131232117;

  public static final int mtrl_ic_arrow_drop_down = 2131232118;

  public static final int mtrl_ic_arrow_drop_up = 2131232119;

  public static final int mtrl_ic_cancel = 2131232120;

  public static final int mtrl_ic_error = 2131232124;

  public static final int mtrl_navigation_bar_item_background = 2131232126;

  public static final int mtrl_popupmenu_background = 2131232127;

  public static final int mtrl_popupmenu_background_overlay = 2131232128;

  public static final int mtrl_tabs_default_indicator = 2131232141;

  public static final int navigation_empty_icon = 2131232144;

  public static final int no_symptoms = 2131232161;

  /**
   * The notification_ fields take 2131232166 to 2131232172, then 2131232174 and 2131232177 to
   * 2131232179; notify_panel and number_display continue at 2131232180 and 2131232181.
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

  public static final int number_display_rounded_background = 2131232181;

  public static final int outlined_destructive_selector = 2131232193;
  public static final int outlined_positive_selector = 2131232195;
  public static final int placeholder_image = 2131232209;

  /**
   * The sixteen radio_button_ic_ fields fill 2131232225 to 2131232240 with the checked ones first,
   * so each unchecked field is exactly 8 above its checked match, for example checked_red
   * 2131232228 and unchecked_red 2131232236.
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
  public static final int range_symbol_bg = 2131232251;

  public static final int recycler_horizontal_divider = 2131232254;

  public static final int rounded_corner_categorical_spinner_background = 2131232275;

  public static final int rounded_corner_grey_with_border = 2131232278;

  /**
   * The rounded_corner_rect_ fields plus rounded_corner_spinner fill 14 consecutive values,
   * 2131232280 to 2131232293; rect_13a9ac leads because digits sort before letters.
   */
  public static final int rounded_corner_rect_13a9ac = 2131232280;

  public static final int rounded_corner_rect_blue = 2131232281;

  public static final int rounded_corner_rect_button_click_disabled = 2131232282;

  public static final int rounded_corner_rect_dark_green = 2131232283;

  public static final int rounded_corner_rect_error_popup_button = 2131232284;

  public static final int rounded_corner_rect_f6f6f6 = 2131232285;

  public static final int rounded_corner_rect_green = 2131232286;

  public static final int rounded_corner_rect_green_toast = 2131232287;

  public static final int rounded_corner_rect_marker_1e4789 = 2131232288;

  public static final int rounded_corner_rect_red_toast = 2131232289;

  public static final int rounded_corner_rect_white = 2131232290;

  public static final int rounded_corner_rect_white_with_border = 2131232291;

  public static final int rounded_corner_rect_white_with_border_manage_device = 2131232292;

  public static final int rounded_corner_spinner = 2131232293;

  public static final int rounded_corner_with_border_alpha_green = 2131232302;

  public static final int scrollbar_thumb = 2131232311;

  public static final int scrollbar_track = 2131232312;

  public static final int search_background = 2131232313;
  public static final int search_header_background = 2131232316;
  /**
   * self_test1 to self_test3 take 2131232327 to 2131232329 and are separate fields from the
   * ic_self_test_indicator_ pair.
   */
  public static final int self_test1 = 2131232327;

  public static final int self_test2 = 2131232328;

  public static final int self_test3 = 2131232329;

  public static final int sever_down = 2131232333;

  public static final int shape_tab_indicator = 2131232336;

  /**
   * switch_thumb_selector at 2131232385 follows shape_tab_indicator at 2131232336, a gap of 49.
   */
  public static final int switch_thumb_selector = 2131232385;

  public static final int switch_track_selector = 2131232386;

  public static final int test_level_drawable = 2131232392;

  public static final int text_destructive_selector = 2131232394;
  public static final int text_positive_selector = 2131232396;
  public static final int thumb_selector = 2131232398;

  /**
   * The tooltip_frame_ pair holds 2131232408 and 2131232409, dark before light by name.
   */
  public static final int tooltip_frame_dark = 2131232408;

  public static final int tooltip_frame_light = 2131232409;

  public static final int top_rounded_white_corner_background = 2131232415;

  public static final int track_selector = 2131232418;

  public static final int user_info_image = 2131232432;

  /**
   * wave_chart_progress ends the literal block with its largest value; the span down to
   * abc_ab_share_pack_mtrl_alpha (2131230817) is 1626.
   */
  public static final int wave_chart_progress = 2131232443;
    /**
     * Fields from here to the end copy R.drawable fields of the same name instead of holding
     * literals, and they keep their own alphabetical run rather than joining the one above, where
     * bg_chat_ names would fall between avd_show_password and btn_checkbox_checked_mtrl; whether
     * they count as compile-time constants follows from the fields they read.
     */
    public static final int bg_chat_left_bottom_corner_square = R.drawable.bg_chat_left_bottom_corner_square;
    public static final int bg_chat_left_corner_sqaure = R.drawable.bg_chat_left_corner_sqaure;
    public static final int bg_chat_left_top_corner_square = R.drawable.bg_chat_left_top_corner_square;
    public static final int bg_chat_reciever_message = R.drawable.bg_chat_reciever_message;
    public static final int bg_chat_right_bottom_corner_square = R.drawable.bg_chat_right_bottom_corner_square;
    public static final int bg_chat_right_corner_square = R.drawable.bg_chat_right_corner_square;
    public static final int bg_chat_right_top_corner_square = R.drawable.bg_chat_right_top_corner_square;
    public static final int bg_chat_sender_message = R.drawable.bg_chat_sender_message;
    /**
     * divider_chat breaks the bg_chat_ prefix but keeps the block's order, since d follows b.
     */
    public static final int divider_chat = R.drawable.divider_chat;
    /**
     * The ten ic_audio_ fields end with speaker, speaker2, speaker_selected, because 2 has a lower
     * character code than the underscore.
     */
    public static final int ic_audio_device = R.drawable.ic_audio_device;
    public static final int ic_audio_device_selected = R.drawable.ic_audio_device_selected;
    public static final int ic_audio_file = R.drawable.ic_audio_file;
    public static final int ic_audio_headset = R.drawable.ic_audio_headset;
    public static final int ic_audio_headset_selected = R.drawable.ic_audio_headset_selected;
    public static final int ic_audio_off = R.drawable.ic_audio_off;
    public static final int ic_audio_off_selected = R.drawable.ic_audio_off_selected;
    public static final int ic_audio_speaker = R.drawable.ic_audio_speaker;
    public static final int ic_audio_speaker2 = R.drawable.ic_audio_speaker2;
    public static final int ic_audio_speaker_selected = R.drawable.ic_audio_speaker_selected;
    public static final int ic_back_arrow = R.drawable.ic_back_arrow;
    /**
     * ic_delete here and ic_delete_red above are distinct fields; repeating any name already
     * declared in the class stops it compiling.
     */
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_downarrow_gray = R.drawable.ic_downarrow_gray;
    public static final int ic_excel_file = R.drawable.ic_excel_file;
    public static final int ic_file = R.drawable.ic_file;
    public static final int ic_hand_raise = R.drawable.ic_hand_raise;
    public static final int ic_headset_btn2 = R.drawable.ic_headset_btn2;
    public static final int ic_host_unmute_mic = R.drawable.ic_host_unmute_mic;
    public static final int ic_image_file = R.drawable.ic_image_file;
    public static final int ic_leave_group = R.drawable.ic_leave_group;
    public static final int ic_participant_mute_mic = R.drawable.ic_participant_mute_mic;
    public static final int ic_participant_mute_video = R.drawable.ic_participant_mute_video;
    public static final int ic_participant_video_unmute_btn = R.drawable.ic_participant_video_unmute_btn;
    public static final int ic_participants_placeholder = R.drawable.ic_participants_placeholder;
    public static final int ic_pdf_file = R.drawable.ic_pdf_file;
    public static final int ic_polygon = R.drawable.ic_polygon;
    public static final int ic_selfmute_disable_btn = R.drawable.ic_selfmute_disable_btn;
    public static final int ic_selfmute_enable_btn = R.drawable.ic_selfmute_enable_btn;
    /**
     * The ic_sort_ names pair each plain field with a _muted one, the shorter name first under the
     * prefix rule.
     */
    public static final int ic_sort_camera = R.drawable.ic_sort_camera;
    public static final int ic_sort_camera_muted = R.drawable.ic_sort_camera_muted;
    public static final int ic_sort_mic = R.drawable.ic_sort_mic;
    public static final int ic_sort_mic_muted = R.drawable.ic_sort_mic_muted;
    public static final int ic_speaker_mute_btn = R.drawable.ic_speaker_mute_btn;
    public static final int ic_star_disabled = R.drawable.ic_star_disabled;
    public static final int ic_star_enabled = R.drawable.ic_star_enabled;
    /**
     * ic_toolbar_back is its own field, apart from ic_back above and ic_back_arrow in this block.
     */
    public static final int ic_toolbar_back = R.drawable.ic_toolbar_back;
    public static final int ic_video_file = R.drawable.ic_video_file;
    public static final int ic_word_file = R.drawable.ic_word_file;
    /**
     * As with each line in this block, a name that R.drawable does not declare makes the line fail
     * to compile.
     */
    public static final int ic_zip_file = R.drawable.ic_zip_file;
}
