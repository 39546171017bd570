/*
 * Gson model for a room owner's contact details: user id, name, phone number, email and tenant id,
 * each nullable.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class OwnerRoomDetails {
    @SerializedName("userId")
    @Nullable
    private String userId;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("phoneNo")
    @Nullable
    private String phoneNo;
    @SerializedName("email")
    @Nullable
    private String email;
    @SerializedName("tenantId")
    @Nullable
    private String tenantId;

    /**
     * Positional order is userId, name, phoneNo, email, tenantId. Every parameter is a String, so
     * swapped arguments compile and silently misassign fields.
     */
    public OwnerRoomDetails(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5) {
        userId = str;
        name = str2;
        phoneNo = str3;
        email = str4;
        tenantId = str5;
    }

    /**
     * Delegates with all nulls, giving Gson a no-arg constructor and leaving every field unset.
     */
    public OwnerRoomDetails() {
        this(null, null, null, null, null);
    }

    @Nullable
    public final String getEmail() {
        return email;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getPhoneNo() {
        return phoneNo;
    }

    @Nullable
    public final String getTenantId() {
        return tenantId;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setEmail(@Nullable String str) {
        email = str;
    }

    public final void setName(@Nullable String str) {
        name = str;
    }

    public final void setPhoneNo(@Nullable String str) {
        phoneNo = str;
    }

    public final void setTenantId(@Nullable String str) {
        tenantId = str;
    }

    public final void setUserId(@Nullable String str) {
        userId = str;
    }
}
