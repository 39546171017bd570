/*
 * Holds a system message text with lists of added and removed users.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Both user lists default to empty and the text to null.
 */
data class ChatSystemComponent(
    @SerializedName("message") val systemComponentMessage: String? = null,
    @SerializedName("usersAdded") val userAdded: List<UserAddedOrRemoved> = emptyList(),
    @SerializedName("usersRemoved") val userRemoved: List<UserAddedOrRemoved> = emptyList()
)
