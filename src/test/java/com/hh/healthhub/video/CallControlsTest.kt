package com.hh.healthhub.video

import android.content.Intent
import android.media.AudioManager
import com.hh.healthhub.R
import com.lorlania.core.testserver.MeetingServer
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/** The call's controls, as the patient uses them in the call screen. */
@RunWith(RobolectricTestRunner::class)
class CallControlsTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    /**
     * Mic off, camera switched, the sound taken off the speaker by a headset, then leave: the room
     * is left and the dialog closes. The end-of-call hand-on (loading dialog, end-call request to
     * the app backend, hidden URL) shows nothing: the screen is already finishing, closed at start
     * by the app-id and auth-token check (no call passes either).
     */
    @Test
    fun micCameraSwitchHeadsetAndLeave() {
        val app = RuntimeEnvironment.getApplication()
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val patient = room.participants.values.first { it.name == "Ravi" }

        call.tapControl(0)
        call.await("the mic off in the room") { !patient.micOn }
        call.tapControl(2)
        call.await("the rear camera") { !RtcEngine.capturingFrontCamera() }

        val audio = app.getSystemService(AudioManager::class.java)
        call.await("the sound on the speaker") { audio.isSpeakerphoneOn }
        @Suppress("DEPRECATION")
        audio.isWiredHeadsetOn = true
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1))
        call.await("the sound off the speaker") { !audio.isSpeakerphoneOn }

        call.tapControl(5)
        val leave = app.getString(R.string.leave_meeting)
        call.await("the leave dialog") { leave in call.texts() }
        call.tap(leave)
        call.await("the patient out of the room") { patient.id !in room.participants }
        call.await("the leave dialog closed") { leave !in call.texts() }
    }

    /**
     * The call screen keeps the device awake while it runs; left and closed, it lets it sleep
     * again (the wake lock it took was never released).
     */
    @Test
    fun leftAndClosedTheCallLetsTheDeviceSleep() {
        val app = RuntimeEnvironment.getApplication()
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val wakeLock = ShadowPowerManager.getLatestWakeLock()!!
        assertEquals("My Tag", shadowOf(wakeLock).tag)
        assertTrue(wakeLock.isHeld)

        call.tapControl(5)
        val leave = app.getString(R.string.leave_meeting)
        call.await("the leave dialog") { leave in call.texts() }
        call.tap(leave)
        call.await("the leave dialog closed") { leave !in call.texts() }
        call.screen!!.pause().stop().destroy()
        call.screen = null
        assertFalse(wakeLock.isHeld)
    }
}
