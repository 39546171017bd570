/*
 * Hosts a video consultation. It reads the appointment, video and consultation data from the
 * launching intent, hands a meeting id, pin and patient name to the LorlaNia meeting composable,
 * and reacts to that meeting through a listener. Joining asks the view model for an order message,
 * leaving asks it to end the call, and the screen finishes once the view model posts the end-call
 * details. A local VIDEO_END broadcast also closes the screen, a system broadcast shows a toast
 * when reports are shared, and a popup menu opens report and query pages in a web activity.
 * onCreate must inject, build the view model and read the intent before the meeting starts,
 * because the later steps read those fields.
 */
package com.hh.healthhub.video

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.RecordModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.lorlania.core.main.models.JMJoinMeetingData
import com.lorlania.core.main.models.JMMeetingUser
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener
import org.galsavik.telemedicine.templates.core.LaunchJioHealthCareKt
import androidx.compose.runtime.currentComposer
import unnamed.ActivityModule3
import unnamed.AppUtils2
import unnamed.AppointmentFeedback
import unnamed.ConsultationDetailsViewModel
import unnamed.ErrorMessages
import unnamed.InjectorBuilder
import unnamed.LorlaNiaVideoBinding
import unnamed.LoadingDialog
import unnamed.LoadingState
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.ProgressView
import unnamed.StringUtils
import unnamed.ConsultViewModelFactory
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Acts as the ProgressView through showLoadingDialog and dismissLoadingDialog, and as the click
 * listener for the popup built in onClickedMore.
 */
class LorlaNiaVidyoActivityKT : NewAbstractBaseActivity(), ProgressView, PopupMenu.OnMenuItemClickListener {


    /**
     * -1 means no appointment id was read, which is the same default readIntentData passes to
     * getInt.
     */
    private var appointmentId = -1
    private var consultationStatus = 0
    /**
     * readIntentData fills this from the consultation's doctorId, not from a patient field.
     */
    private var patientId: String = ""
    private var consultationData: ConsultationDataModel? = null
    /**
     * The recordList observer replaces this list whenever the view model posts new records.
     */
    private var records: List<RecordModel>? = mutableListOf()
    private var videoViewModel: ConsultationDetailsViewModel? = null

    private var videoDetails: VideoDetails? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Filled by injectDependencies, which must run before initViewModel reads it, or the lateinit
     * access throws.
     */
    @Inject lateinit var mViwModelFactory: ConsultViewModelFactory
    private var moreOptionsView: ImageView? = null
    /**
     * Hides the fourth popup item. It is set from the intent's shared flag, and again once a
     * non-empty share message arrives.
     */
    private var shareHealthPatriHidden = false

    private var _binding: LorlaNiaVideoBinding? = null
    /**
     * Throws until onCreate inflates the layout. startVideoScreen uses _binding with safe calls
     * instead.
     */
    private val binding get() = _binding!!

    /**
     * initMeetingListener must set this before the meeting content composes, because the content
     * passes it with !!.
     */
    private var meetingListener: LorlaNiaListener? = null
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the call screen show over the lock screen, wake the display and keep it on for the
        // length of the call.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        _binding = LorlaNiaVideoBinding.inflate(layoutInflater) // 2. Inflate Layout
        setContentView(binding.root)

        // Looked up before readIntentData, which sets its visibility from the companion flag.
        moreOptionsView = findViewById(R.id.moreOptionsView)
        loadingDialog = LoadingDialog(this)
        // The order matters: injection supplies the factory, the view model must exist before the
        // observers attach, and the intent data must be read before the join check below.
        injectDependencies(this)
        initViewModel()
        initObservers()
        readIntentData()

        // Because && binds tighter than ||, the screen closes when details are present without an
        // id, or whenever no room pin is available. That second case covers null details, so a
        // started meeting always had non-null video details.
        if (videoDetails != null && videoDetails?.getLorlaniaId() == null || videoDetails?.getRoomPin() == null
        ) {
            // When this activity is the task root, finishing also removes the task; otherwise it
            // returns to the screen below.
            if (isTaskRoot) {
                finishAndRemoveTask()
            } else {
                finish()
            }
            return
        }

