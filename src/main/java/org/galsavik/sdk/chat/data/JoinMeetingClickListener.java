package org.galsavik.sdk.chat.data;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public interface JoinMeetingClickListener {

    void onJoinWithoutVideoClicked();

    void onJoinWithVideoClicked();

    default void onVideoPreviewDialogDismissed() {
    }

    default void dialogVisibilityStatus() {
    }

    /**
     * Default body for onVideoPreviewDialogDismissed that implementers can delegate to; it only
     * passes the listener to Intrinsics.checkNotNullParameter.
     */
    final class DefaultImpls {

        public static void onVideoPreviewDialogDismissed(@NotNull JoinMeetingClickListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }
    }
}
