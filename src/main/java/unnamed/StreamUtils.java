package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/** Stream helpers of the encrypted image store (ImageDbCrypto). */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Copies input to output through the image store's cipher in the given mode (Cipher.DECRYPT_MODE
     * or ENCRYPT_MODE). Throws when no key is held, so the caller's failure path runs.
     */
    public static void copyDecrypted(InputStream input, OutputStream output, int mode, PinKeyHolder keyHolder) throws Exception {
        Cipher cipher = ImageDbCrypto.createCipher(mode, keyHolder);
        if (cipher == null) {
            throw new IllegalStateException("No image store key");
        }
        CipherInputStream cipherInput = new CipherInputStream(input, cipher);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = cipherInput.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        output.flush();
    }

    public static void closeQuietly(OutputStream stream) {
        close(stream);
    }

    public static void closeInputQuietly(InputStream stream) {
        close(stream);
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
