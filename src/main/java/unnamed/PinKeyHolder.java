/*
 * Derives a 256-bit PBKDF2-HMAC-SHA1 key with 1000 iterations from the fixed getPassword
 * characters and a salt supplied by the subclass. getKey derives the key on its first call and
 * caches it in cachedKey. A null salt or a derivation exception leaves the key null, and a null
 * key is derived again on the next call.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class PinKeyHolder {
   public SecretKey cachedKey;

   public abstract byte[] getSalt();

   public static char[] getPassword() {
      return "PIN_PASSWORD_PLACEHOLDER".toCharArray();
   }

   public final SecretKey deriveKey(char[] password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
      // A null salt returns null before any key factory is requested.
      if(salt == null) {
         return null;
      } else {
         PBEKeySpec spec = new PBEKeySpec(password, salt, 1000, 256);
         SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
         return factory.generateSecret(spec);
      }
   }

   public SecretKey getKey() {
      if(this.cachedKey == null) {
         try {
            char[] password = getPassword();
            this.cachedKey = this.deriveKey(password, this.getSalt());
         } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // the key stays null when it can't be derived
         }
      }
      return this.cachedKey;
   }
}
