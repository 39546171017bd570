/*
 * Saves a few conference parameters into preferences and logs the request, and defines the
 * Parcelable parameter bundle. start fetches a PrefHelper from PrefHelperFactory, stores the room
 * id, RTM token and user id in it, then logs a copy of the parameters with credential fields
 * blanked. Params is written to a Parcel field by field, and its private Parcel constructor reads
 * the values back purely by position. Any field added, removed or reordered must change in
 * writeToParcel and in that constructor at the same spot, or every later field is misread.
 */
package org.galsavik.sdk.conference

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.libraries.audio.AudioSource
import org.galsavik.sdk.schedule.model.LegacyConnect
import unnamed.PrefHelperFactory

object Conference {

  /**
   * Within this file it serves as the log tag for the parameter dump in start.
   */
  const val EXTRAS_CONFERENCE_PARAMETERS = "conference_parameters"

  /**
   * Lateinit and assigned only in start, so any read before the first start call throws
   * UninitializedPropertyAccessException; each start call replaces it.
   */
  private lateinit var pre: PrefHelper

  @JvmStatic
  fun start(activityContext: Activity, params: Params) {
    Logger.info(activityContext::class.java.simpleName, "start Conference")
    // Fetched again on every start, so the helper always comes from the activity passed in most
    // recently.
    pre = PrefHelperFactory.getInstance(activityContext)
    // The room id is what gets stored as the channel name; meetingId is not saved here.
    pre.agoraChannelName = params.roomId
    pre.agoraRtmToken = params.agoraRtmToken
    // A null agoraUserId is passed straight through to the preference setter.
    pre.agoraUserId = params.agoraUserId
    // Tokens, PINs and the share link are left out of the log
    val loggedParams = params.copy(agoraToken = null, agoraRtmToken = null, agoraScreenShareToken = null, roomPin = "", meetingPin = "", mainRoomPin = null, shareLink = null, shareLinkPin = null)
    // copy returns a new Params, so the caller's object keeps its tokens and PINs; only the logged
    // text has them removed.
    Logger.info(EXTRAS_CONFERENCE_PARAMETERS, "Request to start a conference with $loggedParams")
  }

  @JvmStatic
  fun openExistingConference(activityContext: Activity) {
    Logger.info(activityContext::class.java.simpleName, "openExistingConference")

  }

