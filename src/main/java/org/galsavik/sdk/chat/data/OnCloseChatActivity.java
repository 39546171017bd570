/*
 * Callback to close the chat activity; implementers decide what flag means.
 */
package org.galsavik.sdk.chat.data;

public interface OnCloseChatActivity {
    void closeChatActivity(boolean flag);

}
