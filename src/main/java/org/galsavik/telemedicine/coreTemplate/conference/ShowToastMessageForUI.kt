/*
 * Conference event carrying the text of a toast message for the UI.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class ShowToastMessageForUI(val message: String) : CoreTemplateConferenceEvent
