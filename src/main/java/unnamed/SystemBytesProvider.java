/*
 * Singleton PinKeyHolder whose salt is the bytes of the key loaded by ImageDbCrypto, or null when
 * that key is empty.
 */
package unnamed;

public class SystemBytesProvider extends PinKeyHolder {
  public static final SystemBytesProvider INSTANCE = new SystemBytesProvider();


  public static PinKeyHolder getInstance() {
    return INSTANCE;
  }
  
  public SystemBytesProvider() {

  }

  @Override
  public byte[] getSalt() {
    String test = ImageDbCrypto.loadKey();
    // getBytes with no argument uses the platform default charset.
    if (!TextUtils2.isEmpty(test)) return test.getBytes();
    return null;
  }
}
