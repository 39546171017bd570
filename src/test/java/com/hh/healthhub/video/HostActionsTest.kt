package com.hh.healthhub.video

import com.hh.healthhub.R
import com.lorlania.core.mediaEngine.conference.message.event.MessageEventFactory
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.testserver.MeetingServer
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The doctor's host actions (mute all, recording, lowering the patient's hand,
 * making the patient co-host), signalled from the host controls of their app on the room's message
 * channel, as the patient's call screen takes and shows them.
 */
@RunWith(RobolectricTestRunner::class)
class HostActionsTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun hostActionsReachThePatientsCallScreen() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val doctor = server.join(room.meetingId, "Dr Meera")
        RtcEngine.remoteUserJoined(doctor.id.toInt())
        call.await("the doctor's tile") { "Dr Meera" in call.texts() }
        val patient = room.participants.values.first { it.name == "Ravi" }
        val app = RuntimeEnvironment.getApplication()

        // the doctor's app signals on the room's message channel
        val doctorsApp = RtmClient.createInstance(app, "stand-in-app", none<RtmClientListener>())
        doctorsApp.login(null, doctor.id, null)
        val channel = doctorsApp.createChannel(room.roomId, none<RtmChannelListener>())
        channel.join(null)
        fun signal(command: String, target: String? = null) = channel.sendMessage(doctorsApp.createMessage().apply {
            text = ConferenceMessage(MessageEventFactory.PUBLIC_CHAT, command, targetParticipantUri = target,
                sender = ConferenceMessage.Sender("Dr Meera", doctor.id)).toJsonString()
        }, null)
        fun shows(toast: String) = call.await(toast) { ShadowToast.showedToast(toast) }

        signal(MessageEventFactory.FORCE_HARD_MUTE)
        call.await("the mic muted by the host") { !patient.micOn }
        shows(app.getString(R.string.hard_mute_enable, "Dr Meera"))
        signal(MessageEventFactory.HOST_START_RECORDING)
        shows(app.getString(R.string.is_recording_started))
        signal(MessageEventFactory.HOST_LOWER_HAND, patient.id)
        shows("Host has lowered your hand")
        val toasts = ShadowToast.shownToastCount()
        signal(MessageEventFactory.HOST_GRANT_PARTICIPANT_COHOST, patient.id)
        shows(app.getString(R.string.host_made_cohost, "Dr Meera"))
        // as co-host, the patient's leave dialog offers to end the meeting for everyone
        call.tapControl(5)
        call.await("the co-host's leave dialog") { app.getString(R.string.end_meeting_for_everyone) in call.texts() }
        // the hand's toast came once, not again as the screen recomposed: one toast since, the co-host's
        call.pass(1_000)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
