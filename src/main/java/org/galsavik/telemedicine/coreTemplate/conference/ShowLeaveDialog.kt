package org.galsavik.telemedicine.coreTemplate.conference

/**
 * Event that shows or hides the leave dialog according to isVisible.
 */
data class ShowLeaveDialog(val isVisible:Boolean):CoreTemplateConferenceEvent
