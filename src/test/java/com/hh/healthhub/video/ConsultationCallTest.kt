package com.hh.healthhub.video

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.lorlania.core.testserver.MeetingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource

/**
 * The video consultation's jobs, each from where the app opens it, against the stand-in meeting
 * server (stubs/com/lorlania/core/testserver) that the setting lorlania.core.host points the SDK at.
 */
@RunWith(RobolectricTestRunner::class)
class ConsultationCallTest {
    private val server = MeetingServer()
    private var screen: ActivityController<LorlaNiaVidyoActivityKT>? = null

    @Before
    fun setUp() {
        freshComposeDispatchers()
        server.start()
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // the join and leave chimes the call screen plays
        for (chime in listOf(R.raw.join_meeting_chime, R.raw.leave_meeting_chime)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${context.packageName}/$chime"), ShadowMediaPlayer.MediaInfo(500, 0))
        }
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        server.stop()
    }

    /** Runs the main looper until [done] or 15 s. */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; shown: " + texts())
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            layOut()
            Thread.sleep(20)
        }
    }

    /** The consultation extras that the join screens hand the call screen. */
    private fun consultation(room: MeetingServer.Room): Bundle = Bundle().apply {
        putInt("appointment_id", 7)
        putParcelable("video_data", VideoDetails(1, "order-7", "", room.meetingId, "", "", room.pin, "", "", "", false))
        putParcelable("my_consult_data", ConsultationDataModel().apply {
            orderId = "order-7"
            patientDetails = PatientDetailsModel().apply { setName("Ravi") }
        })
    }

    private fun root(): ViewRootForTest? =
        (screen?.get()?.findViewById<ComposeView>(R.id.composeView) as ViewGroup?)?.getChildAt(0) as? ViewRootForTest

    /**
     * Compose lays out changed content when the window draws; Robolectric draws no frames, so the
     * test lays the tree out as the frame would (the root's measureAndLayout, as the Compose test
     * rule does).
     */
    private fun layOut() {
        val root = root() ?: return
        if (root.hasPendingMeasureOrLayout) {
            root.javaClass.getMethod("measureAndLayout", Boolean::class.javaPrimitiveType).invoke(root, true)
        }
    }

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
            node.children.forEach { walk(it) }
        }
        root()?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun patient(room: MeetingServer.Room) = room.participants.values.first { it.name == "Ravi" }

    /** Taps the bottom bar's control at [index] (Audio, Video, FlipCamera, Chat, Participants, Leave). */
    private fun tapControl(index: Int) {
        val icons = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Images") == true) icons += node
            node.children.forEach { walk(it) }
        }
        walk(root()!!.semanticsOwner.unmergedRootSemanticsNode)
        var node: SemanticsNode? = icons.takeLast(6)[index]
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The call screen's jobs in one call (Compose's main dispatcher keeps the first test's frame
     * clock, so a second call screen in the same sandbox composes no further): the consultation's
     * join hands the call to the call screen, which joins the room; then the camera control and a phone
     * call reach the room, and the participants control opens the participants list.
     */
    @Test
    fun consultationCallFromTheJoinThroughControlsPhoneCallAndParticipants() {
        val room = server.createRoom("Dr Meera")
        val join = Robolectric.buildActivity(LorlaNiaVidyoActivity::class.java, Intent().putExtra("bundle", consultation(room))).create().get()
        val call = shadowOf(join).nextStartedActivity
        assertEquals(LorlaNiaVidyoActivityKT::class.java.name, call.component!!.className)
        screen = Robolectric.buildActivity(LorlaNiaVidyoActivityKT::class.java, call).setup()

        await("the patient in the room") { room.participants.values.any { it.name == "Ravi" } }
        await("the call's controls") { texts().count { it == "Images" } >= 6 }

        tapControl(1)
        await("the camera off in the room") { !patient(room).cameraOn }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK))
        await("the phone call muting the mic") { !patient(room).micOn }

        tapControl(4)
        val list = shadowOf(screen!!.get()).nextStartedActivity
        assertEquals(ParticipantsListActivity::class.java.name, list.component!!.className)
        val shown = Robolectric.buildActivity(ParticipantsListActivity::class.java, list).setup().get()
        assertTrue(shown.findViewById<android.view.View>(R.id.toolbar_actionbar).isShown)
    }

    /**
     * The incoming call's screen cancels the call notification and loads the consultation, whose
     * request (app backend, hidden URL) ends on the code's error path.
     */
    @Test
    fun incomingCallScreenCancelsTheNotificationAndLoadsTheConsultation() {
        val context = RuntimeEnvironment.getApplication()
        val notifications = context.getSystemService(android.app.NotificationManager::class.java)
        notifications.createNotificationChannel(android.app.NotificationChannel("call", "call", android.app.NotificationManager.IMPORTANCE_HIGH))
        notifications.notify(7, androidx.core.app.NotificationCompat.Builder(context, "call").setSmallIcon(R.drawable.ic_audio_off).build())
        Robolectric.buildActivity(NotificationJoinActivity::class.java,
            Intent().putExtra("appointment_id", 7).putExtra("NOTIFICATION_ID", 7)).setup()
        assertEquals(null, shadowOf(notifications).getNotification(7))
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }
}
