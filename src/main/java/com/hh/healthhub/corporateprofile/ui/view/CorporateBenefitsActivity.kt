/*
 * Shows an intro screen of corporate benefit bullets with a button that opens ManageIdsActivity.
 * onCreate builds the screen, observes the view model, and fetches the benefits. Each response is
 * kept in memory and written to preferences as Gson JSON. The screen is closed right away when no
 * network is available.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityCorporateBenefitsBinding
import com.google.gson.Gson
import unnamed.AppPrefs
import unnamed.AppUtils
import unnamed.AppUtils2
import unnamed.BenefitsAdapter
import unnamed.BenefitsResponse
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory
import unnamed.ErrorMessages
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileActions
import unnamed.UserSession
import unnamed.ViewState

class CorporateBenefitsActivity : NewAbstractBaseActivity(), ProfileActions {

    lateinit var binding: ActivityCorporateBenefitsBinding
    lateinit var viewModel: CorporateProfileViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog

    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory

    private var benefits = BenefitsResponse()

    /**
     * The order matters: viewModelFactory must be injected before initViewModel, and the loading
     * dialog made in setupViews must exist before loadBenefits or an observer uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_corporate_benefits)
        injectDependencies()
        initViewModel()
        setupViews()
        setupClickListeners()
        observeViewModel()
        loadBenefits()

        // This runs after loadBenefits even when it called finish(), because finish() does not end
        // onCreate. So the intro is marked as shown even when offline.
        UserSession.setManagedIdentityIntroScreenShown(this@CorporateBenefitsActivity, true)
    }

    private fun injectDependencies() {
        CorporateProfileComponent
            .builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .module(CorporateProfileModule(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CorporateProfileViewModel::class.java)
    }

    private fun setupViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.btnManage.text = LocalizedStrings.getInstance().getString("PROCEED")
        setupBenefitsList()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text = LocalizedStrings.getInstance().getString("MANAGE_IDS")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // The !! cannot fail here, because setSupportActionBar has just set the action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupBenefitsList() {
        val benefitsText = LocalizedStrings.getInstance().getString("INTRO_BENEFITS")
        // Kotlin's split with a String delimiter matches it literally. For example,
        // "LINE_BULLETSaLINE_BULLETSb" gives ["", "a", "b"], and the removeAll below leaves ["a",
        // "b"].
        val benefitsList = ArrayList(benefitsText.split("LINE_BULLETS"))
        // Drop the empty pieces left around the bullet markers
        benefitsList.removeAll { it.isEmpty() }

        binding.rvItems.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = BenefitsAdapter(benefitsList)
        binding.rvItems.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.btnManage.setOnClickListener {
            startActivity(Intent(this, ManageIdsActivity::class.java))
        }
    }

    private fun observeViewModel() {
        viewModel.benefits().observe(this) { response ->
            onBenefitsLoaded(response)
        }

        viewModel.screenState().observe(this) { state ->
            onBenefitsState(state)
        }
    }

    private fun loadBenefits() {
        if (AppUtils.isNetworkAvailable(this)) {
            showLoading()
            viewModel.fetchBenefits()
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
            // When offline, the screen is closed after the toast, so no fetch or observer result
            // follows for this instance.
            finish()
        }
    }

    private fun onBenefitsLoaded(response: BenefitsResponse) {
        hideLoading()
        benefits = response
        // The response is kept in memory and also written to the preferences.
        AppPrefs.putStringInContext(this, "corporate_benefits", Gson().toJson(response))
    }

    private fun onBenefitsState(state: ViewState) {
        // Any other state, besides those handled below, leaves the loading dialog as it is.
        when (state) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()
            ViewState.ERROR_MSG -> {
                hideLoading()
                // The toast text is read from viewModel.errorMessage when this state is handled,
                // not carried in the state itself.
                AppUtils2.showShortToast(this, viewModel.errorMessage)
            }
            else -> Unit
        }
    }

    private fun showLoading() {
        // Both observers call hideLoading, so these isShowing checks keep repeated calls from
        // dismissing or showing the dialog twice.
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }
}
