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
import unnamed.AppUtils
import unnamed.AuthDetails
import unnamed.BenefitsAdapter
import unnamed.BenefitsResponse
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory
import unnamed.DaggerProfileComponent
import unnamed.ErrorStrings
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PrefsHelper
import unnamed.ProfileActions
import unnamed.ProfileModule
import unnamed.ScreenState

/**
 * Shows the benefits of linking ids, fetches and stores the benefits response, and opens
 * ManageIdsActivity on proceed.
 */
class CorporateBenefitsActivity : NewAbstractBaseActivity(), ProfileActions {

    lateinit var binding: ActivityCorporateBenefitsBinding
    lateinit var viewModel: CorporateProfileViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog

    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory

    private var benefits = BenefitsResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_corporate_benefits)
        // The binding and injection must run before initViewModel, which needs the injected
        // factory.
        injectDependencies()
        initViewModel()
        setupViews()
        setupClickListeners()
        // Observers are attached before loadBenefits starts the fetch.
        observeViewModel()
        loadBenefits()

        // This runs even when loadBenefits has called finish() offline, because finish() does not
        // stop the rest of onCreate.
        AuthDetails.saveFlag(this@CorporateBenefitsActivity, true)
    }

    private fun injectDependencies() {
        DaggerProfileComponent
            .builder()
            .appComponent((application as HealthHubApplication).appComponent())
            .profileModule(ProfileModule(this))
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
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupBenefitsList() {
        val benefitsText = LocalizedStrings.getInstance().getString("INTRO_BENEFITS")
        // The text is split on the marker and the empty pieces are dropped. For example,
        // "LINE_BULLETSaLINE_BULLETSb" splits to ["", "a", "b"] and leaves ["a", "b"].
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
            AppUtils.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
            // Without a connection the screen closes instead of showing an empty list.
            finish()
        }
    }

    private fun onBenefitsLoaded(response: BenefitsResponse) {
        hideLoading()
        benefits = response
        // The response is kept in memory and also written through PrefsHelper.
        PrefsHelper.saveBenefits(this, response)
    }

    private fun onBenefitsState(state: ScreenState) {
        // Any other state, such as ERROR_MSG, leaves the loading dialog as it is.
        when (state) {
            ScreenState.POPULATED -> hideLoading()
            ScreenState.NO_INTERNET -> {
                hideLoading()
                AppUtils.showMessage(this, ErrorStrings.NO_INTERNET)
            }
            ScreenState.EMPTY -> hideLoading()
            else -> Unit
        }
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }
}
