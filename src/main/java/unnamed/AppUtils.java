/*
 * Static helpers shared by the app's screens, none of them keeping state: device and OS checks,
 * simple dialogs, quiet closing and UTF-8 reading of streams, URLs with the display metrics
 * spliced in, the idle-timeout choices as JSON, and thin wrappers that hand views to an image
 * loader or the meeting SDK. appendScreenInfo is the single path for URLs that carry metrics:
 * buildUrl calls it, and it calls getScreenInfo, which formats the display metrics through
 * DeviceUtils. The profile-picture loader reads the user's URL from UserSession at call time, so
 * it shows whatever is stored there when it is called.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class AppUtils {

    /** Whether the device is a tablet (smallest width 600 dp or more). */
    public static boolean isTablet(Context context) {
        return DateFormatter.getDeviceType(context) == 2;
    }

    /** A message with a single OK button that only closes it. */
    public static void showOKMessageDialog(Context context, String message) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(LocalizedStrings.getInstance().getString("OK"), null)
                .show();
    }


    /**
     * A null argument is ignored. A failure while closing is logged by its message rather than
     * thrown, so this can sit in a finally block without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ex) {
            Logger3.log(ex.getMessage());
        }
    }

    /**
     * Returns null for a null context. Otherwise it returns the display metrics as DeviceUtils
     * formats them, which is the text appendScreenInfo splices into URLs.
     */
    public static String getScreenInfo(Context context) {
        if (context != null) {
            return DeviceUtils.formatDisplayMetrics(context.getResources().getDisplayMetrics());
        }
        return null;
    }

    /**
     * Builds a JSON object whose "data" array lists six idle-timeout choices, each with a
     * localized title and a timer in milliseconds. For example, 600000 is 10 × 60 × 1000 for ten
     * minutes, the largest is 18000000 for five hours, and -1 marks the choice titled as only on
     * login. The minute and hour titles put the count into the localized format string, and a null
     * context gives null instead of JSON.
     */
    public static String getIdleTimerJson(Context context) {
        String timerJson = null;
        if (context != null) {
            timerJson = "{\n" +
                    "  \"data\" : [\n" +
                    "    {\n" +
                    "      \"title\" : \"" + LocalizedStrings.getInstance().getString("ONLY_ON_LOGIN") + "\",\n" +
                    "      \"timer\" : -1\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\" : \"" + String.format(LocalizedStrings.getInstance().getString("IDLE_TIME_FOR_MINS"), "10") + "\",\n" +
                    "      \"timer\" : 600000\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\" : \"" + String.format(LocalizedStrings.getInstance().getString("IDLE_TIME_FOR_MINS"), "15") + "\",\n" +
                    "      \"timer\" : 900000\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\" : \"" + String.format(LocalizedStrings.getInstance().getString("IDLE_TIME_FOR_MINS"), "30") + "\",\n" +
                    "      \"timer\" : 1800000\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\" : \"" + String.format(LocalizedStrings.getInstance().getString("IDLE_TIME_FOR_HOUR"), "1") + "\",\n" +
                    "      \"timer\" : 3600000\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\" : \"" + String.format(LocalizedStrings.getInstance().getString("IDLE_TIME_FOR_HOUR"), "5") + "\",\n" +
                    "      \"timer\" : 18000000\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
        }
        return timerJson;
    }

    /**
     * Reads the whole raw resource as UTF-8 text, 1024 characters at a time, into one string. The
     * finally block closes the reader first and then the stream. A failure closing the reader is
     * only logged, while a failure closing the stream, or any read failure, reaches the caller as
     * an IOException.
     */
    public static String readRawResource(Context ctx, int resId) throws IOException {
        InputStream inputStream = ctx.getResources().openRawResource(resId);

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException ex) {
                    Logger3.log(ex.getMessage());
                }

            inputStream.close();
        }
        return writer.toString();
    }

    /**
     * Yields "" when initialUrl has no text, and initialUrl alone when the context is null or
     * screenInfoParam is empty. Otherwise it joins initialUrl, the screen info and screenInfoParam
     * in that order; for example "u?m=" with the parameter "&x=1" gives "u?m=" + metrics + "&x=1".
     */
    public static String appendScreenInfo(Context context, String initialUrl, String screenInfoParam) {
        String url = "";
        if (StringUtils.hasText(initialUrl)) {
            if (context != null && StringUtils.hasText(screenInfoParam)) {
                url = initialUrl + getScreenInfo(context) + screenInfoParam;
            } else {
                url = initialUrl;
            }
        }


        return url;

    }

    /**
     * Accepts "t", "f", "true" and "false" in any letter case, and any other text gives false. A
     * null argument fails at toString with a NullPointerException.
     */
    public static boolean parseBoolean(Object booleanValue) {
        String value = booleanValue.toString();
        if (value.equalsIgnoreCase("t")) {
            return true;
        }
        if (value.equalsIgnoreCase("f")) {
            return false;
        }
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equalsIgnoreCase("false")) {
            return false;
        }
        return false;
    }


    public static String getFontsDirectory(Context context) {
        // The path ends with a slash, so a caller can append a font file name directly.
        return context.getFilesDir() + File.separator + "fonts_files/";
    }

    public static String buildUrl(Context context, String baseUrl, String key) {
        // Gives the same result as appendScreenInfo, with key used as the text that follows the
        // screen info.
        return AppUtils.appendScreenInfo(context, baseUrl, key);
    }

    public static boolean isAndroidMarshmallowOrBelow() {
        // True for API level 23 (Marshmallow) and every earlier level.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }

    /** Replaces every space with a no-break space, so a label does not wrap between its words. */
    public static String replaceSpacesWithNbsp(String text) {
        return text == null ? null : text.replace(' ', '\u00A0');
    }

    /** Loading events of the profile picture: those of the image loader, with its progress. */
    public interface ImageLoadingCallback extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener,
            com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
        /**
         * A no-op default, so implementers need not write a cancellation handler.
         */
        @Override
        default void onLoadingCancelled(String imageUri, android.view.View view) {
        }
    }

    /** Shows the signed-in user's profile picture (serverProfileUrl) in the view. */
    public static void loadImage(Context context, android.widget.ImageView imageView, ImageLoadingCallback callback) {
        // The same callback serves as both the loading listener and the progress listener.
        ImageLoaderHelper.loadImage(UserSession.serverProfileUrl, imageView, 13, callback, callback);
    }

    /** Starts the app again from its launcher activity, in a new task. */
    public static void restartApp(android.app.Activity activity) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and in
        // that case nothing happens.
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK ends the current task's activities, so the
            // launcher activity starts as the root of a fresh task.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    /** The message followed by the link text in the link colour, e.g. "3 reports marked. View". */
    public static android.text.SpannableStringBuilder buildMarkedMessage(Context context, String message, String linkText) {
        // A null message becomes empty text, so with only a link the result is the link preceded
        // by a space.
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(message == null ? "" : message);
        if (StringUtils.hasText(linkText)) {
            builder.append(" ");
            // Taken after the space, so the colour covers only the link text and not the
            // separator.
            int start = builder.length();
            builder.append(linkText);
            builder.setSpan(new android.text.style.ForegroundColorSpan(
                            androidx.core.content.ContextCompat.getColor(context, com.hh.healthhub.R.color.share_link_color)),
                    start, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The older meeting stack's single-click helper: the listener runs at most once a second. */
    public static void setOnSingleClickListener(android.view.View view, android.view.View.OnClickListener listener) {
        org.galsavik.sdk.util.ViewExtensionsKt.setOnSingleClickListener(view, listener, 1000L);
    }

    /** Whether a Wi-Fi, cellular or Ethernet network is up (the meeting SDK's own check). */
    public static boolean isNetworkAvailable(Context context) {
        return org.galsavik.sdk.network.NetworkManager.INSTANCE.isInternetAvailable(context);
    }

    public static void openAppSettings(androidx.fragment.app.Fragment fragment) {
        org.galsavik.sdk.util.FragmentExtensionsKt.openAppSettings(fragment);
    }

    /** Loads url into the view, showing placeholder until it arrives. */
    public static void loadImage(android.widget.ImageView imageView, String url, int placeholder) {
        org.galsavik.sdk.util.ImageView_ExtensionKt.loadImageView(imageView, url, placeholder, null);
    }

    /** Gives the video/audio preview the SDK's diagnostics, which exist once analytics is on. */
    public static void register(org.galsavik.sdk.chat.fragments.ChatVideoAndAudioPreviewFragment fragment) {
        org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager manager = org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager.getInstance();
        // The manager may be absent. In that case, or when analytics is off, the fragment's
        // diagnostics field is left as it was.
        if (manager != null && manager.isAnalyticsEnabled()) {
            fragment.diagnosticsRepository = org.galsavik.sdk.analytics.DiagnosticsUtility.getInstance();
        }
    }

    /** The records home's row subtitle: the record count, then the unread count when there are any. */
    public static String formatSubtitle(Context context, String total, String unread) {
        // unread must not be null. A total of "12" with unread "3" gives "12 (3)", and unread ""
        // gives just "12".
        return unread.isEmpty() ? total : total + " (" + unread + ")";
    }
}
