/*
 * Shows the outcome screen for a corporate partner link: it reads the "partner_type" extra, finds
 * the matching partner in the session's partner list and shows its logo and localized name. In
 * onCreate, injection has to run before the view model is created, because the factory is
 * injected, and observers are attached before any load starts so that results are delivered. Both
 * buttons go through one connectivity check. The check either asks the view model to proceed or
 * closes the screen. A linkSuccess emission from the view model is the only path to the dashboard,
 * which replaces the whole task.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import javax.inject.Inject
import unnamed.ActivityCorporateSuccessBinding
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.AppSessionState
import unnamed.ErrorMessages
import unnamed.ImageLoaderHelper
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.PartnerModel
import unnamed.PartnerSelectionListener
import unnamed.StringUtils
import unnamed.AppUtils2
import unnamed.ViewState
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory

class CorporateProfileSuccessActivity : NewAbstractBaseActivity(), PartnerSelectionListener {

    @Inject lateinit var viewModelFactory: CorporateProfileViewModelFactory
    private lateinit var mViewModel: CorporateProfileViewModel

    private lateinit var binding: ActivityCorporateSuccessBinding
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Stays null when the launching intent has no "partner_type" extra.
     */
    private var partnerType: String? = null
    /**
     * Keeps a blank PartnerModel unless bindUi finds a session partner whose type matches
     * partnerType.
     */
    private var selectedPartner: PartnerModel = PartnerModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_corporate_success)

        injectDependencies()
        initViewModel()
        observeViewModel()

        // The extra is read before bindUi because bindUi filters partners by partnerType.
        readPartnerTypeExtra()
        // bindUi creates the loading dialog, so it must run before loadInitialData and any click
        // can call showLoading.
        bindUi()
        loadInitialData()
        setClickListeners()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(CorporateProfileViewModel::class.java)
    }

    private fun injectDependencies() {
        CorporateProfileComponent.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .module(CorporateProfileModule(this))
            .build()
            .inject(this)
    }

    private fun observeViewModel() {
        mViewModel.viewState.observe(this, Observer { state -> onStateChanged(state) })
        mViewModel.linkSuccess.observe(this, Observer { link -> onLinkSuccess(link) })
        mViewModel.partners.observe(this, Observer { partners -> onListReceived(partners) })
    }

    private fun loadInitialData() {
        // When offline, nothing is requested and no spinner or message is shown.
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.loadPartners()
        }
    }

    private fun readPartnerTypeExtra() {
        if (intent != null) {
            partnerType = intent.getStringExtra("partner_type")
        }
    }

    private fun bindUi() {
        fullScreenLoadingDialog = LoadingDialog(this)

        if (AppSessionState.sessionData.partners.isNotEmpty()) {
            // Matches by equality, so a null partnerType picks only partners whose type is also
            // null.
            val filteredPartner = AppSessionState.sessionData.partners.filter { partner ->
                partner.type == partnerType
            }

            if (filteredPartner.isNotEmpty()){
                // Only the first match is used. For example, with session types ["insurance",
                // "employer", "employer"] and the extra "employer", the partner at index 1 is
                // chosen. If nothing matches, the logo and name keep their layout defaults.
                selectedPartner = filteredPartner[0]

                selectedPartner.logoUrl.let { loadLogo(it, binding.logoImage) }
                binding.partnerName.text = LocalizedStrings.getInstance().getString(selectedPartner.labelKey)
            }
        }

        binding.doItLaterButton.text = LocalizedStrings.getInstance().getString("DO_IT_LATER")
        binding.exploreButton.text = LocalizedStrings.getInstance().getString("EXPLORE_SERVICES")
    }

    private fun setClickListeners() {
        binding.exploreButton.setOnClickListener { onExploreClick(it) }
        binding.doItLaterButton.setOnClickListener { onDoItLaterClick(it) }
    }

    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts the dashboard as the root of a fresh task.
        // finishAffinity then also ends this activity and those below it in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity()
    }

    fun onExploreClick(view: View) {
        // Both buttons currently do exactly the same thing.
        checkConnectionAndProceed()
    }

    fun onDoItLaterClick(view: View) {
        checkConnectionAndProceed()
    }

    private fun checkConnectionAndProceed() {
        val connected = AppUtils2.isNetworkAvailable(this)
        // When online, the spinner stays up until a view state, the partner list or linkSuccess
        // hides it. Only linkSuccess moves on to the dashboard.
        if (connected) {
            showLoading()
            mViewModel.proceed()
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
            // When offline, the screen closes without going to the dashboard.
            finish()
        }
    }

    private fun loadLogo(logoUrl: String?, logoImage: ImageView?) {
        // Does nothing for a null or empty URL or a missing view.
        if (StringUtils.isNotEmpty(logoUrl) && logoImage != null) {
            // The view is reset before the new request so that an earlier image or request for
            // this view does not remain.
            ImageLoaderHelper.reset(logoImage)
            ImageLoaderHelper.display(logoUrl, logoImage, 13, ImageLoadListener())
        }
    }

    private fun onStateChanged(state: ViewState?) {
        // The non-null assertion throws if the LiveData emits null. States not listed leave the
        // spinner as it is.
        when (state!!) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()
            ViewState.ERROR_MSG -> {
                hideLoading()
                // The message is read from the view model when this state arrives, not carried
                // with the state.
                AppUtils2.showShortToast(this, mViewModel.errorMessage)
            }
            else -> {}
        }
    }

    /**
     * The list content is not used here; its arrival only ends the loading spinner.
     */
    private fun onListReceived(partners: List<PartnerModel?>) {
        hideLoading()
    }

    private fun onLinkSuccess(id: String?) {
        hideLoading()
        navigateToDashboard()
    }

    private fun hideLoading() {
        // Both helpers check isShowing first, so repeated calls are harmless.
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show()
    }

    /**
     * Only the cancel callback forwards to the superclass; the other callbacks do nothing.
     */
    class ImageLoadListener : SimpleImageLoadingListener() {
        override fun onLoadingCancelled(imageUri: String, view: View) {
            super.onLoadingCancelled(imageUri, view)
        }

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        }

        override fun onLoadingStarted(imageUri: String, view: View) {
        }
    }
}
