/*
 * Registers a key manager for keys with type URL
 * "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey" at version 0. Each key holds two
 * halves. The managers vb and l53 validate, build and create each half. The constructor's factory
 * combines the two built halves into an f02. The nested factory from e() validates a key format
 * and then builds a new key from its two sub-formats.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCtrHmacAeadKeyManager extends rw3<pb> {
  public AesCtrHmacAeadKeyManager() {
    super(
        pb.class,
        new rw3.b<ib, pb>(ib.class) {
          @Override
          public ib a(pb keyProto) throws GeneralSecurityException {
            // The third argument comes from the second half's nested R().S().P(). The first two
            // arguments are primitives built by each half's own manager.
            return new f02(
                new vb().d(keyProto.Q(), pj3.class),
                new l53().d(keyProto.R(), kf4.class),
                keyProto.R().S().P());
          }
        });
  }

  public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
    ps6.q(new AesCtrHmacAeadKeyManager(), newKeyAllowed);
  }

  @Override
  public String c() {
    return "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public sv3.c f() {
    return sv3.c.SYMMETRIC;
  }

  @Override
  public pb g(bb0 byteString) throws dp3 {
    return pb.U(byteString, l62.b());
  }

  @Override
  public void i(pb key) throws GeneralSecurityException {
    // The version is checked against getVersion() first. Each half is then checked by its own
    // manager, so a failure in any step throws GeneralSecurityException.
    gt8.c(key.S(), getVersion());
    new vb().i(key.Q());
    new l53().i(key.R());
  }

  @Override
  public rw3.a<qb, pb> e() {
    return new rw3.a<qb, pb>(qb.class) {
      @Override
      public pb a(qb format) throws GeneralSecurityException {
        tb aesCtrKey = new vb().e().a(format.N());
        j53 hmacKey = new l53().e().a(format.O());
        // Each sub-format is turned into a key by that half's manager factory. The combined key is
        // stamped with version 0 from getVersion().
        return pb.T()
            .A(aesCtrKey)
            .B(hmacKey)
            .C(getVersion())
            .build();
      }

      @Override
      public qb c(bb0 byteString) throws dp3 {
        return qb.P(byteString, l62.b());
      }

      @Override
      public void d(qb format) throws GeneralSecurityException {
        new vb().e().d(format.N());
        new l53().e().d(format.O());
        // This runs after both sub-format checks have passed. It adds one more check on the first
        // sub-format's N().O() value.
        gt8.a(format.N().O());
      }
    };
  }
}
