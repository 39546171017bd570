/*
 * Passes chat screen launch settings between activities: start packs a Params into a bundle under
 * CHAT_PARAMS and opens ChatActivity, and readChatParameters takes it back out of the receiving
 * intent. Params is a hand-written Parcelable. Its private parcel constructor reads values in
 * exactly the order writeToParcel writes them, so any field that is added, removed or reordered
 * must change in both places together. Booleans travel as ints (1 for true). Nullable objects and
 * maps are preceded by a 0/1 presence int, and lists of parcelables are preceded by their size.
 */
package org.galsavik.sdk.chat

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import org.galsavik.meet.chat.view.activity.ChatActivity
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.common.Utilities.openActivity
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.participants.JioParticipant

//To launch chat activity
object ChatParams {

    /**
     * Bundle key that both start and readChatParameters rely on, so changing it on one side alone
     * breaks the round trip.
     */
    const val CHAT_PARAMS = "chatParams"

    /**
     * Returns null when the intent is null, and also when it carries no extra under CHAT_PARAMS,
     * since getParcelableExtra yields null for a missing key.
     */
    @JvmStatic
    fun readChatParameters(intent: Intent?): Params? {
        if (intent == null)
            return null

        return intent.getParcelableExtra(CHAT_PARAMS)
    }

    /**
     * Wraps params in a one-entry bundle and hands it to openActivity, passing the finish flag
     * through unchanged (false by default).
     */
    @JvmStatic
    fun start(activityContext: Activity, params: Params, finish: Boolean = false) {
        activityContext.openActivity(
            ChatActivity::class.java, bundleOf(
                CHAT_PARAMS to params
            ), null, null, finish
        )
    }

    /**
     * Every property has a default, so callers can set only the ones a screen needs. Because they
     * are vars, a receiver can change the instance it reads.
     */
    data class Params(
        var chatDescription: String = "",
        var createdOn: String = "",
        var createBy: String = "",
        var modifiedOn: String = "",
        var groupId: String = "",
        var ownerId: String = "",
        var name: String = "",
        var meetingName: String = "",
        var lorlaniaId: String = "",
        var conversationIdOfGroup: String = "",
        var conversationId: String = "",
        var mainConversationId: String = "",
        var lastMessageId: String = "",
        var context: String = "",
        var historyid: String = "",
        var recipientName: String = "",
        var sharedContent: String = "",
        var sharedMimeType: String = "",
        var participant: Int = 0,
        var unreadCount: Int = 0,
        var isGroup: Boolean = false,
        var isSCIOfficial: Boolean = false,
        var guestUserMessages: Boolean = false,
        var isFetchMessageApiCalled: Boolean = false,
        var isPrivateChatDropdownShown: Boolean = false,
        var isRestrictedChat: Boolean = false,
        var isGuest: Boolean = false,
        var isClassroomMode: Boolean = false,
        var isFromCallActivity: Boolean = false,
        var isInCallChat: Boolean = false,
        var fromNotification: Boolean = false,
        var userModel: LocalSyncContacts? = null,
        var conversation: ConversationEntity? = null,
        var groupModel: GroupListModel? = null,
        var members: List<String> = emptyList(),
        var ownerList: List<String> = emptyList(),
        var vidyoParticipantList: List<JioParticipant> = emptyList(),
        var groupUsersData: List<LocalSyncContacts> = emptyList(),
        var usernameList: HashMap<String, String>? = hashMapOf(),
        var uploadedFile: HashMap<String, String>? = hashMapOf(),
        var isMe: Boolean = false
    ) : Parcelable {

        // Reads 18 strings, 2 ints, 11 boolean ints, three optional objects, two string lists, two
        // parcelable lists, two optional maps and finally isMe. The !! on strings and string lists
        // holds for parcels made by writeToParcel, because it never writes a null for those
        // non-null properties.
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else LocalSyncContacts.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ConversationEntity.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else GroupListModel.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            arrayListOf<JioParticipant>().apply {
                // Reads the count that writeToParcel put before the items, then rebuilds that many
                // participants. A count of 0 skips the loop and gives an empty list.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(JioParticipant.CREATOR.createFromParcel(parcel))
                }
            },
            arrayListOf<LocalSyncContacts>().apply {
                // Uses the same count-then-items layout as the participant list above.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(LocalSyncContacts.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else HashMap<String, String>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
                }
            },
            if (parcel.readInt() == 0) null else HashMap<String, String>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
                }
            },
            parcel.readInt() != 0
        )

        // Writes in the same order the parcel constructor reads, starting with the 18 strings in
        // declaration order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chatDescription)
            parcel.writeString(createdOn)
            parcel.writeString(createBy)
            parcel.writeString(modifiedOn)
            parcel.writeString(groupId)
            parcel.writeString(ownerId)
            parcel.writeString(name)
            parcel.writeString(meetingName)
            parcel.writeString(lorlaniaId)
            parcel.writeString(conversationIdOfGroup)
            parcel.writeString(conversationId)
            parcel.writeString(mainConversationId)
            parcel.writeString(lastMessageId)
            parcel.writeString(context)
            parcel.writeString(historyid)
            parcel.writeString(recipientName)
            parcel.writeString(sharedContent)
            parcel.writeString(sharedMimeType)
            parcel.writeInt(participant)
            parcel.writeInt(unreadCount)
            // Eleven flags, each stored as 1 or 0. The constructor turns them back with != 0, so
            // any non-zero int would also read as true.
            parcel.writeInt(if (isGroup) 1 else 0)
            parcel.writeInt(if (isSCIOfficial) 1 else 0)
            parcel.writeInt(if (guestUserMessages) 1 else 0)
            parcel.writeInt(if (isFetchMessageApiCalled) 1 else 0)
            parcel.writeInt(if (isPrivateChatDropdownShown) 1 else 0)
            parcel.writeInt(if (isRestrictedChat) 1 else 0)
            parcel.writeInt(if (isGuest) 1 else 0)
            parcel.writeInt(if (isClassroomMode) 1 else 0)
            parcel.writeInt(if (isFromCallActivity) 1 else 0)
            parcel.writeInt(if (isInCallChat) 1 else 0)
            parcel.writeInt(if (fromNotification) 1 else 0)
            // A presence flag comes first. The nested object's own fields follow only when it is
            // 1, which matches the reader's check before it calls CREATOR.createFromParcel.
            userModel.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            conversation.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            groupModel.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // writeStringList records the list length itself, which lets createStringArrayList
            // rebuild the list without a separate size int.
            parcel.writeStringList(members)
            parcel.writeStringList(ownerList)
            // The explicit size comes before the items because the reader loops on that number.
            // The list itself is never null, so no presence flag is needed.
            vidyoParticipantList.let {
                parcel.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(parcel, flags) }
            }
            groupUsersData.let {
                parcel.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(parcel, flags) }
            }
            // HashMap iteration order does not matter, because the reader puts every pair into a
            // new map.
            usernameList.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { item ->
                        parcel.writeString(item.key)
                        parcel.writeString(item.value)
                    }
                }
            }
            uploadedFile.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { item ->
                        parcel.writeString(item.key)
                        parcel.writeString(item.value)
                    }
                }
            }
            parcel.writeInt(if (isMe) 1 else 0)
        }

        // Reports no special content flags for this parcelable.
        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion object CREATOR exposes the static field the Android framework looks
        // up when it rebuilds Params from a parcel.
        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(parcel)
            }

            /**
             * Gives a typed array of the requested size with every slot null, as
             * Parcelable.Creator requires for array unparceling.
             */
            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }
}
