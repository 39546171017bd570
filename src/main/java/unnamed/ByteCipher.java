/*
 * Declares byte-array encryption and decryption, each able to throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] encrypt(byte[] bArr) throws GeneralSecurityException;

    byte[] decrypt(byte[] bArr) throws GeneralSecurityException;
}
