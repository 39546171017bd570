/*
 * Shows the Health Patri terms page in a WebView and records the user's consent once they tick a
 * checkbox and tap the start button. onCreate builds the view model, binds the views, configures
 * the WebView, loads the page if the device is online and then reads the launch extras. The submit
 * path goes through submitConsent and submitConsentRequest, which call PatriViewModel and observe
 * the result. On success the account is marked as consented, then the screen either finishes or
 * routes to a Health Patri section or the generator screen, depending on the stored extras.
 */
package com.hh.integration.healthpatri

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.core.shared.ui.CoreUIActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.ConsentWebListener
import unnamed.ConsentWebViewClient
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.ResourceStatus
import unnamed.StringUtils
import unnamed.TermsAndConditionsBinding
import unnamed.ToastUtils
import unnamed.ViewIds2
import com.hh.healthhub.R

/**
 * Implements ConsentWebListener so that the ConsentWebViewClient installed in setupWebView can
 * report back to this activity, mainly through onPageFinished.
 */
class TermsAndConditionsActivity : CoreUIActivity(), ConsentWebListener {

    private lateinit var webView: WebView
    private lateinit var webSettings: WebSettings
    private lateinit var checkBox: CheckBox
    private lateinit var agreeTextView: TextView
    private lateinit var checkboxRl: RelativeLayout
    private var checked = false
    private val termsUrl: String = "${AppContext.healthConfig?.baseUrl}/jiohealthhub/healthpatri/tnc"
    lateinit var viewModel: PatriViewModel
    private lateinit var remoteSource: HealthPatriRepository
    private lateinit var healthRepository: HealthPatriRepositoryImpl
    private lateinit var viewModelFactory: HealthPatriViewModelFactory
    /**
     * These four notification fields are reset in onCreate and then filled by readIntentExtras;
     * they are only read later, when consent succeeds.
     */
    private var isFromNotification: Boolean = false
    private var fromNotificationSection : String = ""
    private var isRedirectFromNotification :Boolean = false
    private var redirectToId :String =""
    private lateinit var closeImageView: ImageView
    /**
     * When true, a successful consent just closes this screen instead of navigating onward.
     */
    private var isForShareHp: Boolean  = false
    private lateinit var binding: TermsAndConditionsBinding
    private lateinit var startView: TextView
    private lateinit var descriptionTextView: TextView
    /**
     * Blocks repeat submissions while a request is in flight; it is cleared only on ERROR, so
     * after a SUCCESS further taps do nothing.
     */
    private var isSubmitting: Boolean = false

    /**
     * Maps a section key to the section index, analytics page name and action for
     * HealthPartiActivity; for example "key_vitals" gives index 0, and any unrecognised key falls
     * through to 3, "Physical Health". The analytics event fires while the intent is being built,
     * before it is started.
     */
    private fun buildSectionIntent(context: Context, section: String): Intent {
        // Re-reads the flag from this activity's own launch intent so the forwarded intent carries
        // the same value.
        isFromNotification = intent.getBooleanExtra("is_from_notification", false)
        val (sectionId, pageName, eventAction) = when (section) {
            "lifestyle" -> Triple(2, "Lifestyle", "No. of clicks on Lifestyle")
            "conditions_management" -> Triple(1, "Condition", "No. of clicks on Conditions")
            "key_vitals" -> Triple(0, "Key Vitals", "No. of clicks on Key Vitals")
            else -> Triple(3, "Physical Health", "No. of clicks on Physical Health")
        }
        return Intent(this, HealthPartiActivity::class.java).apply {
            putExtra("SECTION_ID", sectionId)
            putExtra("is_from_notification", isFromNotification)
            // CLEAR_TOP with SINGLE_TOP reuses an existing HealthPartiActivity in the task and
            // drops the activities stacked above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Restricting the intent to this app's own package keeps it from resolving to a
            // component in another app.
            setPackage(context.packageName)
            AppContext.analytics?.let {
                it.trackEvent(
                    pageName,
                    "Health patri",
                    eventAction
                )
            }
        }
    }

