package unnamed;

public class StringBytesProvider extends CipherParams {
    public static final StringBytesProvider INSTANCE = new StringBytesProvider();

    @Override
    public byte[] getKeyBytes() {
        String str = ImageCryptoUtil.getStoredImageDbKey();
        // Null or empty key gives null, not an empty array; getBytes uses the platform default
        // charset.
        if (!StringUtils.isEmptyOrNull(str)) {
            return str.getBytes();
        }
        return null;
    }

    public static CipherParams getInstance() {
        return INSTANCE;
    }
}
