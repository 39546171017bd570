/*
 * Shows and edits the user's WhatsApp notification consent. onCreate builds the binding and
 * loading dialog, injects the factory, creates the ConsentViewModel, subscribes to its error,
 * consent and state streams, fills the toolbar and texts, and then asks the view model to fetch
 * consent. A fetched model sets the switch and its label. The switch listener then sends each
 * toggle back through the view model as a save request. One full-screen LoadingDialog is shown or
 * hidden as states and results arrive.
 */
package com.hh.healthhub.myconsult.ui.whatsupconsent

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.databinding.ActivityWhatsupNotificationSettingBinding
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.ActivityModule3
import unnamed.ConsentViewModel
import unnamed.ErrorMessages
import unnamed.InjectorBuilder
import unnamed.LoadingDialog
import unnamed.LoadingState
import unnamed.LocalizedStrings
import unnamed.MessageChannel
import unnamed.ProgressView
import unnamed.RecordKind
import unnamed.StringUtils
import unnamed.UserSession
import unnamed.ConsultViewModelFactory

class WhatsUpNotificationSettingActivity : NewAbstractBaseActivity(),
    ProgressView {

    private var toolbar: Toolbar? = null

    lateinit var mViewModel: ConsentViewModel

    @Inject
    lateinit var mViewModelFactory: ConsultViewModelFactory

    private lateinit var binding: ActivityWhatsupNotificationSettingBinding

    lateinit var fullScreenLoadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_whatsup_notification_setting
        )

        // Created before anything else, because showLoading and hideLoading read this lateinit
        // field as soon as observers begin firing.
        fullScreenLoadingDialog = LoadingDialog(this)

        // Order matters here: inject fills the lateinit mViewModelFactory that initViewModel
        // needs, and observeViewModel needs mViewModel to be set.
        injectDependencies()
        initViewModel()
        observeViewModel()
        setupToolbar()
        init()
        loadConsent()
    }

    private fun loadConsent() {
        mViewModel.fetchConsent()
    }

    private fun injectDependencies() {
        (application as HealthHubApplication)
            .appComponent
            .let {
                InjectorBuilder.builder()
                    .appComponent(it)
                    .activityModule(ActivityModule3(this))
                    .build()
                    .inject(this)
            }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(
            this,
            mViewModelFactory
        ).get(ConsentViewModel::class.java)
    }

    private fun setupToolbar() {
        // The casts and the later !! calls assume the layout holds a Toolbar with id
        // toolbar_actionbar and a TextView with id toolbar_title; if either is missing, this
        // throws at startup.
        toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar!!.findViewById<View>(R.id.toolbar_title) as TextView).apply {
            text = LocalizedStrings.getInstance().getString("NOTIFICATIONS")
        }
        toolbar!!.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        toolbar!!.setNavigationOnClickListener { onBackClick(it) }
    }

    fun init() {
        // The number is written only when it has text; otherwise the layout's own value stays.
        if (StringUtils.hasText(UserSession.mobileNo)) {
            binding.mobileNumberValue.text = UserSession.mobileNo
        }
        binding.expandButton.setOnClickListener { onExpandClick(it) }
        bindTexts()
    }

    private fun onExpandClick(view: View) {
        binding.expandedLayout.visibility = View.VISIBLE
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun bindTexts() {
        binding.titleText.text = getString(R.string.whatsapp_notification_title)
        // The localized string is split on the IMAGE_ICON marker, so "A IMAGE_ICON B" gives "A "
        // at index 0 and " B" at index 1. Both indexes are read, so the string must contain the
        // marker at least once, and text after a second marker is not shown.
        val whatsAppConsentText =
            LocalizedStrings.getInstance().getString("CONSENT_NOTIFICATION_WHATSAPP")
                .split("IMAGE_ICON")
        binding.consentText.text = whatsAppConsentText[0]
        binding.consentSubText.text = whatsAppConsentText[1]
        binding.mobileNumberText.text = LocalizedStrings.getInstance().getString("MOBILE_NUMBER")
    }

    private fun observeViewModel() {

        // Any error emission hides the loader, but a toast appears only when the message has text.
        mViewModel.errorMessage.observe(this) { message ->
            hideLoading()
            if (StringUtils.hasText(message))
                AppUtils2.showShortToast(this, message)
        }

        mViewModel.consentModel.observe(this) { consentObj ->
            updateConsentUi(consentObj)
        }

        mViewModel.viewState.observe(this) {
            onStateChanged(it)
        }
    }

    private fun updateConsentUi(consentObj: WhatsUpConsentModel?) {
        hideLoading()

        // A null model changes nothing. Otherwise only an entry whose consentId equals the
        // WhatsApp channel value sets the switch and label, and the !! assumes the consents list
        // is non-null.
        consentObj?.let {
            if (it.consents!!.isNotEmpty()) {
                for (consent in it.consents!!) {
                    if (consent.consentId == MessageChannel.WhatsApp.value) {
                        if (consent.isConsented) {
                            binding.consentSwitch.isChecked = true
                            binding.toggleText.text =
                                LocalizedStrings.getInstance().getString("TURN_OFF")
                        } else {
                            binding.consentSwitch.isChecked = false
                            binding.toggleText.text =
                                LocalizedStrings.getInstance().getString("TURN_ON")
                        }
                    }
                }
            }
        }

        // If no listener is attached yet, setting isChecked above happens first, so that
        // programmatic change does not send a save.
        binding.consentSwitch.setOnCheckedChangeListener(consentListener)
    }

    private fun onStateChanged(state: LoadingState?) {
        // A null state throws here, and states not listed fall to the empty else branch.
        when (state!!) {
            LoadingState.SHOW_LOADING -> showLoading()

            LoadingState.POPULATED -> hideLoading()

            LoadingState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }

            LoadingState.EMPTY -> {
                hideLoading()
            }

            LoadingState.CONSENT_ERROR -> {
                hideLoading()
                // This reuses the same listener instance, and setting it replaces any listener
                // already on the switch, so this never adds a second one.
                binding.consentSwitch.setOnCheckedChangeListener(consentListener)
            }

            else -> {}
        }
    }

    /**
     * Built when the activity is constructed, before onCreate runs, so every call that attaches it
     * uses this one instance.
     */
    private val consentListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            applyWhatsAppConsent(buttonView, isChecked)
        }

    /**
     * When checked, the switch saves true and the label shows TURN_OFF, the action now offered;
     * when unchecked, it saves false and shows TURN_ON. The label changes right away, before the
     * save returns.
     */
    private fun applyWhatsAppConsent(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            updateConsent(
                arrayOf(MessageChannel.WhatsApp.value),
                arrayOf(RecordKind.Transaction.code),
                arrayOf<Boolean>(true),
                ""
            )
            binding.toggleText.text = LocalizedStrings.getInstance().getString("TURN_OFF")
        } else {
            updateConsent(
                arrayOf(MessageChannel.WhatsApp.value),
                arrayOf(RecordKind.Transaction.code),
                arrayOf<Boolean>(false),
                ""
            )
            binding.toggleText.text = LocalizedStrings.getInstance().getString("TURN_ON")
        }
    }

    /**
     * The arrays are parallel, so index i pairs a channel, a record type and a status; each caller
     * here passes one entry per array.
     */
    private fun updateConsent(
        consentChannel: Array<Int>,
        consentType: Array<Int>,
        consentStatus: Array<Boolean>,
        orderId: String
    ) {
        mViewModel.saveConsent(consentChannel, consentType, consentStatus, orderId)
    }

    override fun showLoading() {
        // The isShowing checks make repeated show or hide calls harmless, so a dialog is never
        // shown twice or dismissed twice.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    override fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }
}
