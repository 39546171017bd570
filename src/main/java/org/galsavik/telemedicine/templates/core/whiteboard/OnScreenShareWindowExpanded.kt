/*
 * A ShareScreenEvents value whose flag tells whether the screen-share window is expanded.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnScreenShareWindowExpanded(val isScreenShareWindowExpanded: Boolean) :
  ShareScreenEvents
