package unnamed;

import java.security.GeneralSecurityException;

/**
 * Interface for symmetric data encryption and decryption.
 */
public interface SymmetricCipher {

    /**
     * Encrypts the given data.
     *
     * @throws GeneralSecurityException if encryption fails
     */
    public abstract byte[] encrypt(byte[] plaintext, byte[] key) throws GeneralSecurityException;

    /**
     * Decrypts the given data.
     *
     * @throws GeneralSecurityException if decryption fails
     */
    public abstract byte[] decrypt(byte[] encrypted, byte[] key) throws GeneralSecurityException;
}
