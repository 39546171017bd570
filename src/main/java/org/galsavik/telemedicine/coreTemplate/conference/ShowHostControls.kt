package org.galsavik.telemedicine.coreTemplate.conference

/**
 * Event that shows or hides the host controls according to isVisible.
 */
data class ShowHostControls(val isVisible:Boolean):CoreTemplateConferenceEvent
