/*
 * Describes one attachment as Gson reads it from JSON, each property filled from the key in its
 * SerializedName.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null.
 */
data class Attachments(
    @SerializedName("fileID") val fileID: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("documentURL") val documentURL: String? = null,
    @SerializedName("downloadURL") val downloadURL: String? = null,
    @SerializedName("imageTrancodedURL") val imageTrancodedURL: String? = null
)
