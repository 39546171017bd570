/*
 * Holds one schedule participant's identity and contact details, passes it between Android
 * components as a Parcelable, and defines equality by a key chosen from its participant type.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, including
 * an int flag written before the optional picture metadata. equals and hashCode switch on the same
 * type values, so a new type must be added to both.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import org.galsavik.sdk.chat.model.ProfilePicMetaData
import com.google.gson.annotations.SerializedName

data class Participants(
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("lname")
    var lname: String = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("phoneNo")
    var phoneNo: String? = "",
    @SerializedName("imageMeta")
    var imageMeta: ProfilePicMetaData? = null,
    @SerializedName("groupId")
    var groupId: String? = null,
    @SerializedName("userIdList")
    var userIdList: List<String> = emptyList(),
    @SerializedName("emailIdList")
    var emailIdList: List<String> = emptyList(),
    private var participantType: String? = "JMB",

):Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participants> = object : Parcelable.Creator<Participants> {
            override fun createFromParcel(source: Parcel): Participants {
                // Arguments are read in the order writeToParcel writes them; the !! calls hold
                // because userId, name, lname and both lists are non-null properties when written.
                return Participants(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else ProfilePicMetaData.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Participants?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Falls back to "JMB" when no participant type was set
    fun getParticipantType(): String = participantType ?: "JMB"

    //secondary constructor
    constructor(userId: String,
                name: String,
                email: String,
                phoneNo: String,
                groupId: String,
                userIdList : List<String>,
                emailIdList: List<String>,
                participantType: String):this(
        userId = userId,
        lname = "",
        name =  name,
        email = email,
        phoneNo= phoneNo,
        groupId = groupId,
        userIdList = userIdList,
        emailIdList = emailIdList,
        participantType = participantType

    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inside with(dest), this is the Parcel, so every write goes to dest in the fixed order the
     * reader expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(userId)
        this.writeString(status)
        this.writeString(name)
        this.writeString(lname)
        this.writeString(email)
        this.writeString(phoneNo)
        // Writes 0 for missing metadata, or 1 followed by the metadata's own parcel data; the
        // reader checks this int before calling ProfilePicMetaData.CREATOR.
        imageMeta.let {
            if (it == null) {
                dest.writeInt(0)
                } else {
                  dest.writeInt(1)
                   it.writeToParcel(dest, flags)
                }

            }
        this.writeString(groupId)
        // Each list is written as a string list so that createStringArrayList can rebuild it on
        // the reading side.
        this.writeStringList(userIdList)
        this.writeStringList(emailIdList)
        this.writeString(participantType)
        }


    override fun equals(other: Any?): Boolean {
        if (this === other ) return true
        if (other !is Participants) return false
        // The key comes only from this object's type, so two "JMB" entries with the same email but
        // different names are equal, and a null type compares emails. A "VC" participant equals
        // only itself, through the identity check above.
        return when (getParticipantType()) {
            "JMB", "OTHERS" -> email == other.email
            "GROUP" -> groupId == other.groupId
            "OTT" -> phoneNo == other.phoneNo
            "VC" -> false
            else -> email == other.email
        }

    }


    override fun hashCode(): Int {
        // Hashes the same key that equals compares, so equal participants get equal hashes; a null
        // email hashes to 31, and every "VC" entry hashes to 0.
        return when (getParticipantType()) {
            "JMB","OTHERS" -> {
                Objects.hash(email)
            }
            "GROUP" -> {
                Objects.hash(groupId)
            }
            "OTT" -> Objects.hash(phoneNo)
            "VC" -> 0
            else -> Objects.hash(email)
        }
    }
}
