package org.galsavik.sdk.chat.data;

import org.jetbrains.annotations.NotNull;

import unnamed.x6b;

public interface JoinMeetingClickListener {

    void onJoinWithoutVideoClicked();

    void onJoinWithVideoClicked();

    void onVideoPreviewDialogDismissed();

    void dialogVisibilityStatus();

    /**
     * Default body for onVideoPreviewDialogDismissed that implementers can delegate to; it only
     * passes the listener to x6b.g.
     */
    final class DefaultImpls {

        public static void onVideoPreviewDialogDismissed(@NotNull JoinMeetingClickListener listener) {
            x6b.g(listener, "this");
        }
    }
}
