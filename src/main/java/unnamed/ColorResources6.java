/*
 * A flat table of named int constants with no behavior. Most fields have inline initializers, so
 * they are compile-time constants that the Java compiler copies into any class that reads them;
 * changing one means those classes must be recompiled. Eleven fields are blank finals filled in by
 * the static block instead: they are read from this class at run time, reading one triggers class
 * initialization, and they cannot serve as switch case labels because they are not constant
 * expressions.
 */
package unnamed;

public final class ColorResources6 {

    /**
     * Blank final; the static block sets it to 2131099648, one below White_a50.
     */
    public static final int White;

    public static final int White_a50 = 2131099649;

    public static final int acs_highlighter = 2131099677;

    public static final int acs_normal = 2131099678;

    public static final int acs_text_initial = 2131099679;

    public static final int action_bar_color = 2131099680;

    public static final int action_bar_color_tint = 2131099681;

    public static final int active_button_color = 2131099682;

    public static final int add_contact_bg_color = 2131099683;

    public static final int add_contact_could_find_color = 2131099684;

    public static final int add_contact_email_text_color = 2131099685;

    public static final int add_contact_name_text_color = 2131099686;

    public static final int add_contact_search_button_color = 2131099687;

    public static final int add_contact_search_disable_color = 2131099688;

    public static final int add_contact_search_hint_color = 2131099689;

    public static final int advance_options_text = 2131099692;

    public static final int agora_bg_color = 2131099693;

    public static final int agora_network_error = 2131099694;

    public static final int agora_network_retained_bg = 2131099695;

    public static final int agora_retained_text = 2131099696;

    public static final int away_icon_color = 2131099704;

    public static final int background = 2131099706;

    public static final int background_blurr = 2131099707;

    public static final int background_button_jiocinema = 2131099708;

    public static final int background_color_options = 2131099709;

    public static final int background_common_controls = 2131099710;

    public static final int background_jiocinema = 2131099713;

    public static final int background_new = 2131099716;

    public static final int background_new_chat = 2131099717;

    public static final int background_watch_on_tv = 2131099719;

    public static final int beta_text_color = 2131099725;

    public static final int bg_chat = 2131099726;

    public static final int bg_chat_message = 2131099727;

    public static final int bg_chat_receiver_profile_heading = 2131099728;

    public static final int bg_chat_sender_message = 2131099729;

    public static final int bg_chat_your_profile_heading = 2131099730;

    public static final int bg_color = 2131099731;

    public static final int bg_parent = 2131099734;

    public static final int bg_start_party = 2131099735;

    public static final int black = 2131099737;

    public static final int blank_screen_text_color = 2131099744;

    public static final int blue = 2131099745;

    public static final int blue_dark = 2131099750;

    public static final int border_color = 2131099754;

    public static final int border_color_chat = 2131099755;

    public static final int bottom_conference_bar_color = 2131099757;

    public static final int bottom_conference_bar_text_color = 2131099758;

    public static final int bottom_nav_text_color = 2131099759;

    public static final int bottom_navigation_shadow = 2131099760;

    public static final int button_audio_color = 2131099768;

    public static final int button_color = 2131099770;

    public static final int button_color_blue = 2131099771;

    public static final int button_color_new = 2131099772;

    public static final int button_default_color = 2131099773;

    public static final int button_default_color_new = 2131099774;

    public static final int button_disable_color = 2131099775;

    public static final int button_fab_back = 2131099776;

    public static final int button_fab_back_new = 2131099777;

    public static final int button_inactive_color = 2131099778;

    public static final int button_text_color = 2131099781;

    public static final int button_txt_color = 2131099782;

    public static final int cancel_video_dialog_preview = 2131099783;

    public static final int channel_list_header_grey = 2131099791;

    public static final int channel_text_color = 2131099792;

    public static final int chat_attachment_bg = 2131099796;

    public static final int chat_background_color = 2131099797;

