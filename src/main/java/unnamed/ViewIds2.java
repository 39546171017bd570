/*
 * Republishes R.id values as static int constants of one class, so the screens that use them read
 * ids from here rather than from R. There are no methods and no state beyond these final fields.
 */
package unnamed;

import com.hh.healthhub.R;

/** View ids looked up by the health-report, lab-parameter, care-team and doctor-listing screens. */
public final class ViewIds2 {
    /**
     * Each constant has the same name as the R.id field it copies, so renaming or removing an id
     * in a layout stops this class from compiling until the matching line here is changed too.
     */
    public static final int activity_labparameters_fragment_container = R.id.activity_labparameters_fragment_container;
    public static final int activity_trends_fragment_container = R.id.activity_trends_fragment_container;
    public static final int agree_tv = R.id.agree_tv;
    public static final int attention_needed_on_text = R.id.attention_needed_on_text;
    public static final int availableTextView = R.id.availableTextView;
    public static final int bottom_layout_view_details = R.id.bottom_layout_view_details;
    public static final int checkbox = R.id.checkbox;
    public static final int checkbox_rl = R.id.checkbox_rl;
    public static final int close = R.id.close;
    public static final int closeBtnIV = R.id.closeBtnIV;
    public static final int conditions_info = R.id.conditions_info;
    public static final int conditions_info_source_ll = R.id.conditions_info_source_ll;
    public static final int consultButton = R.id.consultButton;
    public static final int contact_icon_image = R.id.contact_icon_image;
    public static final int contact_icon_name = R.id.contact_icon_name;
    public static final int contact_name = R.id.contact_name;
    public static final int containerLayout = R.id.containerLayout;
    public static final int description_tv = R.id.description_tv;
    public static final int feesMessageTextView = R.id.feesMessageTextView;
    public static final int feesText = R.id.feesText;
    public static final int genetator_text = R.id.genetator_text;
    public static final int img_verified = R.id.img_verified;
    public static final int inClinicTextView = R.id.inClinicTextView;
    public static final int ivVideoDoctor = R.id.ivVideoDoctor;
    public static final int load_data_progress = R.id.load_data_progress;
    public static final int nextTextView = R.id.nextTextView;
    public static final int progress_text = R.id.progress_text;
    public static final int source_tv = R.id.source_tv;
    public static final int sources_rv = R.id.sources_rv;
    public static final int speciality = R.id.speciality;
    public static final int start_tv = R.id.start_tv;
    /**
     * toolbar_actionbar and toolbar_title are also published by ViewIds3; here they come from the
     * R class imported above, which takes precedence over any R in this package.
     */
    public static final int toolbar_actionbar = R.id.toolbar_actionbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int tvDoctorNme = R.id.tvDoctorNme;
    public static final int tvHelpDesc = R.id.tvHelpDesc;
    public static final int tvHelpTitle = R.id.tvHelpTitle;
    public static final int tvYourAppointmentWith = R.id.tvYourAppointmentWith;
    public static final int videoStarts = R.id.videoStarts;
    public static final int videoTextView = R.id.videoTextView;
    public static final int view_details_btn = R.id.view_details_btn;
    public static final int webView = R.id.webView;
    public static final int yrs_of_exp = R.id.yrs_of_exp;

    /**
     * The private constructor leaves the class without instances; it only holds constants.
     */
    private ViewIds2() {
    }
}
