package com.hh.healthhub.video

import android.content.Intent
import android.telephony.TelephonyManager
import com.lorlania.core.CoreApplication
import com.lorlania.core.testserver.MeetingServer
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A phone call during the consultation mutes the call, and its end brings it back. */
@RunWith(RobolectricTestRunner::class)
class PhoneCallTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    private fun phone(state: String) = RuntimeEnvironment.getApplication().sendBroadcast(
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))

    /**
     * The call's end brings the camera back as it was when the phone rang, and the speaker; the mic
     * stays muted (the code restores none), so the call's Audio control must read it as muted and unmute.
     */
    @Test
    fun phoneCallMutesTheConsultationAndItsEndBringsTheCameraBack() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val patient = room.participants.values.first { it.name == "Ravi" }
        // the screen listens for phone calls from the time it shows the patient's own tile
        call.await("the patient's tile") { "Ravi" in call.texts() }
        phone(TelephonyManager.EXTRA_STATE_RINGING)
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        call.await("the phone call muting the consultation") { !patient.micOn && !patient.cameraOn }
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        call.await("the camera back on") { patient.cameraOn }
        // the Audio control reads the client's own state, which each update on the room's socket
        // overwrites (one sent between the camera's and the mic's mute reads the mic on): the wait
        // is for the last update, the camera's return
        call.await("the client's state: mic muted, camera on") {
            CoreApplication.coreMainModule.jmClient.getCurrentMeeting().localParticipant.first().let { it.isAudioMuted && !it.isVideoMuted }
        }
        assertFalse(patient.micOn)
        call.tapControl(0)
        call.await("the mic back on") { patient.micOn }
    }
}
