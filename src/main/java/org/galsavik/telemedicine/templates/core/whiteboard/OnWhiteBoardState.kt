/*
 * A ShareScreenEvents value whose flag tells whether the whiteboard is running.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnWhiteBoardState(val isWhiteBoardRunning: Boolean) : ShareScreenEvents
