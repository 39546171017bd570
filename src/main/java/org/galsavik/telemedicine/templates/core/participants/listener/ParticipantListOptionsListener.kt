package org.galsavik.telemedicine.templates.core.participants.listener

/** The sort and filter actions of the participant list's options. */
interface ParticipantListOptionsListener {
    fun onFilterParticipant()
    fun onSortAscending()
    fun onSortDescending()
    fun onSortByCameraStatus()
    fun onSortByMicStatus()
}
