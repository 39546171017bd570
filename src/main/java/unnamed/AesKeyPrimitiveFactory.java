/*
 * Key primitive factory whose createPrimitive builds an AesKeyPrimitive from the given secret key
 * and tag size. The constructor's key goes to the base class.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class AesKeyPrimitiveFactory extends BaseKeyPrimitiveFactory {
    public AesKeyPrimitiveFactory(byte[] secretKey) throws InvalidKeyException {
        super(secretKey);
    }

    @Override
    public KeyPrimitive createPrimitive(byte[] secretKey, int tagSize) throws InvalidKeyException {
        return new AesKeyPrimitive(secretKey, tagSize);
    }
}
