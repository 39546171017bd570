/*
 * Request body of three nullable strings that Gson writes under the keys pin, memberName and
 * extension. None of the fields carries @Expose, so a Gson built to require that annotation would
 * skip all three.
 */
package org.galsavik.meet.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class CreateRoomRequestWithPin {
    @SerializedName("pin")
    @Nullable
    private String pin;
    @SerializedName("memberName")
    @Nullable
    private String memberName;
    @SerializedName("extension")
    @Nullable
    private String extension;

    /**
     * Takes extension first, though it is the last field declared. All three arguments are
     * Strings, so passing them in the wrong order still compiles.
     */
    public CreateRoomRequestWithPin(@Nullable String extension, @Nullable String pin, @Nullable String memberName) {
        this.extension = extension;
        this.pin = pin;
        this.memberName = memberName;
    }

    @Nullable
    public final String getExtension() {
        return this.extension;
    }

    @Nullable
    public final String getPin() {
        return this.pin;
    }

    @Nullable
    public final String getMemberName() {
        return this.memberName;
    }

    public final void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    public final void setPin(@Nullable String pin) {
        this.pin = pin;
    }

    public final void setMemberName(@Nullable String memberName) {
        this.memberName = memberName;
    }
}
