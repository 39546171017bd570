/*
 * Hooks for an activity to attach or detach upload listeners, drop uploaded files and set chat
 * flags.
 */
package org.galsavik.sdk.chat.data;

public interface SetListenersInVidyoActivity {
    void removeUploadListener();

    void setChatFirstTimeFlag();

    void setPrivateChatDropdownShown();

    void setUploadFileListener();

    void removeUploadedFile();

}
