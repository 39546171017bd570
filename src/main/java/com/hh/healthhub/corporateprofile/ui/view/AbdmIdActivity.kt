package com.hh.healthhub.corporateprofile.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.clever_tap.ui.CleverTapDeepLinkingActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AbdmIdActivityBinding
import unnamed.AbdmView
import unnamed.AbdmViewModel
import unnamed.AbdmViewModelFactory
import unnamed.AbhaCardInfo
import unnamed.ActivityModule
import unnamed.ActivityUtils
import unnamed.AppConfig
import unnamed.DaggerActivityComponent
import unnamed.ErrorStrings
import unnamed.LocalizedStrings
import unnamed.PrefsHelper
import unnamed.RequestSigner
import unnamed.StringUtils2
import unnamed.UiState
import unnamed.UrlConstants
import unnamed.UserSession2

class AbdmIdActivity : NewAbstractBaseActivity(), AbdmView {

    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    private lateinit var mViewModel: AbdmViewModel
    private lateinit var binding: AbdmIdActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate and matches the toolbar background
        // set in setupToolbar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_abdm_id)
        setupToolbar()
        injectDependencies()
        setupViewModel()
        observeViewModel()
        setupTexts()
        // The load starts only after both observers are registered.
        mViewModel.loadAbhaCard()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance().getString("ABHA_NUMBER_TITLE")
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.color_08332C))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1ECCB0))
        toolbar.setNavigationIcon(R.drawable.toolbar_back_arrow)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { handleBackClick(it) }
    }

    private fun injectDependencies() {
        DaggerActivityComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    private fun setupViewModel() {
        val factory = viewModelFactory
        mViewModel = ViewModelProvider(this, factory).get(AbdmViewModel::class.java)
    }

    private fun observeViewModel() {
        mViewModel.uiState.observe(this) { uiState ->
            handleUiState(uiState)
        }
        mViewModel.abhaCardInfo.observe(this) { abhaCardInfo ->
            showAbhaCard(abhaCardInfo)
        }
    }

    private fun setupTexts() {
        binding.noAbhaLayout.createAbhaButton.text =
            LocalizedStrings.getInstance().getString("CREATE_LINK_ABHA_NUMBER")
        binding.noAbhaLayout.createAbhaButton.setOnClickListener { handleCreateAbhaClick(it) }
        binding.abhaLayout.manageAccountButton.text =
            LocalizedStrings.getInstance().getString("MANAGE_ACCOUNT")
        binding.abhaLayout.manageAccountButton.setOnClickListener { handleManageAccountClick(it) }
        binding.noAbhaLayout.noAbhaTitle.text =
            LocalizedStrings.getInstance().getString("YOU_HAVE_NOT_CREATE_ABHA_CARD")
        binding.noAbhaLayout.noAbhaDescription.text =
            LocalizedStrings.getInstance().getString("BENEFITS_ABHA_NUMBER")
        binding.noAbhaLayout.benefitsLayout.viewRecordsText.text =
            LocalizedStrings.getInstance().getString("VIEW_HEALTH_RECORDS")
        binding.noAbhaLayout.benefitsLayout.discoverText.text =
            LocalizedStrings.getInstance().getString("DISCOVER_HEALTH_INFORMATION")
        binding.noAbhaLayout.benefitsLayout.linkRecordsText.text =
            LocalizedStrings.getInstance().getString("Link your health records")
        binding.noAbhaLayout.providersLayout.servicesBenefitText.text =
            LocalizedStrings.getInstance().getString("ABHA_BENEFIT_FOR_HEALTH_SERVICES")
        binding.noAbhaLayout.providersLayout.providersBenefitText.text =
            LocalizedStrings.getInstance().getString("ABHA_BENEFIT_FOR_HEALTHCARE_PROVIDERS")
    }

    private fun handleCreateAbhaClick(view: View) {
        openAbdmDeeplink()
    }

    private fun handleManageAccountClick(view: View) {
        openAbdmDeeplink()
    }

    private fun handleUiState(uiState: UiState) {
        when (uiState) {
            // Other states change nothing on this screen.
            UiState.NO_INTERNET -> ActivityUtils.showMessage(this, ErrorStrings.NO_INTERNET)
            UiState.ERROR_MSG -> ActivityUtils.showMessage(this, mViewModel.errorMessage)
            else -> {}
        }
    }

    private fun showAbhaCard(abhaCardInfo: AbhaCardInfo?) {
        // Throws if abhaCardInfo is non-null but its refId is null. A null card or an empty refId
        // shows the create/link layout, and the web view is not loaded.
        if (abhaCardInfo != null && abhaCardInfo.refId!!.isNotEmpty()) {
            binding.abhaLayout.container.visibility = View.VISIBLE
            binding.noAbhaLayout.noAbhaContent.visibility = View.GONE
            abhaCardInfo.refId?.let { loadWebView(it) }
        } else {
            binding.noAbhaLayout.noAbhaContent.visibility = View.VISIBLE
            binding.abhaLayout.container.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(refId: String) {
        binding.abhaLayout.webView.webViewClient = WebViewClient()
        binding.abhaLayout.webView.settings.javaScriptEnabled = true
        binding.abhaLayout.webView.settings.domStorageEnabled = true

        // The common params plus ref_id and hide_toolbar are signed together.
        val params = HashMap<String, String>()
        AppConfig.addCommonParams(params)
        params["ref_id"] = refId
        params["hide_toolbar"] = "true"

        // Query parameters are signed with the current session before being appended
        val userSession = UserSession2.getInstance()
        // This is an unchecked cast. A non-String value in the signed map would fail only when it
        // is read in the loop below.
        val signedParams = RequestSigner.sign(params, userSession) as Map<String, String>
        val uriBuilder = Uri.parse(UrlConstants.ABDM_WEB_URL).buildUpon()

        for ((key, value) in signedParams) {
            // Entries whose value is empty after signing are left out of the query string.
            if (value.isNotEmpty()) {
                uriBuilder.appendQueryParameter(key, value)
            }
        }

        val headers = HashMap<String, String>()
        val token = userSession.token
        // The session token goes only as a request header. WebView sends these headers only on
        // this initial load, not on navigations made later inside the page.
        if (!StringUtils2.isEmpty(token)) {
            headers[PrefsHelper.TOKEN_KEY] = token
        }

        binding.abhaLayout.webView.loadUrl(uriBuilder.build().toString(), headers)
    }

    /**
     * Create and manage both open the same ABDM deep link through CleverTapDeepLinkingActivity as
     * an ACTION_VIEW intent.
     */
    private fun openAbdmDeeplink() {
        val uri = Uri.parse(getString(R.string.deeplink_abdm))
        val intent = Intent(this, CleverTapDeepLinkingActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        startActivity(intent)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }
}
