/*
 * Turns integer screen ids into fixed screen names and forwards them to Analytics.trackScreenView.
 * The static logScreen on the outer class hands the id to the shared ScreenNameLookup held in
 * companion, which resolves it with getScreenName and then reports the result. The lookup holds no
 * fields, so one instance serves every caller and no call order is required.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ScreenNames {
    /**
     * Created through the marker constructor with a null argument; that constructor ignores the
     * marker and chains to the no-argument one, so this equals a plain new ScreenNameLookup().
     */
    @NotNull
    public static final ScreenNameLookup companion = new ScreenNameLookup(null);

    /** The same lookup under the name Java callers of a Kotlin companion use. */
    @NotNull
    public static final ScreenNameLookup Companion = companion;

    /**
     * Static entry point that needs no lookup instance; it delegates to companion, so it behaves
     * exactly like companion.logScreen for every id, known or not.
     */
    public static void logScreen(int screenId) {
        companion.logScreen(screenId);
    }

    /**
     * Has no fields, so separate instances give identical results; companion is the instance the
     * outer class relies on, but callers may also create their own.
     */
    public static final class ScreenNameLookup {
        /**
         * The marker is never read; passing null, as the companion initializer does, gives the
         * same object as the no-argument constructor.
         */
        public ScreenNameLookup(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing; the lookup needs no setup before getScreenName or logScreen is called.
         */
        public ScreenNameLookup() {
        }

        // Maps a screen id to the name reported to analytics; unknown ids give an empty name.
        @NotNull
        public final String getScreenName(int screenId) {
            // Left unassigned here, so Java's definite-assignment rule requires every case,
            // default included, to set it; dropping a branch's assignment or the default branch
            // stops compilation.
            String screenName;
            // Ids run from 1 through 92 with no gaps, each mapped to one literal; for example
            // getScreenName(42) returns "Dashboard" and getScreenName(92) returns "Walkthrough
            // Screens". The literals are returned exactly as written, so editing one changes what
            // Analytics receives for that id.
            switch (screenId) {
                case 1:
                    screenName = "Add Chart Value";
                    break;
                case 2:
                    screenName = "Capture Through Camera";
                    break;
                case 3:
                    screenName = "Screen After Clicking View Dicom";
                    break;
                // Id 4 gives "Edit User profile" with a lower-case p, and id 25 gives "User
                // Profile"; the two are separate screens with separate names.
                case 4:
                    screenName = "Edit User profile";
                    break;
                case 5:
                    screenName = "Panel Parameter List";
                    break;
                // Ids 6 and 7 differ only by the word Report: 6 gives "My Health Data", 7 gives
                // "My Report Health Data".
                case 6:
                    screenName = "My Health Data";
                    break;
                case 7:
                    screenName = "My Report Health Data";
                    break;
                case 8:
                    screenName = "Records Gallery View";
                    break;
                case 9:
                    screenName = "Chart View of Health";
                    break;
                case 10:
                    screenName = "Health Account list";
                    break;
                case 11:
                    screenName = "User Authentication";
                    break;
                case 12:
                    screenName = "Basic Profile";
                    break;
                case 13:
                    screenName = "Contacts List";
                    break;
                // Id 14 reads "Share By Me" while id 17 reads "Share With Me"; the suffix " -
                // Shared User folder" is the same in both, so only those words tell the two apart.
                case 14:
                    screenName = "Share By Me - Shared User folder";
                    break;
                case 15:
                    screenName = "Shared With Me-User List";
                    break;
                case 16:
                    screenName = "Shared User Profile";
                    break;
                case 17:
                    screenName = "Share With Me - Shared User folder";
                    break;
                case 18:
                    screenName = "Start Up";
                    break;
                case 19:
                    screenName = "Record View";
                    break;
                case 20:
                    screenName = "All Panels list";
                    break;
                case 21:
                    screenName = "Offers";
                    break;
                case 22:
                    screenName = "Pin Verification";
                    break;
                case 23:
                    screenName = "Create PIN";
                    break;
                case 24:
                    screenName = "My Account";
                    break;
                case 25:
                    screenName = "User Profile";
                    break;
                // Id 26 returns the characters &amp; literally, as written, while id 27 uses a
                // bare & with no spaces; both strings reach Analytics unchanged.
                case 26:
                    screenName = "Search &amp; Filter";
                    break;
                case 27:
                    screenName = "My Report Search&Filter";
                    break;
                case 28:
                    screenName = "Address Book";
                    break;
                case 29:
                    screenName = "PDF Upload Category Selection";
                    break;
                case 30:
                    screenName = "Change PIN";
                    break;
                case 31:
                    screenName = "Record Upload Gallery";
                    break;
                case 32:
                    screenName = "Crop Image";
                    break;
                case 33:
                    screenName = "Terms And Conditions";
                    break;
                case 34:
                    screenName = "Account Verification";
                    break;
                case 35:
                    screenName = "New / Edit Address";
                    break;
                case 36:
                    screenName = "About";
                    break;
                case 37:
                    screenName = "Forgot Pin";
                    break;
                case 38:
                    screenName = "Manage Care App";
                    break;
                case 39:
                    screenName = "Privacy Policy";
                    break;
                // Ids 40 and 41 name two filter screens; 41 carries the prefix "My Reports",
                // plural, whereas ids 7 and 27 use "My Report".
                case 40:
                    screenName = "Apply Filter";
                    break;
                case 41:
                    screenName = "My Reports Apply Filter";
                    break;
                case 42:
                    screenName = "Dashboard";
                    break;
                case 43:
                    screenName = "My Care Team";
                    break;
                case 44:
                    screenName = "Add Unverified Doctor";
                    break;
                case 45:
                    screenName = "Unverified Doctor Viewed";
                    break;
                case 46:
                    screenName = "My Consults";
                    break;
                case 47:
                    screenName = "Booking Details";
                    break;
                case 48:
                    screenName = "Order Details";
                    break;
                case 49:
                    screenName = "View Query";
                    break;
                case 50:
                    screenName = "Add/Edit Query";
                    break;
                case 51:
                    screenName = "Shared Records of Booked Consults";
                    break;
                // Ids 52 and 53 share the word "Cancelation" and differ only in the last word,
                // Screen versus Policy.
                case 52:
                    screenName = "Cancelation Screen";
                    break;
                case 53:
                    screenName = "Cancelation Policy";
                    break;
                case 54:
                    screenName = "Prescription Screen";
                    break;
                case 55:
                    screenName = "Summary Screen";
                    break;
                case 56:
                    screenName = "Consultation History Filter";
                    break;
                case 57:
                    screenName = "Doctors List View";
                    break;
                case 58:
                    screenName = "Doctor Detailed View";
                    break;
                case 59:
                    screenName = "FAQ";
                    break;
                // Names beginning with BAT are not contiguous: id 60 is one of them, and the rest
                // sit together at 77 to 82.
                case 60:
                    screenName = "BAT Search Locality";
                    break;
                case 61:
                    screenName = "Doctor List Filter";
                    break;
                case 62:
                    screenName = "Hamburger Feedback";
                    break;
                case 63:
                    screenName = "MPin Settings";
                    break;
                case 64:
                    screenName = "Set Language";
                    break;
                case 65:
                    screenName = "Consultation History";
                    break;
                case 66:
                    screenName = "Upcoming Consultations";
                    break;
                case 67:
                    screenName = "My Consult Profile";
                    break;
                case 68:
                    screenName = "Payment Gateway";
                    break;
                case 69:
                    screenName = "Notification";
                    break;
                case 70:
                    screenName = "Slot Selection";
                    break;
                case 71:
                    screenName = "Successful Payment";
                    break;
                case 72:
                    screenName = "Details Added";
                    break;
                case 73:
                    screenName = "Reschedule Reason";
                    break;
                case 74:
                    screenName = "Call To Get MRN";
                    break;
                case 75:
                    screenName = "Call To Book Hospital";
                    break;
                case 76:
                    screenName = "Expert Opinion";
                    break;
                case 77:
                    screenName = "BAT Package List";
                    break;
                case 78:
                    screenName = "BAT Package Details";
                    break;
                case 79:
                    screenName = "BAT Locality Selection";
                    break;
                case 80:
                    screenName = "BAT Cart Detail";
                    break;
                case 81:
                    screenName = "BAT Confirm Details";
                    break;
                case 82:
                    screenName = "BAT Cash Payment";
                    break;
                case 83:
                    screenName = "Change Number";
                    break;
                case 84:
                    screenName = "QR Code Scanner";
                    break;
                case 85:
                    screenName = "QR Code Success";
                    break;
                case 86:
                    screenName = "Enter Phone number";
                    break;
                case 87:
                    screenName = "Validate OTP";
                    break;
                // Ids 88 and 91 both read "Validate MPIN" and are told apart only by the _login
                // and _signup suffixes.
                case 88:
                    screenName = "Validate MPIN_login";
                    break;
                case 89:
                    screenName = "Select a language";
                    break;
                case 90:
                    screenName = "Permission info";
                    break;
                case 91:
                    screenName = "Validate MPIN_signup";
                    break;
                case 92:
                    screenName = "Walkthrough Screens";
                    break;
                // Any other id, such as 0, 93 or a negative number, lands here and yields an empty
                // string rather than null, which keeps the @NotNull return promise.
                default:
                    screenName = "";
                    break;
            }
            // Each branch breaks before reaching here, so exactly one literal is returned per
            // call.
            return screenName;
        }

        /**
         * Resolves the name before reporting, so an unknown id is not skipped:
         * Analytics.trackScreenView is still called, with "".
         */
        public final void logScreen(int screenId) {
            Analytics.trackScreenView(getScreenName(screenId));
        }
    }
}
