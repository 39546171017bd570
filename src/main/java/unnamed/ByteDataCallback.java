/*
 * Callback with a single method, onBytesReceived, that is handed a byte array.
 */
package unnamed;

public interface ByteDataCallback {
    void onBytesReceived(byte[] data);
}
