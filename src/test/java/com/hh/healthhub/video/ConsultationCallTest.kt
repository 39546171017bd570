package com.hh.healthhub.video

import android.content.Intent
import android.telephony.TelephonyManager
import com.hh.healthhub.R
import com.lorlania.core.testserver.MeetingServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The video consultation's jobs, each from where the app opens it, against the stand-in meeting
 * server (stubs/com/lorlania/core/testserver) that the setting lorlania.core.host points the SDK at.
 */
@RunWith(RobolectricTestRunner::class)
class ConsultationCallTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    private fun patient(room: MeetingServer.Room) = room.participants.values.first { it.name == "Ravi" }

    /**
     * The call screen's jobs in one call (Compose's main dispatcher keeps the first test's frame
     * clock, so a second call screen in the same sandbox composes no further): the consultation's
     * join hands the call to the call screen, which joins the room; then the camera control and a phone
     * call reach the room, and the participants control opens the participants list.
     */
    @Test
    fun consultationCallFromTheJoinThroughControlsPhoneCallAndParticipants() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        assertEquals(LorlaNiaVidyoActivityKT::class.java.name, call.screen!!.intent.component!!.className)

        call.tapControl(1)
        call.await("the camera off in the room") { !patient(room).cameraOn }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK))
        call.await("the phone call muting the mic") { !patient(room).micOn }

        call.tapControl(4)
        val list = shadowOf(call.screen!!.get()).nextStartedActivity
        assertEquals(ParticipantsListActivity::class.java.name, list.component!!.className)
        val shown = Robolectric.buildActivity(ParticipantsListActivity::class.java, list).setup().get()
        assertTrue(shown.findViewById<android.view.View>(R.id.toolbar_actionbar).isShown)
    }

    /** A wrong PIN: one join, so one room-details call and one "wrong pin" toast. */
    @Test
    fun wrongPinFailsTheJoinOnce() {
        val room = server.createRoom("Dr Meera")
        call.open(room, inCall = false, pin = "5283")
        call.await("the wrong-pin toast") { ShadowToast.getTextOfLatestToast() == "wrong pin" }
        val toasts = ShadowToast.shownToastCount()
        call.pass(6_000)
        assertEquals(1, server.roomDetailsCalls)
        assertEquals(toasts, ShadowToast.shownToastCount())
        // the screen made again (a rotation) keeps the view model: its start-up runs one join more
        call.screen!!.recreate()
        call.pass(6_000)
        assertEquals(2, server.roomDetailsCalls)
    }

    /**
     * The incoming call's screen cancels the call notification and loads the consultation, whose
     * request (app backend, hidden URL) ends on the code's error path.
     */
    @Test
    fun incomingCallScreenCancelsTheNotificationAndLoadsTheConsultation() {
        val notifications = callNotification(7)
        Robolectric.buildActivity(NotificationJoinActivity::class.java,
            Intent().putExtra("appointment_id", 7).putExtra("NOTIFICATION_ID", 7)).setup()
        assertEquals(null, shadowOf(notifications).getNotification(7))
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    /** The incoming call's screen, still open, handed another call's notification: it cancels that one. */
    @Test
    fun incomingCallScreenHandedAnotherCallCancelsItsNotification() {
        val notifications = callNotification(8)
        val join = Robolectric.buildActivity(NotificationJoinActivity::class.java,
            Intent().putExtra("appointment_id", 7).putExtra("NOTIFICATION_ID", 7)).setup()
        join.newIntent(Intent().putExtra("appointment_id", 8).putExtra("NOTIFICATION_ID", 8))
        assertEquals(null, shadowOf(notifications).getNotification(8))
    }

    /** Posts a call notification under [id], on a channel of its own; returns the notification manager. */
    private fun callNotification(id: Int): android.app.NotificationManager {
        val context = RuntimeEnvironment.getApplication()
        val notifications = context.getSystemService(android.app.NotificationManager::class.java)
        notifications.createNotificationChannel(android.app.NotificationChannel("call", "call", android.app.NotificationManager.IMPORTANCE_HIGH))
        notifications.notify(id, androidx.core.app.NotificationCompat.Builder(context, "call").setSmallIcon(R.drawable.ic_audio_off).build())
        return notifications
    }
}