    public static final int chat_background_colored = 2131099798;

    public static final int chat_background_watchparty = 2131099799;

    public static final int chat_bg_msg = 2131099800;

    public static final int chat_bubble_blue = 2131099801;

    public static final int chat_bubble_white = 2131099802;

    public static final int chat_editor_bg = 2131099803;

    public static final int chat_group_background = 2131099804;

    public static final int chat_join_btn_bg_color_blue = 2131099805;

    public static final int chat_message_send_to_color = 2131099806;

    public static final int chat_message_send_view_color = 2131099807;

    public static final int chat_receive_background_color = 2131099808;

    public static final int chat_send_background = 2131099809;

    public static final int chat_send_text_color = 2131099810;

    public static final int chat_text_color = 2131099811;

    public static final int chat_text_hint_color = 2131099812;

    public static final int chat_text_white = 2131099813;

    public static final int check_box_disable = 2131099814;

    public static final int check_box_focusable = 2131099815;

    public static final int code_block = 2131099816;

    public static final int color_black = 2131099868;

    public static final int color_bottom_bar_background = 2131099869;

    public static final int color_cb = 2131099872;

    public static final int color_chat_background = 2131099873;

    public static final int color_chat_icon_background = 2131099874;

    /**
     * Set in the static block to 2131099875, between color_chat_icon_background and
     * color_chat_message_background.
     */
    public static final int color_chat_message;

    public static final int color_chat_message_background = 2131099876;

    /**
     * Set in the static block to 2131099877, between color_chat_message_background and
     * color_default_jiocinema.
     */
    public static final int color_chat_message_name;

    public static final int color_default_jiocinema = 2131099878;

    public static final int color_default_red = 2131099879;

    public static final int color_getstarted_jiocinema = 2131099886;

    /**
     * Set in the static block to 2131099888, between color_getstarted_jiocinema and
     * color_secondary.
     */
    public static final int color_grey_20;

    public static final int color_secondary = 2131100898;

    public static final int color_secondary_gray = 2131100899;

    /**
     * Set in the static block to 2131100900, between color_secondary_gray and color_transparent.
     */
    public static final int color_text_gray;

    public static final int color_transparent = 2131100901;

    /**
     * Set in the static block to 2131100902, between color_transparent and
     * colot_playing_content_text.
     */
    public static final int color_white;

    public static final int colot_playing_content_text = 2131100903;

    public static final int common_controls_bg_color = 2131100904;

    public static final int common_issues_layout_bg_color = 2131100916;

    public static final int conference_button_text_color = 2131100917;

    public static final int conference_more_option_text_color = 2131100918;

    public static final int contact_bg = 2131100922;

    public static final int contact_popup_bg = 2131100923;

    public static final int contact_profile_divider = 2131100924;

    public static final int contacts_divider_color = 2131100925;

    public static final int contacts_tab_inactive_color = 2131100926;

    public static final int copyright_color = 2131100931;

    public static final int create_channel_profile_bg = 2131100932;

    public static final int dark_grey_color = 2131100946;

    public static final int dashboard_bg_color = 2131100947;

    public static final int dashboard_join_meeting_icon_tint = 2131100948;

    public static final int dashboard_meeting_icons_text_color = 2131100949;

    public static final int dashboard_start_meeting_icon_tint = 2131100950;

    public static final int dialog_add_contact_color = 2131100999;

    public static final int dialog_text_color = 2131101004;

    public static final int disconnect_audio_color = 2131101012;

    public static final int divider_chat_background = 2131101013;

    public static final int divider_color = 2131101014;

    public static final int divider_line_color = 2131101015;

    public static final int done_speaking = 2131101016;

    public static final int drawer_menu_action_item_icon_tint = 2131101017;

    public static final int edit_dialog_border_color = 2131101018;

    public static final int edit_line_color = 2131101019;

    public static final int edit_meeting_bg = 2131101020;

