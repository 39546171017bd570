/*
 * A ShareScreenEvents value whose flag tells whether screen sharing is running.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnScreenShareState(val isScreenShareRunning: Boolean) : ShareScreenEvents
