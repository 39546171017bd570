/*
 * Follows an incoming call from an FCM data message to the joined call. The user is signed in and
 * the login's profile step is fed directly. FCMMessagingService then receives a video_call_sync
 * payload, and the ringing notification's text is checked. The notification's content intent
 * starts NotificationJoinActivity, whose ConsultationDetailsViewModel is given the consultation
 * and the video details by hand. The activity it starts next is built as the rule's call screen,
 * and the test waits for the patient in the room and for the controls.
 */
package com.hh.healthhub.video

import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.RemoteMessage
import com.hh.healthhub.SignedInUser
import com.hh.healthhub.fcm.FCMMessagingService
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.hh.healthhub.new_activity.activities.LoginActivity
import com.lorlania.core.testserver.MeetingServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConsultationDetailsViewModel
import unnamed.PermissionUtils2

/** The doctor's call pushed by FCM rings, and its notification's tap joins the call. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    private val server = MeetingServer()
    @get:Rule
    val call = CallScreen(server)

    @Test
    fun pushedCallRingsAndItsTapJoinsTheCall() {
        // signIn returns the application used below to reach the notification manager.
        val app = SignedInUser.signIn()
        // the login's last step after the PIN: the profile reply (app backend, hidden URL) as it would carry it
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().onProfileInfoLoaded(JSONObject().put("contents",
            JSONObject("""{"id":7,"auth_key":"key-7","name":"Ravi","email_id":"","country_code":"+91","gender":"2","jio_id":"",
                "profile_image":"https://images.example/7.png","profile_details":""}""")))
        // The room is created before the push so its meetingId and pin are at hand for the video
        // details set later.
        val room = server.createRoom("Dr Meera")
        Robolectric.buildService(FCMMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "video_call_sync")
                .addData("payload", """{"appointment_id":7,"show_ringer":true,"title":"Dr Meera","message":"is calling"}""").build())
        // Runs main-looper work due in the next five seconds, so anything the service posted with
        // a delay has run before the notification is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        // The notification is looked up under the fixed id 12345678; a null here fails on the next
        // line.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(12345678)
        assertEquals("is calling", shadowOf(notification).contentText)

        // savedIntents holds the intents the PendingIntent was built with; the last one is what a
        // tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        val join = Robolectric.buildActivity(NotificationJoinActivity::class.java, tap).setup().get()
        // the consultation and its video details, as their replies (app backend, hidden URLs) would carry them
        val model = ViewModelProvider(join, join.viewModelFactory)[ConsultationDetailsViewModel::class.java]
        // The consultation is set first, then permissions are granted, and the video details come
        // last; whatever the activity does on video details therefore finds the permissions
        // already granted.
        model.consultationData.value = ConsultationDataModel().apply {
            orderId = "order-7"
            patientDetails = PatientDetailsModel().apply { setName("Ravi") }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils2.requiredPermissions)
        // The details carry the room's meetingId and pin, so the join targets the room created
        // above.
        model.videoDetails.value = VideoDetails(1, "order-7", "", room.meetingId, "", "", room.pin, "", "", "", false)

        // Stored in the rule, so the rule's await and texts act on the call screen that
        // NotificationJoinActivity started.
        call.screen = Robolectric.buildActivity(LorlaNiaVidyoActivityKT::class.java, shadowOf(join).nextStartedActivity).setup()
        call.await("the patient in the room") { room.participants.values.any { it.name == "Ravi" } }
        // The controls are counted by texts equal to "Images"; at least six must show.
        call.await("the call's controls") { call.texts().count { it == "Images" } >= 6 }
    }
}
