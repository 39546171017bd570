/*
 * Helpers for encrypting the image store. createCipher builds an AES cipher from the key held by a
 * PinKeyHolder, and loadKey reads a stored key string from private shared preferences.
 * decryptStream runs a whole input stream through StreamUtils.copyDecrypted into memory and
 * returns the result as a new stream.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class ImageDbCrypto {

    /**
     * Returns null when the holder has no key. It also returns null when mode is neither
     * Cipher.DECRYPT_MODE nor Cipher.ENCRYPT_MODE, because cipher then stays null.
     */
    public static Cipher createCipher(int mode, PinKeyHolder keyHolder) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        SecretKey secretKey = keyHolder.getKey();
        if (secretKey == null) {
            return null;
        }
        Cipher cipher = null;
        if (mode == Cipher.DECRYPT_MODE) {
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
        } else if (mode == Cipher.ENCRYPT_MODE) {
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        return cipher;
    }

    public static String loadKey() {
        Application application = AppContext.application;
        // This is null when AppContext has no application yet, and loadKey then returns null, as
        // it also does when the key is absent.
        SharedPreferences sharedPref = application != null ?
                application.getSharedPreferences("SHARED_PREF_IMAGE_DB_KEY", Context.MODE_PRIVATE) : null;
        return sharedPref != null ? sharedPref.getString("SHARED_PREF_KEY_IMAGE_DB", null) : null;
    }

    /**
     * The full output is buffered in memory before anything is returned, and mode is passed
     * through to copyDecrypted unchanged. Any exception yields null, and in either case both
     * streams go to the quiet-close helpers in finally.
     */
    public static InputStream decryptStream(InputStream inputStream, int mode, PinKeyHolder keyHolder) {
        ByteArrayOutputStream baos = null;
        if (inputStream == null) {
            return null;
        }
        try {
            baos = new ByteArrayOutputStream();
            StreamUtils.copyDecrypted(inputStream, baos, mode, keyHolder);
            return new ByteArrayInputStream(baos.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(baos);
            StreamUtils.closeInputQuietly(inputStream);
        }

    }
}
