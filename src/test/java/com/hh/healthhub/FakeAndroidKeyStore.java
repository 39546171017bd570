/*
 * Registers a JCA provider named "AndroidKeyStore" that offers one KeyStore type and one AES
 * KeyGenerator, both backed by the static KEYS map. A key generated from a KeyGenParameterSpec is
 * stored under the spec's alias, and the KeyStore reads, adds and deletes entries in that same
 * map. No certificates are held, and load and store touch no stream, so keys last only as long as
 * this class's map. install must run before the code under test asks for either service.
 */
package com.hh.healthhub;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the device's "AndroidKeyStore" JCA provider, which a JVM lacks: AES keys made
 * by KeyGenerator("AES", "AndroidKeyStore") from a KeyGenParameterSpec are kept in memory under the
 * spec's alias, and KeyStore("AndroidKeyStore") hands them out. Encryption itself runs in the JVM's
 * own AES/GCM.
 */
public final class FakeAndroidKeyStore extends Provider {
  /**
   * Shared by every generator and store instance, so a key generated once can be fetched through
   * any KeyStore afterwards.
   */
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  private FakeAndroidKeyStore() {
    super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
    // The JCA creates these classes by reflection from the names given, which is why they are
    // public and static.
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Puts this provider in place of any earlier one (each Robolectric sandbox loads its own classes). */
  public static void install() {
    // addProvider ignores a provider whose name is already installed, so the earlier one must be
    // removed first.
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new FakeAndroidKeyStore());
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
      // Without a spec there is no alias to store the key under.
      throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected: " + params);
      }
      spec = (KeyGenParameterSpec) params;
      // A null random keeps the default SecureRandom.
      if (random != null) {
        this.random = random;
      }
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      // The spec's size is in bits: 128 gives 16 bytes, and a size of zero or less falls back to
      // 256 bits, 32 bytes. Needs engineInit with a spec first.
      byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
      random.nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      // Generating again under the same alias replaces the earlier key.
      KEYS.put(spec.getKeystoreAlias(), key);
      return key;
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      // The password is ignored; an unknown alias gives null.
      return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      // No creation time is kept, so a known alias reports the current time.
      return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      // Only secret keys fit the map; any other key fails the cast.
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      // The raw bytes are taken as an AES key.
      KEYS.put(alias, new SecretKeySpec(key, "AES"));
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException("no certificates in this key store");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      // Iterates a live view of the map's keys, so entries added or removed meanwhile may or may
      // not appear.
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      // Every entry is a key entry.
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
  }
}
