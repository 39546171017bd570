package org.galsavik.meet.network.models;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import unnamed.kp2;
import unnamed.y99;

/**
 * Identity is the userId alone. equals and hashCode read no other field, so members with the same
 * userId but different names or phone numbers count as equal.
 */
public final class CallMember {
    @kp2("name")
    @Nullable
    private String name;


    @kp2("userId")
    @Nullable
    private String userId;

    @kp2("phoneNo")
    @Nullable
    private String phoneNo;

    @kp2("tpuname")
    @Nullable
    private String thirdPartyUserName;

    @kp2("_id")
    @Nullable
    private String id;

    public CallMember() {
    }

    public CallMember(@Nullable String userId) {
        this.userId = userId;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            return other != null && y99.b(CallMember.class, other.getClass()) ? y99.b(this.userId, ((CallMember)other).userId) : false;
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
     * Must stay in step with equals. A null userId hashes to 31 (31 * 1 + 0). Changing userId
     * while the object sits in a hash collection strands the entry.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.userId});
    }
}
