package org.galsavik.sdk.participants

import unnamed.lt3

/**
 * Every field is nullable and defaults to null, so an instance can be built empty. Each property's
 * lt3 name matches its own property name exactly.
 */
data class GuestLogin(@lt3("lorlaNiaID")
                      var lorlaNiaID: String? = null,
                      @lt3("roomID")
                      var roomID: String? = null,
                      @lt3("roomPin")
                      var roomPin: String? = null,
                      @lt3("guestJWToken")
                      var guestJWToken: String? = null,
                      @lt3("participantURI")
                      var participantURI: String? = null,
                      @lt3("participantId")
                      var participantId: String? = null,
                      @lt3("participantName")
                      var participantName: String? = null,
                      @lt3("deviceId")
                      var deviceId: String? = null)
