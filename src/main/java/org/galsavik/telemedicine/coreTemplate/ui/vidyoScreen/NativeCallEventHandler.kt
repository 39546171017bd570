/*
 * Maps phone-call events to video screen changes: call start and end set the view model's
 * native-call flag and notify the helper, while ringing saves the local camera state.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallEnd
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallEvent
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallRinging
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallStart

class NativeCallEventHandler(private val videoScreenHelper: VideoScreenHelper) {

    fun handle(audioState: NativeCallEvent) {
        when (audioState) {
            NativeCallStart.INSTANCE -> {
                videoScreenHelper.coreTemplateViewModel.setNativeCallOn(true)
                videoScreenHelper.nativeCallReceived()
            }

            NativeCallEnd.INSTANCE -> {
                videoScreenHelper.coreTemplateViewModel.setNativeCallOn(false)
                videoScreenHelper.nativeCallEnd()
            }

            NativeCallRinging.INSTANCE -> {
                // Ringing changes no call flag; it only stores the local user's video-mute state,
                // or null when no local user info exists.
                videoScreenHelper.vidyoViewModel.previousCameraStatus = videoScreenHelper.coreTemplateViewModel.localUserInfo?.isVideoMuted
            }
        }
    }

}
