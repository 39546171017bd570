/*
 * Models configuration returned to the app, read by Gson through the SerializedName keys, with
 * nested reaction and meeting settings.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so callers must handle absent values.
 */
data class AppConfiguration(
    @SerializedName("os_type")
    val osType: String? = null,
    @SerializedName("roomConnectionPollingTimeInSecs")
    val roomConnectionPollingTimeInSecs: Int? = null,
    @SerializedName("libsbucketname")
    val libsBucketName: String? = null,
    @SerializedName("agoraAppID")
    val agoraAppID: String? = null,
    @SerializedName("agoraSDKVersion")
    val agoraSDKVersion: String? = null,
    @SerializedName("reactions")
    val reactions: CoreReactions? = null,
    @SerializedName("meetConfig")
    val meetConfig: MeetConfig? = null,
)
