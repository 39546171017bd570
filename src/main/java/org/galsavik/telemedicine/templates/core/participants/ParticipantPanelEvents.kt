package org.galsavik.telemedicine.templates.core.participants

/** A change of the participant panel's state, handled by CoreTemplateViewModel.onParticipantEvent. */
sealed interface ParticipantPanelEvents
