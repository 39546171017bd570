package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Turns numeric screen ids into the fixed names sent with screen-view tracking. All the logic
 * lives in the nested lookup.
 */
public final class ScreenNames {
    /**
     * Single shared lookup. It holds no fields, so one instance serves every caller.
     */
    @NotNull
    public static final ScreenNameLookup companion = new ScreenNameLookup(null);

    /** The same lookup under the name Java callers of a Kotlin companion use. */
    @NotNull
    public static final ScreenNameLookup Companion = companion;

    public static void logScreen(int screenId) {
        companion.logScreen(screenId);
    }

    /**
     * Stateless: getScreenName depends only on its argument, so the same id always yields the same
     * name.
     */
    public static final class ScreenNameLookup {
        /**
         * The argument is ignored and the no-argument constructor runs; the shared instance is
         * built by passing null.
         */
        public ScreenNameLookup(DefaultConstructorMarker marker) {
            this();
        }

        public ScreenNameLookup() {
        }

        // Maps a screen id to the name reported to analytics; unknown ids give an empty name.
        @NotNull
        public final String getScreenName(int screenId) {
            String str;
            // Ids 1 to 92 each map to exactly one name. The string itself is what gets reported.
            // Renaming a case changes the tracked name, and renumbering moves a name to another
            // screen, so edit the id and the string together.
            switch (screenId) {
                // Some names differ by only a word or a suffix, such as 14 and 17, 26 and 27, 40
                // and 41, or 88 and 91. Check the neighbouring case before editing one.
                case 1:
                    str = "Add Chart Value";
                    break;
                case 2:
                    str = "Capture Through Camera";
                    break;
                case 3:
                    str = "Screen After Clicking View Dicom";
                    break;
                case 4:
                    str = "Edit User profile";
                    break;
                case 5:
                    str = "Panel Parameter List";
                    break;
                case 6:
                    str = "My Health Data";
                    break;
                case 7:
                    str = "My Report Health Data";
                    break;
                case 8:
                    str = "Records Gallery View";
                    break;
                case 9:
                    str = "Chart View of Health";
                    break;
                case 10:
                    str = "Health Account list";
                    break;
                case 11:
                    str = "User Authentication";
                    break;
                case 12:
                    str = "Basic Profile";
                    break;
                case 13:
                    str = "Contacts List";
                    break;
                case 14:
                    str = "Share By Me - Shared User folder";
                    break;
                case 15:
                    str = "Shared With Me-User List";
                    break;
                case 16:
                    str = "Shared User Profile";
                    break;
                case 17:
                    str = "Share With Me - Shared User folder";
                    break;
                case 18:
                    str = "Start Up";
                    break;
                case 19:
                    str = "Record View";
                    break;
                case 20:
                    str = "All Panels list";
                    break;
                case 21:
                    str = "Offers";
                    break;
                case 22:
                    str = "Pin Verification";
                    break;
                case 23:
                    str = "Create PIN";
                    break;
                case 24:
                    str = "My Account";
                    break;
                case 25:
                    str = "User Profile";
                    break;
                case 26:
                    str = "Search &amp; Filter";
                    break;
                case 27:
                    str = "My Report Search&Filter";
                    break;
                case 28:
                    str = "Address Book";
                    break;
                case 29:
                    str = "PDF Upload Category Selection";
                    break;
                case 30:
                    str = "Change PIN";
                    break;
                case 31:
                    str = "Record Upload Gallery";
                    break;
                case 32:
                    str = "Crop Image";
                    break;
                case 33:
                    str = "Terms And Conditions";
                    break;
                case 34:
                    str = "Account Verification";
                    break;
                case 35:
                    str = "New / Edit Address";
                    break;
                case 36:
                    str = "About";
                    break;
                case 37:
                    str = "Forgot Pin";
                    break;
                case 38:
                    str = "Manage Care App";
                    break;
                case 39:
                    str = "Privacy Policy";
                    break;
                case 40:
                    str = "Apply Filter";
                    break;
                case 41:
                    str = "My Reports Apply Filter";
                    break;
                case 42:
                    str = "Dashboard";
                    break;
                case 43:
                    str = "My Care Team";
                    break;
                case 44:
                    str = "Add Unverified Doctor";
                    break;
                case 45:
                    str = "Unverified Doctor Viewed";
                    break;
                case 46:
                    str = "My Consults";
                    break;
                case 47:
                    str = "Booking Details";
                    break;
                case 48:
                    str = "Order Details";
                    break;
                case 49:
                    str = "View Query";
                    break;
                case 50:
                    str = "Add/Edit Query";
                    break;
                case 51:
                    str = "Shared Records of Booked Consults";
                    break;
                case 52:
                    str = "Cancelation Screen";
                    break;
                case 53:
                    str = "Cancelation Policy";
                    break;
                case 54:
                    str = "Prescription Screen";
                    break;
                case 55:
                    str = "Summary Screen";
                    break;
                case 56:
                    str = "Consultation History Filter";
                    break;
                case 57:
                    str = "Doctors List View";
                    break;
                case 58:
                    str = "Doctor Detailed View";
                    break;
                case 59:
                    str = "FAQ";
                    break;
                case 60:
                    str = "BAT Search Locality";
                    break;
                case 61:
                    str = "Doctor List Filter";
                    break;
                case 62:
                    str = "Hamburger Feedback";
                    break;
                case 63:
                    str = "MPin Settings";
                    break;
                case 64:
                    str = "Set Language";
                    break;
                case 65:
                    str = "Consultation History";
                    break;
                case 66:
                    str = "Upcoming Consultations";
                    break;
                case 67:
                    str = "My Consult Profile";
                    break;
                case 68:
                    str = "Payment Gateway";
                    break;
                case 69:
                    str = "Notification";
                    break;
                case 70:
                    str = "Slot Selection";
                    break;
                case 71:
                    str = "Successful Payment";
                    break;
                case 72:
                    str = "Details Added";
                    break;
                case 73:
                    str = "Reschedule Reason";
                    break;
                case 74:
                    str = "Call To Get MRN";
                    break;
                case 75:
                    str = "Call To Book Hospital";
                    break;
                case 76:
                    str = "Expert Opinion";
                    break;
                case 77:
                    str = "BAT Package List";
                    break;
                case 78:
                    str = "BAT Package Details";
                    break;
                case 79:
                    str = "BAT Locality Selection";
                    break;
                case 80:
                    str = "BAT Cart Detail";
                    break;
                case 81:
                    str = "BAT Confirm Details";
                    break;
                case 82:
                    str = "BAT Cash Payment";
                    break;
                case 83:
                    str = "Change Number";
                    break;
                case 84:
                    str = "QR Code Scanner";
                    break;
                case 85:
                    str = "QR Code Success";
                    break;
                case 86:
                    str = "Enter Phone number";
                    break;
                case 87:
                    str = "Validate OTP";
                    break;
                case 88:
                    str = "Validate MPIN_login";
                    break;
                case 89:
                    str = "Select a language";
                    break;
                case 90:
                    str = "Permission info";
                    break;
                case 91:
                    str = "Validate MPIN_signup";
                    break;
                case 92:
                    str = "Walkthrough Screens";
                    break;
                // Zero, negative ids and anything above 92 fall through here. So does any new id
                // that is used before its own case is added.
                default:
                    // Empty rather than null, so getScreenName never returns null and callers can
                    // use the result directly.
                    str = "";
                    break;
            }
            return str;
        }

        /**
         * Always tracks, even for an unknown id; the call then carries an empty screen name. Check
         * the id first if such events must not be sent.
         */
        public final void logScreen(int screenId) {
            // The name is looked up on every call with nothing cached, and only the name is passed
            // on, not the id.
            Analytics.trackScreenView(getScreenName(screenId));
        }
    }
}
