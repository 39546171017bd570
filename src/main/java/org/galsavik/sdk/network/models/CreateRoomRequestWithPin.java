/*
 * Request body with three nullable strings sent under the keys "extension", "pin" and
 * "memberName". Unlike the other request models here, its fields carry no @Expose, so a Gson set
 * to skip unexposed fields would send none of them.
 */
package org.galsavik.sdk.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class CreateRoomRequestWithPin {
    @SerializedName("extension")
    @Nullable
    private String extension;
    @SerializedName("pin")
    @Nullable
    private String pin;
    @SerializedName("memberName")
    @Nullable
    private String memberName;

    /**
     * Stores each argument as given, null included.
     */
    public CreateRoomRequestWithPin(@Nullable String extension, @Nullable String pin, @Nullable String memberName) {
        this.extension = extension;
        this.pin = pin;
        this.memberName = memberName;
    }

    @Nullable
    public final String getExtension() {
        return extension;
    }

    public final void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    @Nullable
    public final String getPin() {
        return pin;
    }

    public final void setPin(@Nullable String pin) {
        this.pin = pin;
    }

    @Nullable
    public final String getMemberName() {
        return memberName;
    }

    public final void setMemberName(@Nullable String memberName) {
        this.memberName = memberName;
    }
}
