package unnamed;

/** The app's layouts (R.layout) under the name the meter screens read. */
public final class LayoutIds3 {
    public static final int dialog_common_alert = R.layout.dialog_common_alert;
    public static final int fragment_measurement = R.layout.fragment_measurement;
    public static final int self_test_bottom_sheet_dialog = R.layout.self_test_bottom_sheet_dialog;
    public static final int self_test_view_pager_item = R.layout.self_test_view_pager_item;
}
