/*
 * Gson model of a guest room connection reply with one success flag from key "success". It reads
 * false when the key is missing and null on an explicit null, so callers must check for null
 * before unboxing.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RoomConnectionGuestResponse {
    @SerializedName("success")
    @Nullable
    private Boolean isSuccess = false;

    @Nullable
    public final Boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setSuccess(@Nullable Boolean bool) {
        this.isSuccess = bool;
    }
}
