/*
 * Lists the signed-in owner and linked family members so one can be picked and opened on a profile
 * screen. onCreate sets the layout, injects the factory, gets the view model, registers observers
 * and sets up views. Each onResume reloads profiles through the view model. Every linkedProfile
 * emission either shows the empty state or rebuilds the list with the owner first as "Self". A tap
 * opens AbdmProfileActivity if an image path is stored for that member's jio_id, and AbdmActivity
 * otherwise; view-state emissions close the loading dialog and show error toasts.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AbdmFamilyProfileListBinding
import unnamed.AbdmView
import unnamed.AbdmViewModel
import unnamed.AbdmViewModelFactory
import unnamed.ActivityModule
import unnamed.AppUtils2
import unnamed.AppPrefs
import unnamed.UserSession
import unnamed.DaggerActivityComponent
import unnamed.EmptyStateHelper
import unnamed.ErrorMessages
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.FamilyMemberAdapter
import unnamed.FamilyMemberViewHolder
import unnamed.ViewState

/**
 * Also serves as the row click listener that FamilyMemberAdapter receives in showRelationshipList.
 */
class AbdmFamilyProfileListActivity : NewAbstractBaseActivity(), AbdmView,
    FamilyMemberViewHolder.ItemClickListener {

    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    private lateinit var mViewModel: AbdmViewModel
    private lateinit var binding: AbdmFamilyProfileListBinding
    lateinit var fullScreenLoadingDialog: LoadingDialog
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and showLinkedProfile write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abdm_family_profile_list)
        // Must run before setupViewModel, which reads the lateinit viewModelFactory and would
        // throw if it were not yet injected.
        injectDependencies()
        setupViewModel()
        // Both observers use this activity as lifecycle owner, so LiveData delivers only while it
        // is started. Emissions therefore arrive after setupViews has created the loading dialog.
        observeViewModel()
        setupViews()
        setupToolbar()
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

        mViewModel.linkedProfile.observe(this) { linkedProfile ->
            showLinkedProfile(linkedProfile)
        }
    }

    private fun setupViews() {
        // hideLoadingDialog reads this lateinit field, so it has to be assigned before the first
        // view-state emission.
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.titleText.text = LocalizedStrings.getInstance().getString("SELECT_FAMILY_MEMBER")
        binding.addFamilyText.text = LocalizedStrings.getInstance().getString("ADD_FAMILY")
        binding.addFamilyButton.setOnClickListener { handleAddFamilyClick(it) }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { handleBackClick(it) }
    }

    private fun handleAddFamilyClick(view: View) {
        openAddFamilyProfile()
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    /**
     * POPULATED, EMPTY, NO_INTERNET and ERROR_MSG all close the dialog, and only the last two add
     * a toast. Any other state is ignored.
     */
    private fun handleUiState(uiState: ViewState) {
        when (uiState) {
            ViewState.POPULATED -> {
                hideLoadingDialog()
            }

            ViewState.NO_INTERNET -> {
                hideLoadingDialog()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }

            ViewState.EMPTY -> {
                hideLoadingDialog()
            }

            ViewState.ERROR_MSG -> {
                hideLoadingDialog()
                AppUtils2.showShortToast(this, mViewModel.getErrorMessage())
            }

            else -> {}
        }
    }

    private fun showLinkedProfile(model: LinkedProfileModel) {
        // A null relationship list throws here. An empty one takes the else branch, so the owner
        // row is not shown when there are no linked members.
        val listSize = model.relationship!!.size

        if (listSize > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyStateLayout.root.visibility = View.GONE
            showRelationshipList(model)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyStateLayout.root.visibility = View.VISIBLE
            EmptyStateHelper.showEmptyState(binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.MANAGE_PROFILE)
        }
    }

    private fun showRelationshipList(model: LinkedProfileModel?) {
        // A new layout manager and adapter are created on every emission, so the list is rebuilt
        // and not updated in place.
        linearLayoutManager = LinearLayoutManager(this)
        model?.let {
            val list = buildRelationshipList(it)
            val adapter = FamilyMemberAdapter(list, this)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
        }
    }

    // Puts the profile owner at the top of the list as "Self"
    private fun buildRelationshipList(model: LinkedProfileModel): ArrayList<FamilyRelationshipModel> {
        // Copies the model's list so that inserting the owner leaves model.relationship unchanged.
        // For example, [A, B] becomes [Self, A, B].
        val list = model.relationship?.let { ArrayList(it) }

        val familyRelationshipModel = FamilyRelationshipModel().apply {
            name = model.name
            jio_id = model.jio_id
            profile_image = model.profile_image
            user_id = model.id
            gender = model.gender
            date_of_birth = model.date_of_birth
            color_indicator = model.color_indicator
            family_master_relationship.name = "Self"
            mobile_number = model.mobile_number

            // Both branches insert the owner at index 0. They differ only in selected, which is
            // true when the owner's jio_id matches UserSession.jioId, ignoring case.
            if (model.jio_id.equals(UserSession.jioId, ignoreCase = true)) {
                isSelected = true
                list!!.add(0, this)
            } else {
                isSelected = false
                list!!.add(0, this)
            }
        }

        // Non-null here because showLinkedProfile has already dereferenced relationship before
        // calling in.
        return list!!
    }

    private fun fetchFamilyProfiles() {
        mViewModel.loadProfiles(true)
    }

    private fun openAddFamilyProfile() {
        val intent = Intent(this, AddFamilyProfileActivity::class.java)
        intent.putExtra("is_from_abdm", true)
        startActivity(intent)
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and on every return, for example from AddFamilyProfileActivity.
        // Members added there show up without a manual refresh.
        fetchFamilyProfiles()
    }

    private fun hideLoadingDialog() {
        // Dismisses only if the dialog is showing, so a state that arrives while it is hidden is
        // harmless.
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    override fun onItemClicked(data: FamilyRelationshipModel, position: Int) {
        // A non-empty stored path for the member's jio_id chooses AbdmProfileActivity. An empty
        // one chooses AbdmActivity.
        val imagePath = AppPrefs.getAbdmIdImage(this@AbdmFamilyProfileListActivity, data.jio_id)

        if (imagePath.isNotEmpty()) {
            val intent = Intent(this@AbdmFamilyProfileListActivity, AbdmProfileActivity::class.java)
            intent.putExtra("abdm_image_string", true)
            intent.putExtra("family_profile", data)
            startActivity(intent)
        } else {
            val intent = Intent(this@AbdmFamilyProfileListActivity, AbdmActivity::class.java)
            intent.putExtra("family_profile", data)
            startActivity(intent)
        }
    }
}
