/*
 * Holds the log tag for the SDK chat view model as a shared constant.
 */
package org.galsavik.sdk.chat.viewModel;

import org.jetbrains.annotations.NotNull;

public final class SDKChatViewModelKt {

    @NotNull
    public static final String TAG = "SDKChatViewModel";
}
