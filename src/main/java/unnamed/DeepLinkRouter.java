/*
 * Turns incoming deep-link URIs into Android Intents for the app's screens, and also builds a few
 * dashboard items and fragments from deep-link paths. resolveDeepLink compares the URI path, in a
 * fixed order, with deep-link path strings held in resources, and hands the URI to one create
 * method per route. Those methods read query parameters through parseQueryParams and copy them
 * into extras, often as a filter_params map for the token web view. Depending on the route,
 * missing or malformed parameters either throw InvalidDeepLinkException or fall back to a default
 * screen. canHandleUri runs the whole resolution to test a link, so a route's side effects
 * (analytics events, a preference write, cancelled notifications) happen then too. Every method is
 * static and the class has no fields; the only outside state read is from UserSession and
 * AppContext.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.bpmonitor.ui.view.BPMonitorDescriptionActivity;
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity;
import com.hh.healthhub.covid.ui.view.ScannerActivity;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.new_activity.activities.AboutActivity;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.activities.ChangePINActivity;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;
import com.hh.healthhub.new_activity.activities.FAQsActivity;
import com.hh.healthhub.new_activity.activities.HealthChartGroupsActivity;
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;
import com.hh.healthhub.new_activity.activities.HelpSupportActivity;
import com.hh.healthhub.new_activity.activities.IdWalletActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.PrivacyPolicyActivity;
import com.hh.healthhub.new_activity.activities.ScanCodeActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;
import com.hh.healthhub.new_activity.activities.UserProfileActivity;
import com.hh.healthhub.notification.ui.view.NotificationActivity;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;
import com.hh.healthhub.trackmymedicine.ui.view.TrackMyMedicineIntroActivity;
import com.hh.healthhub.video.VideoFeedbackActivity;
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import timber.log.Timber;

/**
 * Static-only router; each method takes a Context so it can read deep-link paths, messages and
 * labels from string resources.
 */
public class DeepLinkRouter {

    /**
     * Passes type, groupId and source unchanged to NotificationIntentHelper.buildIntentForAction
     * and returns its result, so notification actions go through the same class as deep links.
     */
    public static Intent createIntentFromUtil(Context context, int type, int groupId, String source) {
        return NotificationIntentHelper.buildIntentForAction(context, type, groupId, source);
    }

    /**
     * The first branch whose path test passes wins, so when a path could satisfy two tests it
     * takes the earlier one. Returns null for a null URI, for the plain search-filter path, and
     * whenever the chosen create method returns null. Throws InvalidDeepLinkException when a
     * route's required parameters are missing or invalid.
     */
    public static Intent resolveDeepLink(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        // Stays null unless a branch assigns it; canHandleUri treats a null result as a link the
        // router cannot handle.
        Intent intent = null;

        if (uri != null) {

            // Only the path picks the route; scheme and host are never compared here, and the
            // create methods read the query parameters later.
            String deepLinkPath = uri.getPath();
            // Every path is logged before matching, including paths that end up on the dashboard
            // default.
            Logger3.log("deepLinkPath: " + deepLinkPath);


//         Profile Edit
            if (deepLinkPath.equals(context.getString(R.string.deeplink_profile_edit))) {
                // Opens the profile editor with finish_on_back_press set to true.
                intent = createEditProfileIntent(context);
            }
//         Profile
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_profile))) {
                // The profile and medical-history paths share UserProfileActivity; only the
                // isMedicalHistory flag differs, false here and true on the medical-history path.
                intent = createUserProfileIntent(context, false);
            }
            //         Address
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_address))) {
                intent = createAddressBookIntent(context);
            }
//         HealthChart
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_healthchart))) {
                // Logs a Charts analytics event, then opens the lab-parameters landing through its
                // implicit action.
                intent = createHealthChartIntent(context);
            }
//            Account Settings
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_settings))) {
                // The plain settings path opens MyAccountActivity without the corporate-settings
                // extra that the share-app path adds.
                intent = createAccountIntent(context);
            }
//            About
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_about))) {
                intent = createAboutIntent(context);
            }
//            Terms and Conditions
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_terms_condition)) ||
                    deepLinkPath.equals(context.getString(R.string.deeplink_terms_and_conditions))) {
                // Both spellings of the terms-and-conditions path open the same screen.
                intent = createTermsIntent(context);
            }
//          Privacy Policy
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_privacy_policy))) {
                intent = createPrivacyPolicyIntent(context);
            }
//            Change PIN
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_change_pin))) {
                intent = createChangePinIntent(context);
            }
//            FAQ
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_faq))) {
                intent = createFaqIntent(context);
            }
//            MedicalHistory
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_med_history))) {
                // Same activity as the profile path, with isMedicalHistory true.
                intent = createUserProfileIntent(context, true);
            }
//      doctor request consent for health patri
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_health_patri_consent))) {
                // This test comes before the HealthPatri branch below. That branch uses a contains
                // test, so without this order a consent path that also contained the HealthPatri
                // path would be taken there.
                intent = createDoctorRequestIntent(context, uri);
            }
// if path is or contains health patri
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_health_patri)) || deepLinkPath.contains(context.getString(R.string.deeplink_health_patri))) {
                // Matches the HealthPatri path itself or any path that contains it, such as a
                // sub-page under it. createHealthPatriIntent turns the trailing segment into the
                // web client's nav page; SSO type 1 is the only type for which it builds one.
                intent = createHealthPatriIntent(context, 1, uri);
            }
//            HealthAccount
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_health_account))) {
                // The health-account path opens IdWalletActivity without reading the URI.
                intent = createIdWalletIntent(context);
            }
//            My Reports
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_my_health_data))) {
                // Opens the token web view with SSO type 6 and forwards any query parameters as
                // filter_params.
                intent = createMyReportsIntent(context, 6, uri);
            }
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_booktest_cart))) {
                // Cart route: PopularConditionPackageActivity with deep_link_state 0 and no query
                // read.
                intent = createBookTestCartIntent(context);
            }

            else if (deepLinkPath.equals(context.getString(R.string.deeplink_booktest_myorder)) ||
                    deepLinkPath.equals(context.getString(R.string.deeplink_booktest_my_order))) {
                // Both spellings of the my-order path open the order list without a specific
                // order.
                intent = createMyOrdersIntent(context);
            }
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_book_a_test)) ||
                    deepLinkPath.equals(context.getString(R.string.deeplink_book_test))) {
                // The plain book-a-test screen, with no deep_link_state extra.
                intent = createBookTestIntent(context);
            }
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_book_a_test_package_details))) {
                // Needs a numeric packageId parameter; otherwise InvalidDeepLinkException is
                // thrown.
                intent = createPackageDetailDeepLink(context, uri);
            }
            else if (Pattern.matches(context.getString(R.string.deeplink_booktest_orderdetail), deepLinkPath)) {
                // Unlike the other branches, the resource string here is a regular expression that
                // must match the whole path, because an order-detail path ends in a variable order
                // id that createOrderDetailIntent reads as the last segment.
                intent = createOrderDetailIntent(context, uri);
            }

            else if (deepLinkPath.equals(context.getString(R.string.deeplink_search_filter))) {
                // plain search filter opens nothing; intent stays null
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_search_filter_shared_by_me))) {
                // Both shared-report paths use createSharedReportsIntent with SSO type 6;
                // Boolean.TRUE selects the by-me nav page and Boolean.FALSE, just below, the
                // with-me page.
                intent = createSharedReportsIntent(context, 6, Boolean.TRUE);
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_search_filter_shared_with_me))) {
                intent = createSharedReportsIntent(context, 6, Boolean.FALSE);
            }
//            Services
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_service_listing))) {
                // Needs service_type_name, service_type_shortName and service_type_title; if any
                // is missing the plain service list opens instead of an error.
                intent = createServiceListIntent(context, uri);
            }
//            Pharmacy Listing
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_pharmacy_listing))) {
                // Needs only service_type_name and service_type_shortName to build a ServiceInfo;
                // otherwise the plain pharmacy list opens.
                intent = createPharmacyListIntent(context, uri);
            }
