/*
 * Holds the launch arguments for the video call screen and builds them from either a
 * SavedStateHandle or a Bundle. Both secondary constructors read the same keys with the same
 * defaults, then fill one pair of identifiers depending on the join mode. Keys added to one
 * constructor need matching changes in the other so both sources produce equal objects.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import org.galsavik.telemedicine.coreTemplate.extentions.AndroidExtensionsKt

data class VideoArguments(val joinRoomWithMeetingID: Boolean, val showBottomPanel: Boolean, val hostToken: String?, var isInBreakoutRoom: Boolean, val isClientHost: Boolean, val isClientCoHost: Boolean, val clientMicStatus: Boolean, val clientCamStatus: Boolean, val isAutomaticRecordingEnabled: Boolean, var agoraAppID: String, var chatTitleName: String, val isAudioVideoConfigurable: Boolean, val guestPhoneNo: String?, var guestName: String?="null", val appId: String, val authToken: String, var meetingID: String?=null, var meetingPin: String?=null, var historyId: String?=null, var jwtToken: String?= null) {
  /**
   * Declared in the body rather than the primary constructor, so it is left out of the generated
   * equals, hashCode, copy and toString. Neither constructor sets it, so it starts empty.
   */
  var mediaEngine: String = ""


  /**
   * Key names differ from property names: "JoinMeetingWithPin" fills joinRoomWithMeetingID,
   * "isRecordingNeeded" fills isAudioVideoConfigurable, and "CHAT" fills chatTitleName, which
   * defaults to "CHAT". Missing flags default to false, except ShowBottomPanelIcons, which
   * defaults to true.
   */
  constructor(savedStateHandle: SavedStateHandle) : this(
    AndroidExtensionsKt.getBoolean(savedStateHandle, "JoinMeetingWithPin", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "ShowBottomPanelIcons", true),
    savedStateHandle["hostToken"],
    AndroidExtensionsKt.getBoolean(savedStateHandle, "BreakOutRoom", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "isHost", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "isCoHost", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "MicStatus", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "CamStatus", false),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "isAutomaticRecordingEnabled", false),
    AndroidExtensionsKt.getString(savedStateHandle, "AgoraAppId", ""),
    AndroidExtensionsKt.getString(savedStateHandle, "CHAT", "CHAT"),
    AndroidExtensionsKt.getBoolean(savedStateHandle, "isRecordingNeeded", false),
    savedStateHandle["PhoneNo"],
    savedStateHandle["GuestName"],
    AndroidExtensionsKt.getString(savedStateHandle, "appId", ""),
    AndroidExtensionsKt.getString(savedStateHandle, "authToken", ""),

    ) {
    // Only one pair of identifiers is read. For example, JoinMeetingWithPin true fills meetingID
    // and meetingPin and leaves historyId and jwtToken null; false does the reverse.
    if (joinRoomWithMeetingID){
      meetingID = savedStateHandle["MeetingID"]
      meetingPin = savedStateHandle["MeetingPin"]
    }else{
      historyId = savedStateHandle["HistoryId"]
      jwtToken = savedStateHandle["JWTToken"]

    }
  }
  /**
   * Uses the same keys and defaults as the SavedStateHandle constructor.
   */
  constructor(arguments: Bundle) : this(
    arguments.getBoolean("JoinMeetingWithPin", false),
    arguments.getBoolean("ShowBottomPanelIcons", true),
    arguments.getString("hostToken", null),
    arguments.getBoolean("BreakOutRoom", false),
    arguments.getBoolean("isHost", false),
    arguments.getBoolean("isCoHost", false),
    arguments.getBoolean("MicStatus", false),
    arguments.getBoolean("CamStatus", false),
    arguments.getBoolean("isAutomaticRecordingEnabled", false),
    arguments.getString("AgoraAppId", ""),
    arguments.getString("CHAT", "CHAT"),
    arguments.getBoolean("isRecordingNeeded", false),
    arguments.getString("PhoneNo", null),
    arguments.getString("GuestName", null),
    arguments.getString("appId", ""),
    arguments.getString("authToken", ""),
  ) {

    // Same branch as above.
    if (joinRoomWithMeetingID){
      meetingID = arguments.getString("MeetingID", null)
      meetingPin = arguments.getString("MeetingPin", null)
    }else{
      historyId = arguments.getString("HistoryId", null)
      jwtToken = arguments.getString("JWTToken", null)

    }

  }
}
