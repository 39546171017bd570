/*
 * Holds meeting lookup values; they are valid only when meetingId has exactly 10 characters or
 * hash passes isValidAndNotEmpty, and password also passes isValidPMIPassword.
 */
package org.galsavik.sdk.schedule.model

import org.galsavik.sdk.util.isValidAndNotEmpty
import org.galsavik.sdk.util.isValidPMIPassword

data class MeetingQueryParams(
    @JvmField var meetingId: String? = null,
    @JvmField var hash: String? = null,
    var password: String? = null
) {

    fun hasValidMeetingQueryParams(): Boolean {
        return (meetingId?.length == 10 || isValidAndNotEmpty(hash)) &&
                password.isValidPMIPassword()
    }
}
