/*
 * Declares a fixed set of named int constants and nothing else: no methods, no instance fields, no
 * lookup tables. Values arrive in three ways, and the way matters to callers. Most fields have
 * literal initializers and are compile-time constants. A few blank finals are filled in by the
 * static block. The fields after that block take their values from same-named fields of R.string.
 * Java runs static initializers in textual order during class initialization, so the blank finals,
 * and any R.string copy that is not itself a constant, hold 0 until their own initializer has run;
 * after that all state is immutable.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. With no constructor declared, Java supplies a public
 * no-argument one, but an instance carries no state, so members are read through the class name,
 * as in StringResources.ok.
 */
public final class StringResources {
    /**
     * A static final int with a literal initializer is a constant variable. The compiler copies
     * 2131951619 into every class that reads abc_action_bar_home_description, so changing the
     * literal has no effect on callers until they are recompiled. Reading such a constant from
     * another class does not trigger initialization of StringResources, and the constant may be
     * used as a switch case label.
     */
    public static final int abc_action_bar_home_description = 2131951619;
    public static final int abc_action_bar_up_description = 2131951620;
    public static final int abc_action_menu_overflow_description = 2131951621;
    public static final int abc_action_mode_done = 2131951622;
    public static final int abc_activity_chooser_view_see_all = 2131951623;
    public static final int abc_activitychooserview_choose_application = 2131951624;
    public static final int abc_capital_off = 2131951625;
    public static final int abc_capital_on = 2131951626;
    public static final int abc_menu_alt_shortcut_label = 2131951627;
    public static final int abc_menu_ctrl_shortcut_label = 2131951628;
    public static final int abc_menu_delete_shortcut_label = 2131951629;
    public static final int abc_menu_enter_shortcut_label = 2131951630;
    public static final int abc_menu_function_shortcut_label = 2131951631;
    public static final int abc_menu_meta_shortcut_label = 2131951632;
    public static final int abc_menu_shift_shortcut_label = 2131951633;
    public static final int abc_menu_space_shortcut_label = 2131951634;
    public static final int abc_menu_sym_shortcut_label = 2131951635;
    public static final int abc_prepend_shortcut_label = 2131951636;
    public static final int abc_search_hint = 2131951637;
    public static final int abc_searchview_description_clear = 2131951638;
    public static final int abc_searchview_description_query = 2131951639;
    public static final int abc_searchview_description_search = 2131951640;
    public static final int abc_searchview_description_submit = 2131951641;
    public static final int abc_searchview_description_voice = 2131951642;
    public static final int abc_shareactionprovider_share_with = 2131951643;
    public static final int abc_shareactionprovider_share_with_application = 2131951644;
    public static final int abc_toolbar_collapse_description = 2131951645;
    public static final int activity_title = 2131951647;
    /**
     * Blank final: with no initializer here, Java requires the static block below to assign it
     * exactly once. Deleting that assignment, adding a second one, or giving it an initializer
     * here while the block still assigns it are all compile errors. It is not a constant variable,
     * so its value is not inlined into callers, and reading it forces this class to initialize
     * first.
     */
    public static final int add_device;
    public static final int alb = 2131951658;
    public static final int androidx_startup = 2131951670;
    public static final int app_name = 2131951672;
    public static final int appbar_scrolling_view_behavior = 2131951675;
    /**
     * Gets 2131951709 from the static block, not from this line; a read through
     * StringResources.available_devices made before that block has run sees 0.
     */
    public static final int available_devices;
    public static final int bg_o2 = 2131951715;
    public static final int bg_pco2 = 2131951716;
    public static final int bg_ph = 2131951717;
    public static final int bg_po2 = 2131951718;
    public static final int biochemistry = 2131951719;
    /**
     * The seven ble_request_status_ constants are distinct literals from 2131951720 to 2131951726;
     * nothing in this class maps a status to one of them.
     */
    public static final int ble_request_status_denied = 2131951720;
    public static final int ble_request_status_invalid_id = 2131951721;
    public static final int ble_request_status_not_supported = 2131951722;
    public static final int ble_request_status_rejected = 2131951723;
    public static final int ble_request_status_success = 2131951724;
    public static final int ble_request_status_timeout = 2131951725;
    public static final int ble_request_status_unknown_error = 2131951726;
    public static final int blood_gases = 2131951727;
    public static final int blood_pressure = 2131951728;
    public static final int blvct = 2131951729;
    /**
     * The bm_ group, the ra_ group further down and unprefixed fields such as alb share suffixes,
     * but the class declares no link between them. bm_alb is 2131951730, ra_alb is 2131953035 and
     * alb is 2131951658, three unrelated values, so nothing here lets one be derived from another
     * by arithmetic or lookup.
     */
    public static final int bm_alb = 2131951730;
    public static final int bm_bili = 2131951731;
    public static final int bm_blvct = 2131951732;
    public static final int bm_ca = 2131951733;
    public static final int bm_cbg = 2131951734;
    public static final int bm_cl = 2131951735;
    public static final int bm_co2 = 2131951736;
    public static final int bm_hba1c = 2131951737;
    public static final int bm_hco3 = 2131951738;
    public static final int bm_hpi = 2131951739;
    public static final int bm_k = 2131951740;
    public static final int bm_na = 2131951741;
    public static final int bm_plt = 2131951742;
    public static final int bm_svo2 = 2131951743;
    public static final int bm_wbc = 2131951744;
    public static final int bmi = 2131951745;
    public static final int bmi_colon = 2131951746;
    public static final int body_temperature = 2131951748;
    public static final int bottom_sheet_behavior = 2131951750;
    public static final int bottomsheet_action_expand_halfway = 2131951753;
    public static final int bv = 2131951757;
    public static final int ca = 2131951758;
    /**
     * A blank final cannot be a switch case label, so comparing an id against cancel needs an if
     * or equality check. dialog_cancel further down is a separate literal constant, 2131952104,
     * against the 2131951766 assigned to cancel, so the two never compare equal.
     */
    public static final int cancel;
    public static final int cbg = 2131951767;
    public static final int chamber_temperature_extremely_high = 2131951768;
    public static final int chamber_temperature_high = 2131951769;
    public static final int chamber_temperature_normal = 2131951770;
    public static final int chamber_temperature_unknown = 2131951771;
    /**
     * The three character_counter_ fields hold 2131951774 to 2131951776 as independent constants,
     * not an indexed set; none of them is computed from another.
     */
    public static final int character_counter_content_description = 2131951774;
    public static final int character_counter_overflowed_content_description = 2131951775;
    public static final int character_counter_pattern = 2131951776;
    public static final int chart_title_bp = 2131951777;
    public static final int chart_title_ecg = 2131951778;
    public static final int chart_title_ppw = 2131951779;
    public static final int chart_title_start = 2131951780;
    public static final int chart_title_stop = 2131951781;
    public static final int chart_type_dia = 2131951782;
    public static final int chart_type_sys = 2131951783;
    public static final int chkbox_receive_measurement = 2131951800;
    public static final int cl = 2131951802;
    public static final int clear_measurelog = 2131951803;
    public static final int clear_text_end_icon_content_description = 2131951804;
    public static final int velnovel_support_email = 2131951813;
    public static final int velnovel_support_link = 2131951814;
    public static final int co = 2131951815;
    public static final int co2 = 2131951816;
    public static final int common_google_play_services_unknown_issue = 2131951835;
    public static final int connect = 2131951848;
    public static final int connection_disconnected = 2131951850;
    public static final int connection_failed = 2131951851;
    public static final int connection_success = 2131951852;
    public static final int connection_symbol = 2131951853;
    public static final int device_address = 2131952003;
    public static final int device_all_paired = 2131952004;
    /**
     * Like the other blank finals, assigned in the static block. Turning it into a literal
     * constant means moving 2131952005 onto this line and deleting the block's assignment in the
     * same change, or the compiler rejects the double assignment.
     */
    public static final int device_already_linked;
    public static final int device_arm_cuff_and_hs = 2131952006;
    public static final int device_available = 2131952007;
    public static final int device_battery_status = 2131952008;
    public static final int device_chamber_temperature_high = 2131952009;
    public static final int device_chember_temperature_extremely_high = 2131952010;
    public static final int device_connected = 2131952011;
    public static final int device_connected_successfully = 2131952012;
    public static final int device_disconnect = 2131952013;
    public static final int device_display_name = 2131952014;
    public static final int device_error = 2131952015;
    public static final int device_failure = 2131952016;
    public static final int device_finger_cold = 2131952017;
    public static final int device_finger_hot = 2131952018;
    public static final int device_firmware_version = 2131952019;
    public static final int device_forget = 2131952020;
    public static final int device_forget_device = 2131952021;
    public static final int device_forget_device_msg = 2131952022;
    public static final int device_get_chamber_temperature = 2131952023;
    /**
     * The device_get_ and device_set_ constants pair up by name, such as device_get_hgb_units
     * (2131952029) and device_set_hgb_units (2131952081). The class holds no table linking a get
     * to its set, and the paired values are unrelated numbers.
     */
    public static final int device_get_device_info = 2131952024;
    public static final int device_get_device_status = 2131952025;
    public static final int device_get_device_temperature = 2131952026;
    public static final int device_get_hemoglobin_sensitivity = 2131952027;
    public static final int device_get_hemoglobin_sensitivity_done = 2131952028;
    public static final int device_get_hgb_units = 2131952029;
    public static final int device_get_time_and_date = 2131952030;
    public static final int device_get_tissue_temperature = 2131952031;
    public static final int device_get_virtual_arm_cuff = 2131952032;
    public static final int device_get_virtual_arm_cuff_done = 2131952033;
    public static final int device_incompatible_state = 2131952034;
    public static final int device_info = 2131952035;
    public static final int device_insert_finger = 2131952036;
    public static final int device_insert_pairing_code = 2131952037;
    public static final int device_linked_success = 2131952038;
    public static final int device_list_empty = 2131952039;
    public static final int device_low_battery = 2131952040;
    public static final int device_low_version = 2131952041;
    public static final int device_measure = 2131952042;
    public static final int device_med_lib_error = 2131952043;
    public static final int device_name = 2131952044;
    public static final int device_no_nearby_devices = 2131952045;
    public static final int device_paired = 2131952046;
    public static final int device_pairing_code = 2131952047;
    public static final int device_pairing_code_error = 2131952048;
    public static final int device_pairing_code_hint = 2131952049;
    public static final int device_pairing_success = 2131952050;
    public static final int device_pairing_try_again = 2131952051;
    public static final int device_reset = 2131952052;
    public static final int device_reset_error = 2131952053;
    public static final int device_reset_sure = 2131952054;
    public static final int device_reset_wait = 2131952055;
    public static final int device_restore_factory_defaults = 2131952056;
    public static final int device_restore_factory_defaults_error = 2131952057;
    public static final int device_restore_factory_defaults_wait = 2131952058;
    public static final int device_restore_sure = 2131952059;
    /**
     * The device_self_test_ constants are independent fields. No array, count or range over them
     * is kept here, so adding one to the group needs no other change in this class.
     */
    public static final int device_self_test = 2131952060;
    public static final int device_self_test_already_running = 2131952061;
    public static final int device_self_test_connect_charger = 2131952062;
    public static final int device_self_test_failed = 2131952063;
    public static final int device_self_test_insert = 2131952064;
    public static final int device_self_test_later = 2131952065;
    public static final int device_self_test_must_perform = 2131952066;
    public static final int device_self_test_next = 2131952067;
    public static final int device_self_test_remove = 2131952068;
    public static final int device_self_test_required = 2131952069;
    public static final int device_self_test_retry = 2131952070;
    public static final int device_self_test_select_type = 2131952071;
    public static final int device_self_test_skipped = 2131952072;
    public static final int device_self_test_succes = 2131952073;
    public static final int device_self_test_time_out = 2131952074;
    public static final int device_self_test_wait = 2131952075;
    public static final int device_sending_pairing_request = 2131952076;
    public static final int device_serial_number = 2131952077;
    public static final int device_set_data = 2131952078;
    public static final int device_set_hemoglobin_sensitivity = 2131952079;
    public static final int device_set_hemoglobin_sensitivity_done = 2131952080;
    public static final int device_set_hgb_units = 2131952081;
    public static final int device_set_language = 2131952082;
    public static final int device_set_time = 2131952083;
    public static final int device_set_time_and_date = 2131952084;
    public static final int device_set_time_and_date_error = 2131952085;
    public static final int device_set_time_and_date_success = 2131952086;
    public static final int device_set_virtual_arm_cuff = 2131952087;
    public static final int device_set_virtual_arm_cuff_done = 2131952088;
    public static final int device_settings = 2131952089;
    public static final int device_show_capabilities = 2131952090;
    public static final int device_start_self_test = 2131952091;
    public static final int device_success = 2131952092;
    public static final int device_system_error = 2131952093;
    public static final int device_temperature_normal = 2131952094;
    public static final int device_temperature_notification = 2131952095;
    public static final int device_temperature_unknown = 2131952096;
    public static final int dia = 2131952097;
    public static final int dia_blood_pressure = 2131952098;
    public static final int dialog_cancel = 2131952104;
    public static final int dialog_discard = 2131952105;
    public static final int dialog_done = 2131952106;
    public static final int dialog_keep_editing = 2131952107;
    public static final int dialog_loading = 2131952108;
    public static final int dialog_no = 2131952109;
    /**
     * dialog_ok (2131952110), ok (2131952940) and the R.string-backed dialog_button_ok and
     * sso_button_ok further down are four separate fields. The class makes none of them equal, so
     * an id check against one does not match the others.
     */
    public static final int dialog_ok = 2131952110;
    public static final int dialog_save = 2131952111;
    public static final int dialog_stats_end = 2131952112;
    public static final int dialog_stats_start = 2131952113;
    public static final int dialog_title_warning = 2131952114;
    public static final int disconnect = 2131952122;
    public static final int disconnect_confirmation = 2131952123;
    public static final int do_not_support_ble = 2131952124;
    public static final int error_bluetooth = 2131952166;
    public static final int error_device = 2131952171;
    public static final int error_icon_content_description = 2131952174;
    public static final int error_parameter = 2131952179;
    public static final int exit_app = 2131952186;
    public static final int exposed_dropdown_menu_content_description = 2131952189;
    public static final int fab_transformation_scrim_behavior = 2131952190;
    public static final int fab_transformation_sheet_behavior = 2131952191;
    public static final int forget = 2131952240;
    public static final int good_night = 2131952253;
    public static final int hba1c = 2131952279;
    public static final int hco3 = 2131952280;
    public static final int hct = 2131952281;
    public static final int health_trends = 2131952283;
    public static final int heart_rate = 2131952586;
    public static final int hello_blank_fragment = 2131952587;
    public static final int hematology = 2131952588;
    public static final int hemna_bp = 2131952589;
    public static final int hemna_bv = 2131952590;
    public static final int hemna_co = 2131952591;
    public static final int hemna_hr = 2131952592;
    public static final int hemna_map = 2131952593;
    public static final int hemna_spo2 = 2131952594;
    public static final int hemna_sv = 2131952595;
    public static final int hemodynamics = 2131952596;
    /**
     * The four hemoglobin_sensitivity_range_ constants run from 2131952597 to 2131952600. This
     * class keeps no ordering or index for them, so iterating over them means naming each field.
     */
    public static final int hemoglobin_sensitivity_range_auto = 2131952597;
    public static final int hemoglobin_sensitivity_range_low = 2131952598;
    public static final int hemoglobin_sensitivity_range_normal = 2131952599;
    public static final int hemoglobin_sensitivity_range_upper = 2131952600;
    public static final int hemto_hct = 2131952601;
    public static final int hemto_hgb = 2131952602;
    public static final int hemto_rbc = 2131952603;
    public static final int hgb = 2131952604;
    /**
     * hgb_g_dl (2131952605) and unit_g_dl (2131953337) are distinct values despite the shared
     * suffix; swapping one for the other still compiles but yields a different number.
     */
    public static final int hgb_g_dl = 2131952605;
    public static final int hgb_g_l = 2131952606;
    public static final int hgb_mmol_l = 2131952607;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952609;
    /**
     * Not a constant variable, so a caller compiled against home reads the current value at run
     * time rather than an inlined copy. Changing 2131952613 in the static block takes effect
     * without recompiling callers.
     */
    public static final int home;
    public static final int hpi = 2131952645;
    public static final int icon_content_description = 2131952650;
    public static final int insert_finger_mtx = 2131952666;
    public static final int insert_finger_vsm = 2131952667;
    /**
     * Blank finals receive values in the order of the static block's assignment lines, which here
     * matches declaration order. A read through
     * StringResources.integration_ui_bluetooth_enabled_thanks made before its assignment line sees
     * 0.
     */
    public static final int integration_ui_bluetooth_enabled_thanks;
    public static final int item_view_role_description = 2131952682;
    public static final int k = 2131952696;
    public static final int link;
    public static final int linked_devices;
    /**
     * loading (2131952728) and dialog_loading (2131952108) are distinct fields; the class does not
     * alias one to the other.
     */
    public static final int loading = 2131952728;
    public static final int location_permission_required = 2131952731;
    /**
     * These fields, like every field here, hold only an int. Editing a literal changes only the
     * number a caller receives; nothing else in this class depends on it.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131952742;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952743;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952744;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952745;
    public static final int m3_sys_motion_easing_legacy = 2131952746;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952747;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952748;
    public static final int m3_sys_motion_easing_linear = 2131952749;
    public static final int m3_sys_motion_easing_standard = 2131952750;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952751;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952752;
    public static final int main_device = 2131952753;
    public static final int main_measurement = 2131952754;
    public static final int main_measuring = 2131952755;
    public static final int manage_devices = 2131952760;
    public static final int map = 2131952761;
    public static final int material_clock_display_divider = 2131952763;
    public static final int material_clock_toggle_content_description = 2131952764;
    public static final int material_hour_selection = 2131952766;
    public static final int material_hour_suffix = 2131952767;
    public static final int material_minute_selection = 2131952768;
    public static final int material_minute_suffix = 2131952769;
    public static final int material_motion_easing_accelerated = 2131952770;
    public static final int material_motion_easing_decelerated = 2131952771;
    public static final int material_motion_easing_emphasized = 2131952772;
    public static final int material_motion_easing_linear = 2131952773;
    public static final int material_motion_easing_standard = 2131952774;
    public static final int material_slider_range_end = 2131952775;
    public static final int material_slider_range_start = 2131952776;
    public static final int material_timepicker_am = 2131952778;
    public static final int material_timepicker_clock_mode_description = 2131952779;
    public static final int material_timepicker_hour = 2131952780;
    public static final int material_timepicker_minute = 2131952781;
    public static final int material_timepicker_pm = 2131952782;
    public static final int material_timepicker_select_time = 2131952783;
    public static final int material_timepicker_text_input_mode_description = 2131952784;
    public static final int mean_a_p = 2131952787;
    public static final int measure_ble_disconnect_content = 2131952788;
    public static final int measurement_param = 2131952789;
    public static final int monitor_your_disease = 2131952810;
    public static final int mtrl_badge_numberless_content_description = 2131952824;
    public static final int mtrl_chip_close_icon_content_description = 2131952836;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952837;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952838;
    public static final int mtrl_picker_a11y_next_month = 2131952839;
    public static final int mtrl_picker_a11y_prev_month = 2131952840;
    public static final int mtrl_picker_announce_current_selection = 2131952842;
    public static final int mtrl_picker_cancel = 2131952844;
    public static final int mtrl_picker_confirm = 2131952845;
    public static final int mtrl_picker_date_header_selected = 2131952846;
    public static final int mtrl_picker_date_header_title = 2131952847;
    public static final int mtrl_picker_date_header_unselected = 2131952848;
    public static final int mtrl_picker_day_of_week_column_header = 2131952849;
    public static final int mtrl_picker_invalid_format = 2131952851;
    public static final int mtrl_picker_invalid_format_example = 2131952852;
    public static final int mtrl_picker_invalid_format_use = 2131952853;
    public static final int mtrl_picker_invalid_range = 2131952854;
    public static final int mtrl_picker_navigate_to_year_description = 2131952856;
    public static final int mtrl_picker_out_of_range = 2131952857;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952858;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952859;
    public static final int mtrl_picker_range_header_selected = 2131952860;
    public static final int mtrl_picker_range_header_title = 2131952861;
    public static final int mtrl_picker_range_header_unselected = 2131952862;
    public static final int mtrl_picker_save = 2131952863;
    public static final int mtrl_picker_text_input_date_hint = 2131952865;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952866;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952867;
    public static final int mtrl_picker_text_input_day_abbr = 2131952868;
    public static final int mtrl_picker_text_input_month_abbr = 2131952869;
    public static final int mtrl_picker_text_input_year_abbr = 2131952870;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952872;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952873;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952874;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952875;
    public static final int mtrl_timepicker_confirm = 2131952885;
    public static final int na = 2131952889;
    /**
     * Blank final, 2131952915 once the static block runs. no_devices_currently_available right
     * below it is a literal constant, so the two get their values at different times even though
     * they are declared side by side.
     */
    public static final int no_device_linked;
    public static final int no_devices_currently_available = 2131952916;
    public static final int no_devices_currently_connected = 2131952917;
    public static final int no_devices_currently_saved = 2131952918;
    public static final int o2 = 2131952938;
    public static final int ok = 2131952940;
    public static final int open_file = 2131952948;
    public static final int param4 = 2131952958;
    public static final int param5 = 2131952959;
    public static final int parameter_explanation = 2131952960;
    public static final int parameter_invalid = 2131952961;
    public static final int password_toggle_content_description = 2131952980;
    public static final int path_password_eye = 2131952981;
    public static final int path_password_eye_mask_strike_through = 2131952982;
    public static final int path_password_eye_mask_visible = 2131952983;
    public static final int path_password_strike_through = 2131952984;
    public static final int pco2 = 2131952985;
    public static final int permission_location = 2131952995;
    public static final int ph = 2131952997;
    public static final int plt = 2131953019;
    public static final int po2 = 2131953020;
    /**
     * Every ra_ field is a literal, from ra_alb at 2131953035 to ra_wbc at 2131953064. Each one is
     * therefore inlined into callers and usable as a case label.
     */
    public static final int ra_alb = 2131953035;
    public static final int ra_bili = 2131953036;
    public static final int ra_blvct = 2131953037;
    public static final int ra_bv = 2131953038;
    public static final int ra_ca = 2131953039;
    public static final int ra_cbg = 2131953040;
    public static final int ra_cl = 2131953041;
    public static final int ra_co = 2131953042;
    public static final int ra_co2 = 2131953043;
    public static final int ra_dia = 2131953044;
    public static final int ra_hba1c = 2131953045;
    public static final int ra_hco3 = 2131953046;
    public static final int ra_hct = 2131953047;
    public static final int ra_hgb = 2131953048;
    public static final int ra_hpi = 2131953049;
    public static final int ra_hr = 2131953050;
    public static final int ra_k = 2131953051;
    public static final int ra_map = 2131953052;
    public static final int ra_na = 2131953053;
    public static final int ra_o2 = 2131953054;
    public static final int ra_pco2 = 2131953055;
    public static final int ra_ph = 2131953056;
    public static final int ra_plt = 2131953057;
    public static final int ra_po2 = 2131953058;
    public static final int ra_rbc = 2131953059;
    public static final int ra_sis = 2131953060;
    public static final int ra_spo2 = 2131953061;
    public static final int ra_sv = 2131953062;
    public static final int ra_svo2 = 2131953063;
    public static final int ra_wbc = 2131953064;
    public static final int rbc = 2131953077;
    public static final int remove = 2131953087;
    /**
     * The five scan fields form the largest run of blank finals. Each must appear once in the
     * static block, and their values, 2131953114 through 2131953118, are changed there, not on
     * these lines.
     */
    public static final int scan;
    public static final int scan_desc;
    public static final int scan_title_available_devices;
    public static final int scan_title_bluetooth;
    public static final int scan_title_paired_devices;
    public static final int search_menu_title = 2131953129;
    public static final int set_parameter_explanation_noti = 2131953150;
    public static final int sis = 2131953170;
    public static final int spo2 = 2131953178;
    public static final int start_self_test_arc_test_and_classic = 2131953186;
    public static final int start_self_test_classic = 2131953187;
    public static final int start_self_test_later = 2131953188;
    public static final int start_self_test_skip = 2131953189;
    public static final int status_bar_notification_info_overflow = 2131953194;
    public static final int sv = 2131953210;
    public static final int svo2 = 2131953211;
    /**
     * Blank final, while its neighbour syncing_in_progress is a literal. Of the two, only reading
     * sync makes this class initialize before the value is available.
     */
    public static final int sync;
    public static final int syncing_in_progress = 2131953215;
    public static final int syncing_with_jiohealthhub = 2131953216;
    public static final int sys_blood_pressure = 2131953217;
    public static final int tBili = 2131953219;
    public static final int tissue_temperature_cold = 2131953307;
    public static final int tissue_temperature_hot = 2131953308;
    public static final int tissue_temperature_normal = 2131953309;
    /**
     * The sixteen unit_ constants are literals from 2131953334 to 2131953349. unit_not_sure is an
     * ordinary value among them, with no special handling in this class.
     */
    public static final int unit_109_l = 2131953334;
    public static final int unit_beats_min = 2131953335;
    public static final int unit_cm_sec = 2131953336;
    public static final int unit_g_dl = 2131953337;
    public static final int unit_g_l = 2131953338;
    public static final int unit_l_min = 2131953339;
    public static final int unit_m_ul = 2131953340;
    public static final int unit_meq_l = 2131953341;
    public static final int unit_mg_dl = 2131953342;
    public static final int unit_ml_beat = 2131953343;
    public static final int unit_ml_dl = 2131953344;
    public static final int unit_mmhg = 2131953345;
    public static final int unit_mmol_l = 2131953346;
    public static final int unit_not_sure = 2131953347;
    public static final int unit_per = 2131953348;
    public static final int unit_umol_l = 2131953349;
    /**
     * Last blank final. Its assignment is also the last line of the static block, after which
     * every field declared above holds its final value.
     */
    public static final int unlink;
    public static final int version_warning_end = 2131953374;
    public static final int version_warning_preview = 2131953375;
    public static final int view_data = 2131953379;
    public static final int virtual_arm_cuff_auto = 2131953382;
    public static final int virtual_arm_cuff_large = 2131953383;
    public static final int virtual_arm_cuff_medium = 2131953384;
    public static final int virtual_arm_cuff_small = 2131953385;
    public static final int wbc = 2131953394;
    public static final int weight_colon = 2131953395;
    public static final int weight_history = 2131953396;
    /**
     * The largest literal in the class, 2131953397, is below Integer.MAX_VALUE (2147483647), so
     * each value here is a plain int literal. A value of 2147483648 or more would not compile as
     * an int.
     */
    public static final int what_does_this_mean = 2131953397;

