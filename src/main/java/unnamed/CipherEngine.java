/*
 * Contract for encrypting byte arrays with a key and IV supplied through setKey.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CipherEngine {

    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    void setKey(byte[] key, byte[] iv) throws GeneralSecurityException;
}
