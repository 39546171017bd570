/*
 * Conference event carrying one Boolean that says whether meeting info is visible.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class ShowMeetingInfo(val isVisible: Boolean): CoreTemplateConferenceEvent
