/*
 * Carries a room's advanced option flags and its PIN as nullable properties, each mapped to a JSON
 * key for Gson by its SerializedName annotation.
 */
package org.galsavik.sdk.profile

import com.google.gson.annotations.SerializedName

/**
 * All eleven properties are nullable vars without defaults, so a constructor call must pass every
 * value.
 */
data class AdvancedOptions(
    @SerializedName("colleagueOnly") var colleagueOnly: Boolean?,
    @SerializedName("hostAudio") var hostAudio: Boolean?,
    @SerializedName("hostVideo") var hostVideo: Boolean?,
    @SerializedName("isPinEnabled") var isPinEnabled: Boolean?,
    @SerializedName("joinBeforeHost") var joinBeforeHost: Boolean?,
    @SerializedName("loggedInOnly") var loggedInOnly: Boolean?,
    @SerializedName("participantAudio") var participantAudio: Boolean?,
    @SerializedName("participantHardAudioMute") var participantHardAudioMute: Boolean?,
    @SerializedName("participantVideo") var participantVideo: Boolean?,
    @SerializedName("waitingRoom") var waitingRoom: Boolean?,
    @SerializedName("roomPIN") var roomPIN: String?
)
