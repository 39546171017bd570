package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.annotation.concurrent.GuardedBy;

/**
 * Provides convenient methods to manage a {@link Keyset}.
 */
public final class KeysetManager {
  /**
   * Every access to the builder happens inside methods synchronized on this manager.
   */
  @GuardedBy("this")
  public final Keyset.Builder builder;

  public KeysetManager(Keyset.Builder builder) {
    this.builder = builder;
  }

  /**
   * @return a {@link KeysetManager} with a new {@link Keyset}
   */
  public static KeysetManager create() {
    return new KeysetManager(Keyset.newBuilder());
  }

  /**
   * @return a {@link KeysetManager} with the keyset in {@code handle}
   */
  public static KeysetManager fromKeysetHandle(KeysetHandle handle) {
    return new KeysetManager(handle.getKeyset().toBuilder());
  }

  /**
   * Generates and adds a new key defined by {@code template} to the keyset.
   *
   * <p>The new key is not primary.
   *
   * @throws GeneralSecurityException
   */
  public synchronized KeysetManager addNewKeyFromTemplate(KeyTemplateWrapper template)
      throws GeneralSecurityException {
      // The added key never becomes primary here; setPrimaryKeyId must promote it.
      addKey(template.getKeyTemplate(),false);
      return this;
  }

  @Deprecated
  public synchronized int addKey(KeyTemplate template, boolean asPrimary)
      throws GeneralSecurityException {
    Keyset.Key key = buildKey(template);
    builder.addKey(key);
    // Primary is set without a status check; keys from buildKey are always ENABLED.
    if (asPrimary) {
      builder.setPrimaryKeyId(key.getKeyId());
    }
    return key.getKeyId();
  }

  /** @return whether a key with {@code keyId} is in this keyset. */
  public final synchronized boolean hasKeyId(int keyId) {
    for (Keyset.Key key : builder.getKeyList()) {
      if (key.getKeyId() == keyId) {
        return true;
      }
    }
    return false;
  }

  /** @return a key generated from {@code template}. */
  public final synchronized Keyset.Key buildKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
    KeyData keyData = Registry2.newKeyData(keyTemplate);
    // The id is unique only among keys already in the builder, which holds as long as the lock is
    // held until the key is added.
    int keyId = generateUniqueKeyId();
    OutputPrefixType outputPrefixType = keyTemplate.getOutputPrefixType();

    // An unknown prefix type falls back to TINK.
    if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
      outputPrefixType = OutputPrefixType.TINK;
    }

    return Keyset.Key.newBuilder()
        .setKeyData(keyData)
        .setKeyId(keyId)
        .setStatus(KeyStatus.ENABLED)
        .setOutputPrefixType(outputPrefixType)
        .build();
  }

  /** @return a key id which no other key currently in this keyset has. */
  public final synchronized int generateUniqueKeyId() {
    int keyId = generateKeyId();
    // Redraws until no existing key uses the id; the space of ids is large, so this rarely
    // repeats.
    while (this.hasKeyId(keyId)) {
      keyId = generateKeyId();
    }
    return keyId;
  }

  /**
   * Promotes the key with {@code keyId} to primary. After this operation, encryption with this
   * keyset will be performed with that key.
   *
   * @return this {@link KeysetManager} instance
   */
  public synchronized KeysetManager setPrimaryKeyId(int keyId) throws GeneralSecurityException {
    int keyCount = builder.getKeyCount();
    for (int i = 0; i < keyCount; i++) {
      Keyset.Key key = builder.getKey(i);
      if (key.getKeyId() == keyId) {
        // Only an ENABLED key may become primary; any other status throws and leaves the primary
        // unchanged.
        if (!key.getStatus().equals(KeyStatus.ENABLED)) {
          throw new GeneralSecurityException(
              "cannot set key as primary because it's not enabled: " + keyId);
        }
        builder.setPrimaryKeyId(keyId);
        return this;
      }
    }
    // Reached only when no key carries the id.
    throw new GeneralSecurityException("key not found: " + keyId);
  }

  /**
   * @return a {@link KeysetHandle} that contains all the keyset operated by the instance.
   */
  public synchronized KeysetHandle build() throws GeneralSecurityException {
    return KeysetHandle.fromKeyset(builder.build());
  }

  public static int generateKeyId() {
    SecureRandom random = new SecureRandom();
    byte[] buffer = new byte[4];
    int result = 0;
    // Zero is redrawn, so every id is at least 1.
    while (result == 0) {
      random.nextBytes(buffer);
      result =
          ((buffer[0] & 0x7f) << 24)
              | ((buffer[1] & 0xff) << 16)
              | ((buffer[2] & 0xff) << 8)
              | (buffer[3] & 0xff);
    }
    return result;
  }
}
