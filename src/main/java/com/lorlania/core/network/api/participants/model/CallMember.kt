/*
 * Gson-mapped call participant whose identity rests on userId alone, so records differing only in
 * id, name, thirdPartyUserName or phoneNo collapse into one entry in sets and maps.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName
import java.util.Objects

data class CallMember(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tpuname") val thirdPartyUserName: String? = null,
    @SerializedName("phoneNo")val phoneNo: String? = null
){
    // Members are considered equal when they share the same userId
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CallMember::class.java != other.javaClass) return false

        val callMember = other as CallMember

        // Two members whose userId is both null also compare equal.
        return userId == callMember.userId
    }

    override fun hashCode(): Int {
        // Hashes userId only, so equal members always share a hash code.
        return Objects.hash(userId)
    }

}