//            Expert Opinion
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_expert_opinion))) {
                // A provider_id selects the partner-details screen. Without one, or with one that
                // is not a number, the expert-opinion list opens.
                intent = createExpertOpinionDeepLinkIntent(context, uri);
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_share_app))) {
                // The share-app path opens the account screen with the corporate-settings extra;
                // the invite-others path below is the one that builds a share intent.
                intent = createAccountSettingsIntent(context);
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_invite_others))) {
                // A text/plain ACTION_SEND intent with no target component, so the system chooses
                // the receiving app.
                intent = createShareIntent(context);
            }
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_health_widget))) {
                // The health-widget path opens the SOS notification settings.
                intent = createSosSettingsIntent(context);
//            Package Filter
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_book_a_test_filter_package)) ||
                    deepLinkPath.equals(context.getString(R.string.deeplink_booktest_filter_package))) {
                // At least one of condition_ids, providers or price must be present; each holds
                // integers separated by ~.
                intent = createPackageFilterDeepLink(context,  uri);
            }
//            Book A Test Search
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_book_a_test_search))) {
                // The search_query key must be present, but its value may be blank; a blank value
                // only leaves the extra out.
                intent = createBookTestSearchIntent(context, uri);
            }

//            DynamicWeblink
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_in_app))) {
                // Opens url_link in the in-app browser; a missing or blank url_link throws.
                intent = createInAppWebIntent(context, uri);
            }
//            Vitals Trends
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_healthchart_params))) {
                // Opens the vitals trends landing directly, without the isHealthDeviceEnabled
                // choice made for the track-your-vitals path.
                intent = createVitalsTrendsIntent(context);
            }
//            HealthParams
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_healthchart_details))
                    || deepLinkPath.equals(context.getString(R.string.deeplink_add_healthchart_param))
            ) {
                // Both paths share the parameter lookup; createHealthChartDetailIntent later reads
                // the path again to choose between the details screen and the add-parameter
                // screen.
                intent = createHealthParamIntent(context, uri);
            } else if (deepLinkPath.equals(context.getString(R.string.deeplink_articles))
                    || deepLinkPath.equals(context.getString(R.string.deeplink_services))
                    || deepLinkPath.equals(context.getString(R.string.deeplink_records))
            ) {
                // The articles, services and records paths open the bare token web view, using
                // url_link as FRAGMENT_WEB_URL when it is given.
                intent = createWebLinkIntent(context, uri, deepLinkPath);
            }
//            Language
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_change_language))) {
                // Opens language selection with changeLang true.
                intent = createLanguageIntent(context);
            }
//            Notification
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_notification))) {
                intent = createNotificationsIntent(context);
            }
//            My Consult
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_my_consult))) {
                // With an appointment_id, the link's parameters are passed through; without one,
                // only route=myconsult is sent.
                intent = createMyConsultIntent(context, uri);
            }
//            FeedBack
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_feedback))) {
                // Feedback uses SSO type 8 and merges device and app details with the link's own
                // parameters.
                intent = createFeedbackIntent(context, 8, uri);
            }
//            My Consult - Consult Payment
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_myconsult_payment))) {
                // The consult payment path shares the My Consult handling, including the
                // appointment_id check.
                intent = createMyConsultIntent(context, uri);
            }
//            Doctor Listing
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_doctor_listing))
                    || deepLinkPath.equals(context.getString(R.string.deeplink_doctor_listing_filter))) {
                // Doctor listing and its filter variant forward the link's parameters without a
                // route=myconsult entry, because append is false.
                intent = createConsultIntent(context, 4, uri, false);
            }
//            Remove Family link
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_family_profile_remove_link))) {
                // Removal of a member linked to the current user: set_linked_to_me_fragment true;
                // the linked-by-me path below sets it false.
                intent = createRemoveLinkedFamilyIntent(context, uri);
            }
//            Remove Family - linked by me
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_family_profile_remove_linked_by_me))) {
                intent = createRemoveLinkedByMeIntent(context, uri);
            }
//            Scanner Activity
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_scanner_activity))) {
                // Opens ScannerActivity with no extras.
                intent = createScannerIntent(context, uri);
            }
//            Devices
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_track_my_health))) {
                // Track-my-health and manage-devices both open the devices landing with
                // screen_cta_context SYNC.
                intent = createDevicesIntent(context);
            }

            else if(deepLinkPath.equals(context.getString(R.string.deeplink_show_covid_pass_site))) {
                intent = createCovidSiteIntent(context);
            }
//            Consult
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_consult_doctor))) {
                // Consult-doctor builds the same intent as the doctor-listing paths.
                intent = createConsultIntent(context, 4, uri, false);
            }
//            Vitals Trends
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_track_your_vitals))) {
                // Can return null when isHealthDeviceEnabled holds an unexpected value, which
                // leaves the whole link unresolved.
                intent = createTrackVitalsIntent(context, uri);

            }

//            Vaccination List
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_vaccination_consult_list))){
                // Passes web_nav_page, when present, as the web client's nav page; no SSO type is
                // set on this route.
                intent = createVaccinationListIntent(context,uri);

            }
//            Vaccination Details
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_vaccination_consult_detail))){
                // feedback=true opens the video feedback screen instead of the web view.
                intent = createVaccinationDetailIntent(context,uri);

            }
//            Family Profile
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_add_family_profile))){
                // Builds the switch-user screen from the primary user's session fields; building
                // it also cancels all notifications and writes a preference.
                intent = createAddFamilyIntent(context);

            }
//            Vaccine Components
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_vaccine_component_list))){
                // Opens the token web view with SSO type 0 and no parameters.
                intent = createVaccineComponentsIntent(context);

            }

//            Devices
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_manage_devices))) {
                intent = createDevicesIntent(context);
            }

//            Symptoms
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_symptoms))) {
                // Logs a Symptoms analytics event, then opens the symptoms summary.
                intent = createSymptomsIntent(context);
            }

//            Help & Support
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_help_support))) {
                intent = createHelpSupportIntent(context);
            }
//            ABDM Client
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_abdm))) {
                // ABDM and health locker open the token web view with only an SSO type (3 here, 6
                // for health locker) and no link parameters.
                intent = createSsoWebIntent(context, 3);
            }

//            Upcoming Appointments
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_upcoming_consult))) {
                // Reuses My Consult, so appointment_id again decides whether the link's parameters
                // are passed through.
                intent = createMyConsultIntent(context, uri);                                    // direct to My Consult

            }
//            Family Profile
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_manage_family_profile))) {
                // The same switch-user screen as add-family, with the same side effects, built
                // with isAddMember false.
                intent = createManageFamilyIntent(context);
            }

//            Medicine Reminder
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_track_my_medicine))) {
                // Shows the intro screen until UserSession records that it has been seen, then the
                // reminder list.
                intent = createTrackMyMedicineIntent(context);
            }

//            PME
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_pme))) {
                // PME and the branches below (health check, awareness, survey, wellness plan and
                // SSO type 11) all use createWeCareIntent. Only the SSO type number differs, and
                // every query parameter is forwarded as filter_params.
                intent = createWeCareIntent(context, 5 , uri);
            }
//            Health Locker
            else if(deepLinkPath.equals(context.getString(R.string.deeplink_health_locker))) {
                // Same SSO type 6 as the my-health-data route, but this path forwards no query
                // parameters.
                intent = createSsoWebIntent(context, 6);
            }

//           HealthCheck
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_self_health_check))) {
                intent = createWeCareIntent(context, 7, uri);
            }

//            Awareness
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_awareness))) {
                intent = createWeCareIntent(context, 10, uri);
            }

//            Survey
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_survey))) {
                intent = createWeCareIntent(context, 9, uri);
            }

//            Condition Management-Wellness Plan
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_condition_management_wellness))) {
                intent = createWeCareIntent(context, 12, uri);
            }

//        BP Monitor
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_blood_pressure_monitor))) {
                // Opens the BP monitor description with CLEAR_TOP and dashboardBackStack set.
                intent = createBpMonitorIntent(context);
            }

//        R Swasthya
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_r_swasthya))) {
                intent = createWeCareIntent(context, 11, uri);
            }
