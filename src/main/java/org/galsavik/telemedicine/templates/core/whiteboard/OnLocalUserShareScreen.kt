/*
 * A ShareScreenEvents value whose flag tells whether the local user is sharing their screen.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class OnLocalUserShareScreen(val isLocalUserSharingScreen: Boolean) :
  ShareScreenEvents
