/*
 * Shared CipherParams whose key bytes come from the stored image database key string, or are null
 * when that string is empty or null.
 */
package unnamed;

public class StringBytesProvider extends CipherParams {
    public static final StringBytesProvider INSTANCE = new StringBytesProvider();

    @Override
    public byte[] getKeyBytes() {
        String storedKey = ImageCryptoUtil.getStoredImageDbKey();
        if (!StringUtils.isEmptyOrNull(storedKey)) {
            // getBytes uses the platform default charset, so the bytes for non-ASCII keys depend
            // on that platform setting.
            return storedKey.getBytes();
        }
        return null;
    }

    public static CipherParams getInstance() {
        return INSTANCE;
    }
}
