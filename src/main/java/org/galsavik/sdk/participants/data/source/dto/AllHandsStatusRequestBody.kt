package org.galsavik.sdk.participants.data.source.dto

import unnamed.JsonName

/**
 * Fields are private, so serialization is their only reader. Both co-host lists default to empty
 * when the caller omits them.
 */
data class AllHandsStatusRequestBody(
    @JsonName("lorlaniaId")
    private val lorlaniaId: String,
    @JsonName("roomID")
    private val roomId: String,
    @JsonName("roomPin")
    private val roomPin: String,
    @JsonName("allHandsDown")
    private val allHandsDown: Boolean,
    @JsonName("coHostsRemoved")
    private val coHostsRemoved: List<String> = emptyList(),
    @JsonName("coHostsAdded")
    private val coHostsAdded: List<String> = emptyList()
)
