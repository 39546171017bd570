/*
 * Conference event carrying one Boolean that says whether the setting control is visible.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class ShowSettingControl(val isVisible: Boolean): CoreTemplateConferenceEvent
