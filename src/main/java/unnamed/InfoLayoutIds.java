/*
 * Copies layout resource ids from R.layout into constants of its own, one field per layout, each
 * holding exactly the id of the R.layout entry with the same name. Screens pass these values
 * wherever a layout id is expected, such as to a LayoutInflater or setContentView, and get the
 * same layout as with the R.layout field.
 */
package unnamed;

/** The app's layouts (R.layout) under the name the trends and health-report screens read. */
public final class InfoLayoutIds {
    /**
     * The names copy the resource names as they stand, so renaming a layout file means renaming
     * its field here too, or this line stops compiling.
     */
    public static final int activity_trends = R.layout.activity_trends;
    public static final int categorical_dropdown_item = R.layout.categorical_dropdown_item;
    public static final int custom_marker_view = R.layout.custom_marker_view;
    public static final int fragment_add_blood_pressure_record = R.layout.fragment_add_blood_pressure_record;
    public static final int fragment_add_new_record = R.layout.fragment_add_new_record;
    public static final int fragment_edit_parameters = R.layout.fragment_edit_parameters;
    public static final int fragment_read_more_info_text = R.layout.fragment_read_more_info_text;
    public static final int fragment_trends_detail = R.layout.fragment_trends_detail;
    public static final int fragment_trends_summary = R.layout.fragment_trends_summary;
    public static final int item_detail_history_row = R.layout.item_detail_history_row;
    public static final int item_edit_parameter = R.layout.item_edit_parameter;
    public static final int item_summary_row = R.layout.item_summary_row;
    public static final int revoke_hp_access_bottom_sheet = R.layout.revoke_hp_access_bottom_sheet;
    public static final int set_goals_bottom_sheet_dialog = R.layout.set_goals_bottom_sheet_dialog;
    public static final int share_health_patri_bottomsheet_dialog = R.layout.share_health_patri_bottomsheet_dialog;
    public static final int share_health_patri_during_call_bottomsheet = R.layout.share_health_patri_during_call_bottomsheet;
    public static final int spinner_item = R.layout.spinner_item;
    public static final int syncing_in_progress_devices_list_item = R.layout.syncing_in_progress_devices_list_item;
    public static final int syncing_in_progress_summary_bottom_sheet_dialog = R.layout.syncing_in_progress_summary_bottom_sheet_dialog;
    public static final int trends_no_data = R.layout.trends_no_data;
}
