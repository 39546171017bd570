/*
 * Conference event carrying one Boolean that says whether the no-network UI is visible.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class ShowNoNetworkUI(val isVisible: Boolean) : CoreTemplateConferenceEvent