//        QR Profile
            else if (deepLinkPath.equals(context.getString(R.string.deeplink_qr_profile))) {
               intent = createScanCodeIntent(context);
            }
            else {
                // Any path not matched above opens the dashboard web link. createWebLinkIntent
                // never returns null, so canHandleUri also reports true for an unrecognised path
                // as long as its query decodes.
                intent = createWebLinkIntent(context, uri , context.getString(R.string.deeplink_dashboard));
            }
        }

        // Null when the URI was null or when the matched branch produced no intent.
        return intent;
    }

    public static Intent createShareIntent(Context context) {
        // The analytics event is sent whenever this intent is built, even if the caller never
        // starts it.
        Analytics2.trackEvent(DownloadMessages.decodedText210,null,0L);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The text and subject come from the content_to_share and content_subject strings.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.content_to_share));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.content_subject));
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * An implicit intent for the lab-parameters landing action. setPackage limits resolution to
     * this app's own components, and FLAG_ACTIVITY_NEW_TASK lets the intent start from a context
     * that is not an activity.
     */
    public static Intent createLabParametersIntent(Context context) {
        Intent i = new Intent();
        i.setAction("com.hh.labparameters.landing");
        i.setPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Adds user_family_relation_id and set_linked_to_me_fragment true only when the id parameter
     * exists; otherwise the intent has neither extra. The intent names no component or action.
     */
    public static Intent createRemoveLinkedFamilyIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        Intent intent = new Intent();
        if(queryParamsMap.containsKey("user_family_relation_id")) {
            intent.putExtra("user_family_relation_id", queryParamsMap.get("user_family_relation_id"));
            intent.putExtra("set_linked_to_me_fragment", true);
        }
        return intent;
    }

    /**
     * Same as createRemoveLinkedFamilyIntent, but set_linked_to_me_fragment is false.
     */
    public static Intent createRemoveLinkedByMeIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        Intent intent = new Intent();
        if(queryParamsMap.containsKey("user_family_relation_id")) {
            intent.putExtra("user_family_relation_id", queryParamsMap.get("user_family_relation_id"));
            intent.putExtra("set_linked_to_me_fragment", false);
        }
        return intent;
    }

    /**
     * Chooses by UserSession.isMedicineReminderIntroScreenShown: the intro screen while it is
     * false, the reminder list once it is true.
     */
    public static Intent createTrackMyMedicineIntent(Context context) {
        Intent intent ;
        if(!UserSession.isMedicineReminderIntroScreenShown) {
            intent = new Intent(context, TrackMyMedicineIntroActivity.class);
        } else {
            intent = new Intent(context, MyMedicineReminderActivity.class);
        }

        return intent;
    }

    /**
     * Parses the query only to look for appointment_id. With it, the full URI goes to
     * createConsultIntent, so every parameter is forwarded plus route=myconsult; without it, null
     * is passed and only route=myconsult is sent. For example, ?appointment_id=9&x=1 gives
     * {appointment_id=9, x=1, route=myconsult}, while ?x=1 gives {route=myconsult}.
     */
    public static Intent createMyConsultIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);
        if(queryParamsMap.containsKey("appointment_id")) {
            return createConsultIntent(context, 4, uri, true);
        } else {
            return createConsultIntent(context, 4, null, true);
        }

    }

    /**
     * Parses the query only when it is non-empty. Any exception from parsing is printed and leaves
     * the map null, and filter_params is attached only when the map is non-empty.
     */
    public static Intent createMyReportsIntent(Context context, int ssoType, Uri uri) {
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", ssoType);
        Map<String, String> queryParamsMap = null;
        try {
            if(uri != null && uri.getQuery() != null && !uri.getQuery().isEmpty()) {
                queryParamsMap = parseQueryParams(context, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(queryParamsMap != null && !queryParamsMap.isEmpty()) {
            // The cast holds because parseQueryParams returns a LinkedHashMap, which extends
            // HashMap.
            intent.putExtra("filter_params", (HashMap<String, String>) queryParamsMap);
            // For example, category=lab adds nav_page=myreports?category=lab to the map.
            if(queryParamsMap.containsKey("category")) {
                queryParamsMap.put("nav_page", "myreports?category="+queryParamsMap.get("category"));
            }

        }

        return intent;
    }

    /**
     * The order id is the URI's last path segment and is passed on as a string. A URI with no path
     * segments gives null and throws with the insufficient-params message.
     */
    public static Intent createOrderDetailIntent(Context context, Uri uri) throws InvalidDeepLinkException {
        String orderId = extractOrderId(context, uri);

        if (orderId == null) {
            String errorMessage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMessage);
        }

        try {
            Intent orderDetailIntent = new Intent(context, MyOrderActivity.class);
            orderDetailIntent.putExtra("order_id", orderId);
            orderDetailIntent.putExtra("show_order_detail", true);
            orderDetailIntent.putExtra("from_order_deeplink", true);

            // service_type is always the BAT category value on this route.
            int serviceType = CategoryConstants.Category.BAT.getValue();
            orderDetailIntent.putExtra("service_type", serviceType);

            return orderDetailIntent;
        } catch (NumberFormatException e) {
            String errorMessage = context.getString(R.string.error_celevertap_invalid_param);
            throw new InvalidDeepLinkException(errorMessage);
        }
    }

    /**
     * Starts from an empty LinkedHashMap so filter_params is always attached, even for a null URI
     * or a link without a query. parseQueryParams returns a new map that replaces the empty one
     * rather than being merged into it. An UnsupportedEncodingException is printed and leaves the
     * empty map in place.
     */
    public static Intent createWeCareIntent(Context context, int ssoType, Uri uri) {
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", ssoType);
        Map<String, String> queryParamsMap = new LinkedHashMap<>();
        try {
            if (uri != null) {
                queryParamsMap = parseQueryParams(context, uri);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (queryParamsMap != null) {
            // Both possible maps are LinkedHashMap instances, so this cast to HashMap holds.
            intent.putExtra("filter_params", (HashMap<String, String>) queryParamsMap);
        }
        return intent;
    }

    /**
     * packageId must be accepted by StringUtils.hasText and readable by Integer.parseInt. A
     * missing or blank value throws with the insufficient-params message, a non-numeric one with
     * invalid_package_id. For example, ?packageId=42&cityName=Pune gives packageId 42 as an int,
     * deep_link_state 1 and cityName Pune.
     */
    public static Intent createPackageDetailIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        if(!queryParamsMap.containsKey("packageId")) {
            String errorMessage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMessage);
        }

        String packageIdText = queryParamsMap.get("packageId");
        if(!StringUtils.hasText(packageIdText)) {
            String errorMessage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMessage);
        }

        try {
            int packageId = Integer.parseInt(packageIdText);
            Intent packageDetailIntent = new Intent(context, PopularConditionPackageActivity.class);
            packageDetailIntent.putExtra("packageId",packageId);
            // deep_link_state tells apart the routes that share PopularConditionPackageActivity: 0
            // cart, 1 package details, 2 filters, 3 search.
            packageDetailIntent.putExtra("deep_link_state", 1);
            // KAG_DEEPLINKING_NAVIGATION is set to true on every route into this activity except
            // the plain book-a-test one.
            packageDetailIntent.putExtra(DeepLinkConstants.KAG_DEEPLINKING_NAVIGATION, true);

            if(queryParamsMap.containsKey("cityName")) {
                packageDetailIntent.putExtra("cityName",queryParamsMap.get("cityName"));
            }
            return packageDetailIntent;
        } catch (NumberFormatException e) {
            String errorMessage = context.getString(R.string.invalid_package_id);
            throw new InvalidDeepLinkException(errorMessage);
        }
    }

    /**
     * Each filter list that is present is parsed by addFilterIds into selected_filters, keyed by
     * its parameter name. For example, ?condition_ids=3~7&price=2 gives {condition_ids=[3, 7],
     * price=[2]}. A bad id anywhere makes addFilterIds throw InvalidDeepLinkException.
     */
    public static Intent createPackageFilterIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        if(!hasPackageFilters(queryParamsMap)) {
            String errorMessage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMessage);
        }

        // A HashMap of Integer lists, so it can travel as a Serializable extra.
        HashMap<String, List<Integer>> selectedFilters = new HashMap<>();
        Intent intent = new Intent(context, PopularConditionPackageActivity.class);

        String conditionIds = queryParamsMap.get("condition_ids");
        if(StringUtils.hasText(conditionIds)) {
            addFilterIds(context, "condition_ids", selectedFilters, conditionIds);
        }

        String providers = queryParamsMap.get("providers");
        if(StringUtils.hasText(providers)) {
            addFilterIds(context, "providers", selectedFilters, providers);
        }

        String price = queryParamsMap.get("price");
        if(StringUtils.hasText(price)) {
            addFilterIds(context, "price", selectedFilters, price);
        }

        intent.putExtra("selected_filters", selectedFilters);
        intent.putExtra("deep_link_state", 2);
        intent.putExtra(DeepLinkConstants.KAG_DEEPLINKING_NAVIGATION, true);

        if(queryParamsMap.containsKey("cityName")) {
            intent.putExtra("cityName", queryParamsMap.get("cityName"));
        }
        return intent;
    }

    /**
     * Splits the still-encoded query on & and each token at its first =, then decodes key and
     * value separately as UTF-8. Decoding after the split keeps an encoded %26 or %3D inside a
     * value from acting as a separator. Later duplicates overwrite earlier ones while insertion
     * order is kept; for example, a=1&b=x%20y%3Dz&flag&a=2 gives {a=2, b=x y=z}. The map is empty
     * when StringUtils.hasText rejects the query.
     */
    public static Map<String, String> parseQueryParams(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String, String> queryParams = new LinkedHashMap<>();
        String queryString = uri.getEncodedQuery();

        if(StringUtils.hasText(queryString)) {
            String[] queryTokens = queryString.split("&");
            for(String token : queryTokens) {
                // customer_id=1
                int index = token.indexOf("=");
                // A token such as key= still has an = and is kept with an empty value; only tokens
                // with no = at all are skipped.
                if (index < 0) {
                    // token without a value
                    continue;
                }
                String key = token.substring(0, index);
                // Everything after the first = belongs to the value, so a=b=c gives key a and
                // value b=c.
                String value = token.substring(index +1);
                // URLDecoder also turns + into a space, and a malformed % escape makes it throw
                // IllegalArgumentException, which reaches the caller.
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
                queryParams.put(key, value);
            }
        }
        return queryParams;
    }

    /**
     * Long.valueOf throws NumberFormatException for text that is not a whole number; that is
     * logged and the expert-opinion list is returned instead. For example, "17" gives
     * PARTNER_DETAILS 17L, while "p17" gives ExpertOpinionActivity.
     */
    public static Intent createPartnerDetailsIntent(Context context, String partnerId) {
        Intent intent = new Intent(context, PartnerDetailsActivity.class);
        try {
            intent.putExtra("PARTNER_DETAILS", Long.valueOf(partnerId));
        } catch (NumberFormatException e) {
            Timber.e(e);
            return createExpertOpinionIntent(context);
        }
        return intent;
    }

    /**
     * A null URI throws. Otherwise service_type_name and service_type_shortName must pass
     * hasServiceTypeFields; the title is copied even when absent (as null), and the version only
     * when present. Missing fields give the plain pharmacy list instead of an error.
     */
    public static Intent createPharmacyListIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        if(uri == null) {
            String errorMessage = context.getString(R.string.error_celevertap_path_cannot_be_null);
            throw new InvalidDeepLinkException(errorMessage);
        }

        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        if(!hasServiceTypeFields(queryParamsMap)) {
            return createPharmacyListDefaultIntent(context);
        }

        Intent intent = new Intent(context, PharmacyListActivity.class);
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.setTypeName(queryParamsMap.get("service_type_name"));
        serviceInfo.setShortName(queryParamsMap.get("service_type_shortName"));
        serviceInfo.setTitle(queryParamsMap.get("service_type_title"));
        if(queryParamsMap.containsKey("service_type_version"))
            serviceInfo.setVersion(queryParamsMap.get("service_type_version"));
        intent.putExtra("SERVICE_INFO", serviceInfo);
        return intent;

    }