    public static final int edittext_background = 2131101025;

    public static final int edittext_background_border = 2131101026;

    public static final int empty_placeholder_color = 2131101028;

    public static final int empty_result_for_invitation = 2131101029;

    public static final int end_call_bg_color = 2131101031;

    public static final int end_circle_color = 2131101032;

    public static final int engage_text_color = 2131101033;

    public static final int enter_hint_color = 2131101034;

    public static final int error_color = 2131101035;

    public static final int error_color_new = 2131101038;

    public static final int error_color_new_35 = 2131101039;

    public static final int et_hint_color = 2131101040;

    public static final int fabs_background_color = 2131101041;

    public static final int feature_unselected_color = 2131101042;

    public static final int feedback_text_color = 2131101043;

    public static final int first_four_star = 2131101044;

    public static final int first_three_star = 2131101045;

    public static final int five_stars = 2131101046;

    public static final int floating_action_button_background_tint = 2131101048;

    public static final int gray = 2131101054;

    public static final int gray_400 = 2131101057;

    public static final int gray_600 = 2131101058;

    public static final int green = 2131101073;

    public static final int grey_color = 2131101079;

    public static final int grey_icon_tint = 2131101080;

    public static final int group_chat_bubble_light_blue = 2131101082;

    public static final int group_chat_bubble_user_name = 2131101083;

    public static final int group_text_color = 2131101084;

    public static final int hint_color = 2131101092;

    public static final int icon_contact_more_options_tint = 2131101095;

    public static final int icon_disabled = 2131101096;

    public static final int icon_tint_default = 2131101097;

    public static final int idle_mic_status = 2131101104;

    public static final int inside_call_text_color = 2131101105;

    public static final int invite_family_color = 2131101106;

    public static final int invite_participant_color = 2131101107;

    public static final int invite_screen_bg_color = 2131101108;

    public static final int invite_screen_secondary_bg_color = 2131101109;

    public static final int invite_text_color = 2131101110;

    public static final int ip_hint_color = 2131101111;

    public static final int jcpa_texts_color = 2131101112;

    public static final int jio_voot_background = 2131101113;

    public static final int jio_voot_button_background = 2131101114;

    public static final int jio_voot_text_color = 2131101115;

    public static final int join_meeting_background_color = 2131101116;

    public static final int leave_button_color = 2131101121;

    public static final int light_blue = 2131101123;

    public static final int light_blue_400 = 2131101124;

    public static final int light_blue_600 = 2131101125;

    public static final int light_gray = 2131101126;

    public static final int light_grey_color = 2131101127;

    public static final int light_grey_text = 2131101128;

    public static final int list_background = 2131101129;

    public static final int list_background_content = 2131101130;

    public static final int list_item_bg_color = 2131101132;

    public static final int list_item_contact_email_text_color = 2131101133;

    public static final int list_item_contact_name_text_color = 2131101134;

    public static final int list_item_contact_request_text_color = 2131101135;

    public static final int list_item_normal_text_color = 2131101136;

    public static final int list_item_text_color = 2131101137;

    public static final int lite_grey = 2131101146;

    public static final int meeting_arrow = 2131101616;

    public static final int meeting_line_color = 2131101617;

    public static final int meeting_text_color = 2131101618;

    public static final int name_background_color = 2131101676;

    public static final int navigation_drawer_user_name_text_color = 2131101677;

    public static final int negative_toast_color = 2131101678;

    public static final int new_background_color = 2131101679;

    public static final int new_button_color_blue = 2131101680;

    public static final int new_divider_color = 2131101681;

    public static final int new_group_background_color = 2131101682;

    public static final int new_private_message = 2131101683;

    public static final int new_search_bg = 2131101684;

    public static final int new_switch_on = 2131101685;

    public static final int ocean_blue = 2131101696;

    public static final int offline_icon_color = 2131101697;

    public static final int oncall_icon_color = 2131101698;

