/*
 * Gson model of a guest login reply, holding a JWT from key "jwt" and a guest user id. Both start
 * as empty strings, so a missing key reads as empty while an explicit null reads as null.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class GuestLoginResponse {
    @SerializedName("jwt")
    @Nullable
    private String jwtToken = "";

    @SerializedName("guestUserId")
    @Nullable
    private String guestUserId = "";

    @Nullable
    public final String getGuestUserId() {
        return this.guestUserId;
    }

    @Nullable
    public final String getJwtToken() {
        return this.jwtToken;
    }

    public final void setGuestUserId(@Nullable String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public final void setJwtToken(@Nullable String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
