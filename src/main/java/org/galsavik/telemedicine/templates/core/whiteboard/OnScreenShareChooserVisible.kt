/*
 * A ShareScreenEvents value whose flag tells whether the screen-share chooser is visible.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnScreenShareChooserVisible(val isShareScreenChooserVisible: Boolean) :
  ShareScreenEvents
