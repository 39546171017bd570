/*
 * Holds one call member, filled by Gson from JSON keys such as "_id" and "tpuname", with mutable
 * fields. Equality and hashing use userId alone, so two members with the same userId match in sets
 * and maps whatever their other fields hold.
 */
package org.galsavik.sdk.network.models;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CallMember {
    /**
     * Gson fills this from "_id"; it plays no part in equals or hashCode.
     */
    @SerializedName("_id")
    @Nullable
    private String id;
    @SerializedName("userId")
    @Nullable
    private String userId;
    @SerializedName("phoneNo")
    @Nullable
    private String phoneNo;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("tpuname")
    @Nullable
    private String thirdPartyUserName;

    public CallMember() {
    }

    /**
     * Setting only userId is enough to build a probe for collection lookups, since identity
     * depends on nothing else.
     */
    public CallMember(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    /**
     * Changing userId changes equals and hashCode, so a member already stored in a HashSet, or
     * used as a HashMap key, can no longer be found after this call.
     */
    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getPhoneNo() {
        return phoneNo;
    }

    public final void setPhoneNo(@Nullable String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getThirdPartyUserName() {
        return thirdPartyUserName;
    }

    public final void setThirdPartyUserName(@Nullable String thirdPartyUserName) {
        this.thirdPartyUserName = thirdPartyUserName;
    }

    @Override
    public int hashCode() {
        // With a null userId, Objects.hash returns 31. Two such members are also equal, because
        // areEqual(null, null) is true.
        return Objects.hash(userId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other != null && Intrinsics.areEqual(CallMember.class, other.getClass())) {
            CallMember that = (CallMember) other;
            return Intrinsics.areEqual(userId, that.userId);
        } else {
            return false;
        }
    }
}
