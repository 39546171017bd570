package org.galsavik.sdk.chat.common.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.galsavik.sdk.appconfig.TenantConfig;

import androidx.core.content.ContextCompat;

/**
 * Static helpers that look up a phone number in the device contacts through the PhoneLookup
 * content provider.
 */
public class ContactsUtility {

    private static final String TAG = "ContactsUtility";

    /**
     * Checks whether the given phone number is saved in the device contacts.
     * If phone number is empty it will always return false
     *
     * @param context context
     * @param number  phone number
     * @return return true if the given number is saved in Android phone contacts
     */
    public static boolean contactExists(Context context, String number) {
        /// number is blank
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // When the tenant config reports isSciVC, the lookup is skipped and every number counts as
        // not saved.
        if (TenantConfig.getTenantConfig().isSciVC()) {
            return false;
        }

        /// check permission if the version is 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The runtime permission check only applies from API 23 (M) upward. A denied
            // READ_CONTACTS returns false before any query is made.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        // The number is URI-encoded so characters such as '+' or '#' stay inside the single path
        // segment of the filter URI.
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] mPhoneNumberProjection =
                {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};

        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
            if (cur != null) {
                // Any matching row means the number is saved. The projected columns are never
                // read.
                if (cur.moveToFirst()) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            /// do not print exception
        } finally {
            /// close the cursor
            if (cur != null) {
                // Runs in finally, so the cursor is released on the early true return and after a
                // caught exception.
                cur.close();
            }
        }
        return false;
    }

    /**
     * Find the display name of the contact in android contacts
     *
     * @param context context
     * @param number  phone number
     * @return return display name if found else return an empty string
     */
    public static String getContactName(Context context, String number) {
        String contactName = "";

        /// number is blank
        if (TextUtils.isEmpty(number)) {
            return contactName;
        }

        /// check permission if the version is 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // A missing permission gives the same empty string as a number with no match.
                return contactName;
            }
        }

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

        // There is no tenant check here, and exceptions from the query reach the caller.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used. Its DISPLAY_NAME is column 0 because it is
                // the only projected column.
                contactName = cursor.getString(0); ///0 the contact names column
            }

            cursor.close();
        }

        return contactName;
    }
}