    public static final int online_icon_color = 2131101699;

    public static final int options_color = 2131101701;

    public static final int orange_color = 2131101702;

    public static final int outgoing_call_end_gradient_color = 2131101705;

    public static final int outgoing_call_start_gradient_color = 2131101706;

    public static final int overlay = 2131101710;

    public static final int panelist_text_qa_color = 2131101711;

    public static final int panelist_text_qa_title_color = 2131101712;

    public static final int participantListControlColor = 2131101716;

    public static final int participant_background_dialog_color = 2131101717;

    public static final int participant_bg_color = 2131101718;

    public static final int participant_dialog_border = 2131101719;

    public static final int participant_submenu_color = 2131101720;

    public static final int participant_submenu_color_new = 2131101721;

    public static final int participant_text_color = 2131101722;

    public static final int pmi_header_color = 2131101745;

    public static final int pop_up_action_button_color = 2131101746;

    public static final int popup_divider = 2131101747;

    public static final int positive_green = 2131101748;

    public static final int private_chat_spinner = 2131101759;

    public static final int proceed_background_color = 2131101760;

    public static final int proceed_background_text_color = 2131101761;

    public static final int proceed_text_color = 2131101762;

    public static final int proceed_yellow = 2131101763;

    public static final int profile_background_image_color = 2131101764;

    public static final int profile_bg_color = 2131101765;

    public static final int profile_detail_btn_background = 2131101766;

    public static final int profile_detail_grey_btn = 2131101767;

    public static final int profile_foreground_image_color = 2131101768;

    public static final int profile_text_background = 2131101769;

    public static final int profile_text_background_new = 2131101770;

    public static final int profile_top_background = 2131101771;

    public static final int progressbar_color = 2131101773;

    public static final int progressbar_color_new = 2131101774;

    public static final int purple_700 = 2131101775;

    public static final int radio_color_btn = 2131102119;

    public static final int reason_colors = 2131102120;

    public static final int recent_bg = 2131102121;

    public static final int recording_red = 2131102131;

    public static final int resend_otp_signup = 2131102137;

    public static final int resend_otp_signup_new = 2131102138;

    public static final int resend_signup_email_sent_message = 2131102139;

    public static final int restricted_label_color = 2131102140;

    public static final int right_tick = 2131102141;

    public static final int rippelColor = 2131102142;

    public static final int save_disable_color = 2131102146;

    public static final int search_bg = 2131102147;

    public static final int search_editText_bg = 2131102148;

    public static final int search_hint_color = 2131102149;

    public static final int selected_duration = 2131102155;

    public static final int selected_list_bg = 2131102156;

    public static final int selected_participant = 2131102157;

    /**
     * Set in the static block to 2131102160, one below send_button_active_color.
     */
    public static final int send_btn_color;

    public static final int send_button_active_color = 2131102161;

    public static final int send_button_inactive_color = 2131102162;

    public static final int share_screen_disable_color = 2131102166;

    public static final int sign_in_options = 2131102171;

    public static final int sign_up_divider = 2131102172;

    public static final int signup_background = 2131102173;

    public static final int signup_email_sent = 2131102174;

    public static final int signup_email_sent_message = 2131102175;

    public static final int signup_success_bar_bg = 2131102176;

    public static final int speaking_mic_status = 2131102177;

    public static final int splash_bg_color = 2131102178;

    public static final int splash_button_bg_color = 2131102179;

    public static final int sso_black = 2131102180;

    public static final int stb_background_color = 2131102183;

    public static final int subheader_text_color = 2131102185;

    public static final int success_green_bg = 2131102186;

    public static final int success_text_color = 2131102187;

    public static final int switch_border = 2131102190;

    public static final int switch_on = 2131102191;

    public static final int switch_thumb_tint = 2131102201;

    public static final int tab_hover_color = 2131102207;

    public static final int tab_icon_tint_color = 2131102208;

