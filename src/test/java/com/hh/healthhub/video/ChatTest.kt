/*
 * Drives the call screen's chat under Robolectric against a MeetingServer built per test, opened
 * through the CallScreen rule. nodes() flattens the Compose semantics tree so send() can find the
 * editable field by its SetText action, type into it, wait for the text to land and tap send.
 * messages() then reads what the chat has drawn. The first test sends a public message, then a
 * private one to the doctor, and checks that the private one lands in a meeting-less thread with
 * the two members. The second test checks that the italic and strike-through toggles style the
 * field.
 */
package com.hh.healthhub.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import com.hh.healthhub.R
import com.lorlania.core.testserver.MeetingServer
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The call's chat, opened from the bottom bar, sends and shows public and private messages. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * The same server is handed to the rule, so rooms created here are the ones the rule's screen
     * opens.
     */
    private val server = MeetingServer()
    /**
     * The annotation targets the getter because JUnit needs a public rule member, and a Kotlin
     * property's backing field is private.
     */
    @get:Rule
    val call = CallScreen(server)

    /**
     * Collects every semantics node depth-first, each parent before its children, starting from
     * the unmerged root so each node keeps its own config instead of being folded into an
     * ancestor's.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach { walk(it) } }
        // The !! throws if the screen has no Compose root attached yet.
        walk(call.root()!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** Types [text] in the chat's field and taps send. */
    private fun send(text: String) {
        // The first node in tree order that accepts SetText is taken as the chat's field, and
        // invoking it replaces the field's text; first() throws if no such node exists.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Waits until some node's EditableText equals the typed text, so the send tap below acts
        // on the updated field.
        call.await("the typed text") { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
        call.tap("send")
    }

    /** The messages shown: the chat draws each in a TextView (MarkdownText). */
    private fun messages(view: View = call.screen!!.get().findViewById(R.id.composeView)): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { messages(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun publicAndPrivateMessagesAreSentAndShown() {
        val room = server.createRoom("Dr Meera")
        call.open(room)
        val doctor = server.join(room.meetingId, "Dr Meera")
        // Each joined participant is also reported to RtcEngine as a remote user, with its id
        // converted to Int; the next wait looks for both names among the screen's texts.
        for (other in listOf(doctor, server.join(room.meetingId, "Asha"))) RtcEngine.remoteUserJoined(other.id.toInt())
        call.await("the others' tiles") { call.texts().containsAll(listOf("Dr Meera", "Asha")) }

        // Control index 3 opens the chat, confirmed by the "To:" label appearing.
        call.tapControl(3)
        call.await("the chat") { "To:" in call.texts() }
        send("Hello doctor")
        // messages() walks the views under composeView, so this passes once some TextView holds
        // exactly the sent text after trimming.
        call.await("the public message") { "Hello doctor" in messages() }

        // Choosing a recipient from the people list makes the next send private.
        call.tap("To:")
        call.await("the private chat's people") { "Select a user to start a private chat" in call.texts() }
        call.tap("Dr Meera")
        send("My reports are shared")
        call.await("the private message") { "My reports are shared" in messages() }
        // The private thread is found as the one with no meetingId; single() fails on none or
        // several, so the public message must not have made a meeting-less thread.
        val private = server.threads.values.single { it.meetingId == null }
        // Members are compared as sets, so their order in the thread doesn't matter.
        assertEquals(setOf(room.participants.values.first { it.name == "Ravi" }.userId, doctor.userId), private.members.toSet())
        // Each stored message is JSON; its messageComponent.text, trimmed, must be the one private
        // message and nothing else.
        assertEquals(listOf("My reports are shared"), private.messages.map { it["messageComponent"].asJsonObject["text"].asString.trim() })
    }

    @Test
    fun italicAndStrikeThroughToggledStyleTheField() {
        call.open(server.createRoom("Dr Meera"))
        call.tapControl(3)
        call.await("the chat's format toggles") { "TextStyleItalic" in call.texts() }
        call.touch("TextStyleItalic")
        call.touch("TextStyleStrikeThrough")
        // Lets time pass so the toggles apply before the layout is read.
        call.pass(500)
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the field's layout; single() expects exactly
        // one, and its input style carries the checked font style and decoration.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontStyle.Italic, layouts.single().layoutInput.style.fontStyle)
        assertEquals(TextDecoration.LineThrough, layouts.single().layoutInput.style.textDecoration)
    }
}
