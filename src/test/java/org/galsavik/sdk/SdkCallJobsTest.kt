/*
 * Drives the meeting SDK's call fragment, added to a bare FragmentActivity, and the app's
 * consultation and home screens under Robolectric. One test joins a call through the fragment's
 * callback and checks the SDK manager's in-progress flag. The same test expects the consultation
 * screen to broadcast VIDEO_END locally once its details arrive with the status the test sets.
 * Another test writes a zip holding one native library where the download leaves it, then lets the
 * fragment's download collector install it. The last two tests count registered broadcast
 * receivers before and after the call screen or the home screen goes away.
 */
package org.galsavik.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hh.healthhub.myconsult.model.AppointmentStatusModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import io.agora.rtc.RtcEngine
import java.io.File
import java.lang.reflect.Proxy
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.galsavik.sdk.conference.view.fragment.DownloadStateCollector
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager
import org.robolectric.RuntimeEnvironment
import org.galsavik.sdk.conference.view.fragment.VidyoFragment
import org.galsavik.sdk.sdkmanager.LorlaNiaConnectionListener
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConsultationDetailViewModel

/** The two jobs of the older meeting SDK that the app reaches, through the SDK's call screen. */
@RunWith(RobolectricTestRunner::class)
class SdkCallJobsTest {
    private fun callScreen(): VidyoFragment {
        // A dynamic proxy whose handler returns null for every call, so the SDK gets a listener
        // that reacts to nothing.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LorlaNiaConnectionListener::class.java)) { _, _, _ -> null }
        LorlaNiaSdkManager.getInstance()!!.registerLorlaNiaConnectionListener(listener as LorlaNiaConnectionListener)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VidyoFragment()
        // commitNow runs the fragment's lifecycle up to the host's state before returning, so
        // callers can use requireContext and count its receivers straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aJoinedCallIsEndedFromTheConsultation() {
        val fragment = callScreen()
        assertFalse(LorlaNiaSdkManager.getInstance()!!.isCallInProgress())
        fragment.onJoinChannelSuccess("room-1", 7) // the Agora engine's join callback
        // Runs any work queued on the main looper before the flag is read; Robolectric's paused
        // looper does not run posted work until it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LorlaNiaSdkManager.getInstance()!!.isCallInProgress())

        val ended = mutableListOf<String?>()
        val consultation = Robolectric.buildActivity(ConsultationDetailActivity::class.java,
            Intent().putExtra("appointment_id", 42)).setup().get()
        LocalBroadcastManager.getInstance(consultation.applicationContext).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { ended += intent.action }
        }, IntentFilter("VIDEO_END"))
        // The consultation as its details reply would carry it (the request's URL is hidden): in a call.
        val details = ConsultationDataModel().apply {
            appointmentStatus = AppointmentStatusModel().apply { status = 6 }
            doctor.specialities = emptyList()
        }
        // ViewModelProvider with the same activity as owner returns the view model that activity
        // already holds, so this value is set on the instance the activity uses.
        ViewModelProvider(consultation)[ConsultationDetailViewModel::class.java].consultationDetails.value = details
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one broadcast is expected; a repeated VIDEO_END would fail the list comparison.
        assertEquals(listOf("VIDEO_END"), ended)

        LorlaNiaSdkManager.getInstance()!!.unRegisterLorlaNiaConnectionListener() // the call screen leaving
        assertFalse(LorlaNiaSdkManager.getInstance()!!.isCallInProgress())
    }

    @Test
    fun theCallScreenInstallsTheMediaLibrariesOfItsDownload() {
        val fragment = callScreen()
        val context = fragment.requireContext()
        // The archive for this ABI as the download leaves it in the SDK's source folder.
        val zip = File(context.filesDir, "source/libs/${Build.CPU_ABI}.zip").apply { parentFile!!.mkdirs() }
        ZipOutputStream(zip.outputStream()).use {
            // The entry sits under a folder named after the ABI, and its 3 bytes let the installed
            // file's length of 3 show that the content was copied.
            it.putNextEntry(ZipEntry("${Build.CPU_ABI}/libagora-rtc-sdk.so"))
            it.write(byteArrayOf(1, 2, 3))
        }
        // The call screen's collector follows the download manager: still to prepare, then done.
        runBlocking {
            // take(2) cancels the collection after the second state, which lets runBlocking
            // return; until a second state arrives or the flow ends, the test waits.
            DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance()!!.getDownloadedState.take(2)
                .collect(DownloadStateCollector(fragment))
        }

        // getDir prefixes its folder name with app_ inside the app's data directory, so this is
        // the path the install is expected to write.
        val installed = File(context.getDir("SDK", 0), "libs/${Build.CPU_ABI}/libagora-rtc-sdk.so")
        assertEquals(3L, installed.length())
        assertEquals(installed.parent, RtcEngine.getAgoraLibPath())
        assertTrue(fragment.isSoFilesDownloaded)
        // The source folder is expected to be deleted once the library is installed.
        assertFalse(File(context.filesDir, "source/libs").exists())
    }

    @Test
    fun theCallScreenDropsItsPhoneStateReceiverWhenItCloses() {
        val fragment = callScreen()
        // A lambda, so the count is taken afresh at each assertion, matching receivers by the
        // action in their filter.
        val receivers = { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count {
            it.intentFilter.hasAction("android.intent.action.PHONE_STATE") } }
        assertEquals(1, receivers())
        // The screen closes without the call's own end (no internet, room details error...).
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(0, receivers())
    }

    @Test
    fun theHomeScreenDropsTheDownloadReceiverWhenItCloses() {
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance()!!.registerReceiver(home.get())
        val receivers = { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count {
            it.intentFilter.hasAction(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE) } }
        assertEquals(1, receivers())
        // destroy takes the activity through onPause, onStop and onDestroy, after which the
        // download-complete receiver registered above is expected to be gone.
        home.destroy()
        assertEquals(0, receivers())
    }
}
