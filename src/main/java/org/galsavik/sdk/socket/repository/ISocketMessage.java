/*
 * Callback that receives socket message data, a message id and preferences.
 */
package org.galsavik.sdk.socket.repository;

import org.galsavik.sdk.chat.common.PrefHelper;

public interface ISocketMessage {
    void getSocketMessage(String data,String userMsgId, PrefHelper pref);
}
