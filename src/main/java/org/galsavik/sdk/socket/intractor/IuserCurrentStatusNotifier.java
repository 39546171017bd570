/*
 * Callback that receives a user's current status as a string.
 */
package org.galsavik.sdk.socket.intractor;

public interface IuserCurrentStatusNotifier {
    void getUserCurrentStatus(String userStatus);
}
