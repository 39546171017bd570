/*
 * Shows a "switching profile" screen while a family-profile switch finishes. It reads the target
 * profile from the intent extras, resets some session flags, and then waits for the view model's
 * profile response. When a non-empty response arrives, it stores the new super-user identity in
 * UserSession, clears a chat cache and pushes analytics. It then returns RESULT_OK to the caller
 * or forwards to a deeplink target or the web view, and finishes. NetworkChecker callbacks drive
 * error handling: a received response registers a VersionChecker callback, while a disconnect or
 * timeout shows a retry dialog.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment
import javax.inject.Inject
import org.json.JSONObject
import unnamed.HealthHubAnalytics
import unnamed.ActivitySwitchUserProfileBinding
import unnamed.AlertDialogUtils
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.AppUtils2
import unnamed.ActivityCallback
import unnamed.FamilyProfileViewModelFactory
import unnamed.HealthComponent
import unnamed.LocalizedStrings
import unnamed.NetworkCallback
import unnamed.NetworkChecker
import unnamed.AppPrefs
import unnamed.ProviderModule
import unnamed.StringUtils
import unnamed.SwitchUserProfileViewModel
import unnamed.SyncResetHelper
import unnamed.UserSession
import unnamed.VersionChecker
import unnamed.JsonStrings

class SwitchUserProfileActivity : NewAbstractBaseActivity() {

    @Inject
    lateinit var familyProfileViewModelFactory: FamilyProfileViewModelFactory
    @JvmField
    var viewModel: SwitchUserProfileViewModel? = null
    private var layoutInflater: LayoutInflater? = null
    /**
     * Set by handleSyncError on a "Version Not Supported" error and read in onResume, so the
     * update dialog comes back each time the screen resumes.
     */
    @JvmField
    var versionNotSupported = false
    @JvmField
    var versionErrorMessage: String? = null

    /**
     * Holds the retry dialog that is currently shown, so its own button handlers can dismiss it
     * before showing a new one.
     */
    @JvmField
    var dialogFragment: AlertDialogFragment? = null
    @JvmField
    var fromDashboard = false
    @JvmField
    var deeplink = false
    @JvmField
    var openedFromNetflix = false

    /**
     * These stay empty when the matching extra is missing or null.
     */
    var deviceUserId: String = ""
    var deviceJioId: String = ""
    var userProfileName: String = ""

    private lateinit var binding: ActivitySwitchUserProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of the steps below matters. Extras must be read before the message is built,
        // because the message uses userProfileName. Injection must come before initViewModel,
        // which uses the lateinit factory, and the view model must exist before observeResults
        // dereferences it with !!.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_switch_user_profile)
        readIntentExtras()
        setSwitchingMessage()
        injectDependencies()
        initViewModel()
        observeResults()
        layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        SyncResetHelper.INSTANCE.syncPartialOnly()
        resetSessionFlags()
        registerResponseListener()
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // The family ID fields in UserSession are overwritten only when the extra is present.
            // Otherwise they keep their earlier values.
            if (intent.hasExtra("deviceUserId") && intent.getStringExtra("deviceUserId") != null) {
                deviceUserId = intent.getStringExtra("deviceUserId") ?: ""
                UserSession.deviceUserIdForFamily = deviceUserId
            }
            if (intent.hasExtra("deviceJioId") && intent.getStringExtra("deviceJioId") != null) {
                deviceJioId = intent.getStringExtra("deviceJioId") ?: ""
                UserSession.deviceJioIdForFamily = deviceJioId
            }
            if (intent.hasExtra("user_profile_name") && intent.getStringExtra("user_profile_name") != null) {
                userProfileName = intent.getStringExtra("user_profile_name") ?: ""
            }
            if (intent.hasExtra("from_dashboard")) {
                fromDashboard = intent.getBooleanExtra("from_dashboard", false)
            }
            if (intent.hasExtra("is_deeplink")) {
                deeplink = intent.getBooleanExtra("is_deeplink", false)
            }
            if (intent.hasExtra("is_netflix")) {
                openedFromNetflix = intent.getBooleanExtra("is_netflix", false)
            }
        }
    }

    private fun resetSessionFlags() {
        // Clears the completion flag and the intro-screen flags, so each one reads false after a
        // switch.
        AppPrefs.setCompleted(false)
        UserSession.setConsultInfoPageShown(this, false)
        UserSession.setManagedIdentityIntroScreenShown(this, false)
        UserSession.setMedicineReminderIntroScreenShown(this, false)
        UserSession.setBpmIntroScreenShown(this, false)
    }

    /**
     * Error Observer and handler
     */
    fun handleSyncError(error: String) {
        AppLogger.log("inside error while sync")
        if (StringUtils.hasText(error) && error.contains("Version Not Supported")) {
            versionNotSupported = true
            versionErrorMessage = error
            // Keeps only the text after the first "~". For example, "Version Not Supported~Please
            // update" becomes "Please update". With no "~", indexOf gives -1, so the substring
            // starts at 0 and the whole error is shown.
            val message = error.run { substring(indexOf("~") + 1) }
            AppUtils2.showUpdateDialogOnUiThread(message, this)
        } else {
            runOnUiThread { showRetryDialog() }
        }
    }

    private fun injectDependencies() {
        HealthComponent.builder()
            .component((application as HealthHubApplication).appComponent)
            .providerModule(ProviderModule())
            .build()
            .inject(this)
    }

    private fun setSwitchingMessage() {
        // An empty profile name falls back to the generic string, which takes no format argument.
        if (StringUtils.hasText(userProfileName)) {
            binding.switchingMessage.text =
                String.format(
                    LocalizedStrings.getInstance().getString("SWITCHING_TO_SPECIFIC_PROFILE"),
                    userProfileName
                )
        } else {
            binding.switchingMessage.text =
                String.format(
                    LocalizedStrings.getInstance().getString("SWITCHING_TO_PROFILE")
                )
        }

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, familyProfileViewModelFactory)[SwitchUserProfileViewModel::class.java]
    }

    private fun observeResults() {
        viewModel!!.getSyncErrorLiveData().observe(this, Observer { noValue: String -> })
        // Empty responses are ignored, so the screen stays open until a non-empty response
        // arrives.
        viewModel!!.getProfileResponseLiveData().observe(this, Observer { switchProfileResponse: String ->
            if (StringUtils.hasText(switchProfileResponse)) {
                parseProfileResponse(switchProfileResponse)

                clearChatCache()
                clearSessionState()

                // Checked in order: dashboard, then Netflix, then deeplink, then web view. Only
                // the first true flag applies. Both result branches hand back the incoming intent
                // unchanged.
                if (fromDashboard) {
                    val iBackToDashBoard = intent
                    this.setResult(Activity.RESULT_OK, iBackToDashBoard)
                } else if (openedFromNetflix) {
                    val iBackToNetFlx = intent
                    this.setResult(Activity.RESULT_OK, iBackToNetFlx)
                } else if (deeplink) {
                    launchDeeplinkActivity()
                } else {
                    openWeCareTokenWebView()
                }
                // Runs in every branch, including a deeplink intent that has no target class, in
                // which case nothing is launched.
                finish()
            }
        })
    }

    private fun clearChatCache() {
        try {
            // Clear Chat Bot Response Cache
            getSharedPreferences("chat_response_cache", MODE_PRIVATE).edit().let {
                it.remove("chat_doctor_last_message_list")
                it.apply()
            }
        } catch (e: Exception) {
            AppLogger.log(e.message)
        }
    }


    private fun parseProfileResponse(switchProfileResponse: String) {
        try {
            // JSONObject.get throws when a key is missing. A response without "id", "auth_key" or
            // "jio_id" therefore ends in the catch: the remaining fields keep their old values and
            // saveSession is skipped. "link_accounts" is optional and is guarded by has().
            var contentJson = JSONObject(switchProfileResponse).getJSONObject("contents")
            // The "id" value goes through JsonStrings.toInt with 0 as the fallback argument, and
            // "" + turns the result into a String.
            UserSession.superUserId = "" + JsonStrings.toInt(contentJson.get("id"), 0)
            UserSession.superUserAuthKey =
                "" + JsonStrings.toStringOrDefault(
                    contentJson.get("auth_key"),
                    ""
                )
            if (contentJson.has("link_accounts")) {
                UserSession.linkAccounts =
                    "" + JsonStrings.toStringOrDefault(
                        contentJson.get("link_accounts"),
                        ""
                    )
            }
            UserSession.superJioId = "" + JsonStrings.toStringOrDefault(contentJson.get("jio_id"), "")
            // The session is saved before the rest of the profile JSON is applied to UserSession.
            UserSession.saveSession(this)
            UserSession.updateFromProfileJson(contentJson, this)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }

    }

    private fun clearSessionState() {
        HealthHubAnalytics.getInstance().pushAppVersion()
        HealthHubAnalytics.getInstance().pushRegistrationEvent(this, 1)
        HealthHubAnalytics.getInstance().pushRegistrationEvent(this, 2)
        HealthHubAnalytics.getInstance().refreshProfileOnStart(this)
    }


    /**
     * Back is swallowed, so the user cannot leave while the switch is in progress.
     */
    override fun onBackPressed() {
        // Do Nothing
    }


    override fun onResume() {
        super.onResume()
        // Shows the update dialog again on every resume once a version error has been stored,
        // using the same "~" split as handleSyncError.
        if (versionNotSupported && StringUtils.hasText(versionErrorMessage) && versionErrorMessage!!.contains(
                "Version Not Supported"
            )
        ) {
            val message =
                versionErrorMessage!!.run { substring(indexOf("~") + 1) }
            AppUtils2.showUpdateDialogOnUiThread(message, this)
        }


    }

    private fun registerErrorListener() {
        // The callback is set before init so that errors raised while VersionChecker runs go to
        // handleSyncError.
        VersionChecker.setCallback {
            errorMessage ->
                handleSyncError(errorMessage)
        }

        VersionChecker.init(this, VersionChecker.defaultConfig)
    }

    /**
     * server response listeners
     */
    private fun registerResponseListener() {
        // Called once from onCreate and again from the retry dialog whenever the device is
        // connected. A received response starts the version check, and a disconnect or timeout
        // shows the retry dialog on the UI thread.
        NetworkChecker.addCallback(this, object : NetworkCallback {
            override fun onResponseReceived(context: Context) {
                AppLogger.log("response received occurred")
                registerErrorListener()
            }

            override fun onDisconnected(context: Context) {
                runOnUiThread { showRetryDialog() }
            }

            override fun onTimeout(context: Context) {
                runOnUiThread { showRetryDialog() }
            }
        }, true)

    }

    private fun showRetryDialog() {
        // In rescue mode no retry dialog appears, and the screen just keeps waiting.
        if (AppPrefs.isRescue()) {
            return
        }
        dialogFragment = AlertDialogUtils.showAlertDialogWithSubtitle(
            this, object : ActivityCallback {
                override fun onPositiveClick() {
                    // Both buttons behave the same way. If the device is connected, the network
                    // listener is registered again. If not, the dialog is replaced with a fresh
                    // one and a connectivity toast is shown. Either way, the user is left with a
                    // registered listener or a dialog.
                    if (AppUtils2.isNetworkConnected(this@SwitchUserProfileActivity)) {
                        registerResponseListener()
                    } else {
                        dialogFragment?.dismiss()
                        showRetryDialog()
                        AppUtils2.showShortToast(
                            this@SwitchUserProfileActivity,
                            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                    }
                }

                override fun onNegativeClick() {
                    if (AppUtils2.isNetworkConnected(this@SwitchUserProfileActivity)) {
                        registerResponseListener()
                    } else {
                        dialogFragment?.dismiss()
                        showRetryDialog()
                        AppUtils2.showShortToast(
                            this@SwitchUserProfileActivity,
                            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                    }
                }

                override fun onNeutralClick() {
                    // Dialog Action not required
                }

                override fun onCancel() {
                    // Dialog Action not required
                }

                override fun onDismiss() {
                    // Dialog Action not required
                }
            }, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"),
            LocalizedStrings.getInstance().getString("RETRY"),
            LocalizedStrings.getInstance().getString("CANCEL")
        )
        // Made non-cancelable, so the dialog can only be left through its two buttons.
        dialogFragment?.setCancelable(false)
    }

    /**
     * Forwards the incoming intent to the activity class passed as deeplink target.
     */
    private fun launchDeeplinkActivity() {
        // The incoming intent itself is retargeted, so all of its original extras reach the
        // deeplink activity.
        if (intent.hasExtra("deeplink_class")) {
            val bundle = intent.extras
            if (bundle != null) {
                // The target activity class travels as a Serializable extra under
                // "deeplink_class".
                val c = bundle.getSerializable("deeplink_class") as Class<*>
                intent.setClass(this, c)
                // For vaccination links, "appointment_id" is read with getInt, which gives 0 if it
                // is missing. It is re-added along with a back-stack flag.
                if (bundle.getBoolean("is_for_vaccination", false)) {
                    intent.putExtra("appointment_id", bundle.getInt("appointment_id"))
                    intent.putExtra("dashboardBackStack", true)
                }
                startActivity(intent)
            }
        }
    }

    private fun openWeCareTokenWebView() {
        val weCareWebIntent = Intent(this, WeCareTokenWebViewActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing WeCareTokenWebViewActivity in the task has
        // the activities above it cleared and is reused rather than recreated.
        weCareWebIntent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(weCareWebIntent)
    }
}
