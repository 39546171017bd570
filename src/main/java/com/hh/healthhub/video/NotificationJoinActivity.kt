/*
 * Handles the join step for an incoming video consultation reached from a notification: it stops
 * the ringtone, wakes the screen over the lock screen, reads the appointment id from the intent
 * and cancels the notification that brought the user here. On each resume it asks the view model
 * for the consultation, and its observers drive the rest. A consultation with no message triggers
 * a video-details fetch, and those details lead, sometimes through an instructions dialog, to a
 * permission check and then to LorlaNiaVidyoActivityKT. An error message, a missing network or a
 * call already in progress shows a toast and finishes the activity.
 */
package com.hh.healthhub.video

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.sync.MissedCallNotificationService
import javax.inject.Inject
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager
import unnamed.AppUtils2
import unnamed.ActivityModule3
import unnamed.ConsultationDetailsViewModel
import unnamed.HealthHubAnalytics
import unnamed.InjectorBuilder
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.Logger3
import unnamed.NotificationHelper
import unnamed.PermissionUtils2
import unnamed.ProgressView
import unnamed.StringUtils
import unnamed.ConsultViewModelFactory

class NotificationJoinActivity : NewAbstractBaseActivity(), ProgressView {
    /**
     * Built in initViewModel from the injected factory; both observers are attached to it once in
     * onCreate.
     */
    private lateinit var viewModel: ConsultationDetailsViewModel
    /**
     * Set to null in onStop after being dismissed and recreated in onStart or onRestart, so every
     * use goes through a null check.
     */
    private var loadingDialog: LoadingDialog? = null

    @Inject
    lateinit var viewModelFactory: ConsultViewModelFactory

    lateinit var notificationManager: NotificationManager

