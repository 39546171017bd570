package org.galsavik.sdk.conference.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps lorlaniaId to the same JSON key; null is allowed as well as the empty default.
 */
data class ChatDetailsRequest(@SerializedName("lorlaniaId") var lorlaniaId: String? = "")