  data class Params(
    @JvmField var meetingId: String = "",
    @JvmField var roomId: String = "",
    @JvmField var roomPin: String = "",
    @JvmField var meetingPin: String = "",
    @JvmField var roomUrl: String = "",
    @JvmField var mainRoomExtension: String? = null,
    @JvmField var mainRoomPin: String? = null,
    @JvmField var isMeetingScheduled: Boolean = false,
    @JvmField var groupName: String = "",
    @JvmField var isAudioOnlyModeEnabled: Boolean = false,
    @JvmField var shareLink: String? = null,
    @JvmField var shareLinkPin: String? = null,
    @JvmField var canPlayRingtone: Boolean = false,
    @JvmField var userIds: ArrayList<String> = ArrayList(0),
    @JvmField var fromNotification: Boolean = false,
    @JvmField var insideCall: Boolean = false,
    @JvmField var isOwner: Boolean = false,
    @JvmField var isCoHostOwner: Boolean = false,
    @JvmField var hasJoinedFromPersonalRoom: Boolean = false,
    @JvmField var isGroupCall: Boolean = false,
    @JvmField var groupId: String? = null,
    @JvmField var ownerId: String? = null,
    @JvmField var caseId: String? = null,
    @JvmField var joiningName: String? = null,
    @JvmField var userRole: String? = null,
    @JvmField var courtRoomNumber: String? = null,
    @JvmField var transferCall: Boolean? = false,
    @JvmField var addCall: Boolean? = false,
    @JvmField var socketCallPayload: String? = null,
    @JvmField var hasVCPayload: Boolean = false,
    @JvmField var isVcCalling: Boolean = false,
    @JvmField var isScheduleMeeting: Boolean = false,
    @JvmField var isScheduledByOwner: Boolean = false,
    @JvmField var isGuest: Boolean = false,
    @JvmField var isParticipantHardAudioMuted: Boolean = false,
    @JvmField var isParticipantHardVideoMuted: Boolean = false,
    @JvmField var ownerName: String = "",
    @JvmField var isAudioEnabled: Boolean = false,
    @JvmField var hasMutedOnEntry: Boolean = false,
    @JvmField var isVideoEnabled: Boolean = false,
    @JvmField var hasScreenShareStarted: Boolean = false,
    @JvmField var isWebinar: Boolean = false,
    @JvmField var scheduledMeetingId: String? = null,
    @JvmField var topic: String? = null,
    @JvmField var webinarLogoUrl: String? = null,
    @JvmField var webinarTimerSetTime: String? = null,
    @JvmField var webinarTimerState: String? = null,
    @JvmField var hasWebinarTimerRefreshed: Boolean = false,
    @JvmField var legacyConnect: LegacyConnect? = null,
    @JvmField var userPayloadList: List<LocalSyncContacts> = listOf(),
    @JvmField var roomStatus: String? = null,
    @JvmField var breakoutRoomId: String? = "",
    @JvmField var breakoutRoomName: String? = "",
    @JvmField var historyId: String? = "",
    @JvmField var isRestrictedMeeting: Boolean = false,
    @JvmField var isSCIOfficial: Boolean = false,
    @JvmField var audioSource: AudioSource? = AudioSource.SPEAKER,
    @JvmField var source: String? = "",

    @JvmField var agoraToken: String? = null,
    @JvmField var agoraRtmToken: String? = null,
    @JvmField var agoraUserId: Int? = 0,
    @JvmField var mediaEngine: String? = "agora",
    @JvmField var isClassroomMode: Boolean = false,

    @JvmField var agoraScreenShareUid: Int? = 0,
    @JvmField var agoraScreenShareToken: String? = null,

    @JvmField var isCustomLiveStreaming: Boolean = false,
    @JvmField var liveStreamPageUrl: String? = null,
    @JvmField var speakerCount: Int? = 0
  ) : Parcelable {
    // Arguments are consumed strictly in constructor order, one Parcel read per field. Non-null
    // Strings use readString()!!, which throws if the Parcel held null at that spot; writeToParcel
    // never writes null there because those properties are non-null. Nullable Booleans and Ints
    // read a presence int first: a stored transferCall of true arrives as 1, 1 and becomes true,
    // while null arrives as a single 0 and no second read happens.
    private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.createStringArrayList()!!,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      // Nullable booleans: presence flag, then value
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else LegacyConnect.CREATOR.createFromParcel(parcel),
      parcel.readInt().let { count ->
        ArrayList<LocalSyncContacts>(count).apply {
          // The count was read just before, so the loop consumes exactly that many entries; with
          // two contacts the Parcel holds 2 followed by two LocalSyncContacts records.
          for (i in 0 until count) {
            add(LocalSyncContacts.CREATOR.createFromParcel(parcel))
          }
        }
      },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else AudioSource.valueOf(parcel.readString()!!),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString(),
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    // Returns 0 because the bundle holds no file descriptors.
    override fun describeContents(): Int {
      return 0
    }

    // Writes every property in the exact order the Parcel constructor reads them; flags is passed
    // on to nested Parcelables.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(meetingId)
      parcel.writeString(roomId)
      parcel.writeString(roomPin)
      parcel.writeString(meetingPin)
      parcel.writeString(roomUrl)
      // Nullable Strings need no presence flag, because writeString records null and readString
      // returns it.
      parcel.writeString(mainRoomExtension)
      parcel.writeString(mainRoomPin)
      parcel.writeInt(if (isMeetingScheduled) 1 else 0)
      parcel.writeString(groupName)
      parcel.writeInt(if (isAudioOnlyModeEnabled) 1 else 0)
      parcel.writeString(shareLink)
      parcel.writeString(shareLinkPin)
      parcel.writeInt(if (canPlayRingtone) 1 else 0)
      // Paired with createStringArrayList in the constructor, which rebuilds it as an ArrayList.
      parcel.writeStringList(userIds)
      parcel.writeInt(if (fromNotification) 1 else 0)
      parcel.writeInt(if (insideCall) 1 else 0)
      parcel.writeInt(if (isOwner) 1 else 0)
      parcel.writeInt(if (isCoHostOwner) 1 else 0)
      parcel.writeInt(if (hasJoinedFromPersonalRoom) 1 else 0)
      parcel.writeInt(if (isGroupCall) 1 else 0)
      parcel.writeString(groupId)
      parcel.writeString(ownerId)
      parcel.writeString(caseId)
      parcel.writeString(joiningName)
      parcel.writeString(userRole)
      parcel.writeString(courtRoomNumber)
      // Copied into a local because a mutable property cannot be smart-cast after the null check;
      // the null case writes a lone 0 and the other case writes 1 and then the value.
      val transferCall = this.transferCall
      if (transferCall == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (transferCall) 1 else 0)
      }
      val addCall = this.addCall
      if (addCall == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (addCall) 1 else 0)
      }
      parcel.writeString(socketCallPayload)
      parcel.writeInt(if (hasVCPayload) 1 else 0)
      parcel.writeInt(if (isVcCalling) 1 else 0)
      parcel.writeInt(if (isScheduleMeeting) 1 else 0)
      parcel.writeInt(if (isScheduledByOwner) 1 else 0)
      parcel.writeInt(if (isGuest) 1 else 0)
      parcel.writeInt(if (isParticipantHardAudioMuted) 1 else 0)
      parcel.writeInt(if (isParticipantHardVideoMuted) 1 else 0)
      parcel.writeString(ownerName)
      parcel.writeInt(if (isAudioEnabled) 1 else 0)
      parcel.writeInt(if (hasMutedOnEntry) 1 else 0)
      parcel.writeInt(if (isVideoEnabled) 1 else 0)
      parcel.writeInt(if (hasScreenShareStarted) 1 else 0)
      parcel.writeInt(if (isWebinar) 1 else 0)
      parcel.writeString(scheduledMeetingId)
      parcel.writeString(topic)
      parcel.writeString(webinarLogoUrl)
      parcel.writeString(webinarTimerSetTime)
      parcel.writeString(webinarTimerState)
      parcel.writeInt(if (hasWebinarTimerRefreshed) 1 else 0)
      // A presence int comes first, so a null legacyConnect costs one int and the reader skips
      // LegacyConnect.CREATOR entirely.
      val legacyConnect = this.legacyConnect
      if (legacyConnect == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        legacyConnect.writeToParcel(parcel, flags)
      }
      val userPayloadList = this.userPayloadList
      // The size goes first so the reader can size its list and know when to stop; an empty list
      // writes just 0.
      parcel.writeInt(userPayloadList.size)
      for (contacts in userPayloadList) {
        contacts.writeToParcel(parcel, flags)
      }
      parcel.writeString(roomStatus)
      parcel.writeString(breakoutRoomId)
      parcel.writeString(breakoutRoomName)
      parcel.writeString(historyId)
      parcel.writeInt(if (isRestrictedMeeting) 1 else 0)
      parcel.writeInt(if (isSCIOfficial) 1 else 0)
      // Stored by constant name and restored with valueOf, so renaming an AudioSource constant
      // makes older parcels fail with IllegalArgumentException on read.
      val audioSource = this.audioSource
      if (audioSource == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeString(audioSource.name)
      }
      parcel.writeString(source)
      parcel.writeString(agoraToken)
      parcel.writeString(agoraRtmToken)
      // The default is 0, not null, so a default instance writes 1 then 0 here and reads back as
      // 0.
      val agoraUserId = this.agoraUserId
      if (agoraUserId == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(agoraUserId)
      }
      parcel.writeString(mediaEngine)
      parcel.writeInt(if (isClassroomMode) 1 else 0)
      // Same presence-then-value layout as agoraUserId, read back by the matching conditional in
      // the constructor.
      val agoraScreenShareUid = this.agoraScreenShareUid
      if (agoraScreenShareUid == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(agoraScreenShareUid)
      }
      parcel.writeString(agoraScreenShareToken)
      parcel.writeInt(if (isCustomLiveStreaming) 1 else 0)
      parcel.writeString(liveStreamPageUrl)
      // speakerCount is the last field written and the last argument read, so new fields belong
      // after it in both places.
      val speakerCount = this.speakerCount
      if (speakerCount == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(speakerCount)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Params> = object : Parcelable.Creator<Params> {
        // Delegates to the private constructor, which reads from the Parcel's current position
        // onward.
        override fun createFromParcel(source: Parcel): Params {
          return Params(source)
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        override fun newArray(size: Int): Array<Params?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
