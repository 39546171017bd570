/*
 * Mutable holder for a call participant's name, user id and keep flag, each of which may be null.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm;

import org.jetbrains.annotations.Nullable;

public final class CallUser {
    @Nullable
    private String name;
    @Nullable
    private String userId;
    /**
     * Boxed Boolean, so keep has three states: true, false, or null when it was never set.
     */
    @Nullable
    private Boolean keep;

    public CallUser(@Nullable String name, @Nullable String userId, @Nullable Boolean keep) {
        this.name = name;
        this.userId = userId;
        this.keep = keep;
    }

    /**
     * Leaves all three fields null, for callers that fill them in through the setters afterwards.
     */
    public CallUser() {
        this(null, null, null);
    }

    @Nullable
    public final Boolean getKeep() {
        return keep;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setKeep(@Nullable Boolean bool) {
        keep = bool;
    }

    public final void setName(@Nullable String str) {
        name = str;
    }

    public final void setUserId(@Nullable String str) {
        userId = str;
    }
}
