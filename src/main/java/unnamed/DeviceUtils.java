package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.IOException;

/**
 * Device-level helpers: the installed version, the device's name and ids, the soft keyboard, photo
 * rotation, the screen, and handing a number, link or contact to the phone's own apps.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    // --- installed version

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version code (0 when unknown), as sent with requests as version_number. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersionNumber(Context context) {
        return getVersionCode(context);
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    /** The version code as text, for urls. */
    public static String getAppVersion(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    // --- device

    /** e.g. "Google Pixel 7". */
    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
    }

    /** The device's ANDROID_ID (per app signing key and user), or null when unavailable. */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** The system's HTTP user agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)". */
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "");
    }

    /** e.g. "1080x2400 px, 420 dpi". */
    public static String formatDisplayMetrics(DisplayMetrics metrics) {
        return metrics.widthPixels + "x" + metrics.heightPixels + " px, " + metrics.densityDpi + " dpi";
    }

    public static String getDisplayInfo(Context context, DisplayMetrics metrics) {
        return formatDisplayMetrics(metrics);
    }

    // --- keyboard and focus

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void dismissKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Takes the focus (and the keyboard) away from a field. */
    public static void clearFocus(View view) {
        view.clearFocus();
        hideKeyboard(view);
    }

    // --- photos

    /** The rotation, in degrees (0, 90, 180 or 270), that the photo's EXIF data asks for. */
    public static int getExifRotation(String imagePath) {
        try {
            int orientation = new ExifInterface(imagePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getImageRotation(String imagePath) {
        return getExifRotation(imagePath);
    }

    public static int getRotationDegrees(String imagePath) {
        return getExifRotation(imagePath);
    }

    // --- other apps

    /** Opens the dialer on a "tel:" url (or a bare number). */
    public static void dialNumber(Context context, String url) {
        Uri uri = Uri.parse(url.startsWith("tel:") ? url : "tel:" + url);
        startOrToast(context, new Intent(Intent.ACTION_DIAL, uri));
    }

    public static void openLink(Context context, String url) {
        startOrToast(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the contacts app's new-contact form with the given phone number filled in. */
    public static void addToContacts(Context context, String phoneNumber) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        startOrToast(context, intent);
    }

    private static void startOrToast(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, LocalizedStrings.getInstance().getString("ERROR_NO_APPLICATION"), Toast.LENGTH_SHORT).show();
        }
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void showNoInternet(Context context) {
        Toast.makeText(context, ErrorMessages.NO_INTERNET, Toast.LENGTH_SHORT).show();
    }

    /** Whether the activity is the last one of its task (closing it leaves the app). */
    public static boolean isLastActivity(Activity activity) {
        return activity.isTaskRoot();
    }

    // --- logout state

    /** Set while a logout is under way; cleared by setLoggedOut(context, false) and at start-up. */
    public static volatile boolean loggedOut;

    public static void setLoggedOut(Context context, boolean loggedOut) {
        DeviceUtils.loggedOut = loggedOut;
    }

    public static void resetDeviceState() {
        loggedOut = false;
    }

    /** Errors are shown as toasts only while the app is in the foreground. */
    public static boolean shouldShowError(Context context) {
        return ForegroundTracker.isInForeground();
    }

    /**
     * After the session ended: the start of the app again, as after a logout (the web view clears
     * its data), with every other screen of the task closed.
     */
    public static void launchLogin(androidx.fragment.app.FragmentActivity activity) {
        android.content.Intent intent = new android.content.Intent(activity, com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity.class);
        intent.putExtra("CLEAR_WEB_VIEW_DATA", true);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        androidx.core.app.ActivityCompat.finishAffinity(activity);
    }

    /**
     * Whether the SOS receivers are registered, i.e. SosBroadcastRegisterService (which registers
     * them) is running in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isDeviceRegistered() {
        Context context = com.hh.healthhub.HealthHubApplication.getAppContext();
        android.app.ActivityManager manager = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (com.hh.healthhub.sos.SosBroadcastRegisterService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The health tip of the new day (the next tip in turn), or null when no tips are loaded. */
    public static TaggedRecord getDeviceInfo(Context context) {
        return HealthTipRepository.getInstance().nextTip();
    }

    // --- file uploads

    /**
     * Queues a file for upload: a share row with status 3 (queued) in AccountRepository, then the
     * upload job (PDFUploader) for it. The message is the queued-file text the caller shows.
     */
    public static void queueFileUpload(String message, Context context, String filePath, Integer categoryId,
                                       long createdAt, String title, String description, int uploadedFrom) {
        queueFileUpload(message, context, filePath, categoryId, createdAt, title, description, null, uploadedFrom);
    }

    /** The same, filed in a folder of the category. */
    public static void queueFileUpload(String message, Context context, String filePath, Integer categoryId,
                                       long createdAt, String title, String description, Integer folderId, int uploadedFrom) {
        AccountRepository repository = AccountRepository.getInstance(context);
        long id = createdAt;
        while (repository.getShare(id) != null) {
            id++;
        }
        PdfUploadStatus share = new PdfUploadStatus();
        share.setId(id);
        share.setFilePath(filePath);
        share.setCategoryId(categoryId);
        share.setCreatedAt(createdAt);
        share.setUpdatedAt(createdAt);
        share.setTitle(title);
        share.setDescription(description);
        share.setUploadedFrom(uploadedFrom);
        share.setFolderId(folderId);
        share.setStatusId(3);
        share.setProgress(0);
        repository.saveShare(share);
        Logger3.log(message + " " + filePath);
        Intent intent = new Intent(context, com.hh.healthhub.pdf.PDFUploader.class);
        intent.putExtra("PDF_ID", id);
        com.hh.healthhub.pdf.PDFUploader.queueUpload(context, intent);
    }

    // --- session and notification codes

    /** Forgets the session type seen last, so the next check reads it afresh from UserSession. */
    public static void resetSession() {
        SessionTypeHelper.sessionType = null;
    }

    /** True while the flag "isAppUpdateInProgress" is set in the app's prefs. */
    public static boolean isAppUpdateInProgress(Context context) {
        return AppPrefs.getBooleanFromContext(context, "isAppUpdateInProgress", false);
    }

    /** A notification's type as a NotificationIntentHelper action code; unknown types are 0 (no action: the lock dialog's fallback). */
    public static int toActionCode(int type) {
        if (type >= NotificationIntentHelper.ACTION_OPEN_REPORT && type <= NotificationIntentHelper.ACTION_NAV_PAGE_LINK) {
            return type;
        }
        return 0;
    }

    /**
     * A notification's NotificationMessages type from its category and sub-category: the
     * sub-category names the type when set, else the category does.
     */
    public static int resolveType(int category, int subCategory) {
        return subCategory > 0 ? subCategory : category;
    }

    /** The language id the OTP SMS is asked in: the app language's code when numeric, else 0 (the server's default). */
    public static int getSmsLanguageId(Context context) {
        try {
            return Integer.parseInt(AppPrefs.getLanguageCode(context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The device's preferred ABI (for instance arm64-v8a), which picks the native libraries to download. */
    public static String getProcessorType() {
        return android.os.Build.SUPPORTED_ABIS.length > 0 ? android.os.Build.SUPPORTED_ABIS[0] : "";
    }

    /** The JVM's name for the processor architecture (for instance aarch64). */
    public static String getProcessorVariant() {
        String arch = System.getProperty("os.arch");
        return arch == null ? "" : arch;
    }
}
