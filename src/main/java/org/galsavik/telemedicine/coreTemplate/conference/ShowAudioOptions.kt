package org.galsavik.telemedicine.coreTemplate.conference

/**
 * Event that shows or hides the audio options according to isVisible.
 */
data class ShowAudioOptions(val isVisible:Boolean):CoreTemplateConferenceEvent
