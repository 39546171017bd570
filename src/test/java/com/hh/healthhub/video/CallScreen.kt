package com.hh.healthhub.video

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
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
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.shadows.util.DataSource

/**
 * Compose's UI dispatchers are made once per Robolectric sandbox, on the first test's Choreographer
 * and with that test's last frame still marked pending, so a later test's call screen composes no
 * further: each test that shows a call screen points them at its own Choreographer first.
 */
fun freshComposeDispatchers() {
    for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
        val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
        for ((name, value) in listOf("choreographer" to Choreographer.getInstance(), "scheduledTrampolineDispatch" to false, "scheduledFrameDispatch" to false)) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.set(dispatcher, value)
        }
    }
}

/**
 * The consultation's call screen (LorlaNiaVidyoActivityKT) in a test, joined from the consultation
 * details as ConsultationCallTest joins it, against the stand-in meeting server; as a test rule it
 * starts before each test and stops after it.
 */
class CallScreen(private val server: MeetingServer) : org.junit.rules.ExternalResource() {
    var screen: ActivityController<LorlaNiaVidyoActivityKT>? = null
    /** Earlier call screens of this test, stopped as the next one covers them; destroyed with it. */
    private val covered = mutableListOf<ActivityController<LorlaNiaVidyoActivityKT>>()

    override fun before() = start()

    override fun after() = stop()

    fun start() {
        server.start()
        // an earlier test's call screen, destroyed mid-call, leaves the SDK's static flag set
        org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager.getInstance()?.isCallInProgress = false
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        for (chime in listOf(R.raw.join_meeting_chime, R.raw.leave_meeting_chime)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${context.packageName}/$chime"), ShadowMediaPlayer.MediaInfo(500, 0))
        }
        freshComposeDispatchers()
    }

    fun stop() {
        screen?.pause()?.stop()?.destroy()
        covered.forEach { it.destroy() }
        server.stop()
    }

    /** Joins [room] as the patient Ravi from the consultation details; the call screen opens (and, if [inCall], shows the call). */
    fun open(room: MeetingServer.Room, inCall: Boolean = true, pin: String = room.pin) {
        val extras = Bundle().apply {
            putInt("appointment_id", 7)
            putParcelable("video_data", VideoDetails(1, "order-7", "", room.meetingId, "", "", pin, "", "", "", false))
            putParcelable("my_consult_data", ConsultationDataModel().apply {
                orderId = "order-7"
                patientDetails = PatientDetailsModel().apply { setName("Ravi") }
            })
        }
        val join = Robolectric.buildActivity(LorlaNiaVidyoActivity::class.java, Intent().putExtra("bundle", extras)).create().get()
        screen?.let { covered += it.pause().stop() }
        screen = Robolectric.buildActivity(LorlaNiaVidyoActivityKT::class.java, shadowOf(join).nextStartedActivity).setup()
        // the join is done when the patient's own tile shows (the SDK announces it after reporting the connection)
        if (inCall) await("the call's controls and the patient's tile") { texts().let { t -> t.count { it == "Images" } >= 6 && "Ravi" in t } }
    }

    /** Runs the main looper until [done] or 15 s. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; shown: " + texts())
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            layOut()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms] of the clock. */
    fun pass(ms: Long) {
        val end = android.os.SystemClock.uptimeMillis() + ms
        await("$ms ms on") { android.os.SystemClock.uptimeMillis() > end }
    }

    fun root(): ViewRootForTest? =
        (screen?.get()?.findViewById<ComposeView>(R.id.composeView) as ViewGroup?)?.getChildAt(0) as? ViewRootForTest

    /** Lays the tree out as a frame would (Robolectric draws none). */
    private fun layOut() {
        val root = root() ?: return
        if (root.hasPendingMeasureOrLayout) {
            root.javaClass.getMethod("measureAndLayout", Boolean::class.javaPrimitiveType).invoke(root, true)
        }
    }

    /** The texts and content descriptions shown. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
            node.children.forEach { walk(it) }
        }
        root()?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The clickable that holds the text or description [label] (the last such node). */
    private fun clickable(label: String): SemanticsNode {
        var node: SemanticsNode? = null
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) node = n
            n.children.forEach { walk(it) }
        }
        walk(root()!!.semanticsOwner.unmergedRootSemanticsNode)
        while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        return node!!
    }

    /** Taps the clickable that holds the text or description [label]. */
    fun tap(label: String) {
        clickable(label).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Touches the clickable that holds [label] as a finger would: a down and an up at its centre on
     * the screen, sent to the topmost window that takes them (a dialog's, if one shows).
     */
    fun touch(label: String) {
        val centre = clickable(label).boundsInWindow.center
        val window = IntArray(2).also { (root() as View).rootView.getLocationOnScreen(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, now, action, window[0] + centre.x, window[1] + centre.y, 0))
        }
    }

    /** Taps the bottom bar's control at [index] (Audio, Video, FlipCamera, Chat, Participants, Leave). */
    fun tapControl(index: Int) {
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
}
