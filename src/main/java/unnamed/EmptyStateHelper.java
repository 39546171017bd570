/*
 * Fills the empty-state panel inside a FrameLayout for an EmptyStateType, then makes the panel
 * visible; hideEmptyState makes it invisible again. The panel has an icon, a title and a
 * description, found by fixed view ids. Each case writes only the views it touches, so icon and
 * description visibility and text left by an earlier call on the same layout carry into the next
 * one. Titles come either from LocalizedStrings keys or from Android string resources, depending
 * on the case.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;

public class EmptyStateHelper {

    /**
     * Every constant has its own case in showEmptyStateWithData, and several produce identical
     * panels: PARTNER_LISTING and PARTNER_DETAILS, SERVICE_LISTING and DOCTOR_LISTING,
     * SERVICE_DETAIL and MANAGE_PROFILE.
     */
    public enum EmptyStateType {
        MY_HEALTH_DATA, SHARED_BY_ME, SHARED_WITH_ME, SYNC_ACCOUNTS, HEALTH_CHARTS, RECORD_SHARE, DEVICE_GALLERY, PDF_FILES,
        BOOK_TEST_NO_PACKAGES, BOOK_TEST_NO_PACKAGE_SELECTED, BOOK_TEST_NO_TEST, BOOK_TEST_NO_CONDITION, BOOK_TEST_EMPTY_CART,
        MY_ORDERS, SERVICE_DETAIL, SERVICE_LISTING, SERVICE_INTERNET_ERROR, CHANGE_NUMBER_USER_CONSENT, PHARMACY_LISTING, PARTNER_LISTING,
        PARTNER_DETAILS, MY_REPORTS, MY_REPORTS_MOVE, IN_APP_NOTIFICATIONS, MY_DOCTORS, UPCOMING_CONSULTATION, CONSULTATION_HISTORY,
        MY_FREE_CREDITS, PAST_CONSULTATION, CONSULTATION_SUMMARY,
        NO_PRESCRIPTION, NO_SHARED_REPORTS, CONSULTATION_HISTORY_INTERNET, UPCOMING_CONSULTATION_INTERNET, CONSULTATION_FILTER_NO_DATA, CONSULTATION_DETAILS,
        DOCTOR_LISTING, MANAGE_PROFILE, VACCINE_CONSULTATION, VACCINE_HISTORY, VACCINATION_CENTER_LISTING, UPCOMING_VACCINE_CONSULTATION_INTERNET
    }

    public static void showEmptyState(FrameLayout layout, EmptyStateType emptyStateType) {
        // Passes null data. Only MY_HEALTH_DATA reads data, so this overload suits every other
        // type.
        showEmptyStateWithData(layout, emptyStateType, null);
    }

    /**
     * The three lookups expect the layout to contain these ids. If one is missing, findViewById
     * returns null and the first call on that view throws a NullPointerException.
     */
    public static void showEmptyStateWithData(FrameLayout layout, EmptyStateType emptyStateType, AppMapping data) {
        ImageView emptyStateIcon = layout.findViewById(R.id.empty_screen_icon);
        TextView emptyStateTitle = layout.findViewById(R.id.empty_screen_title);
        TextView emptyStateDescription = layout.findViewById(R.id.empty_screen_des);

        // There is no default branch. A constant without a case would still make the panel
        // visible, showing whatever content it last held.
        switch (emptyStateType) {
            case MY_HEALTH_DATA: {
                emptyStateIcon.setImageResource(R.drawable.others_empty);
                // Title and description keys come from data, so callers must pass a non-null
                // AppMapping for this type.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString(data.getTitleKey()));
                emptyStateDescription.setText(LocalizedStrings.getInstance().getString(data.getDescriptionKey()));
                break;
            }
            case SHARED_BY_ME: {
                emptyStateIcon.setImageResource(R.drawable.shared_by_me_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_SHARED_BY_ME"));
                // Hiding the description here is lasting: later cases that only set description
                // text, such as HEALTH_CHARTS, never set it back to VISIBLE.
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case SHARED_WITH_ME: {
                emptyStateIcon.setImageResource(R.drawable.shared_with_me_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_SHARED_WITH_ME"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case SYNC_ACCOUNTS: {
                emptyStateIcon.setImageResource(R.drawable.sync_accounts_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_SYNC_ACCOUNT"));
                // A single space, rather than GONE, keeps the description view laid out with blank
                // content, so it still takes its vertical space.
                emptyStateDescription.setText(" ");
                break;
            }
            case HEALTH_CHARTS: {
                emptyStateIcon.setImageResource(R.drawable.health_charts_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("ADD_PARAMETERS_TRACK_PROGRESS"));
                emptyStateDescription.setText(LocalizedStrings.getInstance().getString("EMPTY_SCREEN_ADD_TO_BEGIN"));
                break;
            }

            case RECORD_SHARE: {
                emptyStateIcon.setImageResource(R.drawable.shared_by_me_empty);
                // Uses an int resource id through setText(int), resolved from app resources by
                // Android rather than through LocalizedStrings.
                emptyStateTitle.setText(R.string.record_share_empty_title);
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case DEVICE_GALLERY: {
                emptyStateIcon.setImageResource(R.drawable.device_gallery_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_PHOTOS_AVAILABLE"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case PDF_FILES: {
                // PDF_FILES reuses the device gallery icon and differs from DEVICE_GALLERY only in
                // its title key.
                emptyStateIcon.setImageResource(R.drawable.device_gallery_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_PDF_AVAILABLE"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case BOOK_TEST_NO_PACKAGES: {
                // All four BOOK_TEST_NO_* cases share this icon. This one takes its title from a
                // LocalizedStrings key, and the next three take theirs from string resources.
                emptyStateIcon.setImageResource(R.drawable.no_pkg_img);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND_TRY_REMOVING_FILTER_WIDEN_SEARCH"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case BOOK_TEST_NO_PACKAGE_SELECTED: {
                emptyStateIcon.setImageResource(R.drawable.no_pkg_img);
                emptyStateTitle.setText(R.string.no_package_selected);
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case BOOK_TEST_NO_TEST: {
                emptyStateIcon.setImageResource(R.drawable.no_pkg_img);
                emptyStateTitle.setText(R.string.no_test);
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case BOOK_TEST_NO_CONDITION: {
                emptyStateIcon.setImageResource(R.drawable.no_pkg_img);
                emptyStateTitle.setText(R.string.no_condition);
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case BOOK_TEST_EMPTY_CART: {
                emptyStateIcon.setImageResource(R.drawable.empty_cart);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("CART_EMPTY"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case MY_ORDERS: {
                emptyStateIcon.setImageResource(R.drawable.no_order_img);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_ORDER_YET"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case SERVICE_LISTING: {
                // From here on most cases set the icon VISIBLE explicitly. This undoes the GONE
                // left by PHARMACY_LISTING or SERVICE_INTERNET_ERROR. The earlier cases and
                // CHANGE_NUMBER_USER_CONSENT only change the image, so a hidden icon stays hidden
                // for them.
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("MESSAGE_NO_RESULT_FOUND_FOR_LOCATION_REMOVE_FILTERS_WIDEN_SEARCH"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case SERVICE_DETAIL: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_DETAILS_FOUND"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case PHARMACY_LISTING: {
                // PHARMACY_LISTING and SERVICE_INTERNET_ERROR hide both icon and description, so
                // only the title remains on screen.
                emptyStateIcon.setVisibility(View.GONE);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_RESULTS_FOUND"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case SERVICE_INTERNET_ERROR: {
                emptyStateIcon.setVisibility(View.GONE);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }
            case CHANGE_NUMBER_USER_CONSENT: {
                emptyStateIcon.setImageResource(R.drawable.chanage_number);
                // Title and description both come from LocalizedStrings keys, and the icon keeps
                // whatever visibility it had.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("MESSAGE_CHANGE_NUMBER_DESCRIPTION"));
                emptyStateDescription.setText(LocalizedStrings.getInstance().getString("MESSAGE_CHANGE_NUMBER_PREREQUISITE"));
                break;
            }
            case PARTNER_LISTING: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
                emptyStateDescription.setVisibility(View.GONE);
            }
            // A break placed after the block's closing brace still ends the case; the braces only
            // scope the statements.
            break;
            case PARTNER_DETAILS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
                emptyStateDescription.setVisibility(View.GONE);
            }
            break;

            case MY_REPORTS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.my_report_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("ADD_YOUR_REPORTS_HERE"));
                // MY_REPORTS shares the EMPTY_SCREEN_ADD_TO_BEGIN description with HEALTH_CHARTS
                // and MY_REPORTS_MOVE.
                emptyStateDescription.setText(LocalizedStrings.getInstance().getString("EMPTY_SCREEN_ADD_TO_BEGIN"));
            }
            break;

            case MY_REPORTS_MOVE: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.add_folder_grey);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("CREATE_FOLDER"));
                emptyStateDescription.setText(LocalizedStrings.getInstance().getString("EMPTY_SCREEN_ADD_TO_BEGIN"));
            }
            break;

            case IN_APP_NOTIFICATIONS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.empty_notification_screen);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("YOU_HAVE_NO_NOTIFICATION"));
                emptyStateDescription.setVisibility(View.GONE);
            }
            break;

            case MY_DOCTORS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.empty_state);
                // MY_DOCTORS sets no description, and neither do the consultation, prescription,
                // internet-error and filter cases that follow. The description keeps the text and
                // visibility from the previous call on this layout.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_SCREEN_ADD_FIRST_DOCTOR_PHONEBOOK"));
            }
            break;

            case UPCOMING_CONSULTATION: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_upcoming_consultation);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_UPCOMING_CONSULTATION"));
            }
            break;
            case CONSULTATION_HISTORY: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_consultation_history);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_COMPLETED_CONSULTATION"));
            }
            break;
            case MY_FREE_CREDITS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_free_credits);
                emptyStateTitle.setText(R.string.empty_free_credits);
                // Clears the description text but leaves its visibility as it was;
                // CONSULTATION_SUMMARY does the same.
                emptyStateDescription.setText("");
            }
            break;
            case PAST_CONSULTATION: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_past_consultation);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_PAST_CONSULTATION_WITH_DOCTOR"));
            }
            break;

            case CONSULTATION_SUMMARY: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_summary_added);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_NO_SUMMARY_ADDED"));
                emptyStateDescription.setText("");
            }
            break;

            case NO_PRESCRIPTION: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_prescription_added);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_NO_PRESCRIPTIONS_ADDED"));
            }
            break;
            case NO_SHARED_REPORTS: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.my_report_empty);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_REPORTS_SHARED_WITH_DOCTOR"));
                break;
            }

            case CONSULTATION_HISTORY_INTERNET: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_consultation_history);
                // Reuses the history icon with the connectivity error title. The two
                // UPCOMING_*_INTERNET cases pair the same title with their own icons.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                break;
            }

            case UPCOMING_CONSULTATION_INTERNET: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_upcoming_consultation);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                break;
            }

            case CONSULTATION_FILTER_NO_DATA: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_consultation_history);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_RESULTS_FOUND"));
                break;
            }
            case CONSULTATION_DETAILS: {
                // CONSULTATION_DETAILS changes only the title. The icon's image and visibility,
                // and the description, stay as the previous call left them.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                break;
            }

            case DOCTOR_LISTING: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                // DOCTOR_LISTING produces exactly the same panel as SERVICE_LISTING.
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("MESSAGE_NO_RESULT_FOUND_FOR_LOCATION_REMOVE_FILTERS_WIDEN_SEARCH"));
                emptyStateDescription.setVisibility(View.GONE);
            }
            break;

            case MANAGE_PROFILE: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                // MANAGE_PROFILE produces exactly the same panel as SERVICE_DETAIL.
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("NO_DETAILS_FOUND"));
                emptyStateDescription.setVisibility(View.GONE);
                break;
            }

            case VACCINE_CONSULTATION: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_vaccine_consultation);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_UPCOMING_VACCINATION"));
            }
            break;

            case VACCINE_HISTORY: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                // VACCINE_HISTORY reuses the consultation history icon with a vaccination title
                // key.
                emptyStateIcon.setImageResource(R.drawable.no_consultation_history);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_COMPLETED_VACCINATION"));
            }
            break;

            case VACCINATION_CENTER_LISTING: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_service_list);
                // Same icon and layout as SERVICE_LISTING; only the title key differs.
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("MESSAGE_NO_RESULT_FOUND_FOR_VACCINATION_CENTER"));
                emptyStateDescription.setVisibility(View.GONE);
            }
            break;

            case UPCOMING_VACCINE_CONSULTATION_INTERNET: {
                emptyStateIcon.setVisibility(View.VISIBLE);
                emptyStateIcon.setImageResource(R.drawable.no_vaccine_consultation);
                emptyStateTitle.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                break;
            }


        }
        // Runs for every type after its case, so the panel shows even when a case changed nothing
        // but the title.
        layout.setVisibility(View.VISIBLE);
    }

    public static void hideEmptyState(FrameLayout layout) {
        // INVISIBLE rather than GONE keeps the layout's space in its parent. The child views are
        // left as they are until the next show call.
        layout.setVisibility(View.INVISIBLE);
    }

}