    /**
     * Each optional extra overwrites its field only when present, and a null string extra becomes
     * "", so absent extras keep the defaults set in onCreate.
     */
    private fun readIntentExtras() {
        intent?.let {
            isFromNotification = it.getBooleanExtra("is_from_notification", false)
            if(it.hasExtra("FROM_NOTIFICATION_FOR_SECTION")){
                fromNotificationSection = it.getStringExtra("FROM_NOTIFICATION_FOR_SECTION") ?: ""
            }
            if(it.hasExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION")){
                isRedirectFromNotification = it.getBooleanExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION",false)
            }
            if(it.hasExtra("REDIRECT_TO_ID")){
                redirectToId = it.getStringExtra("REDIRECT_TO_ID") ?: ""
            }
            if(it.hasExtra("FOR_SHARE_HP")){
                isForShareHp = it.getBooleanExtra("FOR_SHARE_HP",false)
            }
        }
    }

    /**
     * Needs binding to be set first because it writes through binding as well as findViewById. The
     * start button starts with a grey tint and only switches to teal while the checkbox is ticked.
     */
    private fun bindViews() {
        startView = findViewById(ViewIds2.start_tv)
        descriptionTextView = findViewById(ViewIds2.description_tv)
        agreeTextView = findViewById(ViewIds2.agree_tv)
        checkboxRl = findViewById(ViewIds2.checkbox_rl)
        checkBox = findViewById(ViewIds2.checkbox)
        closeImageView = findViewById(ViewIds2.close)
        startView.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#AAAAAA"), BlendModeCompat.SRC_ATOP
            )
        )
        startView.text = LocalizedStrings.getInstance().getString("START")

        // Ticking sets the teal tint and checked = true; unticking restores grey and checked =
        // false.
        checkBox.setOnCheckedChangeListener { _, b ->
            if (b) {
                startView.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor("#209387"), BlendModeCompat.SRC_ATOP
                    )
                )
            } else {
                startView.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor("#AAAAAA"), BlendModeCompat.SRC_ATOP
                    )
                )
            }
            checked = b
        }
        hideDescription()
        // Lets the label act as part of the checkbox: each tap flips its current state, which also
        // fires the listener above.
        agreeTextView.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
        }
        binding.agreeText.text = LocalizedStrings.getInstance().getString("I_AGREE_TERMS_CONDITIONS")
        startView.text = LocalizedStrings.getInstance().getString("START")
        binding.importantNotice.text = LocalizedStrings.getInstance().getString("IMPORTANT_NOTICE")
        closeImageView.setOnClickListener {
            closeScreen()
        }
        startView.setOnClickListener {
            submitConsent()
        }
    }

    /**
     * Uses !!, so this throws if healthConfig has not been set. Going through ViewModelProvider
     * returns the same PatriViewModel instance when the activity is recreated after a
     * configuration change.
     */
    private fun initViewModel() {
        val config = AppContext.healthConfig!!
        remoteSource = HealthPatriRepository(config)
        healthRepository = HealthPatriRepositoryImpl(remoteSource)
        viewModelFactory = HealthPatriViewModelFactory(application, healthRepository)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PatriViewModel::class.java)
    }

    /**
     * JavaScript is enabled for the terms page, and the client gets this activity as its listener
     * so page events reach onPageFinished.
     */
    private fun setupWebView() {
        webView = findViewById(ViewIds2.webView)
        webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.isVerticalScrollBarEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.webViewClient = ConsentWebViewClient(this)
    }

    /**
     * Called from both onCreate and onResume, so the terms URL is loaded again each time the
     * screen comes back to the foreground.
     */
    private fun refreshContent() {
        if (ConnectivityHelper.isOnline(this)) {
            webView.visibility = View.VISIBLE
            checkboxRl.visibility = View.VISIBLE
            startView.visibility = View.VISIBLE
            webView.loadUrl(termsUrl)
        } else {
            // When offline, the page and both controls are hidden, so consent cannot be submitted
            // until a later refresh finds a connection.
            webView.visibility = View.GONE
            checkboxRl.visibility = View.GONE
            startView.visibility = View.GONE
            ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    /**
     * Submits only when the checkbox is ticked, passing fixed single-element arrays; otherwise a
     * validation toast is shown and nothing is sent.
     */
    private fun submitConsent() {
        if (checkBox.isChecked) {
            submitConsentRequest(arrayOf(7), arrayOf(2), arrayOf(true))
        } else {
            ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("VALIDATION_ACCEPT_TERMS_CONDITIONS"))
        }
    }

    /**
     * An empty section means the user did not arrive from a section notification, so it goes to
     * PatriGeneratorActivity. Otherwise the section intent is sent with the redirect extras:
     * REDIRECT_TO_ID is added only when redirecting. Both paths finish this screen.
     */
    private fun navigateAfterConsent() {
        if (StringUtils.isEmpty(fromNotificationSection)) {
            startActivity(Intent(this, PatriGeneratorActivity::class.java))
        } else {
            buildSectionIntent(this, fromNotificationSection).apply {
                if (isRedirectFromNotification) {
                    putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", true)
                    putExtra("REDIRECT_TO_ID", redirectToId)
                } else {
                    putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", false)
                }
            }.also { startActivity(it) }
        }
        finish()
    }

    /**
     * Loading state is not shown on this screen.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Called by ConsentWebViewClient when the page has loaded, and makes sure the checkbox row and
     * start button are visible.
     */
    override fun onPageFinished() {
        showBottomControls()
    }

    private fun showBottomControls() {
        startView.visibility = View.VISIBLE
        checkboxRl.visibility = View.VISIBLE
    }

    /**
     * The order matters: binding must exist before bindViews, and the views must be bound before
     * refreshContent toggles them. readIntentExtras runs last because its fields are not needed
     * until consent succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_terms_and_conditions
        )
        // Reset explicitly so stale values never carry into the extras parsing below.
        redirectToId = ""
        isRedirectFromNotification = false
        fromNotificationSection = ""
        isFromNotification = false
        initViewModel()
        bindViews()
        setupWebView()
        refreshContent()
        readIntentExtras()
        AppContext.analytics?.let {
            it.trackEvent(
                "Consent Screen",
                "Health patri",
                "No. of clicks on Consent screen"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    private fun closeScreen() {
        finish()
    }

    private fun hideDescription() {
        descriptionTextView.visibility = View.GONE
    }

    /**
     * Starts the request through the view model and observes its LiveData. SUCCESS with data marks
     * the account as consented, shows a toast, then navigates or finishes. ERROR clears
     * isSubmitting and shows the generic connectivity toast. LOADING does nothing.
     */
    private fun submitConsentRequest(
        removeConsentedOptionList: Array<Int>,
        consentedOptionList: Array<Int>,
        hasConsented: Array<Boolean>
    ) {
        // A second tap returns here while the first request is still pending or after it has
        // succeeded.
        if (isSubmitting) return
        isSubmitting = true
        val response = viewModel.setHealthPatriConsent(
            removeConsentedOptionList,
            consentedOptionList,
            hasConsented
        )
        // Observing with this activity as lifecycle owner means callbacks stop once the activity
        // is destroyed, and they are delivered only while it is started.
        response.observe(this) {
            it?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        it.data?.apply {
                            it.data?.let {
                                AppContext.account?.setHealthPatriConsent(true);
                                ToastUtils.showToast(this@TermsAndConditionsActivity,message)
                                // FOR_SHARE_HP launches skip navigation and simply return to the
                                // caller.
                                if(!isForShareHp) {
                                    navigateAfterConsent()
                                }else{
                                    finish()
                                }
                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        isSubmitting = false
                        CoroutineScope(Dispatchers.Main).launch {
                            // The generic toast appears only when the error resource carries a
                            // message; its text is always the localized connectivity string, not
                            // that message.
                            it.message?.let {
                                ToastUtils.showToast(
                                    this@TermsAndConditionsActivity,
                                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                                )
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        // Nothing is shown while the consent request is running.
                        CoroutineScope(Dispatchers.Main).launch {
                        }
                    }
                }
            }
        }
    }
}
