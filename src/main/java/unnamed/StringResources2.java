/*
 * Holds a fixed table of named int constants in one final class, with no methods and no instance
 * state; the Javadoc speaks of String constants, but every field is declared int, so callers
 * receive numbers rather than text. Two kinds of field sit side by side in name order. Fields
 * given a literal at their declaration are compile-time constants that Java copies into each class
 * reading them. The blank finals get their values only in the static initializer at the end and
 * are read from this class at run time. Reading one of those is what triggers class initialization
 * and runs that block; reading an inlined constant does not.
 */
package unnamed;

/**
 * {@code StringResources2} class provides all the String constants.
 */
public final class StringResources2 {
    /**
     * Playing_on_TV is the only name here that begins with a capital letter, and its value,
     * 2131951616, is the smallest in the class; Java names are case-sensitive, so it has no link
     * to playing_txt, which holds 2131953012.
     */
    public static final int Playing_on_TV = 2131951616;
    /**
     * The numbers are not contiguous: add is 2131951648, 32 above Playing_on_TV, and add_caption
     * follows at 2131951649, so a caller cannot reach one constant by adding an offset to another
     * and must name the field it wants.
     */
    public static final int add = 2131951648;
    public static final int add_caption = 2131951649;
    /**
     * add_participants is 2131951652, three above add_caption, and text_add_participants further
     * down is a separate field at 2131953228; the names differ only by a prefix, so picking the
     * wrong one still compiles.
     */
    public static final int add_participants = 2131951652;
    public static final int admin = 2131951657;
    /**
     * A blank final: it gets no value here, so Java requires the static block to assign it exactly
     * once, and leaving that out or assigning twice stops compilation. The block gives it
     * 2131951660, which still falls between admin at 2131951657 and
     * allow_participants_to_unmute_themselves at 2131951664.
     */
    public static final int all;
    public static final int all_hands_lowered;
    public static final int all_participants_muted;
    /**
     * A field with a literal initializer is a constant variable, so any class that reads it gets
     * 2131951664 copied into its own code; changing the number here has no effect on such a class
     * until that class is rebuilt as well.
     */
    public static final int allow_participants_to_unmute_themselves = 2131951664;
    public static final int allow_permissions = 2131951665;
    public static final int already_added = 2131951668;
    /**
     * android (2131951669) and ios (2131952676) are independent values with no rule linking them,
     * so a caller choosing between them must pick the field directly.
     */
    public static final int android = 2131951669;
    /**
     * Because app_name is a blank final, it is not a constant expression and cannot serve as a
     * case label in a switch statement, while fields with literal initializers, such as android
     * just above, can. Code that branches over the blank ones must compare with if-else or
     * equality instead.
     */
    public static final int app_name;
    public static final int app_name_alert;
    public static final int apply_background;
    public static final int are_you_sure;
    /**
     * ask_to_start_mic_message through asked_to_start_video hold the consecutive values 2131951681
     * to 2131951687, seven numbers for seven names; asked_to_start_mic (2131951686) and
     * ask_to_start_mic_message (2131951681) differ by a few letters, and swapping them compiles
     * but selects a different value.
     */
    public static final int ask_to_start_mic_message = 2131951681;
    public static final int ask_to_start_video = 2131951682;
    public static final int ask_to_start_video_in_audio_only_message = 2131951683;
    public static final int ask_to_start_video_message = 2131951684;
    public static final int ask_to_stop_video = 2131951685;
    public static final int asked_to_start_mic = 2131951686;
    public static final int asked_to_start_video = 2131951687;
    /**
     * Blank and initialized fields are interleaved rather than grouped, so a field's value may
     * live in one of two places; audience_count is declared here but receives 2131951689 in the
     * static block, one below audio_device at 2131951690.
     */
    public static final int audience_count;
    public static final int audio_device = 2131951690;
    public static final int audio_headset = 2131951691;
    public static final int audio_mode_message;
    public static final int audio_mute = 2131951693;
    public static final int audio_not_supported_in_audience = 2131951694;
    public static final int audio_off = 2131951695;
    public static final int audio_only_message;
    public static final int audio_only_mode;
    /**
     * audio_only_mode_off (2131951698), audio_only_mode_on (2131951699), audio_only_off
     * (2131951700) and audio_only_on (2131951701) are four distinct values with near-identical
     * names; being plain ints, one can be passed where another was meant without any compile-time
     * error.
     */
    public static final int audio_only_mode_off = 2131951698;
    public static final int audio_only_mode_on = 2131951699;
    public static final int audio_only_off = 2131951700;
    public static final int audio_only_on = 2131951701;
    public static final int audio_only_video_disabled = 2131951702;
    public static final int audio_only_warning = 2131951703;
    public static final int audio_speaker = 2131951704;
    public static final int audio_unmute = 2131951705;
    public static final int automaticRecording = 2131951706;
    public static final int background_download_running = 2131951710;
    public static final int bad_connection_land = 2131951712;
    public static final int before_we_proceed = 2131951714;
    /**
     * boarding jumps to 2131951747, 33 above before_we_proceed at 2131951714, another sign that
     * the numbering leaves values unused between fields.
     */
    public static final int boarding = 2131951747;
    public static final int cam_unmute = 2131951759;
    public static final int camera_status = 2131951761;
    public static final int can_disable_mic = 2131951762;
    public static final int can_disable_video = 2131951763;
    public static final int can_enable_disable_chat = 2131951764;
    public static final int can_find_more_controls = 2131951765;
    /**
     * cancel (2131951766) is its own number, distinct from retry_btn_cancel at 2131953101; similar
     * meanings in the names do not mean shared values.
     */
    public static final int cancel = 2131951766;
    public static final int change_profile_picture = 2131951772;
    public static final int channel_created_successfully = 2131951773;
    /**
     * chat is assigned 2131951784 in the static block, one below chat_file_name at 2131951785 just
     * after it, so the numeric sequence runs across both declaration styles regardless of which
     * one a field uses.
     */
    public static final int chat;
    public static final int chat_file_name = 2131951785;
    public static final int chat_file_shared = 2131951786;
    public static final int chat_file_shared_by = 2131951787;
    public static final int chat_file_size = 2131951788;
    public static final int chat_file_type = 2131951789;
    public static final int chat_get_started_message;
    public static final int chat_header_title = 2131951791;
    public static final int chat_messages = 2131951792;
    public static final int chat_no_message;
    public static final int chat_privately = 2131951794;
    public static final int chat_send_to = 2131951795;
    public static final int chat_shared_files = 2131951796;
    public static final int chats;
    public static final int chip_ellipsize = 2131951799;
    public static final int choose_photo = 2131951801;
    public static final int close = 2131951809;
    /**
     * co_host, co_host_subtitle and co_host_title are blank finals set to 2131951817, 2131951818
     * and 2131951819, while the cohost_ fields just after start at 2131951820 and are initialized
     * in place; the two spellings are separate identifiers.
     */
    public static final int co_host;
    public static final int co_host_subtitle;
    public static final int co_host_title;
    public static final int cohost_contol = 2131951820;
    public static final int cohost_limit_exceed = 2131951821;
    public static final int cohost_limit_server_message = 2131951822;
    public static final int cohost_self_label = 2131951823;
    public static final int coming_soon = 2131951826;
    public static final int confirm_remove_profile_picture = 2131951847;
    public static final int connecting = 2131951849;
    /**
     * coreSdk and coreSdkMeeting use mixed case unlike most names here, so code that looks fields
     * up by name, for example through reflection, must match the exact case; both are set in the
     * static block to 2131951863 and 2131951864.
     */
    public static final int coreSdk;
    public static final int coreSdkMeeting;
    public static final int could_not_fetch_room_details = 2131951865;
    public static final int could_not_find_in_the_meeting = 2131951866;
    public static final int create_groups = 2131951867;
    public static final int create_new_group = 2131951868;
    public static final int create_room = 2131951869;
    public static final int create_watchparty = 2131951870;
    /**
     * default_user_name is 2131951990, 120 above create_watchparty at 2131951870; nothing in this
     * class uses the numbers in between.
     */
    public static final int default_user_name = 2131951990;
    public static final int delete = 2131951995;
    public static final int delete_channel = 2131951996;
    public static final int delete_file = 2131951997;
    public static final int delete_file_confirmation_msg = 2131951998;
    public static final int delete_group_msg = 2131951999;
    public static final int deleted_msg = 2131952000;
    /**
     * device, a blank final, receives 2131952002, two above deleted_msg at 2131952000; the
     * dialog_button_ fields then resume much later at 2131952100.
     */
    public static final int device;
    /**
     * dialog_button_allow, _no, _ok and _yes run from 2131952100 to 2131952103 in name order; no,
     * ok and yes further down are different fields with their own values, 2131952909, 2131952940
     * and 2131953401.
     */
    public static final int dialog_button_allow = 2131952100;
    public static final int dialog_button_no = 2131952101;
    public static final int dialog_button_ok = 2131952102;
    public static final int dialog_button_yes = 2131952103;
    public static final int don_t_leave = 2131952125;
    public static final int dont_allow_guest_alert = 2131952126;
    public static final int dont_delete = 2131952127;
    public static final int dont_remove = 2131952128;
    public static final int download_file = 2131952129;
    /**
     * downloading_failed is a blank final set to 2131952133, while upload_fail (2131953359) and
     * uploading_failed (2131953362) are separate initialized fields with unrelated values.
     */
    public static final int downloading_failed;
    public static final int edit_photo = 2131952139;
    public static final int end = 2131952143;
    public static final int end_conference = 2131952144;
    public static final int end_label = 2131952146;
    public static final int end_meeting_for_everyone;
    public static final int enter_historyId = 2131952149;
    public static final int enter_name_hint = 2131952150;
    public static final int enter_name_to_proceed = 2131952151;
    public static final int enter_token = 2131952152;
    public static final int error_create_room = 2131952170;
    public static final int error_five_hundred = 2131952172;
    public static final int error_group_name_characters = 2131952173;
    public static final int error_maximum_spaces = 2131952175;
    public static final int error_meeting_url_not_found = 2131952176;
    public static final int error_no_network = 2131952177;
    /**
     * error_no_network_leave_now receives 2131952178 in the static block, one above
     * error_no_network at 2131952177; error_required_field follows at 2131952180, so 2131952179
     * belongs to no field in this class.
     */
    public static final int error_no_network_leave_now;
    public static final int error_required_field = 2131952180;
    public static final int error_required_minimum = 2131952181;
    public static final int error_room_creation = 2131952182;
    public static final int error_room_details = 2131952183;
    public static final int error_termscondition = 2131952184;
    public static final int exceeded_50_limit_group_name = 2131952185;
    public static final int file_deleted_msg = 2131952194;
    public static final int file_disabled_message = 2131952195;
    public static final int file_download_and_open_msg = 2131952196;
    public static final int file_download_complete;
    public static final int file_has_not_been_downloaded = 2131952198;
    public static final int file_information = 2131952199;
    public static final int file_is_deleted = 2131952200;
    public static final int file_limit_error;
    public static final int file_limit_error_caption;
    /**
     * The sizes in these names are part of the identifiers only: the fields hold 2131952203 and
     * 2131952204, and nothing in this class measures or checks a file.
     */
    public static final int file_more_then_five_mb = 2131952203;
    public static final int file_more_then_thirty_mb = 2131952204;
    public static final int file_open_error = 2131952205;
    public static final int file_password_protected = 2131952206;
    /**
     * file_size_error and its caption are blank finals set to 2131952207 and 2131952208, the same
     * pattern as file_limit_error and its caption at 2131952201 and 2131952202; file_type_error,
     * by contrast, is initialized here while only its caption is set in the static block.
     */
    public static final int file_size_error;
    public static final int file_size_error_caption;
    public static final int file_type_error = 2131952209;
    public static final int file_type_error_caption;
    public static final int file_type_not_supported = 2131952211;
    public static final int file_type_not_supported_to_open = 2131952212;
    public static final int file_uploaded = 2131952213;
    public static final int files_count = 2131952214;
    public static final int files_that_are_added_to_this_chat_will_show_up_here = 2131952215;
    /**
     * The three filter_ fields get the consecutive values 2131952216 to 2131952218 in the static
     * block; sort_atoz and sort_ztoa further down are separate, initialized fields.
     */
    public static final int filter_ascending;
    public static final int filter_by_name;
    public static final int filter_descending;
    public static final int first_name = 2131952227;
    /**
     * force_mic_mute_all_participants (blank, 2131952229) is a different field from
     * mic_mute_all_participants (initialized, 2131952803); the shared words in the names give no
     * shared value.
     */
    public static final int force_mic_mute_all_participants;
    public static final int force_mute = 2131952230;
    public static final int force_mute_all;
    public static final int force_mute_all_message = 2131952232;
    public static final int force_mute_all_sub_title;
    public static final int force_mute_description = 2131952234;
    public static final int force_mute_message = 2131952235;
    /**
     * force_mute_mic_on and force_unmute_all_participant_video_host are set to 2131952236 and
     * 2131952237 in the static block, so the force_ fields together form one unbroken run from
     * 2131952229 to 2131952239 despite mixing both declaration styles.
     */
    public static final int force_mute_mic_on;
    public static final int force_unmute_all_participant_video_host;
    public static final int force_unmute_description = 2131952238;
    public static final int force_unmute_message = 2131952239;
    public static final int format_group_exit_success = 2131952241;
    public static final int format_group_members = 2131952242;
    /**
     * format_whiteboard_host_name is assigned 2131952243, between format_group_members at
     * 2131952242 and format_you at 2131952244.
     */
    public static final int format_whiteboard_host_name;
    public static final int format_you = 2131952244;
    public static final int get_started = 2131952250;
    public static final int group_chat_header_title = 2131952258;
    public static final int group_deleted_by_host = 2131952259;
    public static final int group_deleted_success = 2131952260;
    public static final int group_edit_info = 2131952261;
    public static final int group_info_no_participants = 2131952262;
    public static final int group_length_error = 2131952263;
    public static final int group_name = 2131952264;
    public static final int group_updated_success = 2131952265;
    public static final int guest = 2131952266;
    public static final int guest_join = 2131952267;
    public static final int guest_user_attachment = 2131952268;
    public static final int guest_user_file_access = 2131952269;
    /**
     * hard_mute_disable and hard_mute_enable are blank finals set to 2131952277 and 2131952278;
     * soft_mute_enable, declared much later, is a separate value at 2131953173.
     */
    public static final int hard_mute_disable;
    public static final int hard_mute_enable;
    public static final int headsets;
    /**
     * hello_blank_fragment is 2131952587, 305 above headsets at 2131952282; no field here takes a
     * value in that range.
     */
    public static final int hello_blank_fragment = 2131952587;
    public static final int hi = 2131952608;
    /**
     * hide_selfView (blank, 2131952610) and hide_self_view (initialized, 2131952611) differ only
     * in spelling and case yet are two fields with two values; show_self_view at 2131953165 is a
     * third, separate number.
     */
    public static final int hide_selfView;
    public static final int hide_self_view = 2131952611;
    public static final int hint_type_message = 2131952612;
    /**
     * host and host_cohost_selfname receive 2131952614 and 2131952615 in the static block; the
     * host_ run then goes on with initialized fields from host_ended_left at 2131952616 to
     * host_unmute_mic at 2131952643, interrupted by blank finals such as host_lowered_all_hand and
     * host_made_cohost.
     */
    public static final int host;
    public static final int host_cohost_selfname;
    public static final int host_ended_left = 2131952616;
    public static final int host_ended_meeting = 2131952617;
    public static final int host_force_mute_all_camera = 2131952618;
    public static final int host_force_mute_all_mic = 2131952619;
    public static final int host_force_mute_participant_camera = 2131952620;
    public static final int host_force_mute_participant_mic = 2131952621;
    public static final int host_force_unmute_all = 2131952622;
    public static final int host_lock_room = 2131952623;
    public static final int host_lowered_all_hand;
    public static final int host_made_cohost;
    public static final int host_mute_camera = 2131952626;
    public static final int host_mute_mic = 2131952627;
    public static final int host_mute_mic_all = 2131952628;
    public static final int host_option = 2131952629;
    /**
     * host_recording_started and host_recording_stopped (2131952630, 2131952631) are distinct from
     * host_start_recording (2131952637), host_stop_recording (2131952639) and is_recording_started
     * (2131952677), even though the names read alike.
     */
    public static final int host_recording_started;
    public static final int host_recording_stopped;
    public static final int host_removed_cohost = 2131952632;
    public static final int host_removed_from_waiting_room;
    public static final int host_removed_you_from_group = 2131952634;
    public static final int host_removed_you_from_meeting = 2131952635;
    public static final int host_shift_participant_to_audience = 2131952636;
    public static final int host_start_recording = 2131952637;
    public static final int host_start_share = 2131952638;
    public static final int host_stop_recording = 2131952639;
    public static final int host_stop_share = 2131952640;
    public static final int host_unlock_room = 2131952641;
    public static final int host_unmute_camera = 2131952642;
    public static final int host_unmute_mic = 2131952643;
    /**
     * The four ht_ fields hold 2131952646 to 2131952649 in declaration order; names are used
     * exactly as declared, so any lookup by name must spell them the same way.
     */
    public static final int ht_hardAudio = 2131952646;
    public static final int ht_hardVide = 2131952647;
    public static final int ht_softAudio_mute = 2131952648;
    public static final int ht_softVideo = 2131952649;
    public static final int image_1 = 2131952661;
    public static final int images = 2131952662;
    public static final int invalid_file = 2131952669;
    public static final int invite = 2131952673;
    public static final int invite_participants_dialog_title = 2131952674;
    public static final int invited_to_meeting = 2131952675;
    public static final int ios = 2131952676;
    /**
     * The is_ fields alternate between styles: is_recording_started and is_recording_stopped
     * (2131952677, 2131952678) are blank, is_sharing_screen (2131952679) is initialized, and
     * is_sharing_whiteboard (2131952680) is blank again.
     */
    public static final int is_recording_started;
    public static final int is_recording_stopped;
    public static final int is_sharing_screen = 2131952679;
    public static final int is_sharing_whiteboard;
    public static final int jc_error_network_main = 2131952683;
    public static final int jc_error_network_sub = 2131952684;
    public static final int jc_error_sdk_sofile = 2131952685;
    public static final int jc_join_party = 2131952686;
    /**
     * jc_selfname receives 2131952687 from the static block, and the two fields declared after it
     * continue the sequence at 2131952688 and 2131952689.
     */
    public static final int jc_selfname;
    public static final int lorlaNia_share_interrupted = 2131952688;
    public static final int jio_meet_video_call = 2131952689;
    public static final int join = 2131952690;
    public static final int join_party = 2131952691;
    public static final int join_party_guest = 2131952692;
    public static final int join_party_invitation = 2131952693;
    public static final int join_watchparty = 2131952694;
    public static final int join_with_audio = 2131952695;
    public static final int last_name = 2131952700;
    public static final int later = 2131952701;
    /**
     * leave (2131952702) and leave_meeting (2131952705) are blank finals, while leave_channel and
     * leave_channel_msg between them are initialized at 2131952703 and 2131952704.
     */
    public static final int leave;
    public static final int leave_channel = 2131952703;
    public static final int leave_channel_msg = 2131952704;
    public static final int leave_meeting;
    public static final int loading;
    public static final int lock_meeting;
    public static final int locked_room = 2131952733;
    public static final int logout_no = 2131952736;
    public static final int logout_yes = 2131952737;
    /**
     * loudspeaker, lowerHand and lower_all_hands are set to 2131952738, 2131952739 and 2131952740
     * in the static block, and lower_hand follows at 2131952741; lowerHand and lower_hand are
     * therefore two different values.
     */
    public static final int loudspeaker;
    public static final int lowerHand;
    public static final int lower_all_hands;
    public static final int lower_hand = 2131952741;
    public static final int make_cohost;
    public static final int make_host = 2131952757;
    /**
     * media is 2131952790, 33 above make_host at 2131952757.
     */
    public static final int media = 2131952790;
    public static final int meetingId = 2131952792;
    public static final int meetingPin = 2131952793;
    public static final int meeting_in_progress = 2131952794;
    public static final int meeting_info_no_participants = 2131952795;
    public static final int meeting_progress;
    public static final int meeting_room_full = 2131952797;
    public static final int meeting_share_label = 2131952798;
    public static final int meeting_url_validation = 2131952799;
    public static final int message_from = 2131952800;
    public static final int message_limit_message = 2131952801;
    public static final int messages_from = 2131952802;
    public static final int mic_mute_all_participants = 2131952803;
    public static final int mic_status = 2131952804;
    public static final int mic_unmute = 2131952805;
    /**
     * min_res_error and min_resolution_required are blank finals set to 2131952806 and 2131952807,
     * directly before minimum_member_remove_error_msg at 2131952808.
     */
    public static final int min_res_error;
    public static final int min_resolution_required;
    public static final int minimum_member_remove_error_msg = 2131952808;
    public static final int missing_app_id_and_auth_token_error;
    public static final int more = 2131952811;
    public static final int more_participants_title = 2131952812;
    public static final int more_than_two_participant_in_chat = 2131952813;
    public static final int move_to_audience;
    public static final int move_to_participant = 2131952815;
    /**
     * The msg_ fields pair up from 2131952816 to 2131952823, each base name next to its numbered
     * variant; every one is initialized here, so all eight are usable as switch labels.
     */
    public static final int msg_link_expired = 2131952816;
    public static final int msg_linkexpired_2 = 2131952817;
    public static final int msg_party_full = 2131952818;
    public static final int msg_partyfull_2 = 2131952819;
    public static final int msg_something_wrong = 2131952820;
    public static final int msg_sometthing_2 = 2131952821;
    public static final int msg_updateapp_2 = 2131952822;
    public static final int msg_updated_app = 2131952823;
    /**
     * mute_all receives 2131952887, 64 above msg_updated_app at 2131952823; force_mute_all
     * (2131952231) and mute_all_participant_audio (2131952888) are separate values.
     */
    public static final int mute_all;
    public static final int mute_all_participant_audio = 2131952888;
    public static final int need_to_sync_contacts = 2131952893;
    public static final int network_error_could_not_process_request = 2131952894;
    public static final int network_error_empty_diagnostics_secret_key = 2131952895;
    /**
     * Seven network_error_ fields from here to network_error_unknown are blank finals filled with
     * 2131952896 through 2131952902, and network_error_wrong_error_body gets 2131952904; the three
     * initialized ones, at 2131952894, 2131952895 and 2131952903, are the only network_error_
     * values a switch could label.
     */
    public static final int network_error_io_exception;
    public static final int network_error_no_error_body;
    public static final int network_error_no_response;
    public static final int network_error_poor_internet;
    public static final int network_error_response_parsing;
    public static final int network_error_socket_connection_failure;
    public static final int network_error_unknown;
    public static final int network_error_unknown_in_log_interceptor = 2131952903;
    public static final int network_error_wrong_error_body;
    public static final int new_channel_name = 2131952905;
    public static final int new_group = 2131952906;
    public static final int new_message = 2131952907;
    public static final int new_message_received = 2131952908;
    /**
     * no is 2131952909 and no_audio, a blank final, is 2131952911; no field here holds 2131952910.
     */
    public static final int no = 2131952909;
    public static final int no_audio;
    public static final int no_chat_contact = 2131952912;
    public static final int no_chat_history = 2131952913;
    public static final int no_internet = 2131952919;
    public static final int no_internet_connection = 2131952920;
    public static final int no_participants = 2131952923;
    public static final int no_result_search_contacts = 2131952925;
    public static final int no_search_result_text_message = 2131952926;
    public static final int no_shared_files = 2131952927;
    public static final int no_suggestion_contact_found = 2131952928;
    public static final int ok = 2131952940;
    /**
     * on_host_removed is a blank final set to 2131952942, unrelated in value to
     * host_removed_you_from_meeting at 2131952635.
     */
    public static final int on_host_removed;
    public static final int oops_could_not_capture = 2131952946;
    public static final int oops_could_not_join_meeting = 2131952947;
    public static final int other_invitees = 2131952954;
    public static final int other_option = 2131952955;
    public static final int participant = 2131952962;
    /**
     * participant_co_host_label is blank (2131952963) while participant_host_label is initialized
     * (2131952966), so only the latter can appear as a case label.
     */
    public static final int participant_co_host_label;
    public static final int participant_disconnected = 2131952964;
    public static final int participant_force_unmute_warning = 2131952965;
    public static final int participant_host_label = 2131952966;
    public static final int participant_host_label_participants_view = 2131952967;
    public static final int participant_joined_meeting = 2131952968;
    public static final int participant_other_host_label = 2131952969;
    public static final int participant_panel_label;
    public static final int participant_pin_title = 2131952971;
    public static final int participant_popup_name = 2131952972;
    public static final int participant_recording_title = 2131952973;
    public static final int participant_screen_share = 2131952974;
    public static final int participant_unmute_later;
    /**
     * participants and participants_count are set to 2131952976 and 2131952977 in the static
     * block, with participants_title at 2131952978 right after; text_participants at 2131953271 is
     * yet another value.
     */
    public static final int participants;
    public static final int participants_count;
    public static final int participants_title = 2131952978;
    public static final int party_started = 2131952979;
    public static final int pick_image = 2131952998;
    public static final int picture_clicked = 2131952999;
    public static final int play_chime_entry_exit = 2131953010;
    /**
     * play_entry_exit_chime (blank, 2131953011) and play_chime_entry_exit (initialized,
     * 2131953010) use the same words in a different order and are two distinct fields.
     */
    public static final int play_entry_exit_chime;
    public static final int playing_txt = 2131953012;
    public static final int please_add_members_first = 2131953013;
    public static final int poor_connection_desc = 2131953021;
    public static final int poor_connection_title = 2131953022;
    public static final int powered_by = 2131953023;
    public static final int preview_title;
    public static final int private_chat = 2131953026;
    public static final int private_chat_indicator;
    public static final int private_chat_participant_to = 2131953028;
    public static final int private_message;
    public static final int proceed_to_add_participants = 2131953032;
    /**
     * raiseHand (2131953065), raiseHandParticipantState (2131953066) and raise_hand (2131953067)
     * are three initialized fields; the camel-case and underscored spellings do not alias each
     * other.
     */
    public static final int raiseHand = 2131953065;
    public static final int raiseHandParticipantState = 2131953066;
    public static final int raise_hand = 2131953067;
    public static final int raise_hand_host_lowered_all = 2131953068;
    public static final int raise_hand_host_lowered_your = 2131953069;
    public static final int raise_hand_notif_plus_1 = 2131953070;
    public static final int raise_hand_notif_plus_more = 2131953071;
    public static final int raise_hand_notif_someone_raised_hand = 2131953072;
    public static final int raise_hand_notif_your_hand_raised = 2131953073;
    /**
     * rec is assigned 2131953081 in the static block, and reconnecting and record follow at
     * 2131953082 and 2131953083.
     */
    public static final int rec;
    public static final int reconnecting = 2131953082;
    public static final int record = 2131953083;
    public static final int recording_has_stopped = 2131953085;
    public static final int registered_mobile_no = 2131953086;
    public static final int remove = 2131953087;
    /**
     * remove_as_cohost (2131953088) and remove_participant (2131953092) are blank, while the
     * remove_ fields between them are initialized at 2131953089 to 2131953091.
     */
    public static final int remove_as_cohost;
    public static final int remove_member = 2131953089;
    public static final int remove_memeber_title = 2131953090;
    public static final int remove_msg = 2131953091;
    public static final int remove_participant;
    public static final int remove_photo = 2131953093;
    public static final int remove_uploaded_in_call = 2131953094;
    public static final int rename = 2131953095;
    /**
     * requ_write_storage_permission (2131953097) and required_write_storage_permission
     * (2131953098) are two separate fields one apart.
     */
    public static final int requ_write_storage_permission = 2131953097;
    public static final int required_write_storage_permission = 2131953098;
    public static final int restricted_chat = 2131953099;
    public static final int retry = 2131953100;
    /**
     * retry_btn_cancel, retry_btn_ok and retry_btn_yes run from 2131953101 to 2131953103; the bare
     * ok and yes fields hold different numbers.
     */
    public static final int retry_btn_cancel = 2131953101;
    public static final int retry_btn_ok = 2131953102;
    public static final int retry_btn_yes = 2131953103;
    public static final int retry_sdk = 2131953104;
    public static final int retry_sdk_after_sometimes = 2131953105;
    public static final int save = 2131953111;
    public static final int say_hi = 2131953112;
    public static final int say_hi_to_everyone = 2131953113;
    /**
     * The seven screen-share fields from here through screenshare_in_progress are blank finals set
     * to the consecutive values 2131953119 to 2131953125, so reading any of them triggers class
     * initialization.
     */
    public static final int screen_share_not_visible_in_audio_only;
    public static final int screen_share_permission_event;
    public static final int screen_share_start_error_event;
    public static final int screen_share_start_event;
    public static final int screen_share_stop_error_event;
    public static final int screen_share_stop_event;
    public static final int screenshare_in_progress;
    public static final int search = 2131953126;
    public static final int search_contacts_hint = 2131953127;
    public static final int search_hint_contact = 2131953128;
    public static final int search_participant = 2131953130;
    public static final int search_participants = 2131953131;
    public static final int select_file_to_upload = 2131953141;
    public static final int select_participant = 2131953142;
    public static final int self_label = 2131953145;
    public static final int self_option = 2131953146;
    public static final int set = 2131953149;
    /**
     * setting and setting_help are blank finals set to 2131953152 and 2131953153; share_details
     * then follows at 2131953156.
     */
    public static final int setting;
    public static final int setting_help;
    public static final int share_details = 2131953156;
    public static final int share_invite_button = 2131953157;
    public static final int share_not_supported_in_audience = 2131953158;
    /**
     * Of the three share_room_details_ fields, historyID and link are blank (2131953159,
     * 2131953160) and meetingID is initialized (2131953161).
     */
    public static final int share_room_details_historyID;
    public static final int share_room_details_link;
    public static final int share_room_details_meetingID = 2131953161;
    public static final int share_screen = 2131953162;
    public static final int share_screen_title;
    public static final int share_subject;
    public static final int show_self_view = 2131953165;
    public static final int sign_in = 2131953168;
    public static final int skip = 2131953171;
    /**
     * soft_mute_enable receives 2131953173, between skip at 2131953171 and sort_atoz at
     * 2131953174.
     */
    public static final int soft_mute_enable;
    public static final int sort_atoz = 2131953174;
    /**
     * sort_by_camera_status and sort_by_mic_status are set to 2131953175 and 2131953176 in the
     * static block, which places them between sort_atoz (2131953174) and sort_ztoa (2131953177).
     */
    public static final int sort_by_camera_status;
    public static final int sort_by_mic_status;
    public static final int sort_ztoa = 2131953177;
    public static final int sso_button_ok = 2131953179;
    public static final int star_contact = 2131953180;
    public static final int start_mic_later = 2131953182;
    public static final int start_party = 2131953183;
    public static final int start_party_button = 2131953184;
    /**
     * start_recording is a blank final at 2131953185, five below start_share_screen_title at
     * 2131953190.
     */
    public static final int start_recording;
    public static final int start_share_screen_title = 2131953190;
    public static final int start_share_title = 2131953191;
    public static final int start_video = 2131953192;
    public static final int start_video_later = 2131953193;
    public static final int stop_chime_entry_exit = 2131953195;
    /**
     * The stop_ fields alternate styles: stop_recording (2131953196), stop_share (2131953199) and
     * stop_share_title (2131953201) are blank, while stop_screen_share, stop_screen_sharing,
     * stop_share_screen_title and stop_share_to_move_to_audio_only hold 2131953197, 2131953198,
     * 2131953200 and 2131953202 here.
     */
    public static final int stop_recording;
    public static final int stop_screen_share = 2131953197;
    public static final int stop_screen_sharing = 2131953198;
    public static final int stop_share;
    public static final int stop_share_screen_title = 2131953200;
    public static final int stop_share_title;
    public static final int stop_share_to_move_to_audio_only = 2131953202;
    public static final int stop_video = 2131953203;
    public static final int string_close = 2131953207;
    public static final int suggested = 2131953209;
    public static final int switch_camera = 2131953212;
    public static final int take_photo = 2131953221;
    public static final int tap_to_return_to_call = 2131953222;
    /**
     * text_URL (blank, 2131953224) and text_url_hint (initialized, 2131953303) differ in case and
     * are unrelated values.
     */
    public static final int text_URL;
    public static final int text_Watch_on_tv = 2131953225;
    public static final int text_Watch_on_tv_sub = 2131953226;
    public static final int text_accept;
    public static final int text_add_participants = 2131953228;
    public static final int text_add_participants_sub = 2131953229;
    public static final int text_bad_internet;
    public static final int text_by_clicking = 2131953231;
    public static final int text_by_clicking_join = 2131953232;
    public static final int text_by_clicking_rejoin = 2131953233;
    /**
     * text_call_health is assigned 2131953234 in the static block, one below text_chat_count_dummy
     * at 2131953235.
     */
    public static final int text_call_health;
    public static final int text_chat_count_dummy = 2131953235;
    public static final int text_chat_here = 2131953236;
    public static final int text_chat_send;
    public static final int text_config = 2131953238;
    public static final int text_controls = 2131953239;
    public static final int text_disable = 2131953240;
    public static final int text_enter_correct_meeting_details;
    public static final int text_enter_name = 2131953242;
    public static final int text_error_banner = 2131953243;
    public static final int text_error_banner_sub = 2131953244;
    public static final int text_format = 2131953245;
    public static final int text_from_here = 2131953246;
    /**
     * text_good_internet (2131953248), text_bad_internet (2131953230) and text_poor_internet
     * (2131953283) are blank finals, and network_error_poor_internet (2131952899) is a fourth,
     * separate value.
     */
    public static final int text_good_internet;
    public static final int text_information;
    public static final int text_invite_participants = 2131953250;
    public static final int text_joined_the_party = 2131953251;
    public static final int text_joining_party = 2131953252;
    public static final int text_latency;
    public static final int text_latency_value = 2131953254;
    public static final int text_later;
    public static final int text_leaving = 2131953256;
    public static final int text_leaving_party = 2131953257;
    public static final int text_leaving_soon;
    public static final int text_left = 2131953259;
    public static final int text_left_the_party = 2131953260;
    public static final int text_max_participant_limit_reached = 2131953261;
    public static final int text_maximum_capacity_reached;
    public static final int text_media_volume = 2131953263;
    public static final int text_meeting_id;
    public static final int text_meeting_time = 2131953265;
    public static final int text_meeting_title = 2131953266;
    public static final int text_ok_button = 2131953267;
    /**
     * text_packet_loss, text_packet_loss_received and text_packet_loss_send receive the
     * consecutive values 2131953268 to 2131953270 in the static block.
     */
    public static final int text_packet_loss;
    public static final int text_packet_loss_received;
    public static final int text_packet_loss_send;
    public static final int text_participants = 2131953271;
    public static final int text_party_creation_error = 2131953272;
    public static final int text_party_full = 2131953273;
    public static final int text_party_full_sub = 2131953274;
    public static final int text_party_joining_error = 2131953275;
    public static final int text_party_link_expired = 2131953276;
    public static final int text_party_link_expired_sub = 2131953277;
    public static final int text_party_start_error = 2131953278;
    public static final int text_party_volume = 2131953279;
    /**
     * text_password and text_please_try_again are blank finals at 2131953280 and 2131953281;
     * text_try_again at 2131953299 is an initialized field with a different value.
     */
    public static final int text_password;
    public static final int text_please_try_again;
    public static final int text_please_wait = 2131953282;
    public static final int text_poor_internet;
    public static final int text_provide_permissions = 2131953284;
    public static final int text_rejoin_party = 2131953285;
    public static final int text_rejoin_party_button = 2131953286;
    public static final int text_rejoin_party_sub = 2131953287;
    public static final int text_rejoin_your_party = 2131953288;
    public static final int text_rejoin_your_party_sub = 2131953289;
    public static final int text_rejoining_party = 2131953290;
    public static final int text_share;
    public static final int text_share_whiteboard;
    public static final int text_something_went_wrong = 2131953293;
    public static final int text_starting_party = 2131953294;
    public static final int text_stay_button;
    public static final int text_taking_longer = 2131953296;
    public static final int text_terms_and_conditions = 2131953297;
    public static final int text_the_video = 2131953298;
    public static final int text_try_again = 2131953299;
    public static final int text_update_app = 2131953300;
    public static final int text_update_app_button = 2131953301;
    public static final int text_update_app_sub = 2131953302;
    public static final int text_url_hint = 2131953303;
    public static final int text_watchParty = 2131953304;
    public static final int text_you_can = 2131953305;
    public static final int this_meeting_is_being_recorded = 2131953306;
    public static final int title_activity_main = 2131953311;
    public static final int today = 2131953315;
    public static final int tomorrow = 2131953316;
    /**
     * The turn_ fields mix styles: the camera and mic variants are blank (2131953322, 2131953323,
     * 2131953325, 2131953326), while turn_off_video and turn_on_video are initialized at
     * 2131953324 and 2131953327.
     */
    public static final int turn_off_camera;
    public static final int turn_off_mic;
    public static final int turn_off_video = 2131953324;
    public static final int turn_on_camera;
    public static final int turn_on_mic;
    public static final int turn_on_video = 2131953327;
    public static final int type_a_message = 2131953328;
    public static final int ummute = 2131953329;
    public static final int undo_force_mute = 2131953332;
    public static final int undo_force_mute_message = 2131953333;
    public static final int unlock_meeting = 2131953351;
    /**
     * unmute_yourself and unmute_yourself_sub are set to 2131953352 and 2131953353 in the static
     * block.
     */
    public static final int unmute_yourself;
    public static final int unmute_yourself_sub;
    public static final int unstable_connection_desc = 2131953354;
    public static final int unstable_connection_title = 2131953355;
    public static final int upload_fail = 2131953359;
    public static final int upload_quota_full = 2131953360;
    public static final int uploading_failed = 2131953362;
    public static final int uploading_file = 2131953363;
    public static final int uploading_finished = 2131953364;
    public static final int uploading_progress = 2131953365;
    public static final int user_privatly_messaged_you = 2131953366;
    public static final int user_received_a_file = 2131953367;
    public static final int user_removed_from_call = 2131953368;
    public static final int user_send_a_file = 2131953369;
    public static final int user_sent_message_in_group = 2131953370;
    /**
     * user_sharing_screen (blank, 2131953371) is distinct from is_sharing_screen (2131952679) and
     * you_are_sharing_screen (2131953403).
     */
    public static final int user_sharing_screen;
    public static final int users_header = 2131953372;
    public static final int video_not_supported_in_audience = 2131953376;
    public static final int vidyo = 2131953377;
    public static final int view_contact_info = 2131953378;
    public static final int view_group_info = 2131953380;
    public static final int view_participants = 2131953381;
    /**
     * waiting_room receives 2131953387, unrelated to host_removed_from_waiting_room at 2131952633.
     */
    public static final int waiting_room;
    public static final int watchParty = 2131953390;
    public static final int watch_on_continue_phone = 2131953391;
    public static final int watch_on_mobile = 2131953392;
    public static final int watch_on_phone = 2131953393;
    /**
     * white_board_not_visible_in_audio_only receives 2131953399, the largest value set in the
     * static block, and is the counterpart in naming of screen_share_not_visible_in_audio_only at
     * 2131953119.
     */
    public static final int white_board_not_visible_in_audio_only;
    public static final int yes = 2131953401;
    public static final int yesterday = 2131953402;
    public static final int you_are_sharing_screen = 2131953403;
    /**
     * The largest value in the class; the constants span 2131951616 to 2131953404, a range of
     * 1788.
     */
    public static final int you_stopped_sharing_screen = 2131953404;