    public static final int tab_indicator_active_tint_color = 2131102209;

    public static final int tap_to_speak = 2131102210;

    public static final int text_button_color_tint = 2131102218;

    public static final int text_chat_days = 2131102219;

    public static final int text_chat_time = 2131102220;

    public static final int text_color_blue = 2131102222;

    public static final int text_color_button = 2131102223;

    public static final int text_color_error = 2131102224;

    public static final int text_color_gray_light_new = 2131102227;

    public static final int text_color_gray_new = 2131102228;

    public static final int text_color_green = 2131102229;

    public static final int text_color_hint = 2131102230;

    public static final int text_color_hint_new = 2131102231;

    public static final int text_color_new = 2131102234;

    public static final int text_color_normal = 2131102235;

    public static final int text_color_red = 2131102237;

    public static final int text_dark_green = 2131102240;

    public static final int text_light = 2131102242;

    public static final int text_primary = 2131102243;

    public static final int text_primary_a50 = 2131102244;

    public static final int text_primary_dialog = 2131102245;

    public static final int text_qna_question = 2131102246;

    public static final int text_qna_user = 2131102247;

    public static final int text_red_color = 2131102248;

    public static final int ticker_background = 2131102250;

    public static final int time_picker_am_pm_bg = 2131102251;

    public static final int time_text_blue = 2131102252;

    public static final int time_text_color = 2131102253;

    public static final int timer_last = 2131102254;

    public static final int timer_medium = 2131102255;

    public static final int title_black = 2131102256;

    public static final int top_bar_transparent = 2131102261;

    /**
     * Set in the static block to 2131102265, between top_bar_transparent and upload_progress.
     */
    public static final int transparent;

    public static final int upload_progress = 2131102267;

    public static final int user_name_background_color = 2131102268;

    public static final int video_background_color = 2131102273;

    public static final int video_calling_text_color = 2131102274;

    public static final int view = 2131102275;

    public static final int view_bottom_panel_light = 2131102276;

    public static final int view_divider_dark = 2131102277;

    public static final int view_divider_light = 2131102278;

    public static final int view_line_color = 2131102279;

    public static final int view_line_color_phone_match = 2131102280;

    public static final int viewfinder_border = 2131102281;

    public static final int viewfinder_border_no_focus = 2131102282;

    public static final int viewfinder_laser = 2131102283;

    public static final int viewfinder_mask = 2131102284;

    public static final int waiting_room_text = 2131102285;

    public static final int watchPartyTextC7 = 2131102289;

    public static final int watch_party_active_slider = 2131102290;

    public static final int watch_party_chat_toolbar = 2131102291;

    public static final int watch_party_inactive_slider = 2131102292;

    public static final int watch_party_invite_button = 2131102293;

    public static final int watch_party_invite_button_text = 2131102294;

    public static final int watch_party_slider_thumb = 2131102295;

    public static final int whats_new_blue = 2131102297;

    public static final int whats_new_content_color = 2131102298;

    /**
     * Set in the static block to 2131102300; white_78 follows at 2131102301.
     */
    public static final int white_30;

    public static final int white_78;

    public static final int white_transparent = 2131102302;

    public static final int white_with_alpha_fifty = 2131102305;

    /**
     * Set in the static block to 2131102306, after white_with_alpha_fifty.
     */
    public static final int whiteboard_host_bg;

    static {
        // Runs once when the class is initialized; each blank final must be assigned exactly once
        // here or the class does not compile, and until this block runs none of them is readable
        // from other classes.
        White = 2131099648;
        color_chat_message = 2131099875;
        color_chat_message_name = 2131099877;
        color_grey_20 = 2131099888;
        color_text_gray = 2131100900;
        color_white = 2131100902;
        send_btn_color = 2131102160;
        transparent = 2131102265;
        white_30 = 2131102300;
        white_78 = 2131102301;
        whiteboard_host_bg = 2131102306;
    }
}
