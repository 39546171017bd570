/*
 * Turns an inflated view plus a requested layout id into the matching binding object for this
 * module's consultation and vaccination layouts. getDataBinder first handles five layouts by id
 * alone. For the rest it reads the root's tag, converts it through getLayoutId and LAYOUT_IDS, and
 * builds a binding only when that id equals the one requested; a string switch on the same tag
 * then picks the constructor. LAYOUT_IDS and the switch must list the same tags: a tag only in the
 * table falls to the switch's default and yields null, and one only in the switch fails the id
 * check first.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;

import java.util.HashMap;

/**
 * Builds the data bindings of the consultation and vaccination layouts (myconsult screens), the
 * way the data-binding compiler's per-module mapper does: a layout's root carries the tag
 * "layout/NAME_0", and that tag picks the binding class. com.hh.healthhub.DataBinderMapperImpl
 * lists this mapper among its dependencies.
 */
public class ConsultDataBinderMapper extends DataBinderMapper {

    /**
     * Maps each tag to its layout id for every tagged layout built here. 59 is only the HashMap's
     * initial capacity; the table holds 62 entries and the map grows as needed.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(59);

    static {
        // Keys keep the form layout/NAME_0, with NAME the layout file's name; the whole string,
        // suffix included, must equal the root's tag exactly.
        LAYOUT_IDS.put("layout/activity_book_vaccine_appointment_0", R.layout.activity_book_vaccine_appointment);
        LAYOUT_IDS.put("layout/activity_call_to_book_hospital_list_0", R.layout.activity_call_to_book_hospital_list);
        LAYOUT_IDS.put("layout/activity_call_to_get_mrn_hospital_list_0", R.layout.activity_call_to_get_mrn_hospital_list);
        LAYOUT_IDS.put("layout/activity_doctor_details_after_consultation_0", R.layout.activity_doctor_details_after_consultation);
        LAYOUT_IDS.put("layout/activity_edit_feedback_0", R.layout.activity_edit_feedback);
        LAYOUT_IDS.put("layout/activity_feedback_0", R.layout.activity_feedback);
        LAYOUT_IDS.put("layout/activity_first_dose_details_0", R.layout.activity_first_dose_details);
        LAYOUT_IDS.put("layout/activity_my_consult_details_0", R.layout.activity_my_consult_details);
        LAYOUT_IDS.put("layout/activity_my_consult_filter_0", R.layout.activity_my_consult_filter);
        LAYOUT_IDS.put("layout/activity_my_consult_list_0", R.layout.activity_my_consult_list);
        LAYOUT_IDS.put("layout/activity_my_free_credits_0", R.layout.activity_my_free_credits);
        LAYOUT_IDS.put("layout/activity_myconsult_confirmation_detail_0", R.layout.activity_myconsult_confirmation_detail);
        // Each key here needs a case with the identical string in the switch below, or its layout
        // passes the id check and still gets null.
        LAYOUT_IDS.put("layout/activity_myconsult_slot_0", R.layout.activity_myconsult_slot);
        LAYOUT_IDS.put("layout/activity_order_details_0", R.layout.activity_order_details);
        LAYOUT_IDS.put("layout/activity_reschedule_reason_0", R.layout.activity_reschedule_reason);
        LAYOUT_IDS.put("layout/activity_select_profile_list_for_vaccination_booking_0", R.layout.activity_select_profile_list_for_vaccination_booking);
        LAYOUT_IDS.put("layout/activity_summary_my_consult_0", R.layout.activity_summary_my_consult);
        LAYOUT_IDS.put("layout/activity_vaccination_center_listing_0", R.layout.activity_vaccination_center_listing);
        LAYOUT_IDS.put("layout/activity_vaccination_booking_details_layout_0", R.layout.activity_vaccination_booking_details_layout);
        LAYOUT_IDS.put("layout/activity_vaccination_consultation_details_layout_0", R.layout.activity_vaccination_consultation_details_layout);
        LAYOUT_IDS.put("layout/activity_vaccination_covin_cert_upload_layout_0", R.layout.activity_vaccination_covin_cert_upload_layout);
        LAYOUT_IDS.put("layout/activity_vaccination_dashboard_option_list_0", R.layout.activity_vaccination_dashboard_option_list);
        LAYOUT_IDS.put("layout/activity_vaccination_patient_details_layout_0", R.layout.activity_vaccination_patient_details_layout);
        LAYOUT_IDS.put("layout/activity_vaccination_qr_code_layout_0", R.layout.activity_vaccination_qr_code_layout);
        LAYOUT_IDS.put("layout/activity_your_query_0", R.layout.activity_your_query);
        LAYOUT_IDS.put("layout/add_companion_bottom_sheet_layout_0", R.layout.add_companion_bottom_sheet_layout);
        LAYOUT_IDS.put("layout/add_edit_companion_activity_0", R.layout.add_edit_companion_activity);
        LAYOUT_IDS.put("layout/booking_slot_view_0", R.layout.booking_slot_view);
        LAYOUT_IDS.put("layout/consult_address_card_0", R.layout.consult_address_card);
        LAYOUT_IDS.put("layout/consult_attach_reports_0", R.layout.consult_attach_reports);
        LAYOUT_IDS.put("layout/consult_details_toolbar_0", R.layout.consult_details_toolbar);
        LAYOUT_IDS.put("layout/consult_field_view_0", R.layout.consult_field_view);
        LAYOUT_IDS.put("layout/consult_filter_button_0", R.layout.consult_filter_button);
        LAYOUT_IDS.put("layout/consult_filter_toolbar_0", R.layout.consult_filter_toolbar);
        LAYOUT_IDS.put("layout/consult_health_id_0", R.layout.consult_health_id);
        LAYOUT_IDS.put("layout/consult_medicine_reminder_0", R.layout.consult_medicine_reminder);
        LAYOUT_IDS.put("layout/consult_mrn_0", R.layout.consult_mrn);
        LAYOUT_IDS.put("layout/consult_others_section_0", R.layout.consult_others_section);
        LAYOUT_IDS.put("layout/consult_patient_details_0", R.layout.consult_patient_details);
        LAYOUT_IDS.put("layout/consult_patient_type_0", R.layout.consult_patient_type);
        LAYOUT_IDS.put("layout/consult_payment_address_0", R.layout.consult_payment_address);
        LAYOUT_IDS.put("layout/consult_reports_0", R.layout.consult_reports);
        LAYOUT_IDS.put("layout/consult_sort_button_0", R.layout.consult_sort_button);
        LAYOUT_IDS.put("layout/consult_toolbar_actions_0", R.layout.consult_toolbar_actions);
        LAYOUT_IDS.put("layout/consult_toolbar_secondary_0", R.layout.consult_toolbar_secondary);
        LAYOUT_IDS.put("layout/feedback_thank_you_layout_0", R.layout.feedback_thank_you_layout);
        LAYOUT_IDS.put("layout/fragment_myconsult_confirm_0", R.layout.fragment_myconsult_confirm);
        LAYOUT_IDS.put("layout/fragment_myconsult_payment_0", R.layout.fragment_myconsult_payment);
        LAYOUT_IDS.put("layout/fragment_myconsult_personal_details_0", R.layout.fragment_myconsult_personal_details);
        LAYOUT_IDS.put("layout/free_credits_action_0", R.layout.free_credits_action);
        LAYOUT_IDS.put("layout/free_credits_count_0", R.layout.free_credits_count);
        LAYOUT_IDS.put("layout/free_credits_header_0", R.layout.free_credits_header);
        LAYOUT_IDS.put("layout/myconsult_booking_cancel_activity_0", R.layout.myconsult_booking_cancel_activity);
        LAYOUT_IDS.put("layout/upi_payment_drop_down_item_0", R.layout.upi_payment_drop_down_item);
        LAYOUT_IDS.put("layout/upi_payment_option_0", R.layout.upi_payment_option);
        LAYOUT_IDS.put("layout/vaccination_booking_success_activity_0", R.layout.vaccination_booking_success_activity);
        LAYOUT_IDS.put("layout/vaccine_center_bottom_sheet_layout_0", R.layout.vaccine_center_bottom_sheet_layout);
        LAYOUT_IDS.put("layout/vaccine_dose_info_bottom_sheet_layout_0", R.layout.vaccine_dose_info_bottom_sheet_layout);
        LAYOUT_IDS.put("layout/vaccine_filter_bottom_sheet_layout_0", R.layout.vaccine_filter_bottom_sheet_layout);
        LAYOUT_IDS.put("layout/vaccine_first_dose_confirmation_bottom_sheet_layout_0", R.layout.vaccine_first_dose_confirmation_bottom_sheet_layout);
        // Order in the table does not matter, since lookup is by hash and the switch is by string.
        LAYOUT_IDS.put("layout/activity_payment_sucess_0", R.layout.activity_payment_sucess);
        // A new tagged layout needs an entry here and a case in getDataBinder; adding only one of
        // the two leaves it unbound.
        LAYOUT_IDS.put("layout/activity_my_consult_deeplink_payment_0", R.layout.activity_my_consult_deeplink_payment);
    }

    /**
     * Returns the binding for one root view, or null. Example: a root tagged
     * layout/consult_attach_reports_0, asked for R.layout.consult_attach_reports, maps to that
     * same id, passes the check, and the switch returns a new ConsultAttachReportsBinding. Asked
     * for any other layout id, the same view gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The find-a-doctor layouts (ConsultDoctorActivity and the screens around it) carry no tag.
        if (layoutId == R.layout.activity_consult_doctor) {
            // Matched on layoutId before any tag is read, and built from the view alone, so
            // component is not passed to these five.
            return new ActivityConsultDoctorBinding(view);
        } else if (layoutId == R.layout.find_doctor_activity) {
            // Fully qualified because this binding class lives in the app's databinding package,
            // not in this one.
            return new com.hh.healthhub.databinding.FindDoctorActivityBinding(view);
        } else if (layoutId == R.layout.activity_language_selection) {
            return new com.hh.healthhub.databinding.ActivityLanguageSelectionBinding(view);
        } else if (layoutId == R.layout.language_pref_bottom_sheet_layout) {
            // A layout added to this id chain needs no LAYOUT_IDS entry, since it returns before
            // the tag lookup.
            return new LanguagePrefBottomSheetLayoutBinding(view);
        } else if (layoutId == R.layout.consult_doctor_speciality) {
            return new ConsultDoctorSpecialityBinding(view);
        }
        // Read once; the same value drives both the id check and the switch.
        Object tag = view.getTag();
        // Only a root tagged with one of this mapper's layouts, and with the layout asked for, is
        // bound here; anything else is left to the other mappers.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            // Covers a missing tag, a non-string tag, a tag unknown to LAYOUT_IDS (getLayoutId
            // gives 0), and the tag of a layout other than the one requested.
            return null;
        }
        // The switch is on the tag string rather than the id, so its labels must repeat the
        // LAYOUT_IDS keys character for character.
        switch ((String) tag) {
            case "layout/activity_book_vaccine_appointment_0":
                // Several binding classes are named differently from their layout, as this one
                // drops the Activity part; the case label, not the class name, ties each to its
                // layout.
                return new BookVaccineAppointmentBinding(component, view);
            case "layout/activity_call_to_book_hospital_list_0":
                return new ActivityCallToBookHospitalListBinding(component, view);
            case "layout/activity_call_to_get_mrn_hospital_list_0":
                return new CallToGetMrnHospitalListBinding(component, view);
            case "layout/activity_doctor_details_after_consultation_0":
                // activity_doctor_details_after_consultation is bound by
                // ConsultationDetailBinding; renaming either side silently breaks the link.
                return new ConsultationDetailBinding(component, view);
            case "layout/activity_edit_feedback_0":
                return new ActivityEditFeedbackBinding(component, view);
            case "layout/activity_feedback_0":
                return new ActivityFeedbackBinding(component, view);
            case "layout/activity_first_dose_details_0":
                return new FirstDoseDetailsBinding(component, view);
            case "layout/activity_my_consult_details_0":
                return new ActivityMyConsultDetailsBinding(component, view);
            case "layout/activity_my_consult_filter_0":
                return new ActivityMyConsultFilterBinding(component, view);
            case "layout/activity_my_consult_list_0":
                return new ActivityMyConsultListBinding(component, view);
            case "layout/activity_my_free_credits_0":
                return new ActivityMyFreeCreditsBinding(component, view);
            case "layout/activity_myconsult_confirmation_detail_0":
                return new ActivityMyconsultConfirmationDetailBinding(component, view);
            case "layout/activity_myconsult_slot_0":
                // activity_myconsult_slot is bound by MyConsultSlotBinding, another case where the
                // class name does not follow the layout name.
                return new MyConsultSlotBinding(component, view);
            case "layout/activity_order_details_0":
                return new ActivityOrderDetailsBinding(component, view);
            case "layout/activity_reschedule_reason_0":
                return new ActivityRescheduleReasonBinding(component, view);
            case "layout/activity_select_profile_list_for_vaccination_booking_0":
                return new SelectProfileBinding(component, view);
            case "layout/activity_summary_my_consult_0":
                return new ActivitySummaryMyConsultBinding(component, view);
            case "layout/activity_vaccination_center_listing_0":
                return new ActivityVaccinationCenterListingBinding(component, view);
            case "layout/activity_vaccination_booking_details_layout_0":
                return new ActivityVaccinationBookingDetailsLayoutBinding(component, view);
            case "layout/activity_vaccination_consultation_details_layout_0":
                return new VaccinationConsultationDetailsBinding(component, view);
            case "layout/activity_vaccination_covin_cert_upload_layout_0":
                return new VaccinationCovinCertBinding(component, view);
            case "layout/activity_vaccination_dashboard_option_list_0":
                return new ActivityVaccinationDashboardOptionListBinding(component, view);
            case "layout/activity_vaccination_patient_details_layout_0":
                return new VaccinationPatientDetailsBinding(component, view);
            case "layout/activity_vaccination_qr_code_layout_0":
                return new VaccinationQrCodeBinding(component, view);
            case "layout/activity_your_query_0":
                return new ActivityYourQueryBinding(component, view);
            case "layout/add_companion_bottom_sheet_layout_0":
                return new AddCompanionBottomSheetLayoutBinding(component, view);
            case "layout/add_edit_companion_activity_0":
                return new AddEditCompanionActivityBinding(component, view);
            case "layout/booking_slot_view_0":
                // booking_slot_view gets its binding here like any other tagged layout, through
                // the same tag and id checks.
                return new BookingSlotViewBinding(component, view);
            case "layout/consult_address_card_0":
                return new ConsultAddressCardBinding(component, view);
            case "layout/consult_attach_reports_0":
                // Builds the binding whose constructor casts the mapBindings slots into its view
                // fields.
                return new ConsultAttachReportsBinding(component, view);
            case "layout/consult_details_toolbar_0":
                return new ConsultDetailsToolbarBinding(component, view);
            case "layout/consult_field_view_0":
                return new ConsultFieldBinding(component, view);
            case "layout/consult_filter_button_0":
                return new ConsultFilterButtonBinding(component, view);
            case "layout/consult_filter_toolbar_0":
                return new ConsultFilterToolbarBinding(component, view);
            case "layout/consult_health_id_0":
                return new ConsultHealthIdBinding(component, view);
            case "layout/consult_medicine_reminder_0":
                return new ConsultMedicineReminderBinding(component, view);
            case "layout/consult_mrn_0":
                return new ConsultMrnBinding(component, view);
            case "layout/consult_others_section_0":
                return new ConsultOthersSectionBinding(component, view);
            case "layout/consult_patient_details_0":
                return new ConsultPatientDetailsBinding(component, view);
            case "layout/consult_patient_type_0":
                return new ConsultPatientTypeBinding(component, view);
            case "layout/consult_payment_address_0":
                return new ConsultPaymentAddressBinding(component, view);
            case "layout/consult_reports_0":
                return new ConsultReportsBinding(component, view);
            case "layout/consult_sort_button_0":
                return new ConsultSortButtonBinding(component, view);
            case "layout/consult_toolbar_actions_0":
                return new ConsultToolbarActionsBinding(component, view);
            case "layout/consult_toolbar_secondary_0":
                return new ConsultToolbarSecondaryBinding(component, view);
            case "layout/feedback_thank_you_layout_0":
                return new FeedbackThankYouBinding(component, view);
            case "layout/fragment_myconsult_confirm_0":
                return new FragmentMyconsultConfirmBinding(component, view);
            case "layout/fragment_myconsult_payment_0":
                return new FragmentMyconsultPaymentBinding(component, view);
            case "layout/fragment_myconsult_personal_details_0":
                return new FragmentMyconsultPersonalDetailsBinding(component, view);
            case "layout/free_credits_action_0":
                return new FreeCreditsActionBinding(component, view);
            case "layout/free_credits_count_0":
                return new FreeCreditsCountBinding(component, view);
            case "layout/free_credits_header_0":
                return new FreeCreditsHeaderBinding(component, view);
            case "layout/myconsult_booking_cancel_activity_0":
                return new MyconsultBookingCancelBinding(component, view);
            case "layout/upi_payment_drop_down_item_0":
                // upi_payment_drop_down_item is bound by UpiDropdownBinding; the label, not the
                // class name, decides the match.
                return new UpiDropdownBinding(component, view);
            case "layout/upi_payment_option_0":
                return new UpiPaymentOptionBinding(component, view);
            case "layout/vaccination_booking_success_activity_0":
                return new VaccinationBookingSuccessActivityBinding(component, view);
            case "layout/vaccine_center_bottom_sheet_layout_0":
                return new VaccineCenterBottomSheetLayoutBinding(component, view);
            case "layout/vaccine_dose_info_bottom_sheet_layout_0":
                return new VaccineDoseInfoBottomSheetBinding(component, view);
            case "layout/vaccine_filter_bottom_sheet_layout_0":
                return new VaccineFilterBottomSheetBinding(component, view);
            case "layout/vaccine_first_dose_confirmation_bottom_sheet_layout_0":
                return new VaccineFirstDoseConfirmationBottomSheetBinding(component, view);
            case "layout/activity_payment_sucess_0":
                // The key repeats the layout name activity_payment_sucess exactly as written,
                // since the tag comparison is character for character.
                return new PaymentSuccessBinding(component, view);
            case "layout/activity_my_consult_deeplink_payment_0":
                return new ActivityMyConsultDeepLinkPaymentBinding(component, view);
            // Reached when a tag passed the id check but has no case, such as a table entry
            // without a matching constructor.
            default:
                return null;
        }
    }

    /**
     * Always null, so every request with several root views passes through this mapper unhandled.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts has a merge root, so no binding spans several root views.
        return null;
    }

    /**
     * Null for every id, so this mapper supplies no variable names.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // These bindings declare no variables.
        return null;
    }

    /**
     * Converts a root tag into its layout id through LAYOUT_IDS; 0 means the tag is not one of
     * this mapper's, which is unambiguous because generated resource ids are never 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the map lookup, and an unknown tag gets a null Integer back from get.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        // Unboxes only when non-null, so an unknown or null tag returns 0 instead of throwing
        // NullPointerException.
        return id == null ? 0 : id;
    }
}