//Deeplink for SSO Client
    public static Intent createSsoWebIntent(Context context, int ssoType) {
        // Only SSO_TYPE is set, so the web view receives no filter_params and no nav page.
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", ssoType);
        return intent;
    }

    /**
     * True only when service_type_name and service_type_shortName are both present and pass
     * StringUtils.hasText; unlike hasServiceTypeWithTitle, the title is not required.
     */
    public static boolean hasServiceTypeFields(Map<String, String> queryParamsMap) {

        return queryParamsMap.containsKey("service_type_name") &&
                StringUtils.hasText(queryParamsMap.get("service_type_name")) &&
                queryParamsMap.containsKey("service_type_shortName") &&
                StringUtils.hasText(queryParamsMap.get("service_type_shortName"));
    }

    /**
     * Parses integers separated by ~ into one list stored under key; a single value without ~
     * becomes a one-element list. For example, 3~7~12 gives [3, 7, 12]. A trailing ~ as in 3~
     * gives [3], because String.split drops trailing empty strings, while 3~~7 throws on the empty
     * middle part. A null selectedFilters makes the call do nothing.
     */
    public static void addFilterIds(Context context, String key, Map<String, List<Integer>> selectedFilters, String filterIdsStr) throws InvalidDeepLinkException {
        if(selectedFilters == null)
            return;

        List<Integer> filterIds = new ArrayList<>();
        if(filterIdsStr.contains("~")) {

            String[] filterIdStrings = filterIdsStr.split("~");
            for(String filterId : filterIdStrings) {
                try {
                    filterIds.add(Integer.parseInt(filterId));
                    selectedFilters.put(key, filterIds);
                } catch (NumberFormatException e) {
                    String errorMessage = context.getString(R.string.invalid_filter_id);
                    throw new InvalidDeepLinkException(errorMessage);
                }
            }
        } else {
            try {

                filterIds.add(Integer.parseInt(filterIdsStr));
                selectedFilters.put(key, filterIds);
            } catch (NumberFormatException e) {
                String errorMessage = context.getString(R.string.invalid_filter_id);
                throw new InvalidDeepLinkException(errorMessage);
            }
        }
    }

  /**
   * Always opens the token web view with the given SSO type. For type 1 only, the URI's last path
   * segment becomes the nav page, followed by ? and the query when there is one. For example, a
   * HealthPatri sub-path ending in /reports with query id=5 gives reports?id=5. The nav page stays
   * empty when the segment is blank or appears inside the HealthPatri path string.
   */
  public static Intent createHealthPatriIntent(Context context, int healthLockerSsoType, Uri uri) throws UnsupportedEncodingException {
        Intent intent = null;
        Intent weCareIntent = new Intent(context, WeCareTokenWebViewActivity.class);
        weCareIntent.putExtra("SSO_TYPE", healthLockerSsoType);
        String endPoint = uri.getLastPathSegment();
        StringBuilder weCareWebClientNavPage = new StringBuilder();

        // getQuery returns the decoded query, unlike parseQueryParams, which starts from the
        // encoded form, so decoded text is appended to the nav page.
        String queryParams = uri.getQuery();

        if (healthLockerSsoType == 1) {
            String healthPatriEndPoint = context.getString(R.string.deeplink_health_patri);
            if (StringUtils.hasText(endPoint) && StringUtils.hasText(healthPatriEndPoint) && !healthPatriEndPoint.contains(endPoint)) {
                weCareWebClientNavPage.append(endPoint);
                if (StringUtils.hasText(queryParams)) {

                    weCareWebClientNavPage.append("?").append(queryParams);
                }
            }
        }
        // This extra is always set, possibly to an empty string.
        weCareIntent.putExtra("nav_page_link_for_we_care", weCareWebClientNavPage.toString());

        intent = weCareIntent;

        return intent;
    }

    /**
     * Forwards every query parameter of uri as filter_params. With append true it adds
     * route=myconsult, overwriting any route given in the link. An UnsupportedEncodingException is
     * printed and treated as having no parameters. With a null uri and append false, no
     * filter_params extra is added.
     */
    public static Intent createConsultIntent(Context context, int recConsultSSO, Uri uri, boolean append) {
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", recConsultSSO);
        Map<String, String> queryParamsMap = null;
        try {
            if (uri != null) {
                queryParamsMap = parseQueryParams(context, uri);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (append) {
            if(queryParamsMap == null) {
                queryParamsMap = new LinkedHashMap<>();
            }
            queryParamsMap.put("route", "myconsult");
        }

        if (queryParamsMap != null) {
            intent.putExtra("filter_params", (HashMap<String, String>) queryParamsMap);
        }

        return intent;

    }

    /* opens the BP monitor description screen */
    public static Intent createBpMonitorIntent(Context context) {

        // dashboardBackStack is set to true on this screen's intent.
        Intent intent  = new Intent(context, BPMonitorDescriptionActivity.class);
        intent.putExtra("dashboardBackStack",true);
        // setFlags replaces any earlier flags; with CLEAR_TOP, if the screen is already in the
        // task, the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;

    }

    /**
     * Works like createPharmacyListIntent, but service_type_title is also required through
     * hasServiceTypeWithTitle, and a missing field gives the plain service list. A null URI
     * throws.
     */
    public static Intent createServiceListIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {


        if(uri == null) {
            String errorMessage = context.getString(R.string.error_celevertap_path_cannot_be_null);
            throw new InvalidDeepLinkException(errorMessage);
        }
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);
        if(!hasServiceTypeWithTitle(queryParamsMap)) {
            return createServiceListDefaultIntent(context);
        }

        Intent intent = new Intent(context, ServiceListActivity.class);
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.setTypeName(queryParamsMap.get("service_type_name"));
        serviceInfo.setShortName(queryParamsMap.get("service_type_shortName"));
        serviceInfo.setTitle(queryParamsMap.get("service_type_title"));
        if(queryParamsMap.containsKey("service_type_version"))
            serviceInfo.setVersion(queryParamsMap.get("service_type_version"));

        intent.putExtra("SERVICE_INFO", serviceInfo);

        return intent;
    }
//Search Test
    public static Intent createBookTestSearchIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        // A present but blank search_query is accepted; then no search_query extra is added and
        // the screen opens in search state 3 without a query.
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        if(!queryParamsMap.containsKey("search_query")) {
            String errorMessage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMessage);
        }

        Intent intent = new Intent(context, PopularConditionPackageActivity.class);

        String searchQuery = queryParamsMap.get("search_query");
        if(StringUtils.hasText(searchQuery))
            intent.putExtra("search_query", searchQuery);
        intent.putExtra("deep_link_state", 3);
        intent.putExtra(DeepLinkConstants.KAG_DEEPLINKING_NAVIGATION, true);
        if(queryParamsMap.containsKey("cityName")) {
            intent.putExtra("cityName", queryParamsMap.get("cityName"));
        }

        return intent;
    }
