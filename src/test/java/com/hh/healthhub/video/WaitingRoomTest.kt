package com.hh.healthhub.video

import com.lorlania.core.testserver.MeetingServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The patient waits in the waiting room until the host admits, then is in the call. */
@RunWith(RobolectricTestRunner::class)
class WaitingRoomTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    @Test
    fun patientWaitsUntilTheHostAdmitsAndIsThenInTheCall() {
        // The waiting room's spinner asks for frames for ever; unpaused, Robolectric's vsync moves
        // the clock on by itself at each frame and the looper never idles. Paused, frames come as
        // the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val room = server.createRoom("Dr Meera", waitingRoom = true)
        call.open(room, inCall = false)
        call.await("the waiting room") { "Please wait while the host admits you" in call.texts() }
        server.admit(room.meetingId, room.waiting.keys.single())
        call.await("the call's controls") { call.texts().count { it == "Images" } >= 6 }
        call.await("the patient in the room") { room.participants.values.any { it.name == "Ravi" } }
    }

    /**
     * Leave in the waiting room, touched at its place: no loading dialog lies over the waiting
     * room (its window would take the touch); the stop-waiting request names the patient's
     * waiting-room id, the waiting screen goes, and the waiting ends: no more room-details calls,
     * and a later admit doesn't join. Joined again, the patient waits and an admit puts them in the call.
     */
    @Test
    fun patientLeavesTheWaitingRoomAndJoinsAgain() {
        ShadowChoreographer.setPaused(true)
        val room = server.createRoom("Dr Meera", waitingRoom = true)
        call.open(room, inCall = false)
        call.await("the waiting room") { "Please wait while the host admits you" in call.texts() }
        assertFalse("a loading dialog over the waiting room", ShadowDialog.getLatestDialog().isShowing)
        val waitingId = room.waiting.keys.single()
        call.touch("Leave")
        call.await("the waiting room closed") { "Please wait while the host admits you" !in call.texts() }
        val calls = server.roomDetailsCalls
        call.pass(6_000)
        assertEquals(calls, server.roomDetailsCalls)
        server.admit(room.meetingId, waitingId)
        call.pass(6_000)
        assertTrue(room.participants.isEmpty())
        call.open(room, inCall = false)
        call.await("the waiting room again") { "Please wait while the host admits you" in call.texts() }
        server.admit(room.meetingId, room.waiting.keys.single())
        call.await("the patient in the room") { room.participants.values.any { it.name == "Ravi" } }
    }

    /** The host declines: the waiting room shows the server's text (the patient no longer waits for ever). */
    @Test
    fun hostDeclinesThePatient() {
        ShadowChoreographer.setPaused(true)
        val room = server.createRoom("Dr Meera", waitingRoom = true)
        call.open(room, inCall = false)
        call.await("the waiting room") { "Please wait while the host admits you" in call.texts() }
        server.decline(room.meetingId, room.waiting.keys.single())
        call.await("the host's refusal") { "The host has declined your request to join" in call.texts() }
    }
}
