package org.galsavik.sdk.widget.composite;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.widget.composite.model.User;

/**
 * Callback to swap two users.
 */
public interface SwapCallback {
    /**
     * Swaps two users.
     *
     * @param user1 User instance
     * @param user2 User instance
     */
    void swap(@NotNull User user1, @NotNull User user2);
}
