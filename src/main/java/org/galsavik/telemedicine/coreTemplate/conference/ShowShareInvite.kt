/*
 * Conference event carrying one Boolean that says whether the share-invite UI is visible.
 */
package org.galsavik.telemedicine.coreTemplate.conference

data class ShowShareInvite(val isVisible: Boolean) : CoreTemplateConferenceEvent
