/*
 * Shows the user's ABHA card in a web view when the view model returns one with a reference id,
 * and a create-or-link prompt otherwise. onCreate colours the status bar, builds the toolbar,
 * injects the factory, gets the view model, registers observers and sets texts, then starts
 * loadAbhaCard. Each abhaCardInfo emission switches between the two layouts, and the card URL
 * combines the session auth details with that id. Both buttons open the same deep link, and view
 * states only produce error toasts.
 */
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
import unnamed.AppUtils2
import unnamed.DaggerActivityComponent
import unnamed.ErrorMessages
import unnamed.LocalizedStrings
import unnamed.UrlConstants
import unnamed.UserSession
import unnamed.ViewState

class AbdmIdActivity : NewAbstractBaseActivity(), AbdmView {

    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    private lateinit var mViewModel: AbdmViewModel
    private lateinit var binding: AbdmIdActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Uses the same colour resource as the toolbar background set in setupToolbar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_abdm_id)
        setupToolbar()
        injectDependencies()
        setupViewModel()
        observeViewModel()
        setupTexts()
        // Called last, so the observers and view texts are ready when the card result is
        // delivered.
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
        mViewModel.getViewState().observe(this) { uiState ->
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

    /**
     * Only the two error states are handled here; there is no loading dialog on this screen.
     */
    private fun handleUiState(uiState: ViewState) {
        when (uiState) {
            ViewState.NO_INTERNET -> AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            ViewState.ERROR_MSG -> AppUtils2.showShortToast(this, mViewModel.getErrorMessage())
            else -> {}
        }
    }

    private fun showAbhaCard(abhaCardInfo: AbhaCardInfo?) {
        // An empty refId shows the no-card layout, the same as a null info. A non-null info with a
        // null refId throws at the !! instead.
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
        // Setting a plain WebViewClient keeps page navigation inside this web view rather than
        // passing it to a browser.
        binding.abhaLayout.webView.webViewClient = WebViewClient()
        // Both settings are applied before loadUrl, so the first page load already has them.
        binding.abhaLayout.webView.settings.javaScriptEnabled = true
        binding.abhaLayout.webView.settings.domStorageEnabled = true

        // The session's auth details plus ref_id and hide_toolbar go in the query.
        val params = HashMap<String, Any?>()
        UserSession.addAuthDetails(params)
        params["ref_id"] = refId
        params["hide_toolbar"] = "true"

        // buildUpon keeps any query already present in the base URL; the parameters below are
        // appended after it.
        val uriBuilder = Uri.parse(UrlConstants.ABDM_WEB_URL).buildUpon()

        // HashMap iteration order is unspecified, so the order of the query parameters is not
        // fixed.
        for ((key, value) in params) {
            // Entries with an empty value are left out of the query string.
            val text = value?.toString() ?: ""
            if (text.isNotEmpty()) {
                // appendQueryParameter percent-encodes both key and value.
                uriBuilder.appendQueryParameter(key, text)
            }
        }

        binding.abhaLayout.webView.loadUrl(uriBuilder.build().toString())
    }

    private fun openAbdmDeeplink() {
        // The deep link URI comes from a string resource. It is handed to
        // CleverTapDeepLinkingActivity as an ACTION_VIEW intent, not opened directly.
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
