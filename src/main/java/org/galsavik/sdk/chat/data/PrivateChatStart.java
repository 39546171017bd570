/*
 * Callbacks for opening the call activity and removing listeners; no call order is enforced.
 */
package org.galsavik.sdk.chat.data;

public interface PrivateChatStart {
    void openCallActivity();

    void removeListeners();

}