//Book Your Test Cart Navigation
    public static Intent createBookTestCartIntent(Context context) {
        // The cart route reads no parameters; deep_link_state 0 alone picks the cart.
        Intent intent = new Intent(context, PopularConditionPackageActivity.class);
        intent.putExtra("deep_link_state", 0);
        intent.putExtra(DeepLinkConstants.KAG_DEEPLINKING_NAVIGATION, true);

        return intent;
    }

//    Account Settings
    public static Intent createAccountSettingsIntent(Context context) {
        // KEY_CORPORATE_SETTINGS true is what separates this from createAccountIntent;
        // resolveDeepLink reaches it through the share-app path.
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.putExtra(DeepLinkConstants.KEY_CORPORATE_SETTINGS, true);
        return intent;
    }

    public static Intent createLanguageIntent(Context context) {
        // changeLang true is passed to the language screen.
        Intent intent = new Intent(context, LanguageSelectionActivity.class);
        intent.putExtra("changeLang", true);
        return intent;
    }



    /**
     * Reads no URI. filter_params holds a single nav_page entry: myreports?sharedfor=byme for TRUE
     * and myreports?sharedfor=withme for FALSE. sharedByMe is unboxed, so a null value throws
     * NullPointerException.
     */
    public static Intent createSharedReportsIntent(Context context, int ssoType, Boolean sharedByMe) {
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", ssoType);
        Map<String, String> queryParamsMap = new HashMap<>();
        if(sharedByMe) {
            queryParamsMap.put("nav_page", "myreports?sharedfor=byme");
        } else {
            queryParamsMap.put("nav_page", "myreports?sharedfor=withme");
        }
        intent.putExtra("filter_params", (HashMap<String, String>) queryParamsMap);
        return intent;

    }
