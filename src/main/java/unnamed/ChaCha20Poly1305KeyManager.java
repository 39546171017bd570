/*
 * Manages ChaCha20Poly1305 keys of exactly 32 bytes at version 0. It checks keys, parses them from
 * serialized bytes, and creates fresh random keys through its key factory. The Aead primitive
 * comes from the factory passed to the KeyTypeManager constructor, which builds it from the key's
 * raw bytes. register adds one new instance to Registry2 and passes newKeyAllowed along unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * This key manager produces new instances of {@code ChaCha20Poly1305}.
 * It doesn't support primitives other than {@code Aead}.
 */
public class ChaCha20Poly1305KeyManager extends KeyTypeManager<ChaCha20Poly1305Key>
{

    @Override
    public String getKeyTypeUrl()
    {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    public ChaCha20Poly1305KeyManager()
    {
        super(ChaCha20Poly1305Key.class, new KeyTypeManager.PrimitiveFactory<Aead, ChaCha20Poly1305Key>(Aead.class)
        {
            @Override
            public Aead getPrimitive(ChaCha20Poly1305Key key) throws GeneralSecurityException
            {
                // The key bytes are taken out with toByteArray, and the primitive is built from
                // that array.
                return new AesKeyPrimitiveFactory(key.getKeyValue().toByteArray());
            }
        });
    }

    /**
     * Registers {@code ChaCha20Poly1305Key} manager.
     */
    public static void register(boolean newKeyAllowed)
            throws GeneralSecurityException
    {
        // Creates a new manager on each call and hands it to Registry2.registerKeyManager with the
        // caller's newKeyAllowed flag.
        Registry2.registerKeyManager(new ChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    public int getVersion()
    {
        // Both validateKey and createKey use this version, so a newly created key always passes
        // the version check.
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType getKeyMaterialType()
    {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(ChaCha20Poly1305Key key) throws GeneralSecurityException
    {
        // Validators.validateVersion compares the key's stored version with getVersion(), which is
        // 0.
        Validators.validateVersion(key.getVersion(), getVersion());
        // Any other length is rejected, for example a 16-byte key value; this matches the 32
        // random bytes that createKey writes.
        if (key.getKeyValue().size() != 32)
        {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public ChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException
    {
        // Parses with an empty extension registry; malformed bytes throw
        // InvalidProtocolBufferException.
        return ChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public KeyFactory<ChaCha20Poly1305KeyFormat, ChaCha20Poly1305Key> keyFactory()
    {
        return
                new KeyFactory<ChaCha20Poly1305KeyFormat, ChaCha20Poly1305Key>(ChaCha20Poly1305KeyFormat.class)
                {
                    // This does no checks, so every format is accepted.
                    @Override
                    public void validateKeyFormat(ChaCha20Poly1305KeyFormat format)
                            throws GeneralSecurityException
                    {
                    }

                    @Override
                    public ChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString)
                            throws InvalidProtocolBufferException
                    {
                        return ChaCha20Poly1305KeyFormat.parseFrom(
                                byteString, ExtensionRegistry.getEmptyRegistry());
                    }

                    @Override
                    public ChaCha20Poly1305Key createKey(ChaCha20Poly1305KeyFormat format)
                            throws GeneralSecurityException
                    {
                        // No field of format is read. Each key gets the manager's version and 32
                        // fresh bytes from SecureRandoms.randomBytes.
                        return ChaCha20Poly1305Key.newBuilder()
                                .setVersion(ChaCha20Poly1305KeyManager.this.getVersion())
                                .setKeyValue(ByteString.copyFrom(SecureRandoms.randomBytes(32)))
                                .build();
                    }
                };
    }
}
