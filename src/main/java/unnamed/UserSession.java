/*
 * Keeps the signed-in user's profile, family-device ids, mpin lock counters and one-time screen
 * flags in static fields that the rest of the app reads directly, and mirrors them into AppPrefs.
 * loadSession fills the fields at start-up. updateFromProfileJson and updateFromProfileMap
 * overwrite them from server data and call saveSession, which writes them back and rebuilds
 * AppContext.account through shareAccount. clearSession blanks them on sign-out. Small setters
 * change one field and persist it at once. The addAuthDetails and add*ToUrl helpers read the
 * fields to fill request maps and query strings, so until loadSession or an update runs, the
 * String fields hold null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.hh.healthhub.HealthHubApplication;

import java.io.File;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    public static String email;
    public static String mobileNo;
    public static String jioId;
    public static String countryCode;
    public static String authKey;
    public static String name;
    /**
     * primaryUserId goes into every auth map as primary_user_id, while userId decides which branch
     * addAuthDetails takes.
     */
    public static String primaryUserId;
    public static String primaryUserJioId;
    public static String primaryUserName;
    public static String primaryUserMobileNo;
    /** The backend environment this build talks to (the build's flavour, as HealthHubApplication names it). */
    public static String environment = "production";
    /**
     * The environment in which the companions screen offers adding a family member; none (the
     * option stays hidden) unless one is set.
     */
    public static String addMemberEnvironment = "";
    public static String userId;
    public static String deviceId;
    /**
     * loadSession seeds these two from primaryUserJioId and userId when the stored values are
     * empty; the profile updaters set them to the jio_id and id of the profile being stored.
     */
    public static String deviceJioIdForFamily;
    public static String deviceUserIdForFamily;
    public static String dob;
    public static String profileImageSkipped;
    public static String gender;
    public static String profileImageUrl;
    /**
     * newNotificationsAvailable and dataLoaded hold "y" or "n" text; clearSession sets both to
     * "n", and isDataLoaded treats anything but "y" (any case) as false.
     */
    public static String newNotificationsAvailable;
    public static String dataLoaded;
    /**
     * serverProfileUrl doubles as the login marker: isLoggedIn is true only when it is non-empty
     * and does not contain "missing".
     */
    public static String serverProfileUrl;
    public static String syncId;
    /**
     * Loaded from AppPrefs.getLanguageCode and blanked by clearSession; addAuthDetails reads the
     * preference again through getLanguage instead of this field.
     */
    public static String language;
    public static boolean dimmedDialogStatus;
    public static boolean healthPatriConsent;

    //super user data
    public static String superUserId;
    public static String superJioId;
    public static String superUserAuthKey;
    /**
     * Holds JSON array text that hasLinkAccounts parses; clearSuperUser, not clearSession, blanks
     * it.
     */
    public static String linkAccounts;

    /**
     * isPinVerified and isMpinSet are "y"/"n" text written by setPinVerified and setMpinSet; read
     * them through isPinVerified() and isMpinSet().
     */
    public static String isPinVerified;
    public static String isMpinSet;
    public static String userMpin;
    /**
     * The attempt count and the two attempt times default to 0 on load and on clearSession; each
     * has a setter that persists it at once.
     */
    public static int deviceMpinAttemptCount;
    public static long deviceMpinAttemptStartTime;
    public static long mpinAttemptEndTime;

    public static String videoCallIdentity;
    public static boolean verifyEmailId;
    public static String sharingPasscode;
    public static boolean passcodeStatus;
    public static int userProfileCompleteness;
    /**
     * -1 is the default: loadSession, getMpinIdleValue, clearSession and a profile JSON without
     * mpin_timer all give -1.
     */
    public static long mpinIdleValue;
    /**
     * Defaults to 2 when nothing is stored; clearSession leaves it unchanged.
     */
    public static int mpinMaxAttempts;
    /**
     * A boxed Boolean; loadSession and clearSession both give false.
     */
    public static Boolean userRegisteredAfterLogin;
    /**
     * Kept apart from deviceMpinAttemptCount and stored through the Context int accessors rather
     * than the encrypted ones; clearSession and resetWrongAttemptCount set it to 0.
     */
    public static int currentWrongAttemptCount;

    public static String recoveryMobileNo;
    public static String recoveryCountryCode;
    public static String primaryUserColorIndicator;
    public static String primaryUserAuthKey;
    public static String medicineReminderRequestCodes;
    public static boolean isConsultInfoPageShown;
    public static boolean isManagedIdentityIntroScreenShown;
    public static boolean isMedicineReminderIntroScreenShown;
    public static boolean isBpmIntroScreenShown;
    public static boolean isUserSwitchedForVaccination;
    /** The vaccination booking setting of the app configuration (null until it is known); BOOKING_CONFIG_DISABLED turns booking off. */
    public static String BOOKING_CONFIG;
    public static final String BOOKING_CONFIG_DISABLED = "disabled";
    /** Text of the app configuration shown after the WhatsApp consent label (empty until known). */
    public static String WHATSAPP_CONSENT_SUFFIX = "";
    public static boolean isAbdmScreenShown;
    public static String abdmIdImage;
    /**
     * Saved by saveSession and setCurrentDoctorIdInPnp; clearSession blanks it.
     */
    public static String currentDoctorIdInPnp;

    /** Recovery number with its country code, or the primary number when no recovery number is stored. */
    public static String getRecoveryFullNumber() {
        // hasText decides the branch, so a blank recovery number falls back to the primary one.
        // The parts are joined with no separator, e.g. "+1" and "5550100" give "+15550100".
        if (StringUtils.hasText(recoveryMobileNo)) {
            return recoveryCountryCode + recoveryMobileNo;
        } else {
            return countryCode + mobileNo;
        }
    }

    /**
     * Gives false for null or empty text and for a JSON array with no elements.
     */
    public static boolean hasLinkAccounts() {
        if (linkAccounts != null && StringUtils.hasText(linkAccounts))
            try {
                // Parses the text on each call, e.g. "[]" gives false while "[1]" gives true.
                if (new JSONArray(linkAccounts).length() == 0) {
                    return false;
                }
            } catch (JSONException e) {
                Logger3.error(e);
            }
        else {
            if (linkAccounts == null || StringUtils.isEmptyOrNull(linkAccounts)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Run this before reading fields after a cold start. Fields come back under the keys
     * saveSession wrote, with the given default when a key is absent (0 for counts and times, -1
     * for mpinIdleValue, 2 for mpinMaxAttempts, false for the flags).
     */
    public static void loadSession(Context context) {
        email = AppPrefs.getEncryptedString(context, "email");
        mobileNo = AppPrefs.getEncryptedString(context, "mobileNo");
        countryCode = AppPrefs.getEncryptedString(context, "countryCode");
        authKey = AppPrefs.getEncryptedString(context, "authKey");
        name = AppPrefs.getEncryptedString(context, "name");
        dob = AppPrefs.getEncryptedString(context, "dob");
        gender = AppPrefs.getEncryptedString(context, "gender");
        userId = AppPrefs.getEncryptedString(context, "userId");
        deviceId = AppPrefs.getEncryptedString(context, "deviceId");
        primaryUserId = AppPrefs.getEncryptedString(context, "primaryUserId");
        primaryUserJioId = AppPrefs.getEncryptedString(context, "primaryUserJioId");
        primaryUserName = AppPrefs.getEncryptedString(context, "primaryUserName");
        primaryUserColorIndicator = AppPrefs.getEncryptedString(context, "primaryUserColorIndicator");
        primaryUserAuthKey = AppPrefs.getEncryptedString(context, "primaryUserAuthKey");
        medicineReminderRequestCodes = AppPrefs.getEncryptedString(context, "medicineReminderRequestCodes");
        healthPatriConsent = AppPrefs.getBooleanFromContext(context, "healthPatriConsent", false);
        primaryUserMobileNo = AppPrefs.getEncryptedString(context, "primaryUserMobileNo");
        jioId = AppPrefs.getEncryptedString(context, "jioId");
        profileImageUrl = AppPrefs.getEncryptedString(context, "profileImageUrl");
        dataLoaded = AppPrefs.getEncryptedString(context, "dataLoaded");
        newNotificationsAvailable = AppPrefs.getEncryptedString(context, "newNotificationsAvailable");
        profileImageSkipped = AppPrefs.getEncryptedString(context, "profileImageSkipped");
        serverProfileUrl = AppPrefs.getEncryptedString(context, "serverProfileUrl");
        syncId = AppPrefs.getEncryptedString(context, "syncId");
        superUserId = AppPrefs.getEncryptedString(context, "super_user_id");
        superJioId = AppPrefs.getEncryptedString(context, "super_jio_id");
        superUserAuthKey = AppPrefs.getEncryptedString(context, "super_user_authKey");
        linkAccounts = AppPrefs.getEncryptedString(context, "link_accounts");
        isPinVerified = AppPrefs.getEncryptedString(context, "isPinVerified");
        isMpinSet = AppPrefs.getEncryptedString(context, "isMpinSet");
        userMpin = AppPrefs.getEncryptedString(context, "user_mpin");
        deviceMpinAttemptCount = AppPrefs.getEncryptedInt(context, "device_mpin_attempt_count",0);
        deviceMpinAttemptStartTime = AppPrefs.getEncryptedLong(context, "device_mpin_attempt_start_time", 0l);
        mpinAttemptEndTime = AppPrefs.getEncryptedLong(context, "device_mpin_attempt_end_time", 0l);
        mpinIdleValue = AppPrefs.getEncryptedLong(context, "mpin_idle_value", -1L);
        videoCallIdentity = AppPrefs.getEncryptedString(context, "video_call_identity");
        verifyEmailId = AppPrefs.getBooleanFromContext(context, "verify_email_id", false);
        sharingPasscode = AppPrefs.getEncryptedString(context, "sharing_passcode");
        passcodeStatus = AppPrefs.getBooleanFromContext(context, "passcode_status", false);
        userProfileCompleteness = AppPrefs.getEncryptedInt(context, "user_profile_completeness", 0);
        mpinMaxAttempts = AppPrefs.getIntFromContext(context, "mpin_max_attempts", 2);
        userRegisteredAfterLogin = AppPrefs.getBooleanFromContext(context, "user_registered_after_login", false);
        currentWrongAttemptCount = AppPrefs.getIntFromContext(context, "current_wrong_attempt_count", 0);

        recoveryMobileNo = AppPrefs.getEncryptedString(context, "recoveryMobileNo");
        recoveryCountryCode = AppPrefs.getEncryptedString(context, "recoveryCountryCode");
        // With no stored recovery number, the primary countryCode and mobileNo stand in, the same
        // rule the profile updaters apply to a blank recovery_contact; both must already be loaded
        // above for this to work.
        if (StringUtils.isEmptyOrNull(recoveryMobileNo)) {
            recoveryCountryCode = countryCode;
            recoveryMobileNo = mobileNo;
        }

        // language comes from the language-code preference, not from a session key.
        language = AppPrefs.getLanguageCode(context);
        dimmedDialogStatus = AppPrefs.getBooleanFromContext(context, "dimmed_dialog_status", false);
        healthPatriConsent = false;
        isConsultInfoPageShown = AppPrefs.getBooleanFromContext(context, "is_consult_info_page_shown", false);
        isManagedIdentityIntroScreenShown = AppPrefs.getBooleanFromContext(context, "is_managed_identity_intro_screen_shown", false);
        isMedicineReminderIntroScreenShown = AppPrefs.getBooleanFromContext(context, "is_medicine_reminder_intro_screen_shown", false);
        isBpmIntroScreenShown = AppPrefs.getBooleanFromContext(context, "is_bpm_intro_screen_shown", false);
        isUserSwitchedForVaccination = AppPrefs.getBooleanFromContext(context, "is_user_switched_for_vaccination", false);
        isAbdmScreenShown = AppPrefs.getBooleanFromContext(context, "is_abdm_screen_shown", false);

        deviceJioIdForFamily = AppPrefs.getEncryptedString(context, "deviceJioIdForFamily");
        deviceUserIdForFamily = AppPrefs.getEncryptedString(context, "deviceUserIdForFamily");

        // Seeded only after primaryUserJioId and userId are read, so the defaults exist. The seed
        // is also written back, so later loads find a stored value.
        if(StringUtils.isEmptyOrNull(deviceJioIdForFamily)){
            AppPrefs.saveEncrypted(context, "deviceJioIdForFamily", primaryUserJioId);
            deviceJioIdForFamily = primaryUserJioId;
        }

        if(StringUtils.isEmptyOrNull(deviceUserIdForFamily)){
            AppPrefs.saveEncrypted(context, "deviceUserIdForFamily", userId);
            deviceUserIdForFamily = userId;
        }

        Logger3.debug("deviceJioIdForFamily - " + deviceJioIdForFamily + " --- deviceUserIdForFamily --- " + deviceUserIdForFamily);
        Logger3.debug("UserId - " + UserSession.userId + " --- primaryUserJioId --- " + UserSession.primaryUserJioId);
        // Called last so the Account is built from the fully loaded userId, language, name, dob
        // and gender.
        shareAccount();
    }

    public static boolean isLoggedIn() {
        // Null or empty means not logged in. A value containing "missing" in any case, e.g.
        // "profile_MISSING.png", also counts as logged out.
        if (serverProfileUrl == null || serverProfileUrl.length() == 0){
            return false;
        }

        return !serverProfileUrl.toLowerCase().contains("missing".toLowerCase());
    }

    /**
     * Fills the parameter map from the session through addAuthDetails, then passes it with
     * ApiEndpoints.authRequestUrl to ApiRequest2.execute, with an ApiRequest2 that carries the
     * payload.
     */
    public static void sendAuthRequest(Consent payload) {
        String url = ApiEndpoints.authRequestUrl;
        HashMap<String, String> map = new HashMap<>();
        addAuthDetails(map);
        new ApiRequest2(payload).execute(new AuthRequest(url, map));
    }

    /**
     * Expects the mpin data nested under "contents". getJSONObject throws JSONException when that
     * key is absent or is not an object, before any field changes. A missing user_mpin gives ""
     * and a missing count gives 0. saveSession then persists the whole session, not only these two
     * fields.
     */
    public static void applyMpinContents(Context context, JSONObject contents) throws JSONException {
        JSONObject p = contents.getJSONObject("contents");
        userMpin = JsonStrings.getTrimmedString(p, "user_mpin", "");
        deviceMpinAttemptCount = JsonStrings.optInt(p, "device_mpin_attempt_count", 0);
        saveSession(context);
    }

    /**
     * Copies a server profile object into the session and saves it. Keys read with json.get must
     * be present; otherwise org.json throws JSONException. The catch logs it, and the remaining
     * steps, including saveSession, are skipped, so fields already set change only in memory.
     */
    public static void updateFromProfileJson(JSONObject json, Context context) {
        try {
            // id goes through JsonStrings.toInt with fallback 0, and userId becomes the decimal
            // text of that int.
            UserSession.userId = "" + JsonStrings.toInt(json.get("id"), 0);
            UserSession.authKey = "" + JsonStrings.toStringOrDefault(json.get("auth_key"), "");
            // mpin and mobile_no are optional: when either is absent, the current userMpin or
            // mobileNo is kept.
            if (json.has("mpin")) {
                UserSession.userMpin = "" + JsonStrings.toStringOrDefault(json.get("mpin"), "");
            }
            // name is the only one of these strings that is trimmed.
            UserSession.name = "" + JsonStrings.toStringOrDefault(json.get("name"), "").trim();
            UserSession.email = "" + JsonStrings.toStringOrDefault(json.get("email_id"), "");
            verifyEmailId = JsonStrings.optBoolean(json, "verify_email_id", false);
            if (json.has("mobile_no")) {
                UserSession.mobileNo = "" + JsonStrings.toStringOrDefault(json.get("mobile_no"), "");
            }
            UserSession.countryCode = "" + JsonStrings.toStringOrDefault(json.get("country_code"), "");

            // dob is handled by parseDobFromJson, which catches its own errors, so a missing dob
            // only empties the field.
            UserSession.parseDobFromJson(json);
            UserSession.gender = "" + JsonStrings.toStringOrDefault(json.get("gender"), "");
            UserSession.jioId = "" + JsonStrings.toStringOrDefault(json.get("jio_id"), "");
            UserSession.profileImageUrl = "" + JsonStrings.toStringOrDefault(json.get("profile_image"), "");
            // profile_image sets both the display URL and serverProfileUrl, so this update also
            // decides isLoggedIn.
            serverProfileUrl = "" + JsonStrings.toStringOrDefault(json.get("profile_image"), "");
            AppPrefs.saveEncrypted(context, "profiledetails", "" + JsonStrings.toStringOrDefault(json.get("profile_details"), ""));
            // Address details are replaced only when the key exists; otherwise the stored ones
            // stay.
            if (json.has("addresses")) {
                AppPrefs.removePref(context,"addressdetails");
                AppPrefs.saveEncrypted(context, "addressdetails", "" + JsonStrings.toStringOrDefault(json.get("addresses"), ""));
            }
            Logger3.debug("**********" + UserSession.profileImageUrl);

            // setMpinSet persists isMpinSet right away, ahead of saveSession.
            if (json.has("is_mpin_set")) {
                setMpinSet(context, JsonStrings.optBoolean(json, "is_mpin_set", false));
            }

            // The current videoCallIdentity is the fallback passed in, so an absent key keeps it.
            videoCallIdentity = JsonStrings.getTrimmedString(json, "video_call_identity", videoCallIdentity);
            // mpin_timer has no carry-over: an absent key resets mpinIdleValue to -1.
            mpinIdleValue = JsonStrings.getLong(json, "mpin_timer", -1L);

            // A blank recovery_contact makes the profile's own number the recovery number.
            // Otherwise recovery_country_code falls back to countryCode, which must already be
            // assigned above.
            String rc = json.optString("recovery_contact", "");
            if (StringUtils.isBlankOrNull(rc)) {
                recoveryMobileNo = UserSession.mobileNo;
                recoveryCountryCode = UserSession.countryCode;
            } else {
                recoveryMobileNo = rc;
                recoveryCountryCode = "" + JsonStrings.toStringOrDefault(json.get("recovery_country_code"), UserSession.countryCode);
            }

            // The family ids follow the profile being stored, overwriting the seeds loadSession
            // made.
            UserSession.deviceJioIdForFamily = "" + JsonStrings.toStringOrDefault(json.get("jio_id"), "");
            UserSession.deviceUserIdForFamily = "" + JsonStrings.toStringOrDefault(json.get("id"), "");

            // Runs before medical_info is read, so a missing medical_info key still leaves the
            // profile saved.
            saveSession(context);

            Logger3.debug(deviceJioIdForFamily + " - User ID testing - " + deviceUserIdForFamily);
            String medicalInfo = JsonStrings.toStringOrDefault(json.get("medical_info"), "");
            Logger3.debug("-------Medical Info------" + medicalInfo);
            AccountRepository.getInstance(context).setPreference(context, medicalInfo);
        } catch (JSONException e) {
            Logger3.error(e);
        }
    }
    /**
     * Map-based counterpart of updateFromProfileJson. It also sets primaryUserId and isMpinSet
     * straight from the map and always overwrites mobileNo. It leaves verifyEmailId,
     * videoCallIdentity and mpinIdleValue alone. It catches any Exception, which is logged and
     * ends the method.
     */
    public static void updateFromProfileMap(HashMap<String,String> json, Context context){
        try{
            UserSession.email = JsonStrings.getMapValue(json, "email_id");
            UserSession.mobileNo = JsonStrings.getMapValue(json, "mobile_no");
            UserSession.gender = JsonStrings.getMapValue(json, "gender");
            UserSession.profileImageUrl = JsonStrings.getMapValue(json, "profile_image");
            serverProfileUrl = JsonStrings.getMapValue(json, "profile_image");
            UserSession.userId = JsonStrings.getMapValue(json, "id");
            UserSession.deviceUserIdForFamily = JsonStrings.getMapValue(json, "id");
            UserSession.name = JsonStrings.getMapValue(json, "name");
            UserSession.primaryUserId = JsonStrings.getMapValue(json, "primary_user_id");
            UserSession.jioId = JsonStrings.getMapValue(json, "jio_id");
            UserSession.deviceJioIdForFamily = JsonStrings.getMapValue(json, "jio_id");
            UserSession.authKey = JsonStrings.getMapValue(json, "auth_key");
            UserSession.countryCode = JsonStrings.getMapValue(json, "country_code");
            // dob arrives as yyyy-MM-dd and is stored as dd/MM/yyyy; unparseable text leaves dob
            // empty.
            UserSession.parseDob(JsonStrings.getMapValue(json, "dob"));
            // A non-empty user_mpin is passed through PinEncoder.decryptPref before it is kept; an
            // empty one leaves userMpin as it was.
            if (!JsonStrings.getMapValue(json,"user_mpin").isEmpty()) {
                UserSession.userMpin = (PinEncoder.decryptPref(JsonStrings.getMapValue(json, "user_mpin")));
            }
            // Stored as raw text; isMpinSet() counts only "y" (any case) as set.
            UserSession.isMpinSet = JsonStrings.getMapValue(json, "is_mpin_set");
            AppPrefs.saveEncrypted(context, "profiledetails", JsonStrings.toStringOrDefault(json.get("profile_details"), ""));
            // Replace the stored address details when the map carries them
            if (json.containsKey("addresses") && (json.get("addresses") != null) && !json.get("addresses").isEmpty()) {
                AppPrefs.removePref(context,"addressdetails");
                AppPrefs.saveEncrypted(context, "addressdetails", JsonStrings.toStringOrDefault(json.get("addresses"),""));
            }

            // Same recovery rule as the JSON path: a blank recovery_contact copies the primary
            // number and country code.
            String recoveryContact = JsonStrings.getMapValue(json, "recovery_contact");
            if (StringUtils.isBlankOrNull(recoveryContact)) {
                recoveryMobileNo = mobileNo;
                recoveryCountryCode = countryCode;
            } else {
                recoveryMobileNo = recoveryContact;
                recoveryCountryCode = JsonStrings.toStringOrDefault(json.get("recovery_country_code"), countryCode);
            }

            // Saved before medical_info is read, so a failure after this point leaves the profile
            // persisted.
            saveSession(context);
            String medicalInfo = JsonStrings.toStringOrDefault(json.get("medical_info"), "");
            Logger3.debug("-------Medical Info------" + medicalInfo);
            AccountRepository.getInstance(context).setPreference(context, medicalInfo);
        } catch (Exception e){
            Logger3.error(e);
        }
    }

    /**
     * Same effect as setWrongAttemptCount(context, 0).
     */
    public static void resetWrongAttemptCount(Context context) {
        currentWrongAttemptCount = 0;
        AppPrefs.putIntInContext(context, "current_wrong_attempt_count", currentWrongAttemptCount);
    }

    /**
     * Writes the fields back under the keys loadSession reads, then calls shareAccount so
     * AppContext.account tracks the stored user. The profile updaters, applyMpinContents,
     * clearSession and clearSuperUser all finish through here.
     */
    public static void saveSession(Context context) {
        AppPrefs.saveEncrypted(context, "email", email);
        AppPrefs.saveEncrypted(context, "mobileNo", mobileNo);
        AppPrefs.saveEncrypted(context, "countryCode", countryCode);
        AppPrefs.saveEncrypted(context, "authKey", authKey);
        AppPrefs.saveEncrypted(context, "name", name);
        AppPrefs.saveEncrypted(context, "dob", dob);
        AppPrefs.saveEncrypted(context, "gender", gender);
        AppPrefs.saveEncrypted(context, "userId", userId);
        AppPrefs.saveEncrypted(context, "deviceId", deviceId);
        AppPrefs.saveEncrypted(context, "primaryUserId", primaryUserId);
        AppPrefs.saveEncrypted(context, "primaryUserJioId", primaryUserJioId);
        AppPrefs.saveEncrypted(context, "primaryUserName", primaryUserName);
        AppPrefs.saveEncrypted(context, "primaryUserColorIndicator", primaryUserColorIndicator);
        AppPrefs.saveEncrypted(context, "primaryUserAuthKey", primaryUserAuthKey);
        AppPrefs.saveEncrypted(context, "medicineReminderRequestCodes", medicineReminderRequestCodes);
        AppPrefs.putBooleanInContext(context, "healthPatriConsent", healthPatriConsent);
        AppPrefs.saveEncrypted(context, "primaryUserMobileNo", primaryUserMobileNo);
        AppPrefs.saveEncrypted(context, "jioId", jioId);
        AppPrefs.saveEncrypted(context, "profileImageUrl", profileImageUrl);
        AppPrefs.saveEncrypted(context, "newNotificationsAvailable", newNotificationsAvailable);
        AppPrefs.saveEncrypted(context, "dataLoaded", dataLoaded);
        AppPrefs.saveEncrypted(context, "profileImageSkipped", profileImageSkipped);
        AppPrefs.saveEncrypted(context, "serverProfileUrl", serverProfileUrl);
        AppPrefs.saveEncrypted(context, "syncId", syncId);
        AppPrefs.saveEncrypted(context, "super_user_id", superUserId);
        AppPrefs.saveEncrypted(context, "super_jio_id", superJioId);
        AppPrefs.saveEncrypted(context, "super_user_authKey", superUserAuthKey);
        AppPrefs.saveEncrypted(context, "link_accounts", linkAccounts);
        AppPrefs.saveEncrypted(context, "isPinVerified", isPinVerified);
        AppPrefs.saveEncrypted(context, "isMpinSet", isMpinSet);
        AppPrefs.saveEncrypted(context, "user_mpin", userMpin);
        AppPrefs.saveEncryptedInt(context, "device_mpin_attempt_count", deviceMpinAttemptCount);
        AppPrefs.saveEncryptedLong(context, "device_mpin_attempt_start_time", deviceMpinAttemptStartTime);
        AppPrefs.saveEncryptedLong(context, "device_mpin_attempt_end_time", mpinAttemptEndTime);
        AppPrefs.saveEncryptedLong(context, "mpin_idle_value", mpinIdleValue);
        AppPrefs.saveEncrypted(context, "video_call_identity", videoCallIdentity);
        AppPrefs.putBooleanInContext(context, "verify_email_id", verifyEmailId);
        AppPrefs.saveEncrypted(context, "sharing_passcode", sharingPasscode);
        AppPrefs.putBooleanInContext(context, "passcode_status", passcodeStatus);
        AppPrefs.saveEncryptedInt(context, "user_profile_completeness", userProfileCompleteness);
        AppPrefs.putIntInContext(context, "mpin_max_attempts", mpinMaxAttempts);
        AppPrefs.putBooleanInContext(context, "user_registered_after_login", userRegisteredAfterLogin);
        AppPrefs.putIntInContext(context, "current_wrong_attempt_count", currentWrongAttemptCount);
        // The SOS profile is refreshed only when both name and mobileNo have text; after
        // clearSession both are empty, so sign-out skips it.
        if(StringUtils.hasText(UserSession.name) && StringUtils.hasText(UserSession.mobileNo)){
            SosNotificationHelper.getInstance(context).refreshProfileDefault(context,null);
        }
        AppPrefs.saveEncrypted(context, "recoveryMobileNo", recoveryMobileNo);
        AppPrefs.saveEncrypted(context, "recoveryCountryCode", recoveryCountryCode);
        AppPrefs.putBooleanInContext(context, "dimmed_dialog_status", dimmedDialogStatus);
        AppPrefs.putBooleanInContext(context, "is_consult_info_page_shown", isConsultInfoPageShown);
        AppPrefs.putBooleanInContext(context, "is_managed_identity_intro_screen_shown", isManagedIdentityIntroScreenShown);
        AppPrefs.putBooleanInContext(context, "is_medicine_reminder_intro_screen_shown", isMedicineReminderIntroScreenShown);
        AppPrefs.putBooleanInContext(context, "is_bpm_intro_screen_shown", isBpmIntroScreenShown);
        AppPrefs.putBooleanInContext(context, "is_user_switched_for_vaccination", isUserSwitchedForVaccination);
        AppPrefs.putBooleanInContext(context, "is_abdm_screen_shown", isAbdmScreenShown);
        AppPrefs.saveEncrypted(context, "abdm_id_image", abdmIdImage);
        AppPrefs.saveEncrypted(context, "current_doctor_id_in_pnp", currentDoctorIdInPnp);
        // Written even when empty, so after clearSession the next loadSession seeds them again
        // from primaryUserJioId and userId.
        AppPrefs.saveEncrypted(context, "deviceJioIdForFamily", deviceJioIdForFamily);
        AppPrefs.saveEncrypted(context, "deviceUserIdForFamily", deviceUserIdForFamily);
        // Runs last, so an empty userId, as after clearSession, sets AppContext.account to null.
        shareAccount();
    }

    /**
     * Each of these setters updates the field and its preference together, so the next loadSession
     * sees the same value. value is unboxed into a primitive field, so it must not be null.
     */
    public static void setConsultInfoPageShown(Context context, Boolean value) {
        isConsultInfoPageShown = value;
        AppPrefs.putBooleanInContext(context, "is_consult_info_page_shown", value);
    }

    public static void setManagedIdentityIntroScreenShown(Context context, Boolean value) {
        isManagedIdentityIntroScreenShown = value;
        AppPrefs.putBooleanInContext(context, "is_managed_identity_intro_screen_shown", value);
    }

    public static void setMedicineReminderIntroScreenShown(Context context, Boolean value) {
        isMedicineReminderIntroScreenShown = value;
        AppPrefs.putBooleanInContext(context, "is_medicine_reminder_intro_screen_shown", value);
    }

    public static void setBpmIntroScreenShown(Context context, Boolean value) {
        isBpmIntroScreenShown = value;
        AppPrefs.putBooleanInContext(context, "is_bpm_intro_screen_shown", value);
    }

    /**
     * Stored under current_doctor_id_in_pnp, the same key saveSession writes.
     */
    public static void setCurrentDoctorIdInPnp(Context context, String doctorId) {
        currentDoctorIdInPnp = doctorId;
        AppPrefs.saveEncrypted(context, "current_doctor_id_in_pnp", doctorId);
    }

    /**
     * Converts yyyy-MM-dd to dd/MM/yyyy, e.g. "1990-04-23" becomes "23/04/1990". Null, empty or
     * mismatched text reaches the catch and leaves dob empty. The formatters are built on each
     * call, so none is shared between threads.
     */
    public static void parseDob(String isoDob) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            dob = df.format(df1.parse(isoDob));
        } catch (Exception e) {
            dob = "";
        }
    }

    /**
     * Same conversion as parseDob, reading dob from the object; an absent key throws inside the
     * try, so dob becomes empty.
     */
    public static void parseDobFromJson(JSONObject json) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            dob = df.format(df1.parse(JsonStrings.toStringOrDefault(json.get("dob"), "")));
        } catch (Exception e) {
            dob = "";
        }
    }

    /**
     * Used when no userId is set: the device is identified through superUserId rather than userId.
     * device_type goes in as the Integer 2 and version_number as the text of
     * DeviceUtils.getVersionCode, so the raw map holds values of mixed types.
     */
    public static void addBasicDeviceDetails(Map map) {
        map.put("device_user_id", superUserId);
        map.put("device_type", 2);
        map.put("device_id", deviceId);
        map.put("primary_user_id", primaryUserId);
        map.put("version_number", "" + DeviceUtils.getVersionCode(HealthHubApplication.getInstance()));
    }

    /**
     * primary_user_id and device_model (manufacturer and model joined by "-") are added in both
     * branches; the rest depends on userId. With userId text, the device's own ids, authKey,
     * version and language are added. Without it, addBasicDeviceDetails fills the device fields
     * and writes primary_user_id again with the same value.
     */
    public static void addAuthDetails(Map map) {

        map.put("primary_user_id", UserSession.primaryUserId);
        Logger3.debug("---primary user --- in auth " + primaryUserId);
        Logger3.debug("---User Id-- in auth " + userId);
        map.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);

        if (StringUtils.hasText(userId)) {
            map.put("device_user_id", userId);
            map.put("device_type", 2);
            // A device_jio_id the caller already put in the map is kept; jioId only fills the gap.
            if (!map.containsKey("device_jio_id")) {
                map.put("device_jio_id", jioId);
            }
            map.put("device_auth_key", authKey);
            map.put("device_id", deviceId);
            map.put("version_number", "" + DeviceUtils.getVersionCode(HealthHubApplication.getInstance()));
            Logger3.debug("LANG ---addAuthDetails --- in auth " + getLanguage(HealthHubApplication.getInstance()));
            map.put("language", getLanguage(HealthHubApplication.getInstance()));
        } else {
            addBasicDeviceDetails(map);
        }
    }

    /**
     * Adds auth details to the map; when device_jio_id is not yet present, the user's jio id
     * is also sent as primary_user_jio_id.
     */
    public static void addAuthDetailsWithPrimaryUserId(Map map) {

        map.put("primary_user_id", UserSession.primaryUserId);
        Logger3.debug("---primary user --- in auth " + primaryUserId);
        Logger3.debug("---User Id-- in auth " + userId);
        map.put("device_model", Build.MANUFACTURER + "-" + Build.MODEL);

        if (StringUtils.hasText(userId)) {
            map.put("device_user_id", userId);
            map.put("device_type", 2);
            // The two keys are added only together: a device_jio_id supplied by the caller also
            // keeps primary_user_jio_id out of the map.
            if (!map.containsKey("device_jio_id")) {
                map.put("device_jio_id", jioId);
                map.put("primary_user_jio_id", jioId);
            }
            map.put("device_auth_key", authKey);
            map.put("device_id", deviceId);
            map.put("version_number", "" + DeviceUtils.getVersionCode(HealthHubApplication.getInstance()));
            Logger3.debug("LANG ---addAuthDetailsWithPrimaryUserId --- in auth " + getLanguage(HealthHubApplication.getInstance()));
            map.put("language", getLanguage(HealthHubApplication.getInstance()));
        } else {
            addBasicDeviceDetails(map);
        }
    }

    /**
     * Delegates to sendAuthRequest with the same payload.
     */
    public static void sendAuthRequestWithContext(Context context, Consent payload) {
        sendAuthRequest(payload);
    }

    /**
     * Looks only for profile.jpg in AppPrefs.getTempDir(); profile_tmp.jpg does not count.
     */
    public static boolean hasProfileImage() {
        File profileImage = new File(AppPrefs.getTempDir() + "/profile.jpg");
        return profileImage.exists();
    }

    public static void setNewNotificationsAvailable(Context context, boolean isAvailable) {
        newNotificationsAvailable = isAvailable ? "y" : "n";
        AppPrefs.saveEncrypted(context, "newNotificationsAvailable", newNotificationsAvailable);
    }

    /**
     * Creates profile.jpg when it is absent, then calls AppUtils2.copyFile with profile_tmp.jpg
     * first and profile.jpg second. Any exception is caught and dropped, so the caller gets no
     * result.
     */
    public static void commitProfileImage() {
        try {
            File original = new File(AppPrefs.getTempDir() + "/profile.jpg");
            if (!original.exists()) {
                original.createNewFile();
            }
            File novo = new File(AppPrefs.getTempDir() + "/profile_tmp.jpg");
            AppUtils2.copyFile(novo, original);
        } catch (Exception e) {
        }

    }

    /**
     * parseDob empties dob on bad input, so an unreadable date makes the profile incomplete.
     */
    public static boolean isProfileComplete() {
        return StringUtils.hasText(name) && StringUtils.hasText(dob) && StringUtils.hasText(gender);
    }

    /**
     * Checks only userMpin. clearSession(context, true) keeps userMpin but sets isMpinSet to "n",
     * so afterwards hasMpin is true while isMpinSet() is false.
     */
    public static boolean hasMpin(Context context) {
        return StringUtils.hasText(userMpin);
    }

    /**
     * Hands the signed-in user to the device and health modules (AppContext.account), as
     * AccountRepository.getAccountByUserId builds it: records filed under the user's id.
     */
    private static void shareAccount() {
        // Built only when userId has text. The numeric id comes from JsonStrings.toInt with 0 as
        // fallback, e.g. "57" gives 57.
        AppContext.account = hasUserId() ? new Account(userId, language, name, dob, gender,
                JsonStrings.toInt(userId, 0)) : null;
    }

    public static boolean hasUserId() {
        return StringUtils.hasText(userId);
    }

    /**
     * Stores "y" or "n" text, the form isMpinSet() reads.
     */
    public static void setMpinSet(Context context, boolean isMpinSet) {
        UserSession.isMpinSet = isMpinSet ? "y" : "n";
        AppPrefs.saveEncrypted(context, "isMpinSet", UserSession.isMpinSet);
    }

    public static void setPinVerified(Context context, boolean isPinVerified) {
        UserSession.isPinVerified = isPinVerified ? "y" : "n";
        AppPrefs.saveEncrypted(context, "isPinVerified", UserSession.isPinVerified);
    }

    public static void setProfileCompleteness(Context context, int userProfileCompleteness) {
        UserSession.userProfileCompleteness = userProfileCompleteness;
        AppPrefs.saveEncryptedInt(context, "user_profile_completeness", userProfileCompleteness);
    }

    /**
     * These setters set the field and the preference together; getMpinIdleValue,
     * getMpinMaxAttempts and getWrongAttemptCount read the preference, not the field.
     */
    public static void setMpinIdleValue(Context context, long mpinIdleValue) {
        UserSession.mpinIdleValue = mpinIdleValue;
        AppPrefs.saveEncryptedLong(context, "mpin_idle_value", mpinIdleValue);
    }

    public static void setMpinMaxAttempts(Context context, int mpinMaxAttempts) {
        UserSession.mpinMaxAttempts = mpinMaxAttempts;
        AppPrefs.putIntInContext(context, "mpin_max_attempts", mpinMaxAttempts);
    }

    public static void setWrongAttemptCount(Context context, int currentWrongAttemptCount) {
        UserSession.currentWrongAttemptCount = currentWrongAttemptCount;
        AppPrefs.putIntInContext(context, "current_wrong_attempt_count", currentWrongAttemptCount);
    }

    /**
     * The result of delete and any exception are ignored; an absent file raises no error.
     */
    public static void deleteProfileImage() {
        try {
            File profileImage = new File(AppPrefs.getTempDir() + "/profile.jpg");
            profileImage.delete();
        } catch (Exception e) {
        }
    }

    public static void deleteProfileTmpImage() {
        try {
            File profileTmpImage = new File(AppPrefs.getTempDir() + "/profile_tmp.jpg");
            profileTmpImage.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Removes the file at AppPrefs.getMedicalInsurancePath(); clearSession calls it on sign-out.
     */
    public static void deleteCachedFile(){
        try {
            File file = new File(AppPrefs.getMedicalInsurancePath());
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the user fields to empty or default values and persists them through saveSession.
     * Only then does it delete the profile images and cached file, clear the AccountRepository
     * data and addresses, and reset the widget, SOS and service state. persistMpin is unboxed, so
     * it must not be null; true keeps userMpin. Super-user fields, linkAccounts and
     * mpinMaxAttempts are left untouched.
     */
    public static void clearSession(Context context, Boolean persistMpin) {
        UserSession.email = "";
        UserSession.mobileNo = "";
        UserSession.countryCode = "";
        UserSession.authKey = "";
        UserSession.name = "";
        UserSession.userId = "";
        UserSession.deviceId = "";

        UserSession.primaryUserId = "";
        UserSession.primaryUserJioId = "";
        UserSession.primaryUserName = "";
        UserSession.primaryUserMobileNo = "";
        UserSession.deviceUserIdForFamily = "";
        UserSession.deviceJioIdForFamily = "";

        UserSession.dob = "";
        UserSession.gender = "";
        UserSession.jioId = "";
        UserSession.profileImageUrl = "";
        UserSession.newNotificationsAvailable = "n";
        UserSession.dataLoaded = "n";
        UserSession.profileImageSkipped = "n";
        UserSession.serverProfileUrl = "";
        UserSession.syncId = "";

        UserSession.isPinVerified = "n";
        UserSession.isMpinSet = "n";

        if (!persistMpin) {
            UserSession.userMpin = "";
        }
        UserSession.deviceMpinAttemptCount = 0;
        UserSession.deviceMpinAttemptStartTime = 0l;
        UserSession.mpinAttemptEndTime = 0l;
        UserSession.videoCallIdentity = "";
        UserSession.verifyEmailId = false;
        UserSession.sharingPasscode = "";
        UserSession.passcodeStatus = false;
        UserSession.userProfileCompleteness = 0;
        UserSession.mpinIdleValue = -1L;
        UserSession.currentWrongAttemptCount = 0;

        UserSession.recoveryMobileNo = "";
        UserSession.recoveryCountryCode = "";
        language = "";
        UserSession.dimmedDialogStatus = false;
        healthPatriConsent = false;
        // The reset value here is the colour text "#AAAAAA", not an empty string.
        primaryUserColorIndicator = "#AAAAAA";
        primaryUserAuthKey = "";
        medicineReminderRequestCodes = "";
        isConsultInfoPageShown = false;
        isManagedIdentityIntroScreenShown = false;
        isMedicineReminderIntroScreenShown = false;
        isUserSwitchedForVaccination = false;
        isAbdmScreenShown = false;
        currentDoctorIdInPnp = "";
        isBpmIntroScreenShown = false;

        userRegisteredAfterLogin = false;

        // Saved before the files and repositories are cleared; the blank userId also sets
        // AppContext.account to null through shareAccount.
        saveSession(context);

        deleteProfileImage();
        deleteProfileTmpImage();
        deleteCachedFile();
        AccountRepository.getInstance(context).clearData(context);
        clearAddressDetails(context);
        AppPrefs.putBooleanInContext(context, "SHOW_WIDGET_WITH_USER_DETAIL", false);
        AppPrefs.saveSosNotification(context, null);
        AppPrefs.stopService(context);
        AppPrefs.resetFlags();
        AppPrefs.setLocationAsked(context);
    }

    /**
     * Blanks the super-user ids, key and linkAccounts, which clearSession leaves alone, then saves
     * the whole session.
     */
    public static void clearSuperUser(Context context) {
        UserSession.superUserId = "";
        UserSession.superJioId = "";
        UserSession.superUserAuthKey = "";
        UserSession.linkAccounts = "";
        saveSession(context);
    }

    public static void setMpinAttemptCount(Context context, int count) {
        deviceMpinAttemptCount = count;
        AppPrefs.saveEncryptedInt(context,"device_mpin_attempt_count",deviceMpinAttemptCount);
    }

    /**
     * Gives 2 when gender is null or empty, and the parsed integer otherwise. Text that is not a
     * whole number, such as "male", throws NumberFormatException.
     */
    public static int getGenderCode() {
        int result = 2;

        if (!StringUtils.isEmptyOrNull(gender))
            result = Integer.parseInt(gender);
        return result;
    }

    /**
     * Builds on the in-memory count, so loadSession must have run first; e.g. a loaded count of 1
     * becomes 2 and is persisted.
     */
    public static void incrementMpinAttemptCount(Context context) {
        setMpinAttemptCount(context, deviceMpinAttemptCount + 1);
    }

    public static void setMpinAttemptStartTime(Context context, long startTime) {
        deviceMpinAttemptStartTime = startTime;
        AppPrefs.saveEncryptedLong(context, "device_mpin_attempt_start_time", deviceMpinAttemptStartTime);
    }

    public static void setMpinAttemptEndTime(Context context, long endTime) {
        mpinAttemptEndTime = endTime;
        AppPrefs.saveEncryptedLong(context, "device_mpin_attempt_end_time", mpinAttemptEndTime);
    }

    /**
     * True only for "y" in any case, e.g. "Y"; null, "" and "n" give false.
     */
    public static boolean isDataLoaded() {
        return StringUtils.hasText(dataLoaded) && dataLoaded.equalsIgnoreCase("y");
    }

    public static boolean isMpinSet() {
        return StringUtils.hasText(isMpinSet) && isMpinSet.equalsIgnoreCase("y");
    }

    public static boolean isPinVerified() {
        return StringUtils.hasText(isPinVerified) && isPinVerified.equalsIgnoreCase("y");
    }

    /**
     * Alias that returns isPinVerified().
     */
    public static boolean isPinVerifiedFlag() {
        return isPinVerified();
    }

    /**
     * With appendSeparator, the url gets "&" if it already contains "?" and "?" otherwise.
     * hash_key is appended only when forceAdd is true and jioId has text. In every other case, or
     * when the hash comes back empty, the result is "" rather than the url: ("a/b", false, true)
     * gives "", while ("a/b", true, true) gives "a/b?hash_key=" plus the hash.
     */
    public static String addHashKeyToUrl(String url, boolean forceAdd, boolean appendSeparator) {
        String existingString;
        if (appendSeparator) {
            if (url.contains("?")) {
                existingString = url + "&";
            } else {
                existingString = url + "?";
            }
        } else {
            existingString = url;
        }
        if (forceAdd && StringUtils.hasText(UserSession.jioId)) {
            String hashKey = null;
            try {
                // jioId is passed as both arguments to HashUtils.computeHash. A
                // GeneralSecurityException is logged and leaves hashKey null, which leads to the
                // empty result.
                hashKey = HashUtils.computeHash(UserSession.jioId, UserSession.jioId);
            } catch (GeneralSecurityException e) {
                Logger3.error(e);
            }
            if (StringUtils.hasText(hashKey))
                existingString += "hash_key=" + hashKey;
            else
                existingString = "";
        } else
            existingString = "";
        Logger3.debug("this is embedded url with hash_key" + existingString);
        return existingString;
    }

    /**
     * Same separator rule as addHashKeyToUrl, using the caller's jioId appended as given; forceAdd
     * false returns "". For ("a/b?x=1", true, true, "J1") the result is
     * "a/b?x=1&device_jio_id=J1".
     */
    public static String addJioIdToUrl(String url, boolean forceAdd, boolean appendSeparator, String jioId) {
        String existingString;

        if (appendSeparator) {
            if (url.contains("?")) {
                existingString = url + "&";
            } else {
                existingString = url + "?";
            }
        } else {
            existingString = url;
        }
        if (forceAdd) {
            existingString += "device_jio_id=" + jioId;
        } else {
            existingString = "";
        }

        Logger3.debug("this is embedded url " + existingString);

        return existingString;
    }

    /**
     * Same rules as addJioIdToUrl, but always appends the session's jioId.
     */
    public static String addDeviceJioIdToUrl(String url, boolean forceAdd, boolean appendSeparator) {
        String existingString;

        if (appendSeparator) {
            if (url.contains("?")) {
                existingString = url + "&";
            } else {
                existingString = url + "?";
            }
        } else {
            existingString = url;
        }
        if (forceAdd) {
            existingString += "device_jio_id=" + UserSession.jioId;
        } else {
            existingString = "";
        }

        Logger3.debug("this is embedded url " + existingString);

        return existingString;
    }

    /**
     * Same separator and forceAdd rules; the value appended is the session's jioId field.
     */
    public static String addPrimaryUserJioIdToUrl(String url, boolean forceAdd, boolean appendSeparator) {
        String existingString;

        if (appendSeparator) {
            if (url.contains("?")) {
                existingString = url + "&";
            } else {
                existingString = url + "?";
            }
        } else {
            existingString = url;
        }
        if (forceAdd) {
            existingString += "primary_user_jio_id=" + UserSession.jioId;
        } else {
            existingString = "";
        }

        Logger3.debug("this is embedded url " + existingString);

        return existingString;
    }

    /**
     * Appends unique_id from DeviceUtils.getUniqueId(context), with the same separator and
     * forceAdd rules.
     */
    public static String addUniqueIdToUrl(Context context, String url, boolean forceAdd, boolean appendSeparator) {
        String existingString;

        if (appendSeparator) {
            if (url.contains("?")) {
                existingString = url + "&";
            } else {
                existingString = url + "?";
            }
        } else {
            existingString = url;
        }
        if (forceAdd) {
            existingString += "unique_id=" + DeviceUtils.getUniqueId(context);
        } else {
            existingString = "";
        }

        Logger3.debug("this is embedded url " + existingString);

        return existingString;
    }

    /** How the user signed in; the PIN and number-change settings are for the default (mobile) login only. */
    public static final String defaultLoginType = "mobile";
    /**
     * Starts as defaultLoginType; no method here reassigns it.
     */
    public static String loginType = defaultLoginType;

    /** Put after the subject of a support mail: the signed-in user's id in brackets, "" when none. */
    public static String getSubjectSuffix() {
        return StringUtils.hasText(jioId) ? "(" + jioId + ")" : "";
    }

    /**
     * Reads the language-code preference on each call rather than the language field, so a change
     * made after loadSession shows up here.
     */
    public static String getLanguage(Context context) {
        Logger3.debug("LANG auth language get =" + AppPrefs.getLanguageCode(context));
        return AppPrefs.getLanguageCode(context);
    }


    /**
     * Reads the preference, not deviceMpinAttemptCount; the two agree as long as changes go
     * through setMpinAttemptCount.
     */
    public static int getMpinAttemptCount(Context context) {
        return AppPrefs.getEncryptedInt(context,"device_mpin_attempt_count",0);
    }

    /**
     * Writes an empty string under addressdetails instead of removing the key.
     */
    public static void clearAddressDetails(Context ctx){
        AppPrefs.saveEncrypted(ctx,"addressdetails","");
    }

    /**
     * Preference read with default 0, the same default loadSession uses.
     */
    public static long getMpinAttemptEndTime(Context context) {
        return AppPrefs.getEncryptedLong(context,"device_mpin_attempt_end_time",0l);
    }

    public static String getServerProfileUrl(){
        return serverProfileUrl;
    }

    /**
     * Joins countryCode and mobileNo with "-", e.g. "+1" and "5550100" give "+1-5550100";
     * getCountryCodeAndMobile below joins them with nothing.
     */
    public static String getCountryCodeDashMobile() {
        return UserSession.countryCode + "-" + UserSession.mobileNo;
    }
    public static String getCountryCodeAndMobile() {
        return UserSession.countryCode + UserSession.mobileNo;
    }

    /**
     * Returns jioId when it has text. Otherwise, for a mobileNo of at least 10 characters, returns
     * "HH" plus that number without its first two characters, e.g. "1234567890" gives
     * "HH34567890". Failing both, it returns a fixed constant.
     */
    public static String getJioIdOrDefault(){
        if(StringUtils.hasText(UserSession.jioId))
            return UserSession.jioId;
        else if(!StringUtils.isEmptyOrNull(UserSession.mobileNo) && UserSession.mobileNo.length() >= 10) {
            return "HH" + UserSession.mobileNo.substring(2);
        } else {
            return "JS831A4CB2";
        }
    }


    /**
     * Preference read with default -1, matching loadSession and clearSession.
     */
    public static long getMpinIdleValue(Context context){
        return AppPrefs.getEncryptedLong(context,"mpin_idle_value",-1L);
    }

    /**
     * Default 2, as in loadSession.
     */
    public static int getMpinMaxAttempts(Context context){
        return AppPrefs.getIntFromContext(context, "mpin_max_attempts", 2);
    }

    public static int getWrongAttemptCount(Context context){
        return AppPrefs.getIntFromContext(context, "current_wrong_attempt_count", 0);
    }

    /** False once the user has closed the dynamic-screen message of that id (see setMessageDismissed). */
    public static boolean shouldShowMessage(String messageId) {
        // A blank messageId is always shown. Otherwise the flag is read from the app-context
        // preference "message_dismissed_" plus the id, e.g. "promo7" checks
        // message_dismissed_promo7.
        return !StringUtils.hasText(messageId) || !AppPrefs.getBooleanFromContext(com.hh.healthhub.HealthHubApplication.getAppContext(), "message_dismissed_" + messageId, false);
    }

    /**
     * Blank ids are ignored, so messages without an id cannot be dismissed and keep showing.
     */
    public static void setMessageDismissed(String messageId) {
        if (StringUtils.hasText(messageId)) {
            AppPrefs.putBooleanInContext(com.hh.healthhub.HealthHubApplication.getAppContext(), "message_dismissed_" + messageId, true);
        }
    }
}
