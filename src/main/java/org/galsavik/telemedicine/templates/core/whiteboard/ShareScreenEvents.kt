package org.galsavik.telemedicine.templates.core.whiteboard

/** A change of the screen-share and whiteboard state, handled by CoreTemplateViewModel.onShareScreenEvent. */
sealed interface ShareScreenEvents
