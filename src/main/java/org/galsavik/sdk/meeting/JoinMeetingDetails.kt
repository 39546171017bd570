/*
 * Carries the values for joining a meeting as one mutable, Java-serializable object; as a data
 * class it derives equals, hashCode, copy and toString from all constructor properties.
 */
package org.galsavik.sdk.meeting

import java.io.Serializable

/**
 * Every property has a default, so a no-argument instance can be built; hash, extension and
 * isBRPolling are nullable but start non-null, while the last four start as null.
 */
data class JoinMeetingDetails(var captchaId: String = "", var captchaText: String = "", var hash: String? = "",
                              var pin: String = "", var extension: String? = "", var isLoggedIn: Boolean = false,
                              var isBRPolling: Boolean? = false, var isFromJoinMeeting: Boolean = false,
                              var isMeetingIdFlow: Boolean = false, var memberName: String = "", var userId : String = "",
                              var meetingIdUrl : String = "", var isRecentCall : Boolean = false,
                              var isOwner : Boolean = false, var transferCall : Boolean = false,
                              var caseId: String? = null,
                              var courtNo: String? = null,
                              var userRole: String? = null,
                              var isFromAddTransferCall: Boolean? = null
) : Serializable
