package org.galsavik.telemedicine.coreTemplate.conference

/**
 * Conference event carrying one Boolean that says whether the video is visible.
 */
data class ShowVideo(val isVisible: Boolean): CoreTemplateConferenceEvent
