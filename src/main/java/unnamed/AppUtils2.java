/*
 * Static helpers used across the app's screens: network checks, toasts and snackbars, phone-number
 * parsing with libphonenumber, bitmap decoding, cropping and saving (optionally encrypted),
 * span-styled text, JSON-to-text builders for addresses and health records, and task checks for
 * auto-login. Every method is static, and the only mutable state is the static lastToast, which
 * the toast helpers cancel before showing another, and lastPickedFile, read and written only
 * inside the synchronized isDuplicateFile. Several helpers build on each other: the offline and
 * dialer paths report through showShortToast, isImageUri feeds getUriExtension into
 * IMAGE_EXTENSION_PATTERN, hasContentSize relies on getUriSize, decodeSampledBitmap reads bounds
 * before calling calculateInSampleSize, and isAutoLoginNeeded picks one of two task checks by SDK
 * level. Many methods catch and log failures and fall back to an empty string, null, zero or false
 * instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.DicomViewerActivity;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class AppUtils2 {

    /**
     * The one toast the helpers below track; showToast, showToastCentered and showToastReusingView
     * first cancel it through cancelToast, so at most one of their toasts is on screen. It keeps
     * the Context the toast was made with until the next cancel.
     */
    public static Toast lastToast;

    /**
     * Recursive walk: every descendant at any depth gets the same enabled flag, and each nested
     * group is set before its own children are visited. The root viewGroup itself is not changed.
     */
    public static void setChildrenEnabled(boolean enabled, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup) view);
            }
        }
    }

    /**
     * Returns false for a null context or a missing connectivity service. The test is loose: a
     * network that is merely available or still connecting counts, unlike isNetworkConnected,
     * which needs it both available and connected.
     */
    public static boolean isNetworkAvailable(Context con) {
        boolean isNetworkAvil = false;
        if (con != null) {
            final ConnectivityManager connectivityManager = ((ConnectivityManager)con.getSystemService(
                    Context.CONNECTIVITY_SERVICE));
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null
                        && (networkInfo.isAvailable() || networkInfo.isConnectedOrConnecting())) {
                    isNetworkAvil = true;
                }
            }
        }
        return isNetworkAvil;
    }


    /**
     * returns address in html form after parsing json
     */
    public static String buildAddressHtml(Context context, JSONObject body) {
        // Each missing key leaves its part as an empty string, so the template still renders; a
        // body holding only city "X" and state "Y" gives "<br>X, Y - <br>". A JSONException stops
        // reading further keys, but the HTML is still built from what was read.
        String line1 = "", line2 = "", city = "", state = "", country = "", pincode = "", addressName = "";
        try {
            if (body.has("name")) {
                addressName = JsonStrings.toStringOrDefault(body.get("name"), "");
            }
            if (StringUtils.hasText(addressName)) {
                // The name, when present, becomes an upper-cased bold first line ending in <br>,
                // so at the end it is prepended directly before the address with no extra
                // separator.
                addressName = "<b>" + addressName.toUpperCase() + "</b><br>";
            }
            if (body.has("adress_line1")) {
                line1 = JsonStrings.toStringOrDefault(body.get("adress_line1"), "");
            }
            if (body.has("adress_line2")) {
                line2 = JsonStrings.toStringOrDefault(body.get("adress_line2"), "");
            }
            if (body.has("city")) {
                city = JsonStrings.toStringOrDefault(body.get("city"), "");
            }
            if (body.has("state")) {
                state = JsonStrings.toStringOrDefault(body.get("state"), "");
            }
            if (body.has("pincode")) {
                pincode = JsonStrings.toStringOrDefault(body.get("pincode" ), "");
            }
            if (body.has("country")) {
                country = JsonStrings.toStringOrDefault(body.get("country"), "");
            }
        } catch (JSONException ex) {
            Logger3.error(ex);
        }
        String description = line1 + "<br>" + city + ", " + state + " - " + pincode + "<br>" + country;
        // A non-empty line two joins line one after a comma on the same HTML line; otherwise line
        // one stands alone. Example: "12 Road", "Block B", city "C", state "S", pincode "1",
        // country "K" give "12 Road, Block B<br>C, S - 1<br>K".
        if (StringUtils.isEmptyOrNull(line2)) {
            description = line1 + "<br>" + city + ", " + state + " - " + pincode + "<br>" + country;
        } else {
            description = line1 + ", " + line2 + "<br>" + city + ", " + state + " - " + pincode + "<br>"
                    + country;
        }
        if (StringUtils.hasText(addressName)) {
            description = addressName + description;
        }
        return description;
    }

    /**
     * Same loose online test as isNetworkAvailable, but the context must not be null, and when
     * offline a short toast with the localized connectivity error is shown before false is
     * returned.
     */
    public static boolean isOnlineOrShowError(Context context) {
        boolean isOnline = false;
        final ConnectivityManager conMngr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMngr != null) {
            NetworkInfo info = conMngr.getActiveNetworkInfo();

            if (info != null && (info.isAvailable() || info.isConnectedOrConnecting())) {
                isOnline = true;
            }
        }
        if(!isOnline){
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
        return isOnline;
    }

    /**
     * Empty string when the key is absent or reading it fails; the exception is logged only at
     * info level.
     */
    public static String getCity(Context context, JSONObject body) {
        String city = "";
        try {
            if (body.has("city")) {
                city = JsonStrings.toStringOrDefault(body.get("city"), "");
            }
        } catch (JSONException exe) {
            Logger3.info(exe.getMessage());
        }
        return city;
    }

    public static void openPlayStoreOrUrl(String url, Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Parsing with an empty default region succeeds only for numbers written with a leading "+"
     * and country code; anything else throws, is logged, and the input comes back unchanged. On
     * success the result is "+", the country code and the national significant number with no
     * separators, so "+44 20 7946 0000" becomes "+442079460000".
     */
    public static String toInternationalPhone(String phone){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(HealthHubApplication.getAppContext());
        String internationalMobileFormat = phone;
        try{
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, "");
            internationalMobileFormat = "+" + phoneNumber.getCountryCode()+phoneUtil.getNationalSignificantNumber(phoneNumber);
        }catch (Exception e){
            Logger3.error(e);
        }
        return internationalMobileFormat;
    }

    /**
     * Null, not empty, when there is no "id" key, so a missing key and an empty value give
     * different results.
     */
    public static String getIdFromJson(JSONObject jObj){
        String id = null;
        try {
            if (jObj.has("id")) {
                id = JsonStrings.toStringOrDefault(jObj.get("id"), "");
            }
        } catch (JSONException e) {
            Logger3.error(e);
        }
        return id;
    }

    /**
     * The analytics event is sent before the check, so it is tracked even when no store app can
     * open the link; in that case only a toast is shown. Unlike openPlayStoreOrUrl, this checks
     * resolveActivity instead of catching ActivityNotFoundException.
     */
    public static void rateApp(Context context) {
        Analytics2.trackEvent(DownloadMessages.RATE_APP_EVENT, null, 0L);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AppUtils2.showShortToast(context, "PlayStore features not available.");
        }
    }

    /**
     * Reads a JSON object keyed by AllergyCategory keys and collects entries only from the
     * environmental, food and drug allergy categories, each a "~"-separated list. Entries for
     * which category.matchesValue is true come first, the rest after, all joined by " | ": food
     * "a~b" where only "b" matches gives "b | a". Any exception inside the loop (bad JSON, a
     * non-string value) skips the final join, so "" is returned.
     */
    public static String buildAllergiesText(String value) {
        String finalAllergies = "";
        StringBuilder selectedStr = new StringBuilder(), unselectedStr = new StringBuilder();
        try {
            if (value != null && !StringUtils.isEmptyOrNull(value)) {
                JSONObject dataObj = new JSONObject(value);
                for (AllergyCategory category : AllergyCategory.values()) {
                    if (dataObj.has(category.getKey())) {
                        String data = dataObj.getString(category.getKey());

                        if (!StringUtils.isEmptyOrNull(data) &&
                                (category.getKey().equals(AllergyCategory.ENVIRONMENTAL_ALLERGIES.getKey()) ||
                                        category.getKey().equals(AllergyCategory.FOOD_ALLERGIES.getKey()) ||
                                        category.getKey().equals(AllergyCategory.DRUG_ALLERGIES.getKey()))) {
                            // split drops trailing empty strings but keeps inner ones, so "a~~b"
                            // yields an empty middle entry that is still appended.
                            String[] values = data.split("~");
                            for (String singleData : values) {
                                if (category.matchesValue(singleData)) {
                                    selectedStr.append(singleData + " | ");
                                } else {
                                    unselectedStr.append(singleData + " | ");
                                }
                            }
                        }
                    }
                }
            }
            finalAllergies = selectedStr.append(unselectedStr).toString();
            if (!StringUtils.isEmptyOrNull(finalAllergies)) {
                // Removes the final " | " separator, which is exactly three characters long.
                finalAllergies = finalAllergies.substring(0, finalAllergies.length() - 3);
            }
        } catch (Exception ex) {
            Logger3.error(ex);
        }
        return finalAllergies;
    }


    /**
     * Remove more than one spaces
     */
    public static String normalizeSpaces(String countryName) {
        // Null or empty gives "". Tabs and newlines count as whitespace too, so "  a \t\n b "
        // becomes "a b".
        if (countryName == null || countryName.isEmpty()) {
            return "";
        }
        countryName = countryName.trim();
        countryName = countryName.replaceAll("\\s+", " ");
        return countryName;
    }

    /**
     * Matching is case-insensitive on the English display names; any other name, including an
     * already localized one, yields null. A null categoryName throws NullPointerException.
     */
    public static String localizeCategoryName(Context context, String categoryName) {
        String displayCategoryName = null;
        if (categoryName.equalsIgnoreCase("Food Allergies")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("FOOD_ALLERGIES");
        } else if (categoryName.equalsIgnoreCase("Drug Allergies")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("DRUG_ALLERGIES");
        } else if (categoryName.equalsIgnoreCase("Environmental Allergies")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("ENVIRONMENTAL_ALLERGIES");
        } else if (categoryName.equalsIgnoreCase("Family History")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("FAMILY_HISTORY");
        } else if (categoryName.equalsIgnoreCase("Known Conditions")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("KNOWN_CONDITIONS");
        } else if (categoryName.equalsIgnoreCase("Genetic Disorders")) {
            displayCategoryName = LocalizedStrings.getInstance().getString("GENETIC_DISORDERS");
        }
        return displayCategoryName;
    }

    /**
     * Removes every leading zero, so "0042" becomes "42" and an all-zero "000" becomes the empty
     * string. Null is returned as is.
     */
    public static String stripLeadingZeros(String value) {
        if (value == null) {
            return value;
        }
        while (value.startsWith("0")) {
            value = value.substring(1);
        }
        return value;
    }

    public static String formatCurrency(Context context, double amount) {
        // Always two decimals in the default locale, so 5 becomes "5.00" and the decimal separator
        // follows the device settings; the prefix is the R.string.rs resource.
        String formattedAmount = String.format("%.2f", amount);
        return context.getString(R.string.rs) + formattedAmount;
    }

    public static String formatNegativeCurrency(Context context, double amount) {
        // The sign is always forced: the magnitude is formatted and one "-" is placed before the
        // currency symbol, so both 12.5 and -12.5 give "-" + symbol + "12.50".
        amount = (amount < 0) ? amount * -1 : amount;
        String formattedAmount = String.format("%.2f", amount);
        String negative = "-";
        return negative + context.getString(R.string.rs) + formattedAmount;
    }

    /**
     * Prefers ACTION_PICK for images, and result records whether it started. When nothing resolves
     * or starting throws, it falls back to ACTION_GET_CONTENT limited to local content, and a
     * toast appears only if that fallback throws too. The chosen image arrives in the activity's
     * onActivityResult under requestCode.
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        boolean result = false;
        try {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            if (null != i.resolveActivity(activity.getPackageManager())) {
                activity.startActivityForResult(i, requestCode);
                result = true;
            }
        } catch (Exception ex) {
            Logger3.error(ex);
        }
        if (!result) {
            try {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                photoPickerIntent.setType("image/*");
                activity.startActivityForResult(photoPickerIntent, requestCode);
            } catch (Exception ex) {
                Logger3.error(ex);
                AppUtils2.showShortToast(activity, "Unable to open photo gallery");
            }
        }
    }

    /**
     * The context must be an Activity; any other Context fails the cast with ClassCastException
     * before a picker opens. The alternate variant below differs only in its request code.
     */
    public static void openGalleryPicker(Context context) {
        openImagePicker((Activity) context, RequestCodes.PICK_IMAGE);
    }

    public static void openGalleryPickerAlternate(Context context) {
        openImagePicker((Activity) context, RequestCodes.PICK_IMAGE_ALTERNATE);
    }

    /**
     * Creates Circular Image
     * also recycles the original bitmap
     */
    public static Bitmap toCircularBitmap(Context context, Bitmap bitmap) {
        // The oval is drawn into a fresh transparent ARGB_8888 bitmap of the same size; SRC_IN
        // then keeps source pixels only where the oval was painted, so the paint colour itself
        // never shows. A non-square input gives an ellipse, not a circle. The input is recycled,
        // so the caller must not draw or reuse it afterwards.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = context.getResources().getColor(R.color.primaryColor);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        //Recycling the original bitmap
        bitmap.recycle();
        return output;
    }

    /**
     * A square size by size ARGB_8888 bitmap filled entirely with the given colour int.
     */
    public static Bitmap createSolidBitmap(int size, int color) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    /**
     * Null or empty list gives ""; otherwise ["a", "b"] becomes "a, b".
     */
    public static String joinWithComma(List<String> features) {
        if (features != null && !features.isEmpty()) {
            return TextUtils.join(", ", features);
        } else {
            return "";
        }
    }

    /**
     * Only "F" in either case picks the female placeholder; any other non-empty value picks the
     * male one, and a null or blank gender leaves the image untouched.
     */
    public static void setGenderPlaceholder(ImageView profileIv, String gender) {
        if (profileIv != null && StringUtils.hasText(gender)) {
            if ("F".equalsIgnoreCase(gender)) {
                profileIv.setImageResource(R.drawable.female_circular);
            } else {
                profileIv.setImageResource(R.drawable.male_circular);
            }
        }
    }

    /** The placeholder of a profile by gender code (1 male, anything else female). */
    public static void setGenderPlaceholder(ImageView profileIv, int genderCode) {
        if (profileIv != null) {
            profileIv.setImageResource(genderCode == 1 ? R.drawable.male_circular : R.drawable.female_circular);
        }
    }

    /**
     * Same selected-first, " | "-joined build as buildAllergiesText, but only the known-conditions
     * category is read. Example: "x~y" with only "x" matching gives "x | y". An exception inside
     * the loop leaves the empty string.
     */
    public static String buildConditionsText(String value) {
        String finalConditions = "";
        StringBuilder selectedConditions = new StringBuilder(), unselectedConditions = new StringBuilder();
        try {
            if (value != null && !StringUtils.isEmptyOrNull(value)) {
                JSONObject dataObj = new JSONObject(value);
                for (AllergyCategory category : AllergyCategory.values()) {
                    if (dataObj.has(category.getKey())) {
                        String data = dataObj.getString(category.getKey());

                        if (category.getKey().equals(AllergyCategory.KNOWN_CONDITIONS.getKey()) &&
                                !StringUtils.isEmptyOrNull(data)) {

                            String[] values = data.split("~");
                            for (String singleData : values) {
                                if (category.matchesValue(singleData)) {
                                    selectedConditions.append(singleData + " | ");
                                } else {
                                    unselectedConditions.append(singleData + " | ");
                                }
                            }
                        }
                    }
                }
            }
            finalConditions = selectedConditions.append(unselectedConditions).toString();
            if (!StringUtils.isEmptyOrNull(finalConditions)) {
                finalConditions = finalConditions.substring(0, finalConditions.length() - 3);
            }
        } catch (Exception ex) {
            Logger3.error(ex);
        }
        return finalConditions;
    }

    /**
     * Append an asterisk at the end of field
     */

    public static SpannableStringBuilder appendRedAsterisk(CharSequence text, Context con) {
        // Only the appended asterisk is coloured, since the span runs from the original length to
        // the end. Inclusive-inclusive flags make text later inserted at either edge of the
        // asterisk take the red colour too.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);
        final int start = text.length();
        sb.append("*");
        sb.setSpan(new ForegroundColorSpan(con.getResources().getColor(R.color.red)), start, sb.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    /**
     * Replaces all four paddings: left and right become 0, top and bottom come from the two
     * dimension resources, truncated to whole pixels.
     */
    public static void setNoTruncatePadding(Context context, TextView tv) {
        if (tv != null) {
            tv.setPadding(0, (int) context.getResources().getDimension(R.dimen.padding_top_no_truncate),
                    0, (int) context.getResources().getDimension(R.dimen.padding_bottom_no_truncate));
        }
    }

    /**
     * Gives the country calling code of a "+"-prefixed number, so "+44 20 7946 0000" gives 44. A
     * null util, or text the parser rejects under the empty default region, gives 0, with the
     * failure printed only to standard error.
     */
    public static int getCountryCallingCode(String countryCode, PhoneNumberUtil phoneUtil) {
        if (phoneUtil == null) {
            return 0;
        }
        int countryCodeNumber = 0;
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(countryCode, "");
            countryCodeNumber = phoneNumber.getCountryCode();
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return countryCodeNumber;
    }

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both required
     * for setStatusBarColor to take effect; without them the colour is not drawn.
     * Window.setStatusBarColor needs API 21.
     */
    public static void applyStatusBarStyle(Context context, Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(context.getResources().getColor(R.color.color_1ECCB0));
    }

    /**
     * Load encrypted bitmap from the specified path, then decrypt them so that they can be used
     * <p/>
     * Load the png stream from the disk and decode it to bitmap
     */

    public static Bitmap loadDecryptedBitmap(String filename) throws FileNotFoundException {
        // The file stream is wrapped by ImageCryptoUtil in decrypt mode, with the
        // StringBytesProvider instance, and then decoded. Any failure, including a missing file,
        // is caught and logged, so the result is null rather than an exception. Both streams are
        // closed in finally.
        Logger3.info(" >>>>>>>>>>>>>>>>> getDecryptedProfileImageBitmap " + filename);
        InputStream in = null;
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = new FileInputStream(filename);
            in = ImageCryptoUtil.processStreamSafely(inputStream,
                    Cipher.DECRYPT_MODE, StringBytesProvider.getInstance());
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger3.error(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                Logger3.error(ex);
            }
        }
        return bitmap;
    }

    /**
     * The national number of the example phone number of a region (ISO code, e.g. "IN"), whose
     * digits the callers count for the number box's length.
     */
    public static long parsePhoneNumberToLong(String phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(HealthHubApplication.getAppContext());
        Phonenumber.PhoneNumber internationalPhone = phoneUtil.getExampleNumber(phoneNumber);
        return internationalPhone.getNationalNumber();
    }

    /**
     * Gets extension of the file from the uri
     */
    public static String getUriExtension(Context context, Uri uri) {
        // Only content and file schemes are handled: content URIs map the resolver's MIME type to
        // an extension, file URIs take it from the path; any other or missing scheme gives "". The
        // result can be null when the type is unknown or has no registered extension. A content
        // URI typed image/png gives "png".
        String extension = "";
        if (uri.getScheme() != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Logger3.info("uri.getScheme(): " + uri.getScheme());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            if (mime != null) {
                extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } else {
                extension = null;
            }
        } else if (uri.getScheme() != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            Logger3.info("uri.getScheme(): " + uri.getScheme());
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
        }
        return extension;
    }

    /**
     * gets size of file in local storage from the uri
     */
    public static int getUriSize(Context context, Uri uri) {
        // For content URIs the value is what the opened stream reports as available; for file URIs
        // it is the file length cast to int. Other schemes and any exception give 0. The scheme
        // must not be null.
        int imageSize = 0;
        if (uri.getScheme().equals("content")) {
            InputStream iStream = null;
            try {
                iStream = context.getContentResolver().openInputStream(uri);
                if (iStream != null) {
                    imageSize = iStream.available();
                }
            } catch (Exception ex) {
            } finally {
                FileUtils.closeInputStream(iStream);
            }
        } else if (uri.getScheme().equals("file")) {
            String path = uri.getPath();
            try {
                imageSize = (int) new File(path).length();
            } catch (Exception ex) {
            }
        }
        return imageSize;
    }

    /**
     * Always leaves lastToast null, even when there was nothing to cancel; exceptions from cancel
     * are swallowed.
     */
    public static void cancelToast() {
        try {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = null;
        } catch (Exception e) {
        }
    }

    public static void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /** A long snackbar with the message over the activity's content (the find-a-doctor page's errors). */
    public static void showSnackbar(Activity activity, String message) {
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), message,
                com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * The previous toast is cancelled before the checks, so a null or empty message still clears
     * whatever toast was showing. Inside DicomViewerActivity no toast is shown at all.
     */
    public static void showToast(final Context context, final String message, int length) {
        cancelToast();
        if (context == null || message == null || (message != null && message.isEmpty())) {
            return;
        }
        if (context instanceof Activity) {
            if ((context instanceof DicomViewerActivity)) {
                return;
            }
            lastToast = Toast.makeText(context, message, length);
            lastToast.show();
        } else {
            lastToast = Toast.makeText(context, message, length);
            lastToast.show();
        }
    }

    /**
     * insertImage returns the new image's URI as a string, which is parsed back into a Uri; the
     * title is the fixed text "Title" and no description is stored.
     */
    public static Uri insertBitmapToMediaStore(Context con, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(con.getContentResolver(),
                bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Unlike showToast there is no message check, and a non-Activity context only cancels the
     * previous toast. Below API 30 the default toast view exists and its message TextView is
     * centred; from API 30 text toasts have no view, so centring is skipped.
     */
    public static void showToastCentered(Context context, String message, int length) {
        cancelToast();
        if (context instanceof Activity) {
            if ((context instanceof DicomViewerActivity)) {
                return;
            }
            lastToast = Toast.makeText(context, message, length);
            if (Build.VERSION.SDK_INT < 30) {
                TextView v = (TextView) lastToast.getView().findViewById(android.R.id.message);
                if (v != null) {
                    v.setGravity(Gravity.CENTER);
                }
            }
            lastToast.show();
        }
    }

    /**
     * Title and subtitle sit on two lines; the title span covers characters 0 to title.length and
     * the grey span starts one past it, skipping the "\n". "Ab" and "cd" give "Ab\ncd" with the
     * title colour on 0 to 2 and grey on 3 to 5.
     */
    public static SpannableStringBuilder buildTwoColorTitle(Activity context, String title,
            String subTitle) {
        String sName = title + "\n" + subTitle;
        final SpannableStringBuilder result = new SpannableStringBuilder(sName);
        int primaryColor = context.getResources().getColor(R.color.record_list_item_name);
        int greyColor = context.getResources().getColor(R.color.gray);
        final ForegroundColorSpan primaryColorSpanTitle = new ForegroundColorSpan(primaryColor);
        final ForegroundColorSpan greyColorSpanSubtitle = new ForegroundColorSpan(greyColor);
        result.setSpan(primaryColorSpanTitle, 0, title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        result.setSpan(greyColorSpanSubtitle, title.length() + 1, sName.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }


    /**
     * cancelToast runs first and clears lastToast, then the same null, empty and
     * DicomViewerActivity guards as in showToast apply.
     */
    public static void showToastReusingView(Context context, String message, int length) {
        cancelToast();
        if (context == null || message == null || (message != null && message.isEmpty())) {
            return;
        }
        if (context instanceof Activity) {
            if ((context instanceof DicomViewerActivity)) {
                return;
            }
            if (Build.VERSION.SDK_INT < 30) {
                if (lastToast != null) {
                    final View view = lastToast.getView();
                    TextView textview = (TextView) view.findViewById(android.R.id.message);
                    if (textview != null) {
                        setNoTruncatePadding(context, textview);
                        textview.setText(message);
                    }
                } else {
                    lastToast = Toast.makeText(context, message, length);
                }
            } else {
                lastToast = Toast.makeText(context, message, length);
            }
            lastToast.show();
        } else {
            if (Build.VERSION.SDK_INT < 30) {
                if (lastToast != null) {
                    final View view = lastToast.getView();
                    TextView textview = (TextView) view.findViewById(android.R.id.message);
                    if (textview != null) {
                        setNoTruncatePadding(context, textview);
                        textview.setText(message);
                    }
                } else {
                    lastToast = Toast.makeText(context, message, length);
                }
            } else {
                lastToast = Toast.makeText(context, message, length);
            }
            lastToast.show();
        }
    }

    /**
     * Masks positions from index from up to, but not including, the last count characters,
     * appending the mask string resource once per position. "9876543210" with from 2 and count 3
     * shows "98" and "210" with five masks between. If from is at or past length minus count,
     * nothing is masked.
     */
    public static String maskCharacters(Context context, String input, int from, int count) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (i >= from && i < input.length() - count) {
                output.append(context.getResources().getString(R.string.mask_character));
            } else {
                output.append(input.charAt(i));
            }
        }
        return output.toString();
    }

    /**
     * Splits at the first space only: "ab cd ef" gives {"ab", "cd ef"}. With no space the second
     * part is ""; a leading space gives an empty first part. Later spaces stay in the second part.
     */
    public static String[] splitFirstWord(String name) {
        String firstPart = "";
        String secondPart = "";
        int i;
        for (i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == ' ') {
                break;
            }
            firstPart += c;
        }
        for (int j = i + 1; j < name.length(); j++) {
            char c = name.charAt(j);
            secondPart += c;
        }
        return new String[]{firstPart, secondPart};
    }

    /**
     * Same masking as maskCharacters: index fromEnd is the first masked position and the last
     * toEnd characters stay visible.
     */
    public static String maskCharactersInRange(Context context, String input, int fromEnd,
            int toEnd) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (i >= fromEnd && i < input.length() - toEnd) {
                output.append(context.getResources().getString(R.string.mask_character));
            } else {
                output.append(input.charAt(i));
            }
        }
        return output.toString();
    }

    /**
     * Used with matches(), so the extension must be exactly one of these in lower case; isImageUri
     * lower-cases before matching.
     */
    public static final Pattern IMAGE_EXTENSION_PATTERN = Pattern.compile("(jpg|png|bmp|jpeg)");
    /**
     * Requires one of the four extensions at the very end, in any case because of the inline (?i);
     * "scan.PNG" and "a/b.jpeg" match, "a.jpg.tmp" does not.
     */
    public static final Pattern IMAGE_PATH_PATTERN =
            Pattern.compile("((.*/)*.+(\\.(?i)(jpg|png|bmp|jpeg))$)");
    /**
     * Whole-string match only when used with matches(): "pdf" matches, "PDF" does not.
     */
    public static final Pattern PDF_PATTERN = Pattern.compile("(pdf)");

    public static int getMaxPdfSizeMb(Context context){
        // Reads an int preference whose key is the max_pdf_size_mb string resource, defaulting to
        // 10 when unset.
        return AppPrefs.getIntFromContext(context,
                    context.getString(R.string.max_pdf_size_mb), 10);
    }
    /**
     * Exactly one view is shown: showV1 shows v1 and sets v2 GONE, so it takes no layout space;
     * otherwise the reverse. Nothing changes if either view is null.
     */
    public static void toggleViews(boolean showV1, View v1, View v2) {
        if(v1 != null && v2 != null) {
            if (showV1) {
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
            } else {
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the national significant number of a "+"-prefixed number, so "+44 20 7946 0000"
     * gives "2079460000". A null util or a parse failure returns the input unchanged.
     */
    public static String formatNationalNumber(String phoneNumber, PhoneNumberUtil phoneUtil) {
        String nationalNumber = phoneNumber;
        try {
            if (phoneUtil != null) {
                Phonenumber.PhoneNumber phoneNum = phoneUtil.parse(phoneNumber, "");
                nationalNumber = phoneUtil.getNationalSignificantNumber(phoneNum);
            }
        } catch (NumberParseException e) {
            Logger3.info("NumberParseException was thrown: " + e);
        }
        return nationalNumber;
    }

    /**
     * Status text is trimmed and lower-cased, then searched for "fail" or "reject" anywhere, which
     * wins over isActive: "Payment Failed" is red even when active. Otherwise active gives green3
     * and inactive gray2, as do empty or null statuses.
     */
    public static int getStatusColor(Context con, String status, boolean isActive) {
        int statusColor = ContextCompat.getColor(con, R.color.gray2);
        if (StringUtils.isEmptyOrNull(status)) {
            return statusColor;
        }
        status = status.trim().toLowerCase();
        if (status.contains("fail") || status.contains("reject")) {
            statusColor = ContextCompat.getColor(con, R.color.red);
        } else if (isActive) {
            statusColor = ContextCompat.getColor(con, R.color.green3);
        }
        return statusColor;
    }


    /**
     * {1, 2, 3} becomes "1~2~3"; the trailing "~" is removed, and an empty array gives "". A null
     * array throws NullPointerException.
     */
    public static String joinIntsWithTilde(int[] numArray) {
        String numStr = "";
        for (int i : numArray) {
            numStr += i + "~";
        }
        if (numStr.length() > 0) {
            numStr = numStr.substring(0, numStr.length() - 1);
        }
        return numStr;
    }

    /**
     * Parses after removing "%" and surrounding blanks, then truncates toward zero with no
     * decimals in the default locale: "12.9%" gives "12", "-3.7" gives "-3", and grouping follows
     * the locale, so "12345" may become "12,345". Unparseable text is logged and returned
     * unchanged, as are null and empty input.
     */
    public static String formatWholeNumber(String value) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);
        try {
            if (!StringUtils.isEmptyOrNull(value)) {
                return numberFormat.format(Double.parseDouble(value.replace("%", "").trim()));
            }
        } catch (NumberFormatException ne) {
            Logger3.info(ne.getMessage());
        }
        return value;
    }

    /**
     * When the record carries the status flag, the provider comes from getFirstProvider for the
     * whole record; otherwise it is looked up by the record's status value. Both go through the
     * current AccountRepository instance.
     */
    public static UserInfo2 resolveRecord(VersionedRecord record) {
        if (record.hasStatusFlag()) {
            return AccountRepository.getCurrentInstance().getFirstProvider(record);
        }
        else {
            return AccountRepository.getCurrentInstance().lookupProvider(record.getStatus());
        }
    }

    public static String formatCountryCode(int countryCode) {
        return "+" + countryCode;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static Uri getFileUri(Context context, File file) {
        if (AppUtils2.isNougatOrLater()) {
            return FileProvider.getUriForFile(context,
                    "com.hh.healthhub.healthhub.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Constant true, so any branch guarded by it always takes the enabled path; isLegacyMode below
     * is likewise a constant false.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isNonDefaultModeEnabled() {
        // True only when the flag preference is on and the session type is not LOGO_SESSION_TYPE;
        // both must hold.
        return AppPrefs.isFlagEnabled() && SessionTypeHelper.getSessionType() != SessionTypeHelper.LOGO_SESSION_TYPE.intValue();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Shorter timeout for the given request type, longer for all others
     */
    public static int getRequestTimeout(String requestType) {
        // The comparison ignores case, the two values are 5000 and 20000, and a null requestType
        // throws NullPointerException.
        return requestType.equalsIgnoreCase(ApiEndpoints.SHORT_TIMEOUT_REQUEST) ? 5000 : 20000;
    }

    /**
     * Each ordinary space becomes U+00A0, a no-break space, so a TextView does not wrap the text
     * at those points. Text without a space is returned as the same object.
     */
    public static String replaceSpacesWithNbsp(String text) {
        if (!text.contains(" ")) {
            return text;
        }
        text = text.replace(" ", "\u00A0");
        return text;
    }

    /**
     * Takes the first character of the trimmed name and the character after its first space: "ab
     * cd ef" gives "AC". An empty or blank name makes charAt throw, which is swallowed, so ""
     * results. Two spaces in a row, as in "ab  cd", yield "A " because the character after the
     * first space is the second space.
     */
    public static String getInitials(String name) {
        if (name == null) {
            return "";
        }
        name = name.trim();
        String initials = "";
        try {
            initials += name.charAt(0);
        } catch (Exception e) {
        }
        try {
            if (name.contains(" ")) {
                initials += name.charAt(name.indexOf(" ") + 1);
            }
        } catch (Exception e) {
        }
        return initials.toUpperCase();
    }

    /**
     * Shows either the photo or the initials in its place: the photo when hasImage, the initials
     * otherwise.
     */
    public static void updateInitialsVisibility(boolean hasImage, android.widget.ImageView image, android.widget.TextView initials) {
        image.setVisibility(hasImage ? android.view.View.VISIBLE : android.view.View.GONE);
        initials.setVisibility(hasImage ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * Null or blank paths are false; otherwise IMAGE_PATH_PATTERN must match the whole path.
     */
    public static boolean isImagePath(String path) {
        if (StringUtils.hasText(path)) {
            Matcher matcher = AppUtils2.IMAGE_PATH_PATTERN.matcher(path);
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * Devices without a Bluetooth adapter report false.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Only content and file URIs can yield an extension through getUriExtension, so other schemes
     * are false. A content URI typed image/png gives "png" and is accepted; a PDF gives "pdf" and
     * is not.
     */
    public static boolean isImageUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            String ext = getUriExtension(context, uri);
            if (ext != null && StringUtils.hasText(ext)) {
                Matcher matcher = IMAGE_EXTENSION_PATTERN.matcher(ext.toLowerCase());
                return matcher.matches();
            }
        }
        return false;
    }

    /**
     * Returns true as soon as a task is found whose base or top activity is not the given one
     */
    public static boolean isAutoLoginNeededFromAppTasks(String activityName, boolean autologinNeeded,
            ActivityManager am) {
        // Tasks with null info are skipped. A task whose base and top are both activityName sets
        // the flag false and the scan goes on, so with only such tasks the result is false, and
        // with no tasks at all, or only null infos, the passed-in value is returned.
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks != null) {
            for (ActivityManager.AppTask task : appTasks) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo != null) {
                    String baseActivity = taskInfo.baseActivity.getClassName();
                    String topActivity = taskInfo.topActivity.getClassName();
                    if (baseActivity.equals(activityName) && topActivity.equals(activityName)) {
                        autologinNeeded = false;
                        continue;
                    }
                    return true;
                }
            }
        }
        return autologinNeeded;
    }

    public static boolean isNotificationProcessorTopRunning(boolean autologinNeeded,
            ActivityManager am) {
        // getRunningTasks(1) returns only the frontmost task. An empty list returns the passed-in
        // value; otherwise the result is true unless both the base and top activity are
        // NotificationProcessorActivity.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (!taskInfo.isEmpty()) {
            autologinNeeded = false;
            String baseActivity =
                    taskInfo.get(0).baseActivity.getClassName();
            String topActivity =
                    taskInfo.get(0).topActivity.getClassName();
            if (!baseActivity.equals(NotificationProcessorActivity.class.getName()) ||
                    !topActivity.equals(NotificationProcessorActivity.class.getName())) {
                autologinNeeded = true;
            }
        }
        return autologinNeeded;
    }

    /**
     * Above API 22 the app's own tasks are checked against activityName; on older versions only
     * the frontmost running task is checked, against NotificationProcessorActivity, and
     * activityName is not used. A null context or ActivityManager gives false.
     */
    public static boolean isAutoLoginNeeded(Context context, String activityName) {
        boolean autologinNeeded = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                autologinNeeded = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        ? isAutoLoginNeededFromAppTasks(activityName, false, am)
                        : isNotificationProcessorTopRunning(false, am);
            }
        }
        return autologinNeeded;
    }

    public static void hideKeyboard(Context context, View view) {
        // Flag 0 hides the keyboard without conditions; the view's window token identifies which
        // window's input to close. A null context or view does nothing.
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void cancelAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static boolean fileExists(String fileName) {
        return new File(fileName).exists();
    }

    public static void clearSharedPreferences(Context context, String key) {
        // The key is the preference file name and mode 0 is MODE_PRIVATE; commit writes
        // synchronously on the calling thread before returning.
        SharedPreferences preferences = context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Stricter than isNetworkAvailable: the active network must be available and actually
     * connected, so a network still connecting counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;
        final ConnectivityManager conMngr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMngr != null) {
            final NetworkInfo info = conMngr.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                isNetworkConnected = true;
            }
        }
        return isNetworkConnected;
    }

    /**
     * StatusBarManager.collapsePanels is not part of the public SDK, so it is reached by
     * reflection on the "statusbar" service object; any failure is logged and the shade stays as
     * it is.
     */
    public static void collapseStatusBar(Context context) {
        if (context != null) {
            try {
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName(
                        "android.app.StatusBarManager");
                Method collapse =
                        statusBarManager.getMethod("collapsePanels");
                if (collapse != null) {
                    collapse.setAccessible(true);
                    collapse.invoke(statusBarService);
                }
            } catch (Exception ex) {
                Logger3.error(ex);
            }
        }
    }

    /**
     * Compares the fully qualified class name with every service the ActivityManager reports as
     * running, with Integer.MAX_VALUE as the limit. A null context or class gives false.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        if (context == null || serviceClass == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get JSONObject of Address
     */
    public static JSONObject addressToJson(Address address) {
        // Latitude and longitude are stored as strings and only when both are present; the other
        // keys are added only for non-empty values, so an Address with nothing set gives an empty
        // object. A JSONException yields null rather than a partial object.
        JSONObject adrJson = new JSONObject();
        try {
            String city = address.getLocality();
            String country = address.getCountryName();
            String countryCode = address.getCountryCode();
            String state = address.getAdminArea();
            String subLocality = address.getSubLocality();
            String zip = address.getPostalCode();
            if (address.hasLatitude() && address.hasLongitude()) {
                String lat = String.valueOf(address.getLatitude());
                String log = String.valueOf(address.getLongitude());
                adrJson.put("latitude", lat);
                adrJson.put("longitude", log);
            }
            if (!StringUtils.isEmptyOrNull(country)) {
                adrJson.put("Country", country);
            }
            if (!StringUtils.isEmptyOrNull(countryCode)) {
                adrJson.put("CountryCode", countryCode);
            }
            if (!StringUtils.isEmptyOrNull(state)) {
                adrJson.put("State", state);
            }
            if (!StringUtils.isEmptyOrNull(subLocality)) {
                adrJson.put("SubLocality", subLocality);
            }
            if (!StringUtils.isEmptyOrNull(city)) {
                adrJson.put("City", city);
            }
            if (!StringUtils.isEmptyOrNull(zip)) {
                adrJson.put("ZIP", zip);
            }
        } catch (JSONException e) {
            adrJson = null;
        }
        return adrJson;
    }

    /**
     * Saves the bitmap to the specified path, encrypted if encyptedData is true,
     * otherwise as a plain PNG file.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean encyptedData) {
        // Encrypted saving is delegated to ImageCryptoUtil and its result returned. The plain
        // branch creates missing parent directories, writes a PNG (the quality 100 has no effect
        // on lossless PNG), and returns true when no exception occurred. A bare file name has no
        // parent directory, so getParentFile returns null, the exception is logged and false
        // returned.
        boolean bitmapDecrypted = false;
        BufferedOutputStream out = null;
        FileOutputStream fileOutStr = null;
        if (encyptedData) {
            bitmapDecrypted =
                    ImageCryptoUtil.saveEncryptedBitmap(bitmap, path,
                            StringBytesProvider.getInstance());
        } else {
            try {
                final String dirPath = path;
                File dir = new File(dirPath);
                if (!dir.getParentFile().exists()) {
                    dir.getParentFile().mkdirs();
                    dir.getParentFile().mkdir();
                }
                fileOutStr = new FileOutputStream(path);
                out = new BufferedOutputStream(fileOutStr);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                bitmapDecrypted = true;
            } catch (Exception e) {
                Logger3.error(e);

                bitmapDecrypted = false;
            } finally {
                try {
                    if (out != null) {
                        // Flushing before close pushes the buffered bytes into the file stream; a
                        // flush error is logged and both streams are still closed.
                        out.flush();
                    }
                } catch (Exception e) {
                    Logger3.info(e.getMessage());
                }
                AppUtils.closeQuietly(out);
                AppUtils.closeQuietly(fileOutStr);
            }
        }
        return bitmapDecrypted;
    }

    /**
     * Compares the drawn width of the whole text with the view's measured width; before the view
     * is measured that width is 0, so the result is true. Equal widths also count as truncated.
     */
    public static boolean isTextTruncated(AutoCompleteTextView contactNameTv) {
        String contactName = contactNameTv.getText().toString();
        int spannaedTxtWidth = (int) (contactNameTv.getPaint().measureText(contactName));
        return spannaedTxtWidth >= contactNameTv.getMeasuredWidth();
    }

    /**
     * 0 gives ""; exactly 1000 gives "1 k"; above 1000 the whole thousands get "k+", so 1999 gives
     * "1 k+" and 25000 gives "25 k+"; 1 to 999 and negative counts are printed as is.
     */
    public static String formatCount(long count) {
        if (count == 0) {
            return "";
        }
        int countInKfore = (int) (count / 1000);
        if (count == 1000) {
            return countInKfore + " k";
        }
        if (count > 1000) {
            return countInKfore + " k+";
        } else {
            return count + "";
        }
    }

    /**
     * used to check if uri is valid or not
     */

    public static boolean hasContentSize(Context context, Uri uri) {
        // A URI counts as valid only when getUriSize finds more than 0 bytes; a null context or
        // uri is false.
        if (context == null || uri == null) {
            return false;
        }
        int imageSize = getUriSize(context, uri);
        return imageSize > 0;
    }

    public static void copyFile(File src, File dst) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);
            // Overwrites dst and copies in 1 KB chunks until read returns -1. Errors are logged
            // and then rethrown.
            byte[] buffer = new byte[1024];
            int dataRead;
            while ((dataRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, dataRead);
            }
        } catch (Exception ex) {
            Logger3.info(ex.getMessage());
            throw ex;
        } finally {
            AppUtils.closeQuietly(inputStream);
            AppUtils.closeQuietly(outputStream);
        }
    }

    public static RoundedBitmapDrawable createRoundedDrawable(Context context, Bitmap logoBitmap) {
        // The drawable is shaped as a circle at draw time; the bitmap itself is not changed.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), logoBitmap);
        drawable.setCornerRadius(
                logoBitmap.getHeight() / 2);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * The dialog is set not cancelable, so only a button closes it, and both end the process:
     * update opens the store page (or url) and exits with status 1, later finishes every activity
     * of the task affinity and exits with status 0.
     */
    public static void showUpdateDialog(FragmentActivity hostActivity, String url) {
        AlertDialogUtils.showAlertDialogWithSubtitle(hostActivity,
                        new ActivityCallback() {

                            @Override
                            public void onPositiveClick() {
                                openPlayStoreOrUrl(url, hostActivity);
                                System.exit(1);
                            }

                            @Override
                            public void onNegativeClick() {
                                if (hostActivity != null) {
                                    hostActivity.finishAffinity();
                                }
                                System.exit(0);
                            }

                            @Override
                            public void onNeutralClick() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        }, R.drawable.dialog_alert,
                        LocalizedStrings.getInstance().getString("MESSAGE_NEW_VERSION_AVAILABLE"),
                        LocalizedStrings.getInstance().getString("UPDATE"),
                        LocalizedStrings.getInstance().getString("LATER"))
                .setCancelable(false);
    }

    /** Runs the action on the UI thread of the fragment's activity; a detached fragment drops it. */
    public static void runOnUiThread(androidx.fragment.app.Fragment fragment, Runnable action) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Posts showUpdateDialog onto the activity's UI thread; a null activity shows nothing.
     */
    public static void showUpdateDialogOnUiThread(String url, FragmentActivity hostActivity) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(() -> showUpdateDialog(hostActivity, url));
        }
    }

    public static SpannableStringBuilder buildTitleWithSubtitle(Context context, String title,
            String subTitle) {
        // Title and subtitle are joined by one space; the title style covers the title and the
        // subtitle style starts at the space, so the space takes the subtitle style.
        // Exclusive-exclusive spans do not grow when text is inserted at their edges.
        String sName = title + " " + subTitle;
        int titleEnds = title.length();
        final SpannableStringBuilder result = new SpannableStringBuilder(sName);
        try {
            result.setSpan(
                    new TextAppearanceSpan(context, R.style.Discount_Title), 0, titleEnds,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(
                    new TextAppearanceSpan(context, R.style.Discount_SubTitle), titleEnds,
                    sName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException exe) {
            Logger3.error(exe);
        }
        return result;
    }

    public static Bitmap decodeBitmapFromPath(String path) {
        // With Integer.MAX_VALUE as both limits calculateInSampleSize always returns 1, so the
        // file is decoded at full size, though still as RGB_565.
        return decodeSampledBitmap(path, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only options.outWidth and outHeight without allocating pixels; the
        // second pass uses the computed sample size. RGB_565 uses 2 bytes per pixel and has no
        // alpha, so transparency is lost. A missing or undecodable file gives null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void refocusEditTextDelayed(final EditText edt) {
        if (edt == null) {
            return;
        }
        // Runs refocusEditText 500 ms later through the view's message queue; a null view does
        // nothing.
        edt.postDelayed(() -> AppUtils2.refocusEditText(edt), 500);
    }

    /**
     * Sends a synthetic touch down and up at (0, 0) in the view's coordinates, as a tap, then puts
     * the cursor at the length of the trimmed text: for "ab  " that is 2, before the trailing
     * blanks. Any exception is logged.
     */
    public static void refocusEditText(EditText edt) {
        try {
            edt.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 0, 0, 0));

            edt.dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0, 0, 0));

            edt.setSelection(edt.getText().toString().trim().length());
        } catch (Exception e) {
            Logger3.info("Exception: " + e);
        }
    }

    public static void deleteUri(Context context, Uri uri, boolean isCamCaptured) {
        // Deletes through the content resolver only when isCamCaptured is true; other URIs are
        // left alone. Failures are logged.
        if (context != null && uri != null && isCamCaptured) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                Logger3.info(e.getMessage());
            }
        }
    }

    /**
     * Keeps doubling while half of each side, divided by the current factor, still reaches the
     * request. For 4000 by 3000 with 1000 by 1000 requested the halves are 2000 and 1500; factor 1
     * passes and becomes 2, then 1500 / 2 = 750 is below 1000, so 2 is returned and the decode is
     * 2000 by 1500. An image already within the limits gives 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission;
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context. Any failure shows the
     * localized toast.
     */
    public static void dialPhone(Context context, String mobileNumberToDial) {
        if (context != null) {
            try {
                Intent callDialerIntent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:" + mobileNumberToDial);
                callDialerIntent.setData(uri);
                callDialerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callDialerIntent);
            } catch (Exception e) {
                AppUtils2.showShortToast(context,
                        LocalizedStrings.getInstance().getString("CALLING_CANT_PERFORMED"));
            }
        }
    }

    public static void deleteFile(String filePath) {
        // A null path throws inside the try and is logged; a file that does not exist is left as
        // is.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger3.error(e);
        }
    }

    public static void loadImageOrHide(String url, ImageView iv, TextView tv) {
        // The text view is shown and the image hidden before loading, and they swap only after a
        // non-null bitmap arrives; empty URLs or ones containing "missing.png" keep the text view.
        // Any pending load on the same ImageView is cancelled first, so an earlier request cannot
        // finish into it.
        AppUtils2.toggleViews(false, iv, tv);
        if (!StringUtils.isEmptyOrNull(url) && !url.contains("missing.png")) {
            ImageLoaderHelper.cancelDisplayTask(iv);
            ImageLoaderHelper.displayImage(url, iv,
                    2,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                Bitmap loadedImage) {
                            if (loadedImage != null) {
                                iv.setImageBitmap(loadedImage);
                                AppUtils2.toggleViews(true, iv, tv);
                            }
                        }
                    });
        }
    }

    /**
     * Converts with the display density and rounds to the nearest pixel: 16 dp at density 2.0
     * gives 32 px, 1.5 dp at density 1.5 gives 2 (from 2.25).
     */
    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics()));
    }

    /**
     * Listener the profile loader forwards to; unlike the loader's own listener it also receives
     * progress, and a cancelled load is not forwarded.
     */
    public interface ImageLoadingCallback {

        void onLoadingStarted(String imageUri, View view);

        void onLoadingFailed(String imageUri, View view, FailReason failReason);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onProgressUpdate(String imageUri, View view, int current, int total);
    }

    public static void loadImageWithCallback(ImageView iv, String gender,
            final ImageLoadingCallback callback) {
        // The profile URL comes from UserSession; when it is blank or points at "missing.png" the
        // gender placeholder is set and onLoadingFailed is called at once with null URI and
        // reason. Failed loads also fall back to the placeholder before forwarding; start,
        // completion and progress go straight to the callback, which may be null.
        if (!StringUtils.hasText(UserSession.serverProfileUrl) || UserSession.getServerProfileUrl()
                .contains("missing.png")) {
            setGenderPlaceholder(iv, gender);
            if (callback != null) {
                callback.onLoadingFailed(null, iv, null);
            }
            return;
        }
        ImageLoaderHelper.display(UserSession.getServerProfileUrl(),
                iv, 3,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                        if (callback != null) {
                            callback.onLoadingStarted(imageUri, view);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {
                        setGenderPlaceholder(iv, gender);
                        if (callback != null) {
                            callback.onLoadingFailed(imageUri, view, failReason);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            Bitmap loadedImage) {
                        if (callback != null) {
                            callback.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    }
                }, (imageUri, view, current, total) -> notifyProgress(callback, imageUri, view, current, total));
    }

    /**
     * Forwards loader progress to the callback only when one was given.
     */
    public static void notifyProgress(ImageLoadingCallback callback, String imageUri, View view, int current,
            int total) {
        if (callback != null) {
            callback.onProgressUpdate(imageUri, view, current, total);
        }
    }

    public static void disableTextSelectionMenu(EditText editText) {
        if (editText == null) {
            return;
        }
        // Returning false from onCreateActionMode stops the insertion action mode, the menu shown
        // at the cursor, from starting. The setter exists only from Android 6.0, so older versions
        // keep their menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    if (mode != null) {
                        mode.finish();
                    }
                }
            });
        }
    }

    /**
     * Splits on single whitespace characters, skips the empty pieces that runs of blanks produce,
     * upper-cases only the first letter and keeps the rest; words are rejoined with single spaces.
     * "hello  wORLD" gives "Hello WORLD". A null text throws.
     */
    public static String capitalizeWords(String text) {
        String[] words = text.split("\\s");
        String capitalizedText = "";
        for (String w : words) {
            if (!StringUtils.isEmptyOrNull(w)) {
                String afterFirst = w.substring(1);
                capitalizedText += " " + Character.toUpperCase(w.charAt(0)) + afterFirst;
            }
        }
        return capitalizedText.trim();
    }

    public static void overrideTransition(Activity activity, int enter, int exit) {
        if (activity != null) {
            activity.overridePendingTransition(enter, exit);
        }
    }

    public static void scrollToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            // The scroll runs later from the view's message queue rather than immediately; a null
            // view does nothing.
            scrollView.post(() -> scrollFully(scrollView));
        }
    }

    public static void scrollFully(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The "version not supported" answer: on the UI thread, a dialog with the server's message
     * whose positive button opens the app's store page.
     */
    public static void showUpdateDialogOnUi(final String message, final androidx.fragment.app.FragmentActivity activity) {
        activity.runOnUiThread(() -> AlertDialogUtils.showAlertDialogBasic(activity, new ActivityCallbackAdapter() {
            @Override
            public void onPositiveClick() {
                openPlayStoreOrUrl("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), activity);
            }
        }, 0, LocalizedStrings.getInstance().getString("UPDATE"), message));
    }

    /** A forced logout is pending ("state_force_logout", cleared when the start-up screen goes). */
    public static boolean needsMigration() {
        return AppPrefs.getBooleanFromContext(com.hh.healthhub.HealthHubApplication.getAppContext(), "state_force_logout", false);
    }

    /** The email as entered, without surrounding blanks; null stays null. */
    public static String normalizeEmail(String email) {
        return email == null ? null : email.trim();
    }

    /** Android 5.0 or later. */
    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** WebSettings.setMixedContentMode exists from Android 5.0. */
    public static boolean isMixedContentSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Search text without accents: decomposed, then the combining marks dropped. */
    public static String normalizeText(String text) {
        // "café" becomes "cafe": NFD splits the accented letter into a base letter plus a
        // combining mark, which \p{M} then removes.
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** Room for a camera picture on internal storage (at least 10 MB free). */
    public static boolean hasEnoughStorage() {
        // 10L * 1024 * 1024 is 10,485,760 bytes, computed in long arithmetic; exactly that much
        // free space still counts as not enough.
        return android.os.Environment.getDataDirectory().getUsableSpace() > 10L * 1024 * 1024;
    }

    /**
     * Last file name seen by isDuplicateFile, or null after a duplicate was dropped; shared by all
     * callers.
     */
    private static String lastPickedFile;

    /**
     * The document picker can answer twice for one pick; the second answer with the same file name is
     * dropped.
     */
    public static synchronized boolean isDuplicateFile(Context context, String fileName) {
        // A repeat clears the stored name, so a third answer with the same name counts as new:
        // "a", "a", "a" give false, true, false. A null name is never a duplicate.
        if (fileName != null && fileName.equals(lastPickedFile)) {
            lastPickedFile = null;
            return true;
        }
        lastPickedFile = fileName;
        return false;
    }

    /** Over the PDF size limit (getMaxPdfSizeMb): a toast says so. */
    public static boolean isFileTooLarge(Context context, String filePath) {
        int maxPdfSizeMb = getMaxPdfSizeMb(context);
        // Bytes are divided by 1024 twice and compared strictly: 10,485,760 bytes is exactly 10.0
        // and passes a 10 MB limit, 15,728,640 bytes is 15.0 and fails. A missing file has length
        // 0 and passes. The localized message is formatted with the limit.
        double fileSizeInMB = new File(filePath).length() / 1024.0 / 1024.0;
        if (fileSizeInMB > maxPdfSizeMb) {
            showShortToast(context, String.format(LocalizedStrings.getInstance().getString("FILE_SIZE_EXCEEDS_LIMIT"), maxPdfSizeMb));
            return true;
        }
        return false;
    }

    /** Both self-digitization native libraries have been downloaded (DownloadSoService). */
    public static boolean areSoFilesAvailable(Context context) {
        File openCv = new File(ImageCaptureHelper.getOpenCvLibPath(context));
        File scanner = new File(ImageCaptureHelper.getScannerLibPath(context));
        // Each library file must both exist and be non-empty; a zero-length file counts as
        // missing.
        return openCv.exists() && openCv.length() > 0 && scanner.exists() && scanner.length() > 0;
    }

    /** The text, a space and the link text in the accent colour, underlined. */
    public static SpannableStringBuilder buildClickableText(Context context, String text, String linkText) {
        // Only colour and underline spans are set, both exclusive at their edges, and no click
        // handling is attached here. The link text starts after the added space, at text.length +
        // 1.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(" ");
        int start = builder.length();
        builder.append(linkText);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_primary_color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new android.text.style.UnderlineSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