    static {
        // Runs once, when the class is initialized, which happens on the first read of any blank
        // final above or other initializing access such as a reflective field read; reading only
        // the inlined constants never runs it. Each line gives exactly one blank final its value.
        all = 2131951660;
        all_hands_lowered = 2131951661;
        all_participants_muted = 2131951662;
        app_name = 2131951672;
        app_name_alert = 2131951673;
        apply_background = 2131951676;
        are_you_sure = 2131951677;
        audience_count = 2131951689;
        audio_mode_message = 2131951692;
        audio_only_message = 2131951696;
        audio_only_mode = 2131951697;
        chat = 2131951784;
        chat_get_started_message = 2131951790;
        chat_no_message = 2131951793;
        chats = 2131951797;
        co_host = 2131951817;
        co_host_subtitle = 2131951818;
        co_host_title = 2131951819;
        coreSdk = 2131951863;
        coreSdkMeeting = 2131951864;
        device = 2131952002;
        downloading_failed = 2131952133;
        end_meeting_for_everyone = 2131952147;
        error_no_network_leave_now = 2131952178;
        file_download_complete = 2131952197;
        file_limit_error = 2131952201;
        file_limit_error_caption = 2131952202;
        file_size_error = 2131952207;
        file_size_error_caption = 2131952208;
        file_type_error_caption = 2131952210;
        filter_ascending = 2131952216;
        filter_by_name = 2131952217;
        filter_descending = 2131952218;
        force_mic_mute_all_participants = 2131952229;
        force_mute_all = 2131952231;
        force_mute_all_sub_title = 2131952233;
        force_mute_mic_on = 2131952236;
        force_unmute_all_participant_video_host = 2131952237;
        format_whiteboard_host_name = 2131952243;
        hard_mute_disable = 2131952277;
        hard_mute_enable = 2131952278;
        headsets = 2131952282;
        hide_selfView = 2131952610;
        host = 2131952614;
        host_cohost_selfname = 2131952615;
        host_lowered_all_hand = 2131952624;
        host_made_cohost = 2131952625;
        host_recording_started = 2131952630;
        host_recording_stopped = 2131952631;
        host_removed_from_waiting_room = 2131952633;
        is_recording_started = 2131952677;
        is_recording_stopped = 2131952678;
        is_sharing_whiteboard = 2131952680;
        jc_selfname = 2131952687;
        // Assignments follow the same order as the declarations; each is a plain literal and none
        // reads another field, so their order affects no result, but reading a blank final in this
        // block before its own assignment would not compile.
        leave = 2131952702;
        leave_meeting = 2131952705;
        loading = 2131952728;
        lock_meeting = 2131952732;
        loudspeaker = 2131952738;
        lowerHand = 2131952739;
        lower_all_hands = 2131952740;
        make_cohost = 2131952756;
        meeting_progress = 2131952796;
        min_res_error = 2131952806;
        min_resolution_required = 2131952807;
        missing_app_id_and_auth_token_error = 2131952809;
        move_to_audience = 2131952814;
        mute_all = 2131952887;
        // These eight network_error_ assignments are what a read of those codes waits on; the
        // three initialized network_error_ fields are available without running this block.
        network_error_io_exception = 2131952896;
        network_error_no_error_body = 2131952897;
        network_error_no_response = 2131952898;
        network_error_poor_internet = 2131952899;
        network_error_response_parsing = 2131952900;
        network_error_socket_connection_failure = 2131952901;
        network_error_unknown = 2131952902;
        network_error_wrong_error_body = 2131952904;
        no_audio = 2131952911;
        on_host_removed = 2131952942;
        participant_co_host_label = 2131952963;
        participant_panel_label = 2131952970;
        participant_unmute_later = 2131952975;
        participants = 2131952976;
        participants_count = 2131952977;
        play_entry_exit_chime = 2131953011;
        preview_title = 2131953024;
        private_chat_indicator = 2131953027;
        private_message = 2131953029;
        rec = 2131953081;
        remove_as_cohost = 2131953088;
        remove_participant = 2131953092;
        screen_share_not_visible_in_audio_only = 2131953119;
        screen_share_permission_event = 2131953120;
        screen_share_start_error_event = 2131953121;
        screen_share_start_event = 2131953122;
        screen_share_stop_error_event = 2131953123;
        screen_share_stop_event = 2131953124;
        screenshare_in_progress = 2131953125;
        setting = 2131953152;
        setting_help = 2131953153;
        share_room_details_historyID = 2131953159;
        share_room_details_link = 2131953160;
        share_screen_title = 2131953163;
        share_subject = 2131953164;
        soft_mute_enable = 2131953173;
        sort_by_camera_status = 2131953175;
        sort_by_mic_status = 2131953176;
        start_recording = 2131953185;
        stop_recording = 2131953196;
        stop_share = 2131953199;
        stop_share_title = 2131953201;
        text_URL = 2131953224;
        text_accept = 2131953227;
        text_bad_internet = 2131953230;
        text_call_health = 2131953234;
        text_chat_send = 2131953237;
        text_enter_correct_meeting_details = 2131953241;
        text_good_internet = 2131953248;
        text_information = 2131953249;
        text_latency = 2131953253;
        text_later = 2131953255;
        text_leaving_soon = 2131953258;
        text_maximum_capacity_reached = 2131953262;
        text_meeting_id = 2131953264;
        text_packet_loss = 2131953268;
        text_packet_loss_received = 2131953269;
        text_packet_loss_send = 2131953270;
        text_password = 2131953280;
        text_please_try_again = 2131953281;
        text_poor_internet = 2131953283;
        text_share = 2131953291;
        text_share_whiteboard = 2131953292;
        text_stay_button = 2131953295;
        turn_off_camera = 2131953322;
        turn_off_mic = 2131953323;
        turn_on_camera = 2131953325;
        turn_on_mic = 2131953326;
        unmute_yourself = 2131953352;
        unmute_yourself_sub = 2131953353;
        user_sharing_screen = 2131953371;
        waiting_room = 2131953387;
        // The last assignment; once it completes, class initialization is done and every blank
        // final holds its value. Any new blank final added above needs its own assignment here, or
        // compilation fails.
        white_board_not_visible_in_audio_only = 2131953399;
    }
}
