/*
 * A ShareScreenEvents value carrying the screen-sharing user's ID as a string.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnScreenShareUserId(val screenShareUserId: String) : ShareScreenEvents
