/*
 * Gson serializes this into a room-wide hands request naming the room and its pin, an
 * all-hands-down flag and the co-host ids added or removed.
 */
package org.galsavik.sdk.participants.data.source.dto

import com.google.gson.annotations.SerializedName

/**
 * Omitted co-host lists default to empty, so the JSON carries [] for them rather than null.
 */
data class AllHandsStatusRequestBody(
    @SerializedName("lorlaniaId")
    private val lorlaniaId: String,
    @SerializedName("roomID")
    private val roomId: String,
    @SerializedName("roomPin")
    private val roomPin: String,
    @SerializedName("allHandsDown")
    private val allHandsDown: Boolean,
    @SerializedName("coHostsRemoved")
    private val coHostsRemoved: List<String> = emptyList(),
    @SerializedName("coHostsAdded")
    private val coHostsAdded: List<String> = emptyList()
)
