/*
 * Holds the prefixes that mark an id as one-to-one, group or schedule; GroupMemberAdapter tests
 * member user ids against the one-to-one prefix.
 */
package org.galsavik.sdk.chat;

import org.jetbrains.annotations.NotNull;

public final class ConversationType {

    private ConversationType() {
    }

    public static final ConversationType INSTANCE = new ConversationType();

    @NotNull
    public static final String ONE_TO_ONE_CHAT = "u-";
    @NotNull
    public static final String GROUP_CHAT = "g-";
    @NotNull
    public static final String SCHEDULE_CHAT = "r-";
}
