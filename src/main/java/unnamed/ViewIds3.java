/*
 * Republishes a few R.id values as static constants, taken from the R of this same package since
 * no R is imported.
 */
package unnamed;

/** The app's view ids (R.id) under the name the device and parameter screens read. */
public final class ViewIds3 {
    /**
     * Each constant mirrors the R.id field of the same name, so a renamed layout id must be
     * renamed here too.
     */
    public static final int action_manage_devices = R.id.action_manage_devices;
    public static final int cancelTV = R.id.cancelTV;
    public static final int confirmIV = R.id.confirmIV;
    public static final int rv_activity_list = R.id.rv_activity_list;
    public static final int rv_vital_list = R.id.rv_vital_list;
    public static final int sure_text = R.id.sure_text;
    public static final int toolbar_actionbar = R.id.toolbar_actionbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int txt_activity = R.id.txt_activity;
    public static final int txt_vital = R.id.txt_vital;
    public static final int update_btn = R.id.update_btn;
}
