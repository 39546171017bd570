package org.galsavik.telemedicine.coreTemplate.conference

/** A change of the conference screen's panels, handled by CoreTemplateViewModel.onEvent. */
sealed interface CoreTemplateConferenceEvent