//    Web link
    public static Intent createWebLinkIntent(Context context, Uri uri, String articles) throws UnsupportedEncodingException {
        // Starts from the bare token web view, with no SSO_TYPE set.
        Intent intent = createWeCareIntentDefault(context);

        Map<String, String> queryParamsMap = parseQueryParams(context, uri);
        // url_link becomes FRAGMENT_WEB_URL only when it passes StringUtils.hasText.
        if(queryParamsMap.containsKey("url_link") && StringUtils.hasText(queryParamsMap.get("url_link"))) {
            intent.putExtra("FRAGMENT_WEB_URL", queryParamsMap.get("url_link"));
        }
        // The sendUserDetails and isCacheEnabled flags are converted with AppUtils.parseBoolean
        // only when non-blank; an absent flag leaves its extra unset.
        if(queryParamsMap.containsKey("sendUserDetails") && StringUtils.hasText(queryParamsMap.get("sendUserDetails"))) {
            intent.putExtra("IS_SEND_USER_DETAILS", AppUtils.parseBoolean(queryParamsMap.get("sendUserDetails")));
        }
        if(queryParamsMap.containsKey("isCacheEnabled") && StringUtils.hasText(queryParamsMap.get("isCacheEnabled"))) {
            intent.putExtra("isCacheEnabled", AppUtils.parseBoolean(queryParamsMap.get("isCacheEnabled")));
        }

        return intent;
    }

    /**
     * Before returning, sets the is_switch_user preference to true and cancels every notification
     * this app has posted, so both happen whenever the intent is built, even if it is never
     * started. The three primary-user values are copied into extras, and is_deeplink is true.
     */
    public static Intent createSwitchUserIntent(Context context, String primaryUserFirstName, String primaryUserUserId, String primaryUserJioId, boolean isAddMember) {
        AppPrefs.putBooleanInContext(context, "is_switch_user", true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Intent intent = new Intent(context, SwitchUserProfileActivity.class);
        intent.putExtra("deviceUserId", primaryUserUserId);
        intent.putExtra("deviceJioId", primaryUserJioId);
        intent.putExtra("user_profile_name", primaryUserFirstName);
        intent.putExtra("is_deeplink",true);
        return intent;
    }

    /**
     * True when at least one of condition_ids, providers or price is present and passes
     * StringUtils.hasText.
     */
    public static boolean hasPackageFilters(Map<String, String> queryParamsMap) {
        return (queryParamsMap.containsKey("condition_ids") && StringUtils.hasText(queryParamsMap.get("condition_ids"))) ||
                (queryParamsMap.containsKey("providers") && StringUtils.hasText(queryParamsMap.get("providers"))) ||
                (queryParamsMap.containsKey("price") && StringUtils.hasText(queryParamsMap.get("price")));
    }

    /**
     * Requires all three service_type fields: name, shortName and title, each present and
     * non-blank.
     */
    public static boolean hasServiceTypeWithTitle(Map<String, String> queryParamsMap) {
        return queryParamsMap.containsKey("service_type_name") &&
                StringUtils.hasText(queryParamsMap.get("service_type_name")) &&
                queryParamsMap.containsKey("service_type_shortName") &&
                StringUtils.hasText(queryParamsMap.get("service_type_shortName")) &&
                queryParamsMap.containsKey("service_type_title") &&
                StringUtils.hasText(queryParamsMap.get("service_type_title"));
    }

    public static Intent createSymptomsIntent(Context context) {

        // A null AppContext.analytics only skips the event; the intent is still returned.
        AnalyticsTracker analyticsTracker = AppContext.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track(
                    "Symptoms",
                    "My Health",
                    "Symptoms",
                    0L);
        }

        return new Intent(context, SymptomsSummaryActivity.class);
    }

    public static Intent createEditProfileIntent(Context context) {
        // finish_on_back_press is set to true on the profile editor.
        return new Intent(context, EditProfileActivity.class).putExtra("finish_on_back_press",true);

    }

    //    Devices and Accounts
    public static Intent createDevicesIntent(Context context) {
        // The analytics event is logged only when a tracker is available.
        AnalyticsTracker analyticsTracker = AppContext.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track(
                    "Devices and Accounts",
                    "My Health",
                    "Devices and Accounts clicks from My Health",
                    0L);
        }

        // An implicit action restricted to this app's package by setPackage, with
        // screen_cta_context SYNC. Unlike the lab-parameters and trends intents, it adds no
        // NEW_TASK flag.
        Intent intent = new Intent();
        intent.setAction("com.hh.integration.devices.landing");
        intent.putExtra("screen_cta_context", "SYNC");
        intent.setPackage(context.getPackageName());
        return intent;
    }

    //    Trends landing
    public static Intent createTrendsIntent(Context context) {
        // Uses the same action as createVitalsTrendsIntent but without the Track_Your_Vitals
        // extra; NEW_TASK allows a start from a context that is not an activity.
        Intent i = new Intent();
        i.setAction("com.hh.trends.ui.landing");
        i.setPackage(context.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    //  Vitals Trends From Deeplink
    public static Intent createTrackVitalsIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {

        // A null URI throws before anything else.
        if (uri == null) {
            String errorMessage = context.getString(R.string.error_celevertap_path_cannot_be_null);
            throw new InvalidDeepLinkException(errorMessage);
        }

        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        // The event is logged before the choice below, so it fires even when the method returns
        // null.
        AnalyticsTracker analyticsTracker = AppContext.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track(
                    "Vitals",
                    "My Health",
                    "Vitals clicks",
                    0L);
        }

        // Absent or blank isHealthDeviceEnabled gives the vitals trends intent. 0 also gives
        // vitals trends (with the Track_Your_Vitals extra), and 1 gives the plain trends landing.
        // Values such as 2 or true fall through to the null below.
        if (queryParamsMap.containsKey("isHealthDeviceEnabled") && StringUtils.hasText(queryParamsMap.get("isHealthDeviceEnabled"))) {
            String isHealthDeviceEnabled = queryParamsMap.get("isHealthDeviceEnabled");

            if (!(isHealthDeviceEnabled.isEmpty())) {
                if (isHealthDeviceEnabled.equals("0"))
                    return createVitalsTrendsIntent(context);

                else if (isHealthDeviceEnabled.equals("1"))
                    return createTrendsIntent(context);
            }
            return null;    // none of the two cases are satisfied; isHealthDeviceEnabled is other than 0 or 1

        } else
            return createVitalsTrendsIntent(context);

    }


    //    Vitals Landing
    public static Intent createVitalsTrendsIntent(Context context) {
        // Same action and package as createTrendsIntent, plus a Track_Your_Vitals extra whose
        // value is the same string as its key.
        Intent intent = new Intent();
        intent.putExtra("Track_Your_Vitals", "Track_Your_Vitals");
        intent.setAction("com.hh.trends.ui.landing");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * False for a null URI or a null path; otherwise only the path is checked, by
     * matchesWebAction.
     */
    public static boolean isWebAction(Context context, Uri uriAction) {
        boolean isWebAction = false;
        if(uriAction != null) {
            String deepLinkPath = uriAction.getPath();
            if(deepLinkPath != null) {
                isWebAction = matchesWebAction(context, deepLinkPath);
            }
        }
        return isWebAction;
    }

    /**
     * Each entry of the actions string array is a regular expression that must match the whole
     * path, tried in order until one matches. An empty array gives false, and the patterns are
     * compiled again on every call.
     */
    public static boolean matchesWebAction(Context context, String deepLinkPath) {
         String[] actionUrls = context.getResources().getStringArray(R.array.actions);
            for(String webAction : actionUrls) {
                if(Pattern.matches(webAction, deepLinkPath))
                    return true;
            }
            return false;

    }

    /**
     * url_link must be present and pass StringUtils.hasText, or InvalidDeepLinkException is
     * thrown; the browser title is always the app name.
     */
    public static Intent createInAppWebIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);
        if(!queryParamsMap.containsKey("url_link")) {
            String errorMEssage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMEssage);
        }

        String url_link = queryParamsMap.get("url_link");
        if(!StringUtils.hasText(url_link)) {
            String errorMEssage = context.getString(R.string.error_celevertap_insufficient_params);
            throw new InvalidDeepLinkException(errorMEssage);
        }

        Intent intent = new Intent(context, InAppWebActivity.class);
        intent.putExtra("IN_APP_WEB_LINK", url_link);
        intent.putExtra("IN_APP_BROWSER_TITLE", context.getResources().getString(R.string.app_name));

        // The sendUserDetails, isCacheEnabled and sendGetRequest flags are converted with
        // AppUtils.parseBoolean only when non-blank, so an absent flag leaves its extra unset.
        if(queryParamsMap.containsKey("sendUserDetails") && StringUtils.hasText(queryParamsMap.get("sendUserDetails"))) {
            boolean sendUserDetails = AppUtils.parseBoolean(queryParamsMap.get("sendUserDetails"));
            intent.putExtra("IS_SEND_USER_DETAILS", sendUserDetails);
        }

        if(queryParamsMap.containsKey("isCacheEnabled") && StringUtils.hasText(queryParamsMap.get("isCacheEnabled"))) {
            intent.putExtra("isCacheEnabled", AppUtils.parseBoolean(queryParamsMap.get("isCacheEnabled")));
        }

        if(queryParamsMap.containsKey("sendGetRequest") && StringUtils.hasText(queryParamsMap.get("sendGetRequest"))) {
            intent.putExtra("sendGetRequest", AppUtils.parseBoolean(queryParamsMap.get("sendGetRequest")));
        }
        return intent;
    }

    //    Family Profile
    public static Intent createManageFamilyIntent(Context context) {
        // Reads the primary user's name and ids from UserSession at call time, and brings all of
        // createSwitchUserIntent's side effects.
        return createSwitchUserIntent(context, UserSession.primaryUserName, UserSession.primaryUserId, UserSession.primaryUserJioId, false);
    }

//    My Orders
    public static Intent createMyOrdersIntent(Context context) {
        // The order list with no order_id, unlike the order-detail route.
        return new Intent(context, MyOrderActivity.class);
    }

//    Notifications
    public static Intent createNotificationsIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    public static Intent createPharmacyListDefaultIntent(Context context) {
        // Fallback when a pharmacy link lacks the required service type fields.
        return new Intent(context, PharmacyListActivity.class);
    }

//    BookTestSearch - directly opening the bookTest screen
    public static Intent createBookTestIntent(Context context) {
        // Unlike the other routes into PopularConditionPackageActivity, this sets neither
        // deep_link_state nor KAG_DEEPLINKING_NAVIGATION.
        return new Intent(context, PopularConditionPackageActivity.class);
    }
    //    Create Package Details
    public static Intent createPackageDetailDeepLink(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        // Delegates unchanged, with the same validation and exceptions as
        // createPackageDetailIntent.
        return createPackageDetailIntent(context, uri);
    }

