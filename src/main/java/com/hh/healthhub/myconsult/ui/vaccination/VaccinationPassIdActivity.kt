/*
 * Shows the signed-in user's COVID vaccination certificate screen. onCreate injects the view model
 * factory, builds the view model, registers observers and then asks for the dose status. Each
 * status that arrives switches between two included layouts. With doses recorded, the certificate
 * layout embeds a WebView that loads the certificate URL, carrying the session's auth details and
 * the certificate ref_id. Otherwise the no-certificate layout is shown. The buttons on both
 * layouts open the same certificate-list deep link.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.clever_tap.ui.CleverTapDeepLinkingActivity
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AppComponentBuilder
import unnamed.ActivityModule2
import unnamed.DeviceUtils
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.UrlConstants
import unnamed.UserSession
import unnamed.ViewModelFactory
import unnamed.VaccinationPassIdBinding
import unnamed.VaccinationViewModel
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
class VaccinationPassIdActivity : NewAbstractBaseActivity(), ProfileScreen {

    /**
     * Filled by injectDependencies; reading it earlier throws
     * UninitializedPropertyAccessException, so setupViewModel must run after injection.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Assigned in setupViewModel from the injected factory; observeViewModel and loadDoseStatus
     * depend on it being set first.
     */
    lateinit var mViewModel: VaccinationViewModel

    lateinit var binding: VaccinationPassIdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_pass_id)

        setupToolbar()
        // Injection must precede setupViewModel, and observers are registered before
        // fetchDoseStatus is triggered.
        injectDependencies()
        setupViewModel()
        observeViewModel()
        loadDoseStatus()
        setupButtons()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(refId: String?) {
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // links to an external browser.
        binding.certificateView.webView.webViewClient = WebViewClient()

        binding.certificateView.webView.settings.javaScriptEnabled = true
        binding.certificateView.webView.settings.domStorageEnabled = true
        // load url: the session's auth details and the certificate's ref_id go in the query.
        val queryParams = HashMap<String, Any?>()
        UserSession.addAuthDetails(queryParams)
        queryParams["ref_id"] = refId

        val uriBuilder = Uri.parse(UrlConstants.VACCINATION_CERTIFICATE_URL).buildUpon()
        // Entries whose value is null or renders as an empty string are dropped, so a null refId
        // adds no ref_id parameter. HashMap iteration order is unspecified, so parameter order in
        // the URL is not fixed.
        queryParams.forEach {
            val value = it.value?.toString() ?: ""
            if (value.isNotEmpty()) {
                uriBuilder.appendQueryParameter(it.key, value)
            }
        }

        binding.certificateView.webView.loadUrl(uriBuilder.build().toString())
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text = LocalizedStrings.getInstance().getString("COVID_CERTIFICATE")
        title.setTextColor(ContextCompat.getColor(this, R.color.color_08332C))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1ECCB0))
        toolbar.setNavigationIcon(R.drawable.toolbar_back_arrow)
        setSupportActionBar(toolbar)
        // Non-null here because setSupportActionBar was just called with this toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    fun setupViewModel() {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(VaccinationViewModel::class.java)
    }

    fun loadDoseStatus() {
        mViewModel.fetchDoseStatus()
    }

    fun observeViewModel() {
        mViewModel.viewState.observe(this) {
            // The state is asserted non-null, so a null emission throws. Only NO_INTERNET triggers
            // a response; every other state is ignored here.
            when (it!!) {
                ViewState.NO_INTERNET -> DeviceUtils.showNoInternet(this)
                else -> { }
            }
        }
        mViewModel.doseStatus.observe(this) {
            // A null status or a dose count of zero or below falls to the no-certificate layout.
            // For example, a count of 2 shows the certificate and reloads the page for that
            // status's ref id, and this happens on every such emission.
            if (it != null && it.getDoseCount() > 0) {
                binding.certificateView.contentLayout.visibility = View.VISIBLE
                binding.noCertificateView.contentLayout.visibility = View.GONE
                loadWebPage(it.getRefId())
            } else {
                binding.noCertificateView.contentLayout.visibility = View.VISIBLE
                binding.certificateView.contentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The proceed and view-all buttons both call openCertificateList, so the two layouts lead to
     * the same destination.
     */
    fun setupButtons() {
        binding.noCertificateView.proceedButton.text = LocalizedStrings.getInstance().getString("PROCEED")
        binding.noCertificateView.proceedButton.setOnClickListener {
            openCertificateList()
        }
        binding.certificateView.viewAllButton.text = LocalizedStrings.getInstance().getString("VIEW_ALL_CERTIFICATE")
        binding.certificateView.viewAllButton.setOnClickListener {
            openCertificateList()
        }
        binding.noCertificateView.messageText.text = LocalizedStrings.getInstance().getString("DOWNLOAD_COVID_CERTIFICATE_MESSAGE")
    }

    fun openCertificateList() {
        // The deep link comes from a string resource and is routed through
        // CleverTapDeepLinkingActivity as an ACTION_VIEW intent rather than opening a screen
        // directly.
        val uri = Uri.parse(getString(R.string.deeplink_vaccine_component_list))
        val deepLinkIntent = Intent(this, CleverTapDeepLinkingActivity::class.java)
        deepLinkIntent.action = Intent.ACTION_VIEW
        deepLinkIntent.data = uri
        startActivity(deepLinkIntent)
    }
}
