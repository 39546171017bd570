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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Issue 12, job 6: the doctor mutes everyone (hard mute) from the host controls of their app, which
 * signal it on the room's message channel; the patient's call screen mutes the mic and says who did.
 */
@RunWith(RobolectricTestRunner::class)
class HostMuteAllTest {
    private val server = MeetingServer()
    private val call = CallScreen(server)

    @Before
    fun setUp() = call.start()

    @After
    fun tearDown() = call.stop()

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun hostMuteAllMutesThePatientAndSaysWho() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val doctor = server.join(room.meetingId, "Dr Meera")
        RtcEngine.remoteUserJoined(doctor.id.toInt())
        call.await("the doctor's tile") { "Dr Meera" in call.texts() }
        val patient = room.participants.values.first { it.name == "Ravi" }
        val app = RuntimeEnvironment.getApplication()

        // the doctor's app signals the hard mute on the room's message channel
        val doctorsApp = RtmClient.createInstance(app, "stand-in-app", none<RtmClientListener>())
        doctorsApp.login(null, doctor.id, null)
        val channel = doctorsApp.createChannel(room.roomId, none<RtmChannelListener>())
        channel.join(null)
        channel.sendMessage(doctorsApp.createMessage().apply {
            text = ConferenceMessage(MessageEventFactory.PUBLIC_CHAT, MessageEventFactory.FORCE_HARD_MUTE,
                sender = ConferenceMessage.Sender("Dr Meera", doctor.id)).toJsonString()
        }, null)
        call.await("the mic muted by the host") { !patient.micOn }
        assertEquals(app.getString(R.string.hard_mute_enable, "Dr Meera"), ShadowToast.getTextOfLatestToast())
    }
}
