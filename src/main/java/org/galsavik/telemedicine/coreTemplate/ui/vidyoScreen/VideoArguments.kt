package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import org.galsavik.telemedicine.coreTemplate.extentions.getBoolean
import org.galsavik.telemedicine.coreTemplate.extentions.getString

/**
 * Built from navigation arguments by either secondary constructor. Depending on
 * joinRoomWithMeetingID, only one pair is filled: meetingID and meetingPin, or historyId and
 * jwtToken.
 */
data class VideoArguments(val joinRoomWithMeetingID: Boolean, val showBottomPanel: Boolean, val hostToken: String?, var isInBreakoutRoom: Boolean, val isClientHost: Boolean, val isClientCoHost: Boolean, val clientMicStatus: Boolean, val clientCamStatus: Boolean, val isAutomaticRecordingEnabled: Boolean, var agoraAppID: String, var chatTitleName: String, val isAudioVideoConfigurable: Boolean, val guestPhoneNo: String?, var guestName: String?="null", val appId: String, val authToken: String, var meetingID: String?=null, var meetingPin: String?=null, var historyId: String?=null, var jwtToken: String?= null) {
  /**
   * Declared in the body, so equals, hashCode, toString and copy ignore it. Neither constructor
   * sets it, so it stays empty until assigned.
   */
  var mediaEngine: String = ""


  /**
   * Reads the same keys and defaults as the Bundle constructor. Change both together or the two
   * sources will disagree.
   */
  constructor(savedStateHandle: SavedStateHandle) : this(
    savedStateHandle.getBoolean(key = "JoinMeetingWithPin",defaultValue = false),
    savedStateHandle.getBoolean(key = "ShowBottomPanelIcons",defaultValue = true),
    savedStateHandle["hostToken"],
    savedStateHandle.getBoolean(key = "BreakOutRoom",defaultValue = false),
    savedStateHandle.getBoolean(key = "isHost",defaultValue = false),
    savedStateHandle.getBoolean(key = "isCoHost",defaultValue = false),
    savedStateHandle.getBoolean(key = "MicStatus",defaultValue = false),
    savedStateHandle.getBoolean(key = "CamStatus",defaultValue = false),
    savedStateHandle.getBoolean(key = "isAutomaticRecordingEnabled",defaultValue = false),
    savedStateHandle.getString(key = "AgoraAppId",defaultValue = ""),
    savedStateHandle.getString(key = "CHAT",defaultValue = "CHAT"),
    savedStateHandle.getBoolean(key = "isRecordingNeeded",defaultValue = false),
    savedStateHandle["PhoneNo"],
    savedStateHandle["GuestName"],
    savedStateHandle.getString(key = "appId",defaultValue = ""),
    savedStateHandle.getString(key = "authToken",defaultValue = ""),

    ) {
    // Read only after the primary constructor has set joinRoomWithMeetingID. Keys for the other
    // mode are ignored, even if present.
    if (joinRoomWithMeetingID){
      meetingID = savedStateHandle["MeetingID"]
      meetingPin = savedStateHandle["MeetingPin"]
    }else{
      historyId = savedStateHandle["HistoryId"]
      jwtToken = savedStateHandle["JWTToken"]

    }
  }
  /**
   * A missing key yields the given default. Nullable fields stay null.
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

    if (joinRoomWithMeetingID){
      meetingID = arguments.getString("MeetingID", null)
      meetingPin = arguments.getString("MeetingPin", null)
    }else{
      historyId = arguments.getString("HistoryId", null)
      jwtToken = arguments.getString("JWTToken", null)

    }

  }
}
