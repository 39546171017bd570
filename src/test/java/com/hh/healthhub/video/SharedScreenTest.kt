/*
 * Checks that a doctor's screen share appears as one more attached video surface. It also checks
 * that pausing the call screen starts the ongoing-call service, whose foreground notification
 * shows the meeting-progress text, and that resuming stops that service. videos() counts attached
 * TextureViews under composeView. The count taken once the doctor's tile shows is the baseline,
 * and the share must raise it by exactly one.
 */
package com.hh.healthhub.video

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.hh.healthhub.R
import com.lorlania.core.testserver.MeetingServer
import io.agora.rtc.RtcEngine
import org.galsavik.telemedicine.service.OngoingCallNotificationService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The doctor's shared screen in the call, and the ongoing-call notification while
 * the call screen is in the background.
 */
@RunWith(RobolectricTestRunner::class)
class SharedScreenTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    /**
     * Counts TextureViews attached to a window, recursing through groups; a detached one counts
     * zero, so a tile removed from the window drops the count.
     */
    private fun videos(view: View): Int = when (view) {
        is TextureView -> if (view.isAttachedToWindow) 1 else 0
        is ViewGroup -> (0 until view.childCount).sumOf { videos(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun remoteShareIsShownAndTheCallNotifiesInTheBackground() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val doctor = server.join(room.meetingId, "Dr Meera")
        RtcEngine.remoteUserJoined(doctor.id.toInt())
        call.await("the doctor's tile") { "Dr Meera" in call.texts() }
        val tiles = videos(call.screen!!.get().findViewById(R.id.composeView))
        // shareScreen returns the share's uid, which is reported to the engine as one more remote
        // user.
        RtcEngine.remoteUserJoined(server.shareScreen(room.meetingId, doctor.id))
        call.await("the shared screen's tile") { videos(call.screen!!.get().findViewById(R.id.composeView)) == tiles + 1 }

        call.screen!!.pause()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains started services in order until the ongoing-call one; generateSequence ends when
        // nextStartedService returns null, and first() then throws.
        val started = generateSequence { app.nextStartedService }.first { it.component?.className == OngoingCallNotificationService::class.java.name }
        val service = Robolectric.buildService(OngoingCallNotificationService::class.java, started).create().get()
        // create() alone doesn't deliver the start intent, so onStartCommand is called with it
        // before the foreground notification is read.
        service.onStartCommand(started, 0, 1)
        assertEquals(service.getString(R.string.meeting_progress),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        call.screen!!.resume()
        // Resuming must stop that same service, as the next stopped service.
        assertEquals(OngoingCallNotificationService::class.java.name, app.nextStoppedService.component!!.className)
    }
}
