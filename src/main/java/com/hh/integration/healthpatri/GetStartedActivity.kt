/*
 * Decides whether to show the Health Patri intro screen or skip past it, based on the user's
 * Health Patri consent. On creation it clears the notification redirect fields in AppState and
 * then fills them from the intent extras. It builds the repository, factory and view model chain
 * and stores each piece in AppState, then asks for consent. Online, it observes the view model's
 * result; offline, it uses the consent saved on the account. With consent it forwards to a section
 * or index screen and finishes; without consent it reveals the intro layout, whose Get Started
 * button leads to the index or to terms. The loading dialog is shared through AppState.
 */
package com.hh.integration.healthpatri

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.R
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.healthpatri.index.HealthPatriIndexActiviy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.AppState
import unnamed.ConnectivityHelper
import unnamed.GetStartedBinding
import unnamed.HealthPatriConsent
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.ResourceStatus
import unnamed.TextUtils2

class GetStartedActivity : CoreUIActivity() {

    private lateinit var binding: GetStartedBinding

    /**
     * Set only by applyConsentState; the Get Started button reads it to choose between the index
     * and the terms screen.
     */
    private var consentGiven = false

    /**
     * Kept so onDestroy can tell whether AppState.loadingDialog still refers to this activity's
     * dialog.
     */
    private var ownLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_started)

        ownLoadingDialog = LoadingDialog(this)
        // Published through AppState so showConsentDialog and dismissConsentDialog can reach it.
        AppState.loadingDialog = ownLoadingDialog

        // Reset the notification redirect state before reading the intent extras
        AppState.redirectToId = ""

        AppState.isForRedirectFromNotification = false

        AppState.fromNotificationForSection = ""

        AppState.isFromNotification = false

        // The reset above must come first, because readNotificationExtras only overwrites fields
        // whose extras are present; otherwise values left from an earlier launch would survive.
        readNotificationExtras()

        bindViews()

        // Must run before getHealthPatriConsent, which reads AppState.viewModel.
        initViewModel()

        getHealthPatriConsent()
    }

    override fun onDestroy() {
        val dialog = ownLoadingDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // Another screen may have replaced the shared dialog, so the field is cleared only
            // while it still holds this activity's instance.
            if (AppState.loadingDialog === dialog) {
                AppState.loadingDialog = null
            }
        }
        ownLoadingDialog = null
        super.onDestroy()
    }

    private fun bindViews() {
        binding.getStartedBtn.text = LocalizedStrings.getInstance().getString("GET_STARTED")
        binding.getStartedInstruction1.text = LocalizedStrings.getInstance().getString("HEALTHPATRI_GET_STARTED_STEP1")
        binding.getStartedInstruction2.text = LocalizedStrings.getInstance().getString("HEALTHPATRI_GET_STARTED_STEP2")
        binding.getStartedInstruction3.text = LocalizedStrings.getInstance().getString("HEALTHPATRI_GET_STARTED_STEP3")

        binding.healthpatriTextview.text = LocalizedStrings.getInstance().getString("HEALTH_PATRI")

        binding.getStartedBtn.setOnClickListener { onGetStartedButtonClick() }
        binding.closeBckBtn.setOnClickListener { onCloseButtonClick() }


    }

    private fun initViewModel() {
        // AppContext.healthConfig must be set before this activity starts; a null value throws
        // here.
        val healthConfig = AppContext.healthConfig!!

        AppState.healthDiskSource = HealthPatriRepository(healthConfig)

        AppState.healthRepository = HealthPatriRepositoryImpl(
            AppState.healthDiskSource
        )

        AppState.viewModelFactory = HealthPatriViewModelFactory(
            application,
            AppState.healthRepository
        )

        // The provider is scoped to this activity, so the factory only creates the view model when
        // none exists yet for this owner.
        AppState.viewModel = ViewModelProvider(
            this,
            AppState.viewModelFactory
        )[PatriViewModel::class.java]
    }

    private fun getHealthPatriConsent() {

        if (ConnectivityHelper.isNetworkAvailable(this)) {

            // The observer follows this activity's lifecycle, and each emitted resource is handled
            // by its status.
            AppState.viewModel.getHealthPatriConsent().observe(this) {

                it?.let { result ->

                    when (result.status) {

                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                showConsentDialog()
                            }
                        }

                        ResourceStatus.SUCCESS -> {

                            val data = result.data
                            // A SUCCESS result with null data is ignored: the dialog is not
                            // dismissed and no screen decision is made.
                            if (data != null) {

                                dismissConsentDialog()

                                data.let { consent -> applyConsentState(consent) }
                            }
                        }

                        // An ERROR result only dismisses the dialog and makes no screen decision.
                        ResourceStatus.ERROR -> {

                            CoroutineScope(Dispatchers.Main).launch {

                                dismissConsentDialog()

                            }
                        }

                        else -> {}

                    }

                }

            }

        } else {

            // Offline, the consent saved on the account decides instead; if no account is set, the
            // null assertion throws.
            val localConsent = AppContext.account?.isHealthPatriConsent()
            proceedToNextScreen(localConsent!!)
        }

    }

    private fun applyConsentState(consentData: HealthPatriConsent){

        // The first entry with consentType 7 and category 2 decides, and later duplicates are
        // ignored. For example, entries (7,1,true), (7,2,false), (7,2,true) give false.
        for (i in 0 until consentData.consents.size) {
            val item = consentData.consents[i]

            if (item.consentType == 7 && item.category == 2) {
                consentGiven = item.isConsented
                saveConsentPreference(consentGiven)
                proceedToNextScreen(consentGiven)
                return
            }

        }

        // A list with no matching entry, including an empty one, counts as not consented and is
        // saved as false.
        saveConsentPreference(false)

        proceedToNextScreen(false)

    }

    private fun readNotificationExtras() {
        // is_from_notification is always overwritten and defaults to false. The other three fields
        // change only when their extra is present.
        val intent = intent ?: return
        AppState.isFromNotification = intent.getBooleanExtra("is_from_notification", false)
        if (intent.hasExtra("FROM_NOTIFICATION_FOR_SECTION")) {
            AppState.fromNotificationForSection  = intent.getStringExtra("FROM_NOTIFICATION_FOR_SECTION") ?: ""
        }
        if (intent.hasExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION")) {
            AppState.isForRedirectFromNotification = intent.getBooleanExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", false)
        }
        if (intent.hasExtra("REDIRECT_TO_ID")) {
            AppState.redirectToId = intent.getStringExtra("REDIRECT_TO_ID") ?: ""
        }
    }

    private fun proceedToNextScreen(consent: Boolean) {
        // With consent, a non-empty notification section goes to that section, carrying the
        // redirect id only when a redirect was requested; otherwise the index opens. Either way
        // this screen finishes.
        if (consent) {
            if (TextUtils2.isNotEmpty(AppState.fromNotificationForSection)) {
                val intent = buildSectionIntent(this, AppState.fromNotificationForSection)
                if (AppState.isForRedirectFromNotification) {
                    intent.putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", true)
                    intent.putExtra("REDIRECT_TO_ID", AppState.redirectToId)
                } else {
                    intent.putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", false)
                }

                startActivity(intent)
            } else {
                openHealthPatriIndex()
            }
            finish()
        } else {
            // Without consent, the intro layout is made visible so the user can continue with Get
            // Started, and the view is logged.
            binding.mainLayout.visibility = View.VISIBLE
            // Log the intro screen to analytics
            AppContext.analytics?.track(
                "Intro Screen",
                "Health patri",
                "No. of clicks on Intro"
            )
        }
    }

    private fun onCloseButtonClick() {
        finish()
    }

    /**
     * Starts the next screen and finishes this one, so going back does not return here.
     */
    private fun onGetStartedButtonClick(){

        if (consentGiven) {
            openHealthPatriIndex()
        } else {
            openTermsAndConditions()
        }

        finish()
    }


    private fun openHealthPatriIndex(){
        val intent = Intent(this, HealthPatriIndexActiviy::class.java)
        intent.putExtra("is_from_notification", AppState.isFromNotification)
        startActivity(intent)
    }


    private fun openTermsAndConditions() {
        // The intent read here is the activity's launch intent, because the local intent is
        // declared only on the next line.
        AppState.isFromNotification = intent.getBooleanExtra("is_from_notification", false)
        val intent = Intent(this, TermsAndConditionsActivity::class.java)
        // The section and redirect extras are forwarded only when a section is set, so the terms
        // screen can continue the same redirect.
        if (TextUtils2.isNotEmpty(AppState.fromNotificationForSection)) {
            intent.putExtra("FROM_NOTIFICATION_FOR_SECTION", AppState.fromNotificationForSection)
            if (AppState.isForRedirectFromNotification) {
                intent.putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", true)
                intent.putExtra("REDIRECT_TO_ID", AppState.redirectToId)
            } else {
                intent.putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", false)
            }
        }
        intent.putExtra("is_from_notification", AppState.isFromNotification)
        startActivity(intent)
    }

    private fun saveConsentPreference(accepted: Boolean) {
        AppContext.account?.setHealthPatriConsent(accepted)
    }

    /**
     * Maps the notification region to a section id and logs a matching analytics event. The
     * mapping is conditions_management to 1, lifestyle to 2 and key_vitals to 0; any other value,
     * including an unknown one, maps to 3. The caller adds the redirect extras.
     */
    private fun buildSectionIntent(context: Context, region: String): Intent {

        // As in openTermsAndConditions, this reads the activity's launch intent, since the local
        // intent is declared below.
        AppState.isFromNotification = intent.getBooleanExtra("is_from_notification", false)

        val intent = Intent(this, HealthPartiActivity::class.java)
        // The starting 0 is always overwritten, because every branch of the when assigns a value.
        var sectionId = 0

        val analyticsAction: String
        val analyticsLabel: String

        when (region) {
            "conditions_management" -> {
                sectionId = 1
                analyticsAction = "Condition"
                analyticsLabel = "No. of clicks on Conditions"
            }

            "lifestyle" -> {
                sectionId = 2
                analyticsAction = "Lifestyle"
                analyticsLabel = "No. of clicks on Lifestyle"
            }

            "key_vitals" -> {
                sectionId = 0
                analyticsAction = "Key Vitals"
                analyticsLabel = "No. of clicks on Key Vitals"
            }

            else -> {
                sectionId = 3
                analyticsAction = "Physical Health"
                analyticsLabel = "No. of clicks on Physical Health"
            }
        }


        intent.putExtra("SECTION_ID", sectionId)
        intent.putExtra("is_from_notification", AppState.isFromNotification)
        // CLEAR_TOP with SINGLE_TOP reuses an existing section screen in the task instead of
        // stacking a new one.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Limits the intent to this app's own package.
        intent.setPackage(context.packageName)

        AppContext.analytics?.track(
            analyticsAction,
            "Health patri",
            analyticsLabel
        )

        return intent

    }

    private fun showConsentDialog() {

        val dialog = AppState.loadingDialog ?: return

        // Does nothing if the dialog is already showing or the activity is finishing.
        if (!dialog.isShowing && !isFinishing) {
            dialog.show()
        }

    }

    private fun dismissConsentDialog() {

        val dialog = AppState.loadingDialog ?: return

        // Dismisses only a showing dialog, and never while the activity is finishing.
        if (dialog.isShowing && !isFinishing) {
            dialog.dismiss()
        }
    }


}