    /**
     * True while the instructions dialog is open; onResume skips reloading the appointment then,
     * so coming back to the screen doesn't start a second fetch behind the dialog.
     */
    private var dialogShowing = false
    /**
     * Replaced by the consultation observer; its consultationId and orderId feed
     * fetchVideoDetails, and the whole object is passed on to the video screen.
     */
    private var consultationData = ConsultationDataModel()
    /**
     * Stays 0 unless an intent carried "appointment_id".
     */
    private var appointmentId = 0
    private var joinPending = true
    /**
     * Holds the details accepted by handleVideoDetails; launchVideoActivity reads roomPin and
     * lorlaniaId from it, including when it runs later from a permission result.
     */
    private var videoDetails = VideoDetails()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Silences the ringtone held by NotificationHelper as soon as the join screen appears.
        val mediaPlayer = NotificationHelper.mediaPlayer
        if (mediaPlayer != null && mediaPlayer.isPlaying) mediaPlayer.stop()
        // Wake the device and show the call screen over the lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }
        setContentView(R.layout.activity_join_call)
        // These calls must keep this order: the factory is injected before the view model is
        // built, the observers need the view model, and handleIntent uses notificationManager to
        // cancel the notification.
        injectDependencies()
        initViewModel()
        observeViewModel()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        handleIntent()
        loadingDialog = LoadingDialog(this)
    }

    public override fun onRestart() {
        super.onRestart()
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
    }

    /**
     * Back presses are ignored, so this screen only ends through finish() on success or on an
     * error.
     */
    override fun onBackPressed() {}

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets handleIntent read the new extras, so a second notification tap updates
        // appointmentId and cancels its own notification; the fetch itself happens in the onResume
        // that follows.
        setIntent(intent)
        handleIntent()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 111 is the request code used by requestPermissionsAndJoin. When every permission is
        // granted the video screen opens; otherwise a message appears only if some permission can
        // still show a rationale, and the activity stays open.
        if (requestCode == 111) {
            if (PermissionUtils2.verifyPermissions(grantResults)) {
                launchVideoActivity()
            } else if (permissions.any { PermissionUtils2.shouldShowRationale(this, it) }) {
                PermissionUtils2.showForceDeniedMessage(
                    this,
                    String.format(
                        LocalizedStrings.getInstance()
                            .getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                        getString(R.string.permission_audio_video)
                    )
                )
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun handleIntent() {
        // Without the "appointment_id" extra nothing is read or cancelled; the notification id
        // falls back to -1 when that extra is absent.
        if (intent != null && intent.hasExtra("appointment_id")) {
            appointmentId = intent.getIntExtra("appointment_id", 0)
            notificationManager.cancel(intent.getIntExtra("NOTIFICATION_ID", -1))
            if (intent.hasExtra("cancel_missed_call")) {
                stopMissedCallService()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!dialogShowing) loadAppointment()
    }

    public override fun onStart() {
        super.onStart()
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
    }

    public override fun onStop() {
        Logger3.log("Ringer onStop")
        // Dismissed and dropped here so no dialog window is kept across a stop; onStart builds a
        // fresh one.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        super.onStop()
    }

    fun showLoadingDialog() {
        // Does nothing while the dialog is null (between onStop and onStart) or already showing.
        if (loadingDialog != null && !loadingDialog!!.isShowing) loadingDialog!!.show()
    }

    private fun loadAppointment() {
        // Example: resuming with no network gives a connectivity toast and finish(), and no
        // request is made.
        if (AppUtils2.isNetworkConnected(this)) {
            showLoadingDialog()
            // The result arrives through the consultationData observer, not as a return value.
            viewModel.fetchConsultationData(appointmentId, true)
        } else {
            showErrorAndFinish(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    private fun startCall() {
        joinPending = false
        if (AppUtils2.isNetworkConnected(this)) {
            val meetSDKHelper =
                LorlaNiaSdkManager.getInstance()
            // getInstance may return null here; only a non-null manager that reports an active
            // call blocks the join.
            if (meetSDKHelper != null && meetSDKHelper.isCallInProgress) {
                showErrorAndFinish("Video call is in progress. Only one concurrent video call is allowed.")
                return
            }
            // The flow continues in the videoDetails observer.
            viewModel.fetchVideoDetails(consultationData.consultationId, consultationData.orderId)
        } else {
            showErrorAndFinish(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    private fun injectDependencies() {
        InjectorBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule3(this))
            .build().inject(this)
    }

    private fun observeViewModel() {
        // A recording consult first shows its instructions dialog; otherwise the details go
        // straight to handleVideoDetails.
        viewModel.videoDetails.observe(this) { videoDetails ->
            if (videoDetails.isRecording) {
                showCallDialog(videoDetails.callInstructions, videoDetails)
            } else {
                handleVideoDetails(
                    videoDetails
                )
            }
        }
        viewModel.consultationData.observe(
            this
        ) { consultationDetails ->
            if (consultationDetails.message.isEmpty()) {
                consultationData = consultationDetails
                startCallFromModel()
            } else {
                showErrorAndFinish(consultationDetails.message)
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ConsultationDetailsViewModel::class.java]
    }

    private fun handleVideoDetails(videoDetails: VideoDetails?) {
        // A non-blank msg is a server error. The toast and finish() come first, and
        // reportVideoFailure still runs because finish() doesn't return from this method.
        if (StringUtils.hasText(videoDetails?.msg)) {
            showErrorAndFinish(videoDetails!!.msg)
            reportVideoFailure(videoDetails.msg)
        } else {
            // A null videoDetails throws here.
            this.videoDetails = videoDetails!!
            requestPermissionsAndJoin()
        }
    }

    private fun startCallFromModel() {
        startCall()
    }

    private fun reportVideoFailure(msg: String) {
        val failureMap =
            HashMap<String, Any>()
        failureMap["Server Message"] = msg
        HealthHubAnalytics.recordEventWithProps(
            "Video Failure Session Ended",
            failureMap
        )
    }

    private fun showCallDialog(callInstructions: String?, videoDetails: VideoDetails) {
        // With blank instructions no dialog is created and dialogShowing stays false.
        if (StringUtils.hasText(callInstructions)) {
            dialogShowing = true
            val alertDialogBuilder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(R.layout.view_dialog_call, null)
            alertDialogBuilder.setView(dialogView)
            val dialog = alertDialogBuilder.show()
            val tvPositive = dialogView.findViewById<TextView>(R.id.dialog_pos)
            dialogView.findViewById<View>(R.id.dialog_neutral).visibility = View.GONE
            dialogView.findViewById<View>(R.id.dialog_neg).visibility = View.GONE
            tvPositive.text = resources.getString(R.string.continue_cta)
            // The HTML is Base64-encoded so that loadData with "base64" encoding doesn't read
            // characters such as '#' or '%' as URL syntax; toByteArray uses UTF-8, which matches
            // the declared charset.
            val data = callInstructions?.toByteArray()
            val baseCode = Base64.encodeToString(data, Base64.DEFAULT)
            val webView = dialogView.findViewById<WebView>(R.id.webView)
            webView.loadData(baseCode, "text/html; charset=UTF-8", "base64")
            // The dialog can't be cancelled, so the positive button is the only way forward.
            dialog.setCancelable(false)
            tvPositive.setOnClickListener {
                onJoinClicked(dialog, videoDetails)
            }
        }
    }

    private fun onJoinClicked(dialog: AlertDialog, videoDetails: VideoDetails) {
        // handleVideoDetails is called directly, which skips the isRecording check, so the dialog
        // appears only once for each delivery of details.
        dialogShowing = false
        dialog.dismiss()
        handleVideoDetails(videoDetails)
    }

    private fun showErrorAndFinish(msg: String) {
        AppUtils2.showShortToast(this, msg)
        // finish() doesn't stop the caller, so statements after this call still run.
        finish()
    }

    private fun launchVideoActivity() {
        val intent = Intent(this, LorlaNiaVidyoActivityKT::class.java)
        // Brings an existing LorlaNiaVidyoActivityKT forward instead of stacking a new copy. All
        // data travels inside the nested "bundle" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = Bundle()
        bundle.putString("token", videoDetails.roomPin)
        bundle.putString("historyId", videoDetails.lorlaniaId)
        bundle.putInt("appointment_id", appointmentId)
        bundle.putParcelable("my_consult_data", consultationData)
        bundle.putParcelable("video_data", videoDetails)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
        // This screen finishes right after the start so it doesn't stay under the call.
        finish()
    }

    private fun requestPermissionsAndJoin() {
        val permissions = PermissionUtils2.requiredPermissions
        // With all permissions already held the video screen opens at once; otherwise the flow
        // resumes in onRequestPermissionsResult.
        if (PermissionUtils2.hasPermissions(this, permissions)) {
            launchVideoActivity()
        } else {
            PermissionUtils2.requestPermissions(
                this,
                permissions,
                111
            )
        }
    }

    private fun stopMissedCallService() {
        Logger3.log("Notification join stop Missed call ")
        // The category is added to this intent; stopService finds the service through its class.
        val service: Intent = Intent(getApplicationContext(), MissedCallNotificationService::class.java)
        service.addCategory("MyServiceTag")
        stopService(service)
    }
}