        // Kept from here to onDestroy, so a "VIDEO_END" sent while another screen covers the call
        // still ends it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            videoEndReceiver,
            IntentFilter("VIDEO_END")
        )

        // 3. Initialize Meeting Listener
        initMeetingListener()
        startVideoScreen()

        // Starts the ongoing-conference service with its notification icon and colours. resetData
        // stops it in onDestroy.
        JitsiMeetOngoingConferenceService.start(
            this,
            iconSmallId = "small_notification_icon",
            appColorHex = "#FFFFFF",
            bgColorHex = "#00897B"
        )


    }

    private fun startVideoScreen() {
        Logger.log("LorlaNiaVidyoActivityKT startVideoScreen")
        try {
            Logger.log("LorlaNiaVidyoActivityKT" + "MEETING_ID -> " + videoDetails?.getLorlaniaId())
            // The pin is masked in the log: only whether it exists is printed.
            Logger.log("LorlaNiaVidyoActivityKT" + "MEETING_PIN -> " + (if (videoDetails?.getRoomPin() != null) "****" else null))
            val name = consultationData?.patientDetails?.name?.trim()
            Logger.log("LorlaNiaVidyoActivityKT" + "GUEST_NAME -> " + name)
            // Missing values fall back to empty strings. For example, a consultation with no
            // patient name joins with displayName "", and a name of "  Ann " is sent as "Ann".
            val joinModel = JMJoinMeetingData(
                meetingId = videoDetails?.getLorlaniaId() ?: "",
                meetingPin = videoDetails?.getRoomPin() ?: "",
                displayName = consultationData?.patientDetails?.name?.trim() ?: "",
                version = "",
                deviceId = ""
            )


            // Starts false, and nothing in this activity changes it.
            val shouldBuffer = MutableStateFlow<Boolean>(false)
            // Disposes the composition when the view tree's lifecycle is destroyed, so the meeting
            // UI goes away with the activity.
            _binding?.composeView?.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            _binding?.composeView?.setContent {
                LaunchJioHealthCareKt.LaunchJioHealthCare(meetingListener!!, joinModel, shouldBuffer, currentComposer, 0)
            }

        } catch (e: NullPointerException) {
            // A NullPointerException while setting up the meeting closes the screen the same way
            // the end-call observer does.
            if (isTaskRoot) {
                finishAndRemoveTask()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

    private fun initViewModel() {
        videoViewModel =
            ViewModelProvider(this, mViwModelFactory).get(ConsultationDetailsViewModel::class.java)
    }

    private fun initObservers() {
        // Only caches the list. The other observers below decide toasts and navigation.
        videoViewModel?.recordList?.observe(this) { recordList ->
            records = recordList
        }
        videoViewModel?.recordsMessage?.observe(this) { message ->
            AppUtils2.showShortToast(LorlaNiaVidyoActivityKT@ this, message)
            // After showing the message, reloads the records for the current appointment with the
            // flags true and false.
            videoViewModel?.fetchRecords(
                appointmentId,
                true,
                false
            )
        }
        // Final step of the end-call flow started in handleEndCall: it hides the loading dialog,
        // shows the server's message and closes the screen.
        videoViewModel?.videoEndCallDetails?.observe(this) { videoEndCallDetails ->
            Logger.log("LorlaNiaVidyoActivityKT inside getMEndVideoCallMessage: $videoEndCallDetails")
            dismissLoadingDialog()
            Toast.makeText(
                LorlaNiaVidyoActivityKT@ this, videoEndCallDetails.message,
                Toast.LENGTH_LONG
            ).show()
            Logger.log("LorlaNiaVidyoActivityKT" + " isTaskRoot " + isTaskRoot)
            if (isTaskRoot) {
                finishAndRemoveTask()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        videoViewModel?.orderMessage?.observe(this) {

        }
        // Only the NO_INTERNET state shows a toast; other states are ignored here.
        videoViewModel?.networkState?.observe(this) { state ->
            if (state === LoadingState.NO_INTERNET) {
                AppUtils2.showShortToast(LorlaNiaVidyoActivityKT@ this, ErrorMessages.SERVER_CONNECTIVITY_ERROR)
            }
        }

        videoViewModel?.shareMessage?.observe(
            this

        ) { message ->
            if (StringUtils.hasText(message)) {
                shareHealthPatriHidden = true
                Toast.makeText(LorlaNiaVidyoActivityKT@ this, message, Toast.LENGTH_LONG).show()
            }
        }
        // Collection runs only while the activity is started. It is cancelled on stop and
        // restarted on the next start, and collectLatest drops an unfinished handler when a newer
        // feedback value arrives.
        this@LorlaNiaVidyoActivityKT.lifecycleScope.launch {
            this@LorlaNiaVidyoActivityKT.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoViewModel?.feedbackStatusFlow?.collectLatest {feedback->
                    if (!feedback.isFeedbackGiven) {
                        openFeedback(feedback)
                    }
                }
            }
        }
    }

    /**
     * Extract intent data
     */
    private fun readIntentData() {
        val intent = intent
        if (intent != null) {
            // Every value is read from a nested bundle under the "bundle" extra. Without it, the
            // fields keep their defaults and onCreate closes the screen for lack of a room pin.
            val bundle = intent.getBundleExtra("bundle")
            if (bundle != null) {
                appointmentId = bundle.getInt("appointment_id", -1)
                videoDetails = bundle.getParcelable("video_data")
                consultationData =
                    bundle.getParcelable<ConsultationDataModel>("my_consult_data")
                consultationData?.let {
                    patientId = it.doctorId.toString()
                    consultationStatus = it.appointmentStatus.value
                    // The share menu item starts hidden when the consultation says the health
                    // record was already shared.
                    shareHealthPatriHidden = it.healthPatriDetails.isShared
                    if (it.isCompanionRequired) moreOptionsView?.visibility =
                        View.VISIBLE else moreOptionsView?.visibility =
                        View.GONE
                }
            }
        }
    }

    private fun initMeetingListener() {
        // Connects the meeting callbacks to the view model: joining reports the order, leaving
        // ends the call, and the participant icon opens the list.
        meetingListener = object : LorlaNiaListener {
            override fun onLocalJoinedRoom(user: JMMeetingUser) {
                super.onLocalJoinedRoom(user)
                Logger.log("LorlaNiaVidyoActivityKT" + " onJoinedRoom")
                reportJoinedVideo()
            }

            override fun onLocalLeftRoom() {
                super.onLocalLeftRoom()
                Logger.log("LorlaNiaVidyoActivityKT" + " onLeftFromRoom")
                // Leaving the room drives the end-call request, whose result finishes the screen
                // through the videoEndCallDetails observer.
                handleEndCall()
            }

            override fun onParticipantIconClicked() {
                Logger.log("LorlaNiaVidyoActivityKT" + " onParticipantIconClicked")
                openParticipantsList()
            }

            // Only logs. Ending the call is handled by onLocalLeftRoom.
            override fun onLeaveMeeting() {
                Logger.log("LorlaNiaVidyoActivityKT" + " onLeaveMeeting")
            }
        }
    }

    private fun openFeedback(feedback: AppointmentFeedback) {
        val orderId = consultationData?.orderId
        val inAppWebViewIntent = Intent(this, InAppWebActivity::class.java)
        // The consultation's order id is appended to the query. A null order id is appended as the
        // text "null" by string concatenation.
        val link = "https://feedback.example/feedback?event_triggered=Consult_Completed&entity_name=JioHealthhubFeedbackAppConfig&app_name=JHH&pnp_name=Consult&last_order_id=" + orderId
        inAppWebViewIntent.putExtra("IN_APP_WEB_LINK", link)
        // Opens the feedback page without the web activity's toolbar.
        inAppWebViewIntent.putExtra("KEY_IN_APP_HIDE_TOOL_BAR", true)
        startActivity(inAppWebViewIntent)
    }
    private fun reportJoinedVideo() {
        // Requires consultation data from the intent; without it, the !! throws when the join
        // callback fires.
        videoViewModel?.fetchOrderMessage(
            appointmentId,
            consultationData!!.orderId
        )
    }

    private fun handleEndCall() {
        // While offline, leaving the room does nothing: no dialog, no end request, and the screen
        // stays open.
        if (AppUtils2.isNetworkConnected(LorlaNiaVidyoActivityKT@ this)) {

                showLoadingDialog()
                Logger.log("LorlaNiaVidyoActivityKT inside handleEndCall")
                // The loading dialog stays up until the videoEndCallDetails observer dismisses it.
                videoViewModel?.endVideoCall(videoDetails!!)


        }
    }
    private fun openParticipantsList() {
        // Passes only the appointment id; the participants screen is opened only with a network
        // connection.
        if (AppUtils2.isNetworkConnected(LorlaNiaVidyoActivityKT@ this)) {
            val intentParticipants = Intent(
                LorlaNiaVidyoActivityKT@ this,
                ParticipantsListActivity::class.java
            )
            intentParticipants.putExtra("appointment_id", appointmentId)
            startActivity(intentParticipants)
        } else {
            AppUtils2.showShortToast(
                LorlaNiaVidyoActivityKT@ this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * The four page openers share one pattern: the same web activity with SSO_TYPE 4, and a single
     * boolean extra picking the page. REORDER_TO_FRONT brings an existing instance forward instead
     * of stacking a new one.
     */
    private fun openMyReports() {
        val intentMyRecords = Intent(this, WeCareTokenWebViewActivity::class.java)
        intentMyRecords.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intentMyRecords.putExtra("SSO_TYPE", 4)
        intentMyRecords.putExtra("OPEN_MY_REPORTS", true)
        resultLauncher.launch(intentMyRecords)
    }

    private fun openHealthPatri() {
        val intentHealthPatri = Intent(this, WeCareTokenWebViewActivity::class.java)
        intentHealthPatri.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intentHealthPatri.putExtra("SSO_TYPE", 4)
        intentHealthPatri.putExtra("OPEN_HEALTH_PATRI", true)
        resultLauncher.launch(intentHealthPatri)
    }

    private fun openSharedReports() {
        val intentSharedRecords = Intent(
            this, WeCareTokenWebViewActivity::class.java
        )
        intentSharedRecords.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intentSharedRecords.putExtra("SSO_TYPE", 4)
        intentSharedRecords.putExtra("OPEN_SHARED_REPORTS", true)
        resultLauncher.launch(intentSharedRecords)
    }

    private fun openQuery() {
        val intentViewQuery = Intent(this, WeCareTokenWebViewActivity::class.java)
        intentViewQuery.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intentViewQuery.putExtra("SSO_TYPE", 4)
        intentViewQuery.putExtra("OPEN_QUERY", true)
        resultLauncher.launch(intentViewQuery)
    }

    /**
     * Finishes the screen when a VIDEO_END broadcast arrives
     */
    private val videoEndReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The broadcast's contents are ignored; any VIDEO_END closes the screen with RESULT_OK.
        override fun onReceive(context: Context, intent: Intent) {
            endActivityWithResult()
        }
    }

    /**
     * Uses the system registerReceiver, paired with the unregister in onStop, so reports are
     * announced only while the screen is started.
     */
    private fun registerReportReceiver() {
        val filter = IntentFilter()
        filter.addAction("report_shared_by_doctor")
        registerReceiver(reportReceiver, filter)
    }

    /**
     * Notifies the user when the doctor shares report(s)
     */
    val reportReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppUtils2.showShortToast(
                this@LorlaNiaVidyoActivityKT,
                "Report(s) received"
            )
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val videoFragment = supportFragmentManager.findFragmentById(R.id.video_container)
        if (videoFragment != null && videoFragment.isAdded) {
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * setIntent comes first so readIntentData sees the new extras. The meeting content already
     * running keeps the join data built in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        readIntentData()
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start, to match the unregister on every stop.
        registerReportReceiver()
    }

    override fun onDestroy() {
        Logger.log("LorlaNiaVidyoActivityKT onDestroy")
        // Undoes the registration from onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoEndReceiver)
        resetData()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(reportReceiver)
    }

    private fun endActivityWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Builds a fresh themed popup on each tap and labels its items by position, so popup_menu must
     * keep at least four items in this order: query, shared reports, my reports, share health
     * record.
     */
    fun onClickedMore(view: View?) {
        val wrapper = ContextThemeWrapper(this, R.style.VideoScreenPopupMenu)
        val popup = PopupMenu(wrapper, view)
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
        popup.setOnMenuItemClickListener(this)
        popup.menu.getItem(0).title = LocalizedStrings.getInstance().getString("VIEW_QUERY")
        popup.menu.getItem(1).title = LocalizedStrings.getInstance().getString("SHARED_REPORTS")
        popup.menu.getItem(2).title = LocalizedStrings.getInstance().getString("MY_REPORTS")
        popup.menu.getItem(3).title = LocalizedStrings.getInstance().getString("SHARE_HEALTHPATRI")
        // Once sharing is done or already recorded, the share item is left out of this and every
        // later popup.
        if (shareHealthPatriHidden) {
            popup.menu.getItem(3).isVisible = false
        }
        popup.show()
    }

    /**
     * Returns true for the four known ids so the popup treats the click as handled; any other id
     * returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share_hp -> {
                openHealthPatri()
                return true
            }

            R.id.shared_records -> {
                openSharedReports()
                return true
            }

            R.id.view_query -> {
                openQuery()
                return true
            }

            R.id.my_records -> {
                openMyReports()
                return true
            }
        }
        return false
    }

    fun dismissLoadingDialog() {
        // Both dialog helpers post to the UI thread, so callers on any thread can use them.
        runOnUiThread { dismissDialogIfShowing() }
    }

    fun showLoadingDialog() {
        runOnUiThread { showDialogIfNotFinishing() }
    }

    private fun resetData() {
        // Cancels every notification this app has posted, not only the conference one, and then
        // stops the service started in onCreate.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        JitsiMeetOngoingConferenceService.stop(this)
        Logger.log("LorlaNiaVidyoActivityKT resetData done: ")
    }

    private fun dismissDialogIfShowing() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    private fun showDialogIfNotFinishing() {
        // Skips showing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (loadingDialog != null && !loadingDialog!!.isShowing && !isFinishing) {
            loadingDialog!!.show()
        }
    }

    companion object {

        const val MAX_VISIBLE_TILES = 8
    }

    private fun injectDependencies(activity: Activity) {
        // Needs the application to be a HealthHubApplication; the cast throws otherwise. The built
        // component injects into this activity, filling mViwModelFactory.
        InjectorBuilder.builder().appComponent((activity.application as HealthHubApplication).appComponent).activityModule(
            ActivityModule3(this)
        ).build().inject(this)
    }
}
