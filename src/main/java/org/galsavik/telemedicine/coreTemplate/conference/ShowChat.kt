package org.galsavik.telemedicine.coreTemplate.conference

/**
 * Event that shows or hides the chat according to isVisible.
 */
data class ShowChat(val isVisible:Boolean):CoreTemplateConferenceEvent
