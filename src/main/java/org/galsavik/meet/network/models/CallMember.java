/*
 * Holds one call participant read from JSON through Gson, with each field bound to the JSON key
 * named in its @SerializedName. Identity rests on userId alone: equals and hashCode both read only
 * that field. Two members with the same userId but different names or phone numbers therefore
 * count as one in sets and maps.
 */
package org.galsavik.meet.network.models;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CallMember {
    @SerializedName("name")
    @Nullable
    private String name;


    @SerializedName("userId")
    @Nullable
    private String userId;

    @SerializedName("phoneNo")
    @Nullable
    private String phoneNo;

    @SerializedName("tpuname")
    @Nullable
    private String thirdPartyUserName;

    @SerializedName("_id")
    @Nullable
    private String id;

    public CallMember() {
    }

    public CallMember(@Nullable String userId) {
        this.userId = userId;
    }

    /**
     * Returns true only when the other object's class is exactly CallMember and both userId values
     * match. Intrinsics.areEqual treats two nulls as equal, so all members without a userId equal
     * each other.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            return other != null && Intrinsics.areEqual(CallMember.class, other.getClass()) ? Intrinsics.areEqual(this.userId, ((CallMember)other).userId) : false;
        }
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getPhoneNo() {
        return this.phoneNo;
    }

    @Nullable
    public final String getThirdPartyUserName() {
        return this.thirdPartyUserName;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setPhoneNo(@Nullable String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setThirdPartyUserName(@Nullable String thirdPartyUserName) {
        this.thirdPartyUserName = thirdPartyUserName;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * Hashes only userId so it stays consistent with equals; a null userId hashes to 31 (1*31 +
     * 0). Changing userId while the object is a set element or a map key moves it to a different
     * bucket.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.userId});
    }
}
