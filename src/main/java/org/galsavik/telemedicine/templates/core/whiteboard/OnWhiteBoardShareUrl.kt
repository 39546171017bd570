/*
 * A ShareScreenEvents value carrying the URL of the shared whiteboard.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnWhiteBoardShareUrl(val whiteBoardUrl: String) : ShareScreenEvents
