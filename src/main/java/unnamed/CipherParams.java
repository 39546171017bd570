package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Source of the AES key used by {@link ImageCryptoUtil}: a subclass supplies the key material
 * ({@link #getKey()} or {@link #getKeyBytes()}); the AES key is derived from it once and cached
 * until {@link #clearCachedKeys()}.
 */
public abstract class CipherParams {
    private SecretKey cachedKey;

    /** Key material; by default the bytes of {@link #getKeyBytes()}. */
    public byte[] getKey() {
        return getKeyBytes();
    }

    /** Key material of subclasses that keep it as stored bytes; none by default. */
    public byte[] getKeyBytes() {
        return null;
    }

    /** The AES key derived from the key material, or null when there is no material. */
    public synchronized SecretKey getSecretKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (cachedKey == null) {
            byte[] material = getKey();
            if (material == null || material.length == 0) {
                return null;
            }
            char[] password = new char[material.length];
            for (int i = 0; i < material.length; i++) {
                password[i] = (char) (material[i] & 0xff);
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] encoded = factory.generateSecret(new PBEKeySpec(password, material, 1000, 256)).getEncoded();
            cachedKey = new SecretKeySpec(encoded, "AES");
        }
        return cachedKey;
    }

    public synchronized void clearCachedKeys() {
        cachedKey = null;
    }
}