//    Create Package Filters
    public static Intent createPackageFilterDeepLink(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        // Delegates unchanged, with the same validation and exceptions as
        // createPackageFilterIntent.
        return createPackageFilterIntent(context, uri);
    }

    public static Intent createPrivacyPolicyIntent(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    public static Intent createScanCodeIntent(Context context) {
        return new Intent(context, ScanCodeActivity.class);
    }

    public static Intent createAboutIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }


    public static Intent createAddFamilyIntent(Context context) {
        // Same as createManageFamilyIntent but with isAddMember true, and with the same preference
        // write and notification cancel.
        return createSwitchUserIntent(context, UserSession.primaryUserName, UserSession.primaryUserId, UserSession.primaryUserJioId, true);
    }

    public static Intent createScannerIntent(Context context, Uri uri) {
        return new Intent(context, ScannerActivity.class);
    }

    public static Intent createAddressBookIntent(Context context) {
        return new Intent(context, AddressBookActivity.class);
    }

    public static Intent createServiceListDefaultIntent(Context context) {
        // Fallback when a service link lacks the name, short name or title.
        return new Intent(context, ServiceListActivity.class);
    }

    public static Intent createAccountIntent(Context context) {
        // The account screen without the corporate-settings extra.
        return new Intent(context, MyAccountActivity.class);
    }



    public static Intent createChangePinIntent(Context context) {
        return new Intent(context, ChangePINActivity.class);
    }

    public static Intent createSosSettingsIntent(Context context){
        // Reached from the health-widget path.
        return new Intent(context, SosNotificationSettingsActivity.class);
    }

    public static Intent createWeCareIntentDefault(Context context) {
        // The bare token web view with no SSO_TYPE; createWebLinkIntent adds its extras to it.
        return new Intent(context, WeCareTokenWebViewActivity.class);
    }

    public static Intent createTermsIntent(Context context) {
        return new Intent(context, TermsAndConditionActivity.class);
    }


//    Create Expert Opinion
    public static Intent createExpertOpinionDeepLinkIntent(Context context, Uri uri) throws UnsupportedEncodingException, InvalidDeepLinkException {
        // A null URI throws here, before the query is read.
        if(uri == null) {
            String errorMessage = context.getString(R.string.error_celevertap_path_cannot_be_null);
            throw  new InvalidDeepLinkException(errorMessage);
        }
        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        // A missing or blank provider_id gives the expert-opinion list; otherwise
        // createPartnerDetailsIntent tries to read it as a long.
        if(!queryParamsMap.containsKey("provider_id") || !StringUtils.hasText(queryParamsMap.get("provider_id"))) {
            return createExpertOpinionIntent(context);
        }
        String providerId = queryParamsMap.get("provider_id");
        if(StringUtils.hasText(providerId))
            return createPartnerDetailsIntent(context, providerId);
        else
            return createExpertOpinionIntent(context);
    }

    public static Intent createExpertOpinionIntent(Context context) {
        // The default screen for the expert-opinion routes, including the fallback for a
        // provider_id that is not a number.
        return new Intent(context, ExpertOpinionActivity.class);
    }

    public static Intent createFaqIntent(Context context) {
        return new Intent(context, FAQsActivity.class);
    }

    public static Intent createIdWalletIntent(Context context) {
        return new Intent(context, IdWalletActivity.class);
    }

    public static Intent createHealthChartGroupsIntent(Context context) {
        // The fallback screen whenever createHealthParamIntent cannot find a known parameter.
        return new Intent(context, HealthChartGroupsActivity.class);
    }

//    Feedback
     public static Intent createFeedbackIntent(Context context, int ssoType, Uri uri) {
         // Builds filter_params in insertion order: user_type from isCorporate(), then empty
         // last_service_availed and last_order_id. After those come device_detail
         // (Build.MANUFACTURER and Build.MODEL joined by a hyphen), device_os and the app version.
         Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
         intent.putExtra("SSO_TYPE", ssoType);
         Map<String, String> queryParamsMap = new LinkedHashMap<>();
        /*
        * 'user_type=' - Corporate or Consumer
        * 'last_service_availed=' - empty
        * 'last_order_id=' - empty
        * 'device_detail=' - Manufacturer and Device name
        * 'device_os=' - Device OS Version
        * 'version=' - Application version
        * 'event_triggered=' - event name, Auto_Trigerred_Feedback when not given
         */
         if(HealthHub.INSTANCE.isCorporate()) {
             queryParamsMap.put("user_type", "Corporate");
         } else {
             queryParamsMap.put("user_type", "Consumer");
         }
         queryParamsMap.put("last_service_availed", "");
         queryParamsMap.put("last_order_id", "");
         queryParamsMap.put("device_detail", Build.MANUFACTURER+ "-" + Build.MODEL );
         queryParamsMap.put("device_os", Build.VERSION.RELEASE);
         // The version is read through the application context, not the context passed in.
         queryParamsMap.put("version", DeviceUtils.getAppVersion(HealthHubApplication.getAppContext()));

         if(uri != null) {
             try {
                 Map<String, String> deeplinkQueryParamsMap = parseQueryParams(context, uri);
                 if (deeplinkQueryParamsMap != null && !deeplinkQueryParamsMap.isEmpty()) {
                     // putAll runs after the defaults, so any of those keys in the link wins; for
                     // example, ?last_order_id=77 replaces the empty value.
                     queryParamsMap.putAll(deeplinkQueryParamsMap);
                 }
             } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
             }
         }

         // event_triggered gets its default only when the link does not supply it.
         if(!queryParamsMap.containsKey("event_triggered")) {
             queryParamsMap.put("event_triggered", "Auto_Trigerred_Feedback");
         }

         Timber.d("FeedbackTag::"+uri);
         // The map is a LinkedHashMap, so the cast to HashMap holds.
         intent.putExtra("filter_params", (HashMap<String, String>) queryParamsMap);
        return intent;
    }

    public static Intent createUserProfileIntent(Context context, boolean isMedicalHistory) {
        // isMedicalHistory switches the profile screen between the profile and medical-history
        // routes.
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("isMedicalHistory", isMedicalHistory);
        return intent;
    }

//    Vaccination Details
    public static Intent createVaccinationDetailIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String,String> queryParamsMap = parseQueryParams(context, uri);
        Intent intent;
        // When AppUtils.parseBoolean accepts the feedback value, VideoFeedbackActivity opens. Its
        // appointment_id is read with Integer.parseInt with no catch, so a missing or non-numeric
        // id throws NumberFormatException out of this method.
        if (queryParamsMap.containsKey("feedback") && AppUtils.parseBoolean(queryParamsMap.get("feedback"))) {
            intent = new Intent(context, VideoFeedbackActivity.class);
            intent.putExtra("appointment_id", Integer.parseInt(queryParamsMap.get("appointment_id")));
            intent.putExtra("is_vaccination", true);
            intent.putExtra("dashboardBackStack",true);
        } else {
            intent = new Intent(context, WeCareTokenWebViewActivity.class);
            String navPageLink;

            // web_nav_page, when present, is used as given. Otherwise the nav page is built from
            // appointment_id; for example, 42 gives
            // Vaccination/my-appointment/details/corporate?appointmentId=42, and this parse also
            // throws for a missing or non-numeric id.
            if(queryParamsMap.containsKey("web_nav_page")) {
                navPageLink = queryParamsMap.get("web_nav_page");
            } else {
                navPageLink = "Vaccination/my-appointment/details/corporate?appointmentId=" + Integer.parseInt(queryParamsMap.get("appointment_id"));
            }
            try {
                // This parse is guarded on its own, so with web_nav_page present a bad id is only
                // logged and the extra is left out.
                intent.putExtra("appointment_id", Integer.parseInt(queryParamsMap.get("appointment_id")));
            } catch (NumberFormatException e) {
                Timber.e(e);
            }

            intent.putExtra("nav_page_link_for_we_care", navPageLink);
            // This web route uses SSO type 0.
            intent.putExtra("SSO_TYPE", 0);
        }

        return intent;
    }

    //    HealthChart
    public static Intent createHealthChartIntent(Context context) {
        AnalyticsTracker analyticsTracker = AppContext.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track(
                    "Charts",
                    "My Health",
                    "Charts",
                    0L);
        }

        // Charts analytics, then the same lab-parameters landing as createLabParametersIntent.
        return createLabParametersIntent(context);
    }

    //    Vaccination List
    public static Intent createVaccinationListIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        // No SSO_TYPE is set; the intent carries only the nav page from web_nav_page, when it is
        // present.
        Map<String,String> queryParamsMap = parseQueryParams(context, uri);
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);

        if(queryParamsMap.containsKey("web_nav_page")) {
            intent.putExtra("nav_page_link_for_we_care", queryParamsMap.get("web_nav_page"));
        }
        return intent;
    }

    //    Vaccine Components
    public static Intent createVaccineComponentsIntent(Context context) {
        // SSO type 0 with no parameters or nav page.
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", 0);
        return intent;
    }

