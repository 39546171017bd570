/*
 * A ShareScreenEvents value carrying the screen-sharing user's display name as a string.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnScreenShareUserName(val screenShareUserName: String) : ShareScreenEvents
