/*
 * Static helpers that keep app state in Android SharedPreferences and build file paths under a
 * cache directory. Most helpers that take a Context open one file by a fixed name. Helpers without
 * a Context go through HealthHubApplication.getInstance() to the prefsName file. Language data
 * lives in "languagePref" and the location flag in "location_pref". The SOS profile, dashboard
 * data and linked profile are stored as Gson JSON, and saveEncrypted and getEncryptedString pass
 * values through ImageCryptoUtil with SeedHasher's instance. The path getters read cacheDirPath,
 * so initCacheDir must run first. Writes use apply(), so readers in the same process see a change
 * at once while the disk write happens later.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import androidx.fragment.app.FragmentActivity;

public class AppPrefs {
    /** Key of the database key in the DB preferences (ImageCryptoUtil). */
    public static final String KEY_DB_KEY = "DB_KEY";
    // Field and header names of the backend's session protocol; hidden like the backend itself.
    public static final String KEY_AUTH_TOKEN = StringDecoder.decode("");
    public static final String KEY_CLIENT_ID = StringDecoder.decode("");
    public static final String KEY_DEVICE_ID = StringDecoder.decode("");
    public static final String KEY_SYNC_ID = StringDecoder.decode("");
    public static final String KEY_EXPIRY = StringDecoder.decode("");
    public static final String KEY_IMAGE_NAME = StringDecoder.decode("");


    public static final String KEY_A = StringDecoder.decode("");

    public static final String KEY_B = StringDecoder.decode("");

    public static final String KEY_C = StringDecoder.decode("");
    public static final String KEY_D = StringDecoder.decode("");
    public static final String KEY_E = StringDecoder.decode("");
    public static final String KEY_F = StringDecoder.decode("");
    public static final String KEY_G = StringDecoder.decode("");
    public static final String KEY_H = StringDecoder.decode("");
    public static final String KEY_I = StringDecoder.decode("");
    public static final String KEY_J = StringDecoder.decode("");
    public static final String KEY_K = StringDecoder.decode("");

    public static final String KEY_L = StringDecoder.decode("");
    public static final String KEY_M = StringDecoder.decode("");
    public static final String KEY_N = StringDecoder.decode("");
    public static final String KEY_O = StringDecoder.decode("");
    public static final String KEY_P = StringDecoder.decode("");

    /**
     * Names the file used by the helpers without a Context, such as getStringFromPrefs, putLong
     * and saveStringSet; it is also the only file clearAllData names. It is passed where the
     * Context-based helpers pass their own fixed name.
     */
    public static final String prefsName = StringDecoder.decode("");

    /**
     * Root of every path getter below. It stays empty until initCacheDir runs, so those getters
     * give cache paths only after that call. Being static, it is shared by all callers and starts
     * empty again in a new process.
     */
    public static String cacheDirPath = "";

    public static final String KEY_T = StringDecoder.decode("");
    public static final String KEY_U = StringDecoder.decode("");
    public static final String KEY_V = StringDecoder.decode("");
    public static final String KEY_W = StringDecoder.decode("");
    public static final String KEY_X = StringDecoder.decode("");
    public static final String KEY_Y = StringDecoder.decode("");
    public static final String KEY_Z = StringDecoder.decode("");
    public static final String KEY_UPPER_A = StringDecoder.decode("");


    public static Activity activity;


    /**
     * Example: with cacheDirPath "C" this gives "C/self_digitization" on Android, where
     * File.separator is "/". getOrgDir and getTmpDir then append "/.org" and "/.tmp" to it.
     */
    public static String getSelfDigitizationDir() {
        return cacheDirPath + File.separator + "self_digitization";
    }

    public static String getOrgDir() {
        return getSelfDigitizationDir() + "/.org";
    }

    public static String getTmpDir() {
        return getSelfDigitizationDir() + "/.tmp";
    }

    /**
     * Sits directly under cacheDirPath, beside the self-digitization folder. The two
     * medical-insurance image paths below live inside it, e.g. "C/.temp/medical_insurance.jpg".
     */
    public static String getTempDir() {
        return cacheDirPath + "/.temp";
    }

    public static String getMedicalInsurancePath() {
        return getTempDir() + "/medical_insurance.jpg";
    }

    public static String getMedicalInsuranceTempPath() {
        return getTempDir() + "/medical_insurance_temp.jpg";
    }

    /**
     * Unlike the other directory getters, this one and getThumbnailsDir end in "/", so callers
     * append a file name directly.
     */
    public static String getPreviewDir() {
        return cacheDirPath + "/preview/";
    }

    public static String getCacheDir() {
        return cacheDirPath;
    }

    public static String getThumbnailsDir() {
        return cacheDirPath + "/thumbnails/";
    }



    /**
     * Its whole effect is SosNotificationHelper's disableNotification for this context.
     */
    public static void stopService(Context context) {
        SosNotificationHelper.getInstance(context)
                .disableNotification(context);
    }

    /**
     * Stores the profile as Gson JSON under "SosNotificationBo". Passing null writes a null
     * string, which SharedPreferences treats as removing the key, so getSosNotification then
     * returns null.
     */
    public static void saveSosNotification(Context context, SosProfile bo) {
        SharedPreferences.Editor editor = context.getSharedPreferences("",
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();

        if (bo != null)
            editor.putString("SosNotificationBo",
                    gson.toJson(bo));
        else
            editor.putString("SosNotificationBo",
                    null);

        editor.apply();
    }


    /** Stores the last dashboard layout reply that parsed. */
    public static void saveDynamicLayout(Context context, DynamicLayoutModel layout) {
        putStringInContext(context, "DynamicLayout", new Gson().toJson(layout));
    }

    /** Stores the components' data of the last dashboard data reply that parsed. */
    public static void saveDynamicData(Context context, java.util.List<OtherDataModel> data) {
        // Gson turns a null argument into the text "null", so the key is overwritten rather than
        // removed; saveDynamicLayout behaves the same way.
        putStringInContext(context, "DynamicData", new Gson().toJson(data));
    }

    /**
     * A missing key falls back to the empty default, fails hasText and yields null. JSON that Gson
     * cannot parse is logged and also yields null, so callers must handle null.
     */
    public static SosProfile getSosNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("",
                Context.MODE_PRIVATE);
        String json = prefs.getString("SosNotificationBo",
                "");
        SosProfile sosProfile = null;
        try {
            if (StringUtils.hasText(json)) {
                Gson gson = new Gson();
                sosProfile = gson.fromJson(json, SosProfile.class);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
        return sosProfile;
    }


    public static void setLocationAsked(Context c) {
        setLocationAskedFirstTime(c, true);
    }

    /**
     * Kept in its own "location_pref" file, so clearPrefs, which clears the Context helpers' file,
     * leaves this flag in place.
     */
    public static void setLocationAskedFirstTime(Context c, boolean status) {
        SharedPreferences.Editor editor = c.getSharedPreferences("location_pref",
                Context.MODE_PRIVATE).edit();

        editor.putBoolean("pref_location_ask_first_time", status);
        editor.apply();
    }


    /**
     * Drops ImageCryptoUtil's cached keys before the prefsName file is cleared. The file holding
     * the encrypted values written by saveEncrypted is not named here.
     */
    public static void clearAllData(Context context) {
        ImageCryptoUtil.clearCachedKeys();

        AppUtils2.clearSharedPreferences(context, prefsName);
    }

    /**
     * Clears every key in the file the Context-based helpers share, including the feature flags,
     * the SOS profile, dashboard data and all encrypted values such as the linked profile and ABDM
     * images.
     */
    public static void clearPrefs(Context context) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE).edit();
        prefs.clear();
        prefs.apply();
    }

    /**
     * Removes one key from that same file; a key that is absent leaves the file unchanged.
     */
    public static void removePref(Context context, String removeKey) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE).edit();
        prefs.remove(removeKey);
        prefs.apply();
    }


    /** The feature flag the shared modules set through AppNavigator.setPreference. */
    public static void setFlag(Context context, boolean enabled) {
        putBooleanInContext(context, "isFlagEnabled", enabled);
    }

    /**
     * Reads the key that setFlag writes, through the application instance. The file is chosen by
     * name, so it does not matter which Context did the write. Returns false until the flag is
     * set.
     */
    public static boolean isFlagEnabled() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isFlagEnabled", false);
    }

    /** Managed health may be requested from a care-team doctor (a config flag; off until set). */
    public static boolean isManagedHealthEnabled() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isManagedHealthEnabled", false);
    }

    /** A doctor's managed-health request may be confirmed in the app (a config flag; off until set). */
    public static boolean isConfirmEnabled() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isConfirmEnabled", false);
    }

    /**
     * isRescue, isCompleted, isTaggingInProgress and isStartRecordQueueRequired all default to
     * false. Like their setters, they go through the application instance, so they need no
     * Context.
     */
    public static boolean isRescue() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isRescue", false);
    }

    public static void setRescue(boolean isQueue) {
        putBooleanInContext(HealthHubApplication.getInstance(), "isRescue", isQueue);
    }

    /**
     * resetFlags sets this back to false together with the tagging and completed flags.
     */
    public static void setAnySyncPending(boolean isQueue) {
        putBooleanInContext(HealthHubApplication.getInstance(), "isAnySyncPending", isQueue);
    }

    /**
     * The stored key is spelled "isComplected"; renaming it would make existing installs read the
     * false default.
     */
    public static boolean isCompleted() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isComplected", false);
    }

    public static void setCompleted(boolean isComplected) {
        putBooleanInContext(HealthHubApplication.getInstance(), "isComplected", isComplected);
    }

    public static boolean isTaggingInProgress() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isTaggingInProgress", false);
    }

    public static void setTaggingInProgress(boolean inProgress) {
        putBooleanInContext(HealthHubApplication.getInstance(), "isTaggingInProgress", inProgress);
    }

    public static boolean isStartRecordQueueRequired() {
        return getBooleanFromContext(HealthHubApplication.getInstance(), "isStartRecordQueueRequired", false);
    }

    public static void setStartRecordQueueRequired(boolean required) {
        putBooleanInContext(HealthHubApplication.getInstance(), "isStartRecordQueueRequired", required);
    }


    /**
     * Stores the decimal text of the int, e.g. 42 becomes "42" before encryption, and
     * getEncryptedInt parses it back. saveEncryptedLong does the same for longs.
     */
    public static void saveEncryptedInt(Context context, String keyC,
                                        int data) {
        saveEncrypted(context, keyC, data + "");
    }

    // The value is encrypted before it is written to the preferences.
    public static void saveEncrypted(Context context, String keyC, String data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // If encryption throws, the catch logs it before putString runs, so the value stored
            // earlier stays untouched.
            String secureValue = ImageCryptoUtil.encryptString(data, SeedHasher.getInstance());

            editor.putString(keyC, secureValue);
            editor.apply();
        } catch (Exception e) {

            Logger3.logException(e);
        }
    }

    /**
     * Returns "" whenever reading or decryption throws. Otherwise the result is whatever
     * decryptString gives for the stored text; a missing key is read as the empty default.
     * getAbdmIdImage still guards against a null result.
     */
    public static String getEncryptedString(Context context, String key) {
        String data = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "",
                    Context.MODE_PRIVATE);
            String secureValue = prefs.getString(key, "");
            data = ImageCryptoUtil.decryptString(secureValue, SeedHasher.getInstance());

        } catch (Exception e) {

            Logger3.logException(e);
        }
        return data;
    }

    /**
     * Parsing and the fallback to defaultValue are left to JsonStrings.toInt; getEncryptedLong
     * does the same with toLongOrDefault.
     */
    public static int getEncryptedInt(Context context, String key, int defaultValue) {
        return JsonStrings.toInt(getEncryptedString(context, key), defaultValue);
    }

    public static void saveEncryptedLong(Context context, String keyC,
                                         long data) {
        saveEncrypted(context, keyC, data + "");
    }

    public static long getEncryptedLong(Context context, String key, long defaultValue) {
        return JsonStrings.toLongOrDefault(getEncryptedString(context, key), defaultValue);

    }

    /**
     * Same as startActivityAndFinish with emailUpdate 0; isNew is passed on as isLoginDetail.
     */
    public static void startActivity(Context context, boolean isNew) {
        startActivityAndFinish(context, isNew, 0);
    }

    /**
     * The context must be a FragmentActivity. The cast for the transition sits outside the try, so
     * any other Context type throws ClassCastException after the new activity has already been
     * started. A failing finish() is only logged.
     */
    public static void startActivityAndFinish(Context context, boolean isLoginDetail, int emailUpdate) {

        Intent intent = createWebViewIntent(context, isLoginDetail, emailUpdate);
        context.startActivity(intent);
        AppUtils2.overrideTransition((FragmentActivity) context, android.R.anim.fade_in, android.R.anim.fade_out);
        try {
            ((FragmentActivity) context).finish();
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * The intent always targets WeCareTokenWebViewActivity and carries no extras.
     */
    public static Intent createWebViewIntent(Context context, boolean isLoginDetail, int emailUpdate) {
        final Class<?> cls;

        cls = WeCareTokenWebViewActivity.class;

        return new Intent(context, cls);
    }

    /**
     * Sets the shared root to the cache directory from universal-image-loader's StorageUtils. Call
     * it before any path getter.
     */
    public static void initCacheDir(Context context) {
        cacheDirPath = StorageUtils.getCacheDirectory(context).getAbsolutePath();
    }

    /**
     * Clears the tagging, completed and sync-pending flags; isRescue and
     * isStartRecordQueueRequired keep their values.
     */
    public static void resetFlags() {
        setTaggingInProgress(false);
        setCompleted(false);
        setAnySyncPending(false);
    }


    /**
     * This and the other helpers without a Context use the application instance and the prefsName
     * file, so they work from code that holds no Context.
     */
    public static String getStringFromPrefs(String key, String defaultValue) {

        SharedPreferences prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }


    public static void putStringInPrefs(String key, String value) {


        SharedPreferences.Editor prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.apply();
    }


    public static boolean getBooleanFromPrefs(String key, boolean defaultValue) {

        SharedPreferences prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBooleanInContext(Context context, String key, boolean value) {


        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE).edit();
        prefs.putBoolean(key, value);
        prefs.apply();
    }
    public static void putBooleanInPrefs(String key, boolean value) {

        SharedPreferences.Editor prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.putBoolean(key, value);
        prefs.apply();

    }

    public static boolean getBooleanFromContext(Context context, String key, boolean defaultValue) {

        SharedPreferences prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putIntInContext(Context context, String key, int value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE).edit();
        prefs.putInt(key, value);
        prefs.apply();
    }

    public static void putStringInContext(Context context, String key, String value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.apply();
    }

    public static int getIntFromContext(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(
                "",
                Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Copies the list into a HashSet, so duplicates collapse and order is lost: ["a","b","a"] is
     * stored as {"a","b"}. A null list throws NullPointerException from the HashSet constructor.
     */
    public static void saveStringSet(String key, ArrayList<String> accountList) {


        SharedPreferences.Editor prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE).edit();
        Set<String> hsSet = new HashSet<>(accountList);
        prefs.putStringSet(key, hsSet);
        prefs.apply();

    }



    /**
     * Writes through the application instance into "languagePref", the file that getLanguageString
     * and getLanguageModel read.
     */
    public static void putLanguageString(Context context, String key, String value) {
        SharedPreferences.Editor prefs = HealthHubApplication.getInstance().getSharedPreferences(
                "languagePref",
                Context.MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.apply();
    }


    public static String getLanguageString(Context context, String key) {
        SharedPreferences prefs = HealthHubApplication.getInstance().getSharedPreferences(
                "languagePref",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Unboxes value, so a null Long throws NullPointerException. getLongFromPrefs likewise unboxes
     * its defaultValue.
     */
    public static void putLong(String key, Long value) {

        SharedPreferences.Editor prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE).edit();
        prefs.putLong(key, value);
        prefs.apply();
    }


    public static Long getLongFromPrefs(String key, Long defaultValue) {

        SharedPreferences prefs = HealthHubApplication.getInstance().getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE);

        return prefs.getLong(key, defaultValue);
    }


    /**
     * Reads the JSON stored under "languageSet". With no saved value, Gson gets an empty string
     * and returns null, which getLanguageCode turns into "". Malformed JSON is not caught and
     * throws from fromJson.
     */
    public static SupportedLanguageModel getLanguageModel(Context context) {
        SharedPreferences prefs = HealthHubApplication.getInstance().getSharedPreferences(
                "languagePref",
                Context.MODE_PRIVATE);
        String language = prefs.getString("languageSet", "");
        Gson gson = new Gson();
        return gson.fromJson(language, SupportedLanguageModel.class);
    }

    public static String getLanguageCode(Context context) {
        SupportedLanguageModel supportedLanguageModel = AppPrefs.getLanguageModel(context);

        if (supportedLanguageModel != null) return supportedLanguageModel.getCode();

        return "";
    }

    /** The ABDM health id card image (base64) saved for a profile, "" when none is saved. */
    public static String getAbdmIdImage(Context context, String jioId) {
        // Each profile gets its own encrypted key, e.g. jioId "42" gives "abdm_id_image_42".
        // saveAbdmIdImage builds the same key, so both calls must receive the same id.
        String image = getEncryptedString(context, "abdm_id_image_" + jioId);
        return image == null ? "" : image;
    }

    public static void saveAbdmIdImage(Context context, String imageBase64, String jioId) {
        saveEncrypted(context, "abdm_id_image_" + jioId, imageBase64);
    }

    /**
     * Serialises the whole model with Gson and stores it encrypted under "family_profile",
     * replacing any earlier profile.
     */
    public static void saveLinkedProfile(Context c, LinkedProfileModel linkedProfileModel) {
        Gson gson = new Gson();
        String profileJson = gson.toJson(linkedProfileModel);
        AppPrefs.saveEncrypted(c, "family_profile", profileJson);
    }

    /** The linked (family) profile saved by saveLinkedProfile, or null when none is saved. */
    public static LinkedProfileModel getLinkedProfile(Context context) {
        String linkedProfile = getEncryptedString(context, "family_profile");
        return StringUtils.hasText(linkedProfile) ? new Gson().fromJson(linkedProfile, LinkedProfileModel.class) : null;
    }

    /**
     * Reads, changes and saves the stored profile again; nothing happens when none is stored. If
     * the top-level jio id matches, only its colour changes; otherwise the first matching
     * relationship changes. The profile is saved even when nothing matched. A stored profile with
     * a null jio id throws NullPointerException.
     */
    public static void updateColorIndicator(String selectedProfileId, String colorIndicator, Context context) {
        String linkedProfile = getEncryptedString(context, "family_profile");
        if (StringUtils.hasText(linkedProfile)) {
            Gson gson = new Gson();
            LinkedProfileModel linkedProfileModel = gson.fromJson(linkedProfile, LinkedProfileModel.class);
            if (linkedProfileModel.getJio_id().equals(selectedProfileId)) {
                linkedProfileModel.setColor_indicator(colorIndicator);
            } else {
                updateRelationshipColor(selectedProfileId, colorIndicator, linkedProfileModel);
            }
            saveLinkedProfile(context, linkedProfileModel);
        }
    }

    /**
     * Changes the given model in place and stops at the first relationship whose jio id matches; a
     * null list leaves it unchanged. The caller must save the model afterwards, as
     * updateColorIndicator does.
     */
    public static void updateRelationshipColor(String selectedProfileId, String colorIndicator, LinkedProfileModel linkedProfileModel) {
        ArrayList<FamilyRelationshipModel> relationshipModelList = linkedProfileModel.getRelationship();
        if (relationshipModelList != null) {
            for (int i = 0; i < relationshipModelList.size(); i++) {
                FamilyRelationshipModel relationshipModel = relationshipModelList.get(i);
                if (relationshipModel.getJio_id().equals(selectedProfileId)) {
                    relationshipModel.setColor_indicator(colorIndicator);
                    break;
                }
            }
        }
    }
}
