/*
 * Static helpers that encrypt and decrypt strings, streams, files and bitmaps with an AES cipher
 * keyed from a CipherParams, and that create and persist database and image key material in
 * private shared preferences. String and bitmap methods get their cipher from createCipher and
 * treat a null cipher (no key available) as a case to skip or pass through. Stream and file
 * methods hand the byte work to FileUtils.processStream with a caller-supplied mode and hold whole
 * results in memory. The passcode and database-key helpers generate a value once, store it, and
 * return the stored value on every later call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.hh.healthhub.HealthHubApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCryptoUtil {
	public static final String TAG = "k02";

	/**
	 * Null or empty input is returned as is. With no key it returns null; on any cipher error it
	 * logs and returns the plaintext unchanged. The text is encoded with the platform default
	 * charset before encryption, and Base64.DEFAULT output may contain line breaks, which
	 * decryptString's decode accepts.
	 */
	public static String encryptString(String decryptedString, CipherParams secureKeyGenerator) {
		if (StringUtils.isEmptyOrNull(decryptedString))
			return decryptedString;
		try {
			Cipher encCipher = ImageCryptoUtil.createCipher(Cipher.ENCRYPT_MODE, secureKeyGenerator);
			if (encCipher == null)
				return null;

			byte[] encryptedBytes = encCipher.doFinal(decryptedString.getBytes());

			return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
		} catch (Exception e) {
			Logger3.logException(e);
		}
		return decryptedString;


	}

	public static String decryptString(String encryptedString, CipherParams secureKeyGenerator) throws Exception {
		if (StringUtils.isEmptyOrNull(encryptedString) || encryptedString.startsWith("http://") || encryptedString.startsWith("https://"))
			return encryptedString;
		try {
			Cipher decCipher = ImageCryptoUtil.createCipher(Cipher.DECRYPT_MODE, secureKeyGenerator);
			byte[] decodedBytes = Base64.decode(encryptedString, Base64.DEFAULT);
			byte[] decryptedBytes = {};
			// With no key the cipher is null and the result is an empty string rather than the
			// input.
			if (decCipher != null) {
				decryptedBytes = decCipher.doFinal(decodedBytes);
			}
			return new String(decryptedBytes);
		} catch (Exception e) {
			Logger3.logException(e);
		}
		return encryptedString;
	}


	/**
	 * Same as processStream except that a null input returns null at once. The processed bytes are
	 * held fully in memory; on failure it returns null, and the source stream is closed either
	 * way.
	 */
	public static InputStream processStreamSafely(InputStream inputStream, int mode, CipherParams secureKeyGenerator) {
		InputStream finalInputStream = null;
		ByteArrayOutputStream outputStream = null;
		if (inputStream == null)
			return null;
		try {
			outputStream = new ByteArrayOutputStream();
			FileUtils.processStream(inputStream, outputStream, mode, secureKeyGenerator);
			finalInputStream = new ByteArrayInputStream(outputStream.toByteArray());

		} catch (Exception e) {
			Logger3.logException(e);
		} finally {
			FileUtils.closeOutputStream(outputStream);
			FileUtils.closeInputStream(inputStream);

		}

		return finalInputStream;
	}


	/**
	 * The PNG is compressed into memory first and the whole buffer is encrypted in one doFinal
	 * call. With no key an empty array is written and the method still returns true.
	 */
	public static boolean saveEncryptedBitmap(Bitmap bitmap, String path, CipherParams secureKeyGenerator) {
		FileOutputStream outputStream = null;
		BufferedOutputStream outputBufferedStream = null;
		ByteArrayOutputStream byteArrayStream = null;

		boolean success = true;
		try {
			if (bitmap == null)
				return false;

			File file = new File(path);
			FileUtils.createFileIfMissing(file);
			outputStream = new FileOutputStream(file);
			outputBufferedStream = new BufferedOutputStream(outputStream);
			byteArrayStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayStream);
			Cipher encCipher = ImageCryptoUtil.createCipher(Cipher.ENCRYPT_MODE, secureKeyGenerator);
			byte[] encryptedBytes = {};
			if (encCipher != null) {
				encryptedBytes = encCipher.doFinal(byteArrayStream.toByteArray());
			}
			outputBufferedStream.write(encryptedBytes);

			// The flush is required because finally closes the underlying FileOutputStream before
			// the buffered wrapper, so unflushed bytes would never reach the file.
			outputBufferedStream.flush();
		} catch (Exception e) {
			Logger3.logException(e);
			success = false;
		} finally {
			FileUtils.closeOutputStream(outputStream);
			FileUtils.closeOutputStream(outputBufferedStream);
			FileUtils.closeOutputStream(byteArrayStream);
		}
		return success;
	}


	/**
	 * Encrypt/decrypt file
	 *
	 * @param srcFilePath     Source file path.
	 * @param destinationPath Destination file path.
	 * @param mode            Mode passed to the stream processor.
	 */
	public static void copyFileWithCipher(String srcFilePath, String destinationPath, int mode, CipherParams secureKeyGenerator) {
		FileOutputStream out = null;
		FileInputStream in = null;
		try {
			// A missing source makes the call a no-op; the destination is only created once the
			// source is known to exist.
			if (FileUtils.fileExists(srcFilePath)) {
				File file = new File(srcFilePath);
				File destinationFile = new File(destinationPath);
				FileUtils.createFileIfMissing(destinationFile);
				in = new FileInputStream(file);
				out = new FileOutputStream(destinationFile);
				FileUtils.processStream(in, out, mode, secureKeyGenerator);
			}
		} catch (Exception e) {
			Logger3.logException(e);
		} finally {
			// Each close has its own try so a failure closing the output still lets the input be
			// closed.
			try {
				FileUtils.closeOutputStream(out);
			} catch (Exception e) {
				Logger3.logException(e);
			}
			try {
				FileUtils.closeInputStream(in);
			} catch (Exception e) {
				Logger3.logException(e);
			}
		}
	}


	/**
	 * Encrypt/decrypt file
	 *
	 * @param srcFilePath File to process
	 * @param mode        Mode passed to the stream processor.
	 * @return true if the processed content was written
	 */
	public static boolean transformFile(String srcFilePath, int mode, CipherParams secureKeyGenerator) {
		boolean success = false;
		if (!StringUtils.isEmptyOrNull(srcFilePath)) {

			File file = new File(srcFilePath);
			// The temporary file is named by the current time in milliseconds inside the app temp
			// directory.
			String creatingFileName = AppPrefs.getTempDir() + "/" + System.currentTimeMillis();
			File outputFile = new File(creatingFileName);
			InputStream origInputStream = null;
			InputStream processedInputStream = null;
			try {
				if (file.exists()) {

					FileUtils.createFileIfMissing(outputFile);
					origInputStream = new FileInputStream(file);
					// The whole processed content is buffered in memory and the original stream is
					// closed before the temp file is written.
					processedInputStream = processStream(origInputStream, mode, secureKeyGenerator);
					if (processedInputStream != null) {
						// The temp file is written with writeStreamToFile's own fixed mode, not
						// the caller's mode.
						ImageCryptoUtil.writeStreamToFile(processedInputStream, creatingFileName, secureKeyGenerator);
						success = true;
					}
				}
			} catch (Exception e) {
				Logger3.logException(e);
			} finally {

				try {
					// Renaming the temp file over the source puts the processed content at the
					// original path.
					outputFile.renameTo(file);
					FileUtils.closeInputStream(origInputStream);
					FileUtils.closeInputStream(processedInputStream);
				} catch (Exception e) {
					Logger3.logException(e);
				}

			}

		}

		return success;
	}

	public static void writeStreamToFile(InputStream origInputStream, String destinationFilePath, CipherParams secureKeyGenerator) {


		FileOutputStream fileOutputStream = null;

		try {

			// Any existing file is deleted first so the output starts empty rather than appending
			// to or mixing with old content.
			if (FileUtils.fileExists(destinationFilePath)) {
				File file = new File(destinationFilePath);
				file.delete();

			}
			File destfile = new File(destinationFilePath);
			FileUtils.createFileIfMissing(destfile);
			fileOutputStream = new FileOutputStream(destinationFilePath);
			// The mode is always 3 here regardless of the transform the caller applied earlier.
			FileUtils.processStream(origInputStream, fileOutputStream, 3, secureKeyGenerator);
		} catch (Exception e) {
			Logger3.logException(e);
		} finally {

			FileUtils.closeOutputStream(fileOutputStream);

		}

	}

	/**
	 * Reads the whole input through FileUtils.processStream into memory and returns it as a new
	 * ByteArrayInputStream, or null if processing throws. The input stream is always closed, so
	 * callers must not reuse it.
	 */
	public static InputStream processStream(InputStream origInputStream, int mode, CipherParams secureKeyGenerator) {
		InputStream finalInputStream = null;
		ByteArrayOutputStream outputStream = null;
		try {

			outputStream = new ByteArrayOutputStream();
			FileUtils.processStream(origInputStream, outputStream, mode, secureKeyGenerator);
			finalInputStream = new ByteArrayInputStream(outputStream.toByteArray());
			Logger3.log(TAG + ":: result" + finalInputStream);
		} catch (Exception e) {
			Logger3.logException(e);
		} finally {

			FileUtils.closeOutputStream(outputStream);
			FileUtils.closeInputStream(origInputStream);

		}

		return finalInputStream;
	}

	/**
	 * A null key yields null instead of an exception. Any opmode other than ENCRYPT_MODE or
	 * DECRYPT_MODE also returns null. The "AES" transformation names no mode or padding, so the
	 * provider's defaults apply.
	 */
	public static Cipher createCipher(int opmode, CipherParams secureKeyGenerator) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException {
		SecretKey secretKey = secureKeyGenerator.getSecretKey();
		if (secretKey == null) {
			return null;
		}
		Cipher cipher = null;

		if (opmode == Cipher.DECRYPT_MODE) {
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
		} else if (opmode == Cipher.ENCRYPT_MODE) {
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		}
		return cipher;
	}


	/**
	 * Storing an empty string makes the next getDbPassCode call generate a fresh seed.
	 */
	public static void clearDbPassCode() {
		saveDbPref("DB_PASS_CODE_RANDOM", "");
	}

	public static boolean hasDbPassCode() {
		return StringUtils.hasText(getDbPref("DB_PASS_CODE_RANDOM", ""));
	}

	/**
	 * The seed is generated on first use only; seedLength has no effect once a seed is stored.
	 * ISO-8859-1 maps each byte 0–255 to one character and back, so the returned bytes equal the
	 * generated ones.
	 */
	public static byte[] getDbPassCode(int seedLength) {

		if (StringUtils.isEmptyOrNull(getDbPref("DB_PASS_CODE_RANDOM", ""))) {
			byte[] salt = new byte[seedLength];
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(salt);
			saveDbPref("DB_PASS_CODE_RANDOM", new String(salt, java.nio.charset.StandardCharsets.ISO_8859_1));
		}
		String saltS = getDbPref("DB_PASS_CODE_RANDOM", "");
		if (saltS != null)
			return saltS.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		return null;

	}


	/**
	 * On first call builds a plaintext key from the device id (or the hash of the current time
	 * when none is found), the current time and a random offset of 51 to 98, encrypts it with the
	 * SeedHasher key and stores it. Every call then decrypts the stored value; if decryption fails
	 * the stored ciphertext is returned as is.
	 */
	public static String getDbKey(Context context) {
		String ts = "" + System.currentTimeMillis();
		if (StringUtils.isEmptyOrNull(getDbPref(AppPrefs.KEY_DB_KEY, ""))) {
			String did = DeviceUtils.getDeviceId(context) != null ? DeviceUtils.getDeviceId(context).toString() : "" + ts.hashCode();
			String dbKeyPlainText = did + System.currentTimeMillis() + nextRandomOffset();
			String dbKey = encryptString(dbKeyPlainText, SeedHasher.getInstance());
			Logger3.log("Db Key is encrypted");
			saveDbPref(AppPrefs.KEY_DB_KEY, dbKey);
		}

		String dbKey = getDbPref(AppPrefs.KEY_DB_KEY, "");
		try {
			dbKey = decryptString(dbKey, SeedHasher.getInstance());
			Logger3.log("Db Key is Decrypted");
		} catch (Exception e) {
			Logger3.logException(e);
		}
		return dbKey;


	}

	/**
	 * nextInt(48) yields 0 to 47, so the result ranges from 51 to 98 inclusive.
	 */
	public static int nextRandomOffset() {
		SecureRandom sr = new SecureRandom();
		int minR = 51;
		return minR + sr.nextInt(48);
	}

	/**
	 * apply() writes asynchronously, but the in-memory preferences are updated at once, so an
	 * immediate getDbPref sees the new value.
	 */
	public static void saveDbPref(String key, String data) {
		SharedPreferences sharedPreferences = HealthHubApplication.getAppContext().getSharedPreferences("DB_PASS_KEYS_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, data);
		editor.apply();
	}

	public static String getDbPref(String key, String defaultVal) {
		SharedPreferences sharedPreferences = HealthHubApplication.getAppContext().getSharedPreferences("DB_PASS_KEYS_PREF", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, defaultVal);
	}

	/**
	 * Returns the updated database seed, creating and storing a random one
	 * on first use.
	 * @param seedLength length of a newly generated seed
	 * @return the stored seed bytes
	 */
	public static byte[] getDbPassCodeUpdated(int seedLength) {

		if (StringUtils.isEmptyOrNull(getDbPref("DB_PASS_CODE_RANDOM_UPDATED", ""))) {
			byte[] salt = new byte[seedLength];
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(salt);
			saveDbPref("DB_PASS_CODE_RANDOM_UPDATED", new String(salt, StandardCharsets.US_ASCII));
		}
		String saltS = getDbPref("DB_PASS_CODE_RANDOM_UPDATED", "");
		if (saltS != null)
			return saltS.getBytes(StandardCharsets.US_ASCII);
		return null;

	}

	/**
	 * Returns early when the path is empty, the reported rotation is 0, the file is missing or
	 * cannot be decoded. Otherwise the decoded bitmap is rotated by the reported degrees, written
	 * back over the same path, and both bitmaps are recycled to free their pixel memory.
	 */
	public static void fixImageRotation(String filePath) throws Exception {
		if (StringUtils.hasText(filePath)) {
			int rotation = DeviceUtils.getImageRotation(filePath);
			if (rotation == 0) {
				return;
			}

			File irfile = new File(filePath);
			if (irfile.exists()) {
				Bitmap irBitmap = null;
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inPreferredConfig = Bitmap.Config.ARGB_8888;
				irBitmap = BitmapFactory.decodeFile(filePath, o);


				if (irBitmap != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					Bitmap rotatedBitmap = Bitmap.createBitmap(irBitmap, 0, 0, irBitmap.getWidth(), irBitmap.getHeight(), matrix, true);
					if (rotatedBitmap != null)
						AppUtils2.saveBitmap(rotatedBitmap, filePath , false);


					if (!irBitmap.isRecycled()) {
						irBitmap.recycle();
					}
					if (rotatedBitmap != null && !rotatedBitmap.isRecycled())
						rotatedBitmap.recycle();
				}
			}

		}
	}

	/**
	 * Clears the cached keys held by both key singletons and wipes the preference file that holds
	 * the image key written by saveImageDbKey.
	 */
	public static void clearCachedKeys() {
		StringBytesProvider.getInstance().clearCachedKeys();
		SeedHasher.getInstance().clearCachedKeys();
		AppUtils2.clearSharedPreferences(HealthHubApplication.getAppContext(), "SHARED_PREF_IMAGE_DB_KEY");
	}

	public static void saveImageDbKey(String imageDbKey){
		SharedPreferences sharedPreferences = HealthHubApplication.getAppContext().getSharedPreferences("SHARED_PREF_IMAGE_DB_KEY", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SHARED_PREF_KEY_IMAGE_DB", imageDbKey);
		editor.apply();
	}

	public static String getStoredImageDbKey(){
		SharedPreferences sharedPreferences = HealthHubApplication.getAppContext().getSharedPreferences("SHARED_PREF_IMAGE_DB_KEY", Context.MODE_PRIVATE);
		// Returns null, not an empty string, when no image key has been saved.
		return sharedPreferences.getString("SHARED_PREF_KEY_IMAGE_DB", null);
	}

	/**
	 * Keeps only the part from the last '-' onward, appends the current time and a random offset,
	 * and stores the string hash. For example "scan-42" becomes "-42" plus the timestamp plus,
	 * say, 60, and its hashCode is saved as a decimal string. Unlike the database key, a new value
	 * replaces the old one on every call.
	 */
	public static void saveImageNameFromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null && jsonObject.has(AppPrefs.KEY_IMAGE_NAME)) {
			String imageName = JsonStrings.getNonNullString(jsonObject, AppPrefs.KEY_IMAGE_NAME, "");
			if (!StringUtils.isEmptyOrNull(imageName)) {
				if (imageName.contains("-"))
					imageName = imageName.substring(imageName.lastIndexOf('-'));
				imageName = imageName + System.currentTimeMillis() + nextRandomOffset();
				saveImageDbKey("" + imageName.hashCode());
			}
		}

	}


}
