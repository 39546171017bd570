package org.galsavik.sdk.chat.fragments;

/** Description :- This is interface used to close a private chat
 */
public interface ClosePrivateChat {
    /**
     * PrivateChatFragment is one implementer of this interface.
     */
    void closePrivateChat();
}
