/*
 * Receives three kinds of events: a change carrying callbacks, a close, and a typed text message.
 */
package unnamed;

public interface CallEventListener {
    void onChanged(ListenerCallbacks callbacks);

    void onClosed();

    void onMessage(String type, String message);
}
