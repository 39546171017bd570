package org.galsavik.sdk.participants

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built empty. Each property's
 * SerializedName name matches its own property name exactly.
 */
data class GuestLogin(@SerializedName("lorlaNiaID")
                      var lorlaNiaID: String? = null,
                      @SerializedName("roomID")
                      var roomID: String? = null,
                      @SerializedName("roomPin")
                      var roomPin: String? = null,
                      @SerializedName("guestJWToken")
                      var guestJWToken: String? = null,
                      @SerializedName("participantURI")
                      var participantURI: String? = null,
                      @SerializedName("participantId")
                      var participantId: String? = null,
                      @SerializedName("participantName")
                      var participantName: String? = null,
                      @SerializedName("deviceId")
                      var deviceId: String? = null)
