package com.lorlania.core.network.api.authentication.model

import unnamed.pd7

/**
 * Every field is nullable and defaults to null, so callers must handle each value being absent.
 */
data class AppConfiguration(
    @pd7("os_type")
    val osType: String? = null,
    @pd7("roomConnectionPollingTimeInSecs")
    val roomConnectionPollingTimeInSecs: Int? = null,
    @pd7("libsbucketname")
    val libsBucketName: String? = null,
    @pd7("agoraAppID")
    val agoraAppID: String? = null,
    @pd7("agoraSDKVersion")
    val agoraSDKVersion: String? = null,
    @pd7("reactions")
    val reactions: CoreReactions? = null,
)