    static {
        // Runs once, when StringResources is initialized. That happens on first use of a member
        // that is not a constant variable, such as add_device, and not when another class reads a
        // literal constant. The sixteen assignments must match the sixteen blank finals one to
        // one; a missing or repeated one fails compilation.
        add_device = 2131951650;
        available_devices = 2131951709;
        cancel = 2131951766;
        device_already_linked = 2131952005;
        home = 2131952613;
        integration_ui_bluetooth_enabled_thanks = 2131952668;
        link = 2131952726;
        linked_devices = 2131952727;
        no_device_linked = 2131952915;
        scan = 2131953114;
        scan_desc = 2131953115;
        scan_title_available_devices = 2131953116;
        scan_title_bluetooth = 2131953117;
        scan_title_paired_devices = 2131953118;
        sync = 2131953214;
        // Assigned last. Code running during this block that read StringResources.unlink before
        // this line would get 0.
        unlink = 2131953350;
    }
    /**
     * From here on, each field copies the same-named R.string field. If that field is a constant
     * variable, so is this one, and its value is fixed at compile time. Otherwise this initializer
     * runs after the static block above, in textual order, and first reading this field also
     * initializes R.string's class. Renaming or removing the field in R.string stops this class
     * from compiling.
     */
    public static final int add_participants = R.string.add_participants;
    public static final int added_fav_msg = R.string.added_fav_msg;
    public static final int allow_permissions = R.string.allow_permissions;
    public static final int already_added = R.string.already_added;
    public static final int ask_to_start_mic_message = R.string.ask_to_start_mic_message;
    public static final int ask_to_start_video = R.string.ask_to_start_video;
    public static final int ask_to_start_video_in_audio_only_message = R.string.ask_to_start_video_in_audio_only_message;
    public static final int ask_to_start_video_message = R.string.ask_to_start_video_message;
    public static final int ask_to_stop_video = R.string.ask_to_stop_video;
    public static final int asked_to_start_mic = R.string.asked_to_start_mic;
    public static final int asked_to_start_video = R.string.asked_to_start_video;
    public static final int audio_device = R.string.audio_device;
    public static final int audio_headset = R.string.audio_headset;
    public static final int audio_mute = R.string.audio_mute;
    public static final int audio_only_warning = R.string.audio_only_warning;
    public static final int audio_unmute = R.string.audio_unmute;
    public static final int cam_unmute = R.string.cam_unmute;
    public static final int channel_created_successfully = R.string.channel_created_successfully;
    public static final int chat_file_name = R.string.chat_file_name;
    public static final int chat_file_shared = R.string.chat_file_shared;
    public static final int chat_file_size = R.string.chat_file_size;
    public static final int chat_file_type = R.string.chat_file_type;
    public static final int chat_shared_files = R.string.chat_shared_files;
    public static final int chip_ellipsize = R.string.chip_ellipsize;
    public static final int cohost_self_label = R.string.cohost_self_label;
    public static final int could_not_fetch_room_details = R.string.could_not_fetch_room_details;
    public static final int create_groups = R.string.create_groups;
    public static final int default_user_name = R.string.default_user_name;
    /**
     * delete copies R.string.delete, while remove above is the literal 2131953087. Callers can mix
     * both kinds of field freely, but only the literal one is certain to be usable as a case
     * label.
     */
    public static final int delete = R.string.delete;
    public static final int delete_channel = R.string.delete_channel;
    public static final int delete_file = R.string.delete_file;
    public static final int delete_file_confirmation_msg = R.string.delete_file_confirmation_msg;
    public static final int delete_group_msg = R.string.delete_group_msg;
    public static final int dialog_button_ok = R.string.dialog_button_ok;
    public static final int don_t_leave = R.string.don_t_leave;
    public static final int dont_delete = R.string.dont_delete;
    public static final int dont_remove = R.string.dont_remove;
    public static final int downloading_failed = R.string.downloading_failed;
    public static final int error_meeting_url_not_found = R.string.error_meeting_url_not_found;
    public static final int error_room_details = R.string.error_room_details;
    public static final int favourite_removed = R.string.favourite_removed;
    public static final int file_deleted_msg = R.string.file_deleted_msg;
    public static final int file_disabled_message = R.string.file_disabled_message;
    public static final int file_download_and_open_msg = R.string.file_download_and_open_msg;
    public static final int file_download_complete = R.string.file_download_complete;
    public static final int file_open_error = R.string.file_open_error;
    public static final int file_password_protected = R.string.file_password_protected;
    public static final int file_type_not_supported_to_open = R.string.file_type_not_supported_to_open;
    public static final int force_mic_mute_all_participants = R.string.force_mic_mute_all_participants;
    public static final int force_mute = R.string.force_mute;
    public static final int force_mute_all_participant_video_host = R.string.force_mute_all_participant_video_host;
    public static final int force_mute_description = R.string.force_mute_description;
    public static final int force_mute_message = R.string.force_mute_message;
    public static final int force_unmute_all_participant_video_host = R.string.force_unmute_all_participant_video_host;
    public static final int force_unmute_description = R.string.force_unmute_description;
    public static final int format_group_exit_success = R.string.format_group_exit_success;
    public static final int format_group_members = R.string.format_group_members;
    public static final int group_deleted_by_host = R.string.group_deleted_by_host;
    public static final int group_deleted_success = R.string.group_deleted_success;
    public static final int group_updated_success = R.string.group_updated_success;
    public static final int hide_self_view = R.string.hide_self_view;
    /**
     * host, participant_host_label and participant_host_label_participants_view each copy their
     * own R.string field; nothing here ties their values together.
     */
    public static final int host = R.string.host;
    public static final int host_force_mute_all_mic = R.string.host_force_mute_all_mic;
    public static final int host_force_mute_participant_camera = R.string.host_force_mute_participant_camera;
    public static final int host_force_mute_participant_mic = R.string.host_force_mute_participant_mic;
    public static final int host_force_unmute_all = R.string.host_force_unmute_all;
    public static final int host_mute_camera = R.string.host_mute_camera;
    public static final int host_mute_mic = R.string.host_mute_mic;
    public static final int host_mute_mic_all = R.string.host_mute_mic_all;
    public static final int host_removed_you_from_group = R.string.host_removed_you_from_group;
    public static final int host_start_share = R.string.host_start_share;
    public static final int host_stop_share = R.string.host_stop_share;
    public static final int host_unmute_camera = R.string.host_unmute_camera;
    public static final int host_unmute_mic = R.string.host_unmute_mic;
    public static final int host_unmute_video = R.string.host_unmute_video;
    public static final int invalid_file = R.string.invalid_file;
    public static final int invite = R.string.invite;
    public static final int leave_channel = R.string.leave_channel;
    public static final int leave_channel_msg = R.string.leave_channel_msg;
    public static final int lorlaNia_share_interrupted = R.string.lorlaNia_share_interrupted;
    public static final int lowerHand = R.string.lowerHand;
    public static final int media = R.string.media;
    public static final int meeting_share_label = R.string.meeting_share_label;
    public static final int meeting_url_validation = R.string.meeting_url_validation;
    public static final int mic_mute_all_participants = R.string.mic_mute_all_participants;
    public static final int mic_unmute = R.string.mic_unmute;
    public static final int minimum_member_remove_error_msg = R.string.minimum_member_remove_error_msg;
    public static final int mute_all_participant_audio = R.string.mute_all_participant_audio;
    public static final int network_error_poor_internet = R.string.network_error_poor_internet;
    public static final int no_chat_contact = R.string.no_chat_contact;
    public static final int no_chat_history = R.string.no_chat_history;
    public static final int no_internet = R.string.no_internet;
    public static final int no_search_result_text_message = R.string.no_search_result_text_message;
    public static final int no_shared_files = R.string.no_shared_files;
    public static final int oops_could_not_join_meeting = R.string.oops_could_not_join_meeting;
    public static final int participant_co_host_label = R.string.participant_co_host_label;
    public static final int participant_disconnected = R.string.participant_disconnected;
    public static final int participant_force_unmute_warning = R.string.participant_force_unmute_warning;
    public static final int participant_host_label = R.string.participant_host_label;
    public static final int participant_host_label_participants_view = R.string.participant_host_label_participants_view;
    public static final int participant_other_host_label = R.string.participant_other_host_label;
    public static final int participant_popup_name = R.string.participant_popup_name;
    public static final int participant_screen_share = R.string.participant_screen_share;
    public static final int please_add_members_first = R.string.please_add_members_first;
    /**
     * raiseHand and raise_hand copy two different R.string fields, so choosing between them is a
     * choice of value, not just of spelling.
     */
    public static final int raiseHand = R.string.raiseHand;
    public static final int raise_hand = R.string.raise_hand;
    public static final int raise_hand_host_lowered_all = R.string.raise_hand_host_lowered_all;
    public static final int raise_hand_host_lowered_your = R.string.raise_hand_host_lowered_your;
    public static final int raise_hand_notif_plus_1 = R.string.raise_hand_notif_plus_1;
    public static final int raise_hand_notif_plus_more = R.string.raise_hand_notif_plus_more;
    public static final int raise_hand_notif_someone_raised_hand = R.string.raise_hand_notif_someone_raised_hand;
    public static final int raise_hand_notif_your_hand_raised = R.string.raise_hand_notif_your_hand_raised;
    public static final int remove_memeber_title = R.string.remove_memeber_title;
    public static final int remove_msg = R.string.remove_msg;
    public static final int remove_star_contact = R.string.remove_star_contact;
    public static final int remove_star_group = R.string.remove_star_group;
    public static final int remove_uploaded_in_call = R.string.remove_uploaded_in_call;
    public static final int required_write_storage_permission = R.string.required_write_storage_permission;
    public static final int self_label = R.string.self_label;
    public static final int share_room_details_historyID = R.string.share_room_details_historyID;
    public static final int share_room_details_meetingID = R.string.share_room_details_meetingID;
    public static final int share_screen = R.string.share_screen;
    public static final int share_screen_title = R.string.share_screen_title;
    public static final int share_subject = R.string.share_subject;
    public static final int show_self_view = R.string.show_self_view;
    public static final int sso_button_ok = R.string.sso_button_ok;
    public static final int star_contact = R.string.star_contact;
    public static final int star_group = R.string.star_group;
    public static final int start_mic_later = R.string.start_mic_later;
    public static final int start_video = R.string.start_video;
    public static final int start_video_later = R.string.start_video_later;
    public static final int stop_screen_share = R.string.stop_screen_share;
    public static final int stop_share_screen_title = R.string.stop_share_screen_title;
    public static final int stop_share_title = R.string.stop_share_title;
    public static final int stop_video = R.string.stop_video;
    /**
     * today and yesterday are separate R.string copies; this class holds no date logic that picks
     * between them.
     */
    public static final int today = R.string.today;
    public static final int turn_off_video = R.string.turn_off_video;
    public static final int turn_on_video = R.string.turn_on_video;
    /**
     * Renaming this field does not touch R.string.ummute, which the initializer still names; only
     * readers of StringResources.ummute need updating.
     */
    public static final int ummute = R.string.ummute;
    public static final int undo_force_mute = R.string.undo_force_mute;
    public static final int undo_force_mute_message = R.string.undo_force_mute_message;
    public static final int unlock_meeting = R.string.unlock_meeting;
    public static final int users_header = R.string.users_header;
    public static final int view_contact_info = R.string.view_contact_info;
    public static final int view_group_info = R.string.view_group_info;
    public static final int view_participants = R.string.view_participants;
    /**
     * yes is just an int, like ok and dialog_ok above. No field here relates it to dialog_no,
     * which is the literal 2131952109.
     */
    public static final int yes = R.string.yes;
    public static final int yesterday = R.string.yesterday;
    public static final int you_are_sharing_screen = R.string.you_are_sharing_screen;
    /**
     * Last declaration, with no static block after it, so it is the last field initialized. Once
     * it is readable, every field in the class holds its final value.
     */
    public static final int you_stopped_sharing_screen = R.string.you_stopped_sharing_screen;
}