// HealthCharts
    /* Opens the parameter screen when param_id names a known parameter,
     * otherwise the chart groups listing.
    * */
    public static Intent createHealthParamIntent(Context context, Uri uri) throws InvalidDeepLinkException, UnsupportedEncodingException {

        // A null URI throws.
        if (uri == null) {
            String errorMessage = context.getString(R.string.error_celevertap_path_cannot_be_null);
            throw new InvalidDeepLinkException(errorMessage);
        }

        Map<String, String> queryParamsMap = parseQueryParams(context, uri);

        // A missing or blank param_id goes straight to the chart groups.
        if (!queryParamsMap.containsKey("param_id") || !StringUtils.hasText(queryParamsMap.get("param_id"))) {
            return createHealthChartGroupsIntent(context);
        }

            String paramId = queryParamsMap.get("param_id");
            ChartEntry healthParam;
            // A param_id that Integer.parseInt rejects also falls back to the chart groups; for
            // example, param_id=abc opens the groups, while param_id=12 for a known parameter
            // continues below.
            try {
                healthParam = HealthParams.findParamById(Integer.parseInt(paramId), context);
            } catch (NumberFormatException e) {
                return createHealthChartGroupsIntent(context);
            }

            // uri.getPath() is passed on so createHealthChartDetailIntent can tell the details
            // path from the add-parameter path.
            if (healthParam != null)
                return createHealthChartDetailIntent(context, paramId, uri.getPath());
            else
                return createHealthChartGroupsIntent(context);
    }

    /**
     * The details path gives HealthParameterDetailsActivity, the add-parameter path the intent
     * from HealthParameterUtils.createParameterIntent, and any other path null. paramId must be
     * numeric; createHealthParamIntent has already checked it.
     */
    public static Intent createHealthChartDetailIntent(Context context, String paramId, String deepLinkPath) {
        Intent intent = null;
        if (deepLinkPath.equals(context.getString(R.string.deeplink_healthchart_details)))
            intent = new Intent(context, HealthParameterDetailsActivity.class);
        else if (deepLinkPath.equals(context.getString(R.string.deeplink_add_healthchart_param)))
            intent = HealthParameterUtils.createParameterIntent(context, Integer.valueOf(paramId));

        if (intent != null) {
            intent.putExtra("chart_group_parameter_id", Integer.valueOf(paramId));
            // chart_group_id is the id of the group HealthParams.findGroupContaining returns for
            // this parameter.
            intent.putExtra("chart_group_id", HealthParams.findGroupContaining(Integer.valueOf(paramId), context).getId());
        }
        return intent;
    }

    // DoctorRequest Consent for HealthLocker
    public static Intent createDoctorRequestIntent(Context context, Uri uri) throws UnsupportedEncodingException {
        Map<String,String> queryParamsMap = parseQueryParams(context, uri);
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        // A present hp is read with Integer.parseInt with no catch, so a non-numeric value throws
        // NumberFormatException out of this method.
        if(queryParamsMap.containsKey("hp")) {
            intent.putExtra("hp", Integer.valueOf(Integer.parseInt(queryParamsMap.get("hp"))));
        }
        if(queryParamsMap.containsKey("doctor_name")) {
            intent.putExtra("doctor_name", queryParamsMap.get("doctor_name"));
        }
        // IS_DOC_REQUEST_HP is always true on this route; no SSO_TYPE is set.
        intent.putExtra("IS_DOC_REQUEST_HP", true);

        return intent;
    }

    public static Intent createHelpSupportIntent(Context context) {
        return new Intent(context, HelpSupportActivity.class);
    }

//    Extract Order ID
    public static String extractOrderId(Context context, Uri uri) {
        // The last path segment, or null when the path has none; a path ending in /123 gives
        // "123". The context is not used.
        return uri.getLastPathSegment();
    }

    public static Intent createCovidSiteIntent(Context context) {
        return new Intent(context, CovidPassSiteLocationActivity.class);
    }

    /** Whether the router knows the link: it resolves to a screen without error. */
    public static boolean canHandleUri(Context context, Uri uri) {
        // Runs the full resolution, so every side effect of the chosen create method happens here
        // too. False comes from a null URI, the plain search-filter path, a create method that
        // returns null, or either checked exception; unmatched paths still give true through the
        // dashboard fallback.
        try {
            return resolveDeepLink(context, uri) != null;
        } catch (UnsupportedEncodingException | InvalidDeepLinkException e) {
            Timber.e(e);
            return false;
        }
    }

    /** The item to act on for a clicked home-screen item; items carry their own route, so it is the item itself. */
    public static DashboardModuleItem resolveModuleItem(Context context, DashboardModuleItem item) {
        return item;
    }

    /** A native item (no tab) that opens the deep link path named by the string resource. */
    public static DashboardModuleItem createNativeItem(Context context, int pathRes) {
        // The URL holds the deep-link path string from the resource, not a full URI.
        DashboardModuleItem item = new DashboardModuleItem();
        item.setType("Native");
        item.setUrl(context.getString(pathRes));
        item.setPosition(-1);
        return item;
    }

    public static DashboardModuleItem getProfileModuleItem(Context context) {
        // The profile path, which resolveDeepLink maps to UserProfileActivity with
        // isMedicalHistory false.
        return createNativeItem(context, R.string.deeplink_profile);
    }

    public static DashboardModuleItem buildMedicalRoute(Context context) {
        // The medical-history path, which resolveDeepLink maps to UserProfileActivity with
        // isMedicalHistory true.
        return createNativeItem(context, R.string.deeplink_med_history);
    }

    /** HealthPatri as its deep link opens it, for the records tab's "doing well" card. */
    public static Intent healthPatriIntent(Context context) {
        // Parses the HealthPatri path string as a URI and builds the same type-1 web view a bare
        // HealthPatri link opens; an UnsupportedEncodingException gives null.
        try {
            return createHealthPatriIntent(context, 1, Uri.parse(context.getString(R.string.deeplink_health_patri)));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** The HealthPatri item of the home tab's card: a native carousel item with no tab. */
    public static CarouselItem createHealthPatriItem(Context context) {
        // Same type, URL and position as createNativeItem, but as a CarouselItem.
        CarouselItem item = new CarouselItem();
        item.setType("Native");
        item.setUrl(context.getString(R.string.deeplink_health_patri));
        item.setPosition(-1);
        return item;
    }

    /** The module a dynamic-screen link names (its module_name parameter); null for other links. */
    public static String getModuleName(Context context, Uri uri) throws UnsupportedEncodingException {
        // Null for a null URI, a null path, or a path that does not contain the dynamic-screen
        // path string.
        if (uri == null || uri.getPath() == null || !uri.getPath().contains(context.getString(R.string.deeplink_dynamic_screen))) {
            return null;
        }
        // Read from the decoded query; null when module_name is absent.
        return parseQueryParams(context, uri).get("module_name");
    }

    public static boolean isFragmentDeeplink(Context context, String fragmentName) {
        // Builds a fragment only to test the name, then discards it.
        return createFragment(context, fragmentName) != null;
    }

    /** The home-screen tab (or the health-tips page) a "Fragment" link names, new; null for any other name. */
    public static androidx.fragment.app.Fragment createFragment(Context context, String fragmentName) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (fragmentName == null) {
            return null;
        }
        // Names must match exactly, including case, and each call returns a new instance.
        switch (fragmentName) {
            case "DashboardHomeFragment":
                return new com.hh.healthhub.dynamic.ui.dashboard.DashboardHomeFragment();
            case "ServicesFragment":
                return new com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment();
            case "MyRecordsFragment":
                return new com.hh.healthhub.dynamic.ui.dashboard.MyRecordsFragment();
            case "MoreFragment":
                return new com.hh.healthhub.dynamic.ui.dashboard.MoreFragment();
            case "HealthTipsListFragment":
                return new com.hh.healthhub.dynamic.ui.heallthtip.view.HealthTipsListFragment();
            default:
                return null;
        }
    }
}
