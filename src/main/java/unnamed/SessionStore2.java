/*
 * Holds the API session as a lazily created singleton that loads every field from encrypted
 * preferences once and writes each change straight back. When no client key is stored, creation
 * makes a new key and magic number, and when no secret is stored it makes a random 16-byte one.
 * encrypt and decode use a secret turned into an AES key by SHA-256, and getSessionParams gathers
 * the fields that requests send.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.hh.healthhub.HealthHubApplication;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API session of this install: the client key pair registered with the backend, the magic
 * number sent with it, the shared secret used to encrypt request values, and the auth token with
 * its user id and expiry. Everything is kept in the app's encrypted preferences.
 */
public final class SessionStore2 {
    private static final String PREF_CLIENT_PUBLIC_KEY = "session_client_public_key";
    private static final String PREF_SERVER_PUBLIC_KEY = "session_server_public_key";
    private static final String PREF_SECRET_KEY = "session_secret_key";
    private static final String PREF_MAGIC_NO = "session_magic_no";
    private static final String PREF_TOKEN = "session_token";
    private static final String PREF_USER_ID = "session_user_id";
    private static final String PREF_EXPIRY = "session_expiry";

    /**
     * Built by getInstance; getCurrent avoids building it when the preferences hold no client key.
     */
    private static SessionStore2 instance;

    private final Context context;
    private String clientPublicKey;
    private String serverPublicKey;
    private String secretKey;
    private String magicNo;
    private String token;
    private String userId;
    private long expiry;

    private SessionStore2(Context context) {
        this.context = context;
        clientPublicKey = AppPrefs.getEncryptedString(context, PREF_CLIENT_PUBLIC_KEY);
        serverPublicKey = AppPrefs.getEncryptedString(context, PREF_SERVER_PUBLIC_KEY);
        secretKey = AppPrefs.getEncryptedString(context, PREF_SECRET_KEY);
        magicNo = AppPrefs.getEncryptedString(context, PREF_MAGIC_NO);
        token = AppPrefs.getEncryptedString(context, PREF_TOKEN);
        userId = AppPrefs.getEncryptedString(context, PREF_USER_ID);
        // -1 when nothing is stored, so isSessionValid stays false until setExpiry stores a time
        // in the future.
        expiry = AppPrefs.getEncryptedLong(context, PREF_EXPIRY, -1L);
        // An empty client key marks an install without a key, so a new key and a new magic number
        // are made together.
        if (isEmpty(clientPublicKey)) {
            setClientPublicKey(newClientPublicKey());
            // A random non-negative int below Integer.MAX_VALUE, kept as decimal text.
            setMagicNo(String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE)));
        }
        if (isEmpty(secretKey)) {
            // 16 random bytes, saved Base64-encoded; there is no setter, so once saved the secret
            // is reused on later runs.
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            secretKey = Base64.encodeToString(key, Base64.NO_WRAP);
            AppPrefs.saveEncrypted(context, PREF_SECRET_KEY, secretKey);
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; the preference reads and
     * any key generation run under the class lock.
     */
    public static synchronized SessionStore2 getInstance() {
        if (instance == null) {
            instance = new SessionStore2(HealthHubApplication.getAppContext());
        }
        return instance;
    }

    /** The session of a previous run, or null when this install has none yet. */
    public static synchronized SessionStore2 getCurrent() {
        // Reads the stored client key directly instead of building the instance, because building
        // it would generate and save a key and make this install look as if it had a session.
        if (instance == null && isEmpty(AppPrefs.getEncryptedString(HealthHubApplication.getAppContext(), PREF_CLIENT_PUBLIC_KEY))) {
            return null;
        }
        return getInstance();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A fresh RSA public key, Base64 of its X.509 encoding. */
    public static String newClientPublicKey() {
        // 2048-bit RSA; only the public half is returned, as Base64 of its X.509 bytes.
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            return Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            // "" on failure, which the constructor saves; isEmpty treats it as missing on the next
            // run, so a new key is tried again.
            return "";
        }
    }

    public String getClientPublicKey() {
        return clientPublicKey;
    }

    public void setClientPublicKey(String key) {
        clientPublicKey = key;
        // A null key is saved as "" so the preference always holds a string, while the field keeps
        // the null.
        AppPrefs.saveEncrypted(context, PREF_CLIENT_PUBLIC_KEY, key == null ? "" : key);
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /** The key request values and query parameters are encrypted with. */
    public String getEncryptionKey() {
        return secretKey;
    }

    /** The key response bodies are decoded with. */
    public String getKey() {
        return secretKey;
    }

    public void setMagicNo(String magicNo) {
        this.magicNo = magicNo;
        AppPrefs.saveEncrypted(context, PREF_MAGIC_NO, magicNo == null ? "" : magicNo);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        AppPrefs.saveEncrypted(context, PREF_TOKEN, token == null ? "" : token);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        AppPrefs.saveEncrypted(context, PREF_USER_ID, userId == null ? "" : userId);
    }

    /** Expiry of the token, in epoch milliseconds. */
    public void setExpiry(long expiry) {
        this.expiry = expiry;
        AppPrefs.saveEncryptedLong(context, PREF_EXPIRY, expiry);
    }

    public boolean isSessionValid() {
        // Needs both a non-empty token and a future expiry; an expiry one second ahead is valid,
        // and one equal to now is not, because the check is strict.
        return !isEmpty(token) && System.currentTimeMillis() < expiry;
    }

    public boolean isExpired() {
        return !isSessionValid();
    }

    /** client_public_key and magic_no, plus the token and user id when withToken is set. */
    public Map getSessionParams(boolean withToken) {
        // A null token or user id is put in as null when withToken is set.
        Map<String, String> params = new HashMap<>();
        params.put("client_public_key", clientPublicKey);
        params.put("magic_no", magicNo);
        if (withToken) {
            params.put("token", token);
            params.put("user_id", userId);
        }
        return params;
    }

    public Map getParams(boolean withToken) {
        return getSessionParams(withToken);
    }

    /** AES-CBC with a random IV put before the cipher text; Base64 out. "" when it fails. */
    public String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV on each call, so the same text encrypts differently each time; it travels
            // as the first 16 bytes for decode to read back.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the cipher text; a 5-byte UTF-8 text pads to 16
            // bytes, giving 32 bytes, or 44 Base64 characters.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a null plain text, yields "".
            return "";
        }
    }

    /** Reverses encrypt; gives the input back when it is not such a cipher text. */
    public String decode(String key, String encoded) {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV and the rest is the cipher text; input shorter than 16
            // bytes or with bad padding throws and lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The input comes back unchanged, so text that was never encrypted passes through.
            return encoded;
        }
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        // A null key is hashed as an empty string, and the first 16 of the 32 SHA-256 bytes form
        // an AES-128 key, so a key string of any length gives a valid key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        byte[] k = new byte[16];
        System.arraycopy(digest, 0, k, 0, 16);
        return new SecretKeySpec(k, "AES");
    }
}
