/*
 * Shows one family member's profile and lets the user change the relationship or remove the
 * profile. onCreate reads the member model, the primary mobile number and a linked flag from the
 * intent, then injects dependencies and wires the view model before filling the views. A relation
 * edit launches a selection screen whose returned model replaces familyMember and refreshes the
 * views. A remove tap opens a confirmation dialog; its positive click sends the member to the view
 * model. Two observed LiveData streams drive the loading dialog and, on a remove result,
 * analytics, a toast and finish().
 */
package com.hh.healthhub.familyprofile.ui.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.RemoveLinkedProfileModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityUpdateFamilyProfileBinding
import unnamed.Analytics
import unnamed.AnalyticsParams
import unnamed.AnalyticsEvents
import unnamed.ConfirmDialog
import unnamed.ImageLoaderHelper
import unnamed.AppUtils2
import unnamed.ActivityCallback
import unnamed.ErrorMessages
import unnamed.DaggerFamilyProfileComponent
import unnamed.FamilyProfileModule
import unnamed.FamilyProfileViewModelFactory
import unnamed.ViewState
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.UserSession
import unnamed.StringUtils
import unnamed.FamilyProfileViewModel

class UpdateFamilyProfileActivity: NewAbstractBaseActivity(), ActivityCallback
{

    private lateinit var binding: ActivityUpdateFamilyProfileBinding
    private lateinit var mViewModel: FamilyProfileViewModel
    // Starts as an empty model so the views can be filled even when the intent carries no member
    // data.
    private var familyMember: FamilyRelationshipModel = FamilyRelationshipModel()
    private var primaryMobile: String = ""
    lateinit var fullScreenLoadingDialog: LoadingDialog
    // Chooses which view model request onPositiveClick sends: updateLinkedProfile when true,
    // updateFamilyMember otherwise.
    private var isLinkedToMe=false

    @Inject
    lateinit var viewModelFactory: FamilyProfileViewModelFactory

    // Registered as a property initializer so registration happens before the activity is started,
    // which the Activity Result API requires.
    private val relationshipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result -> onRelationshipResult(result) }

    // The call order matters: extras are read before any view uses familyMember, and injection
    // must finish before initViewModel reads viewModelFactory. Observers are attached before any
    // request can be sent.
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_family_profile)
        fullScreenLoadingDialog = LoadingDialog(this)
        readIntentExtras()
        injectDependencies()
        initViewModel()
        observeViewModel()
        setupToolbar()
        setStaticLabels()
        populateViews()
    }

    private fun readIntentExtras()
    {
        // Each extra is read only when present, so any missing key leaves the default value in
        // place.
        if (intent.hasExtra("family_member_data"))
            familyMember = intent.getParcelableExtra<FamilyRelationshipModel>("family_member_data")
                ?: FamilyRelationshipModel()
        if (intent.hasExtra("primary_mobile"))
            primaryMobile = intent.getStringExtra("primary_mobile") ?: ""
        if (intent.hasExtra("linked_to_me_fragment"))
            isLinkedToMe = intent.getBooleanExtra("linked_to_me_fragment",false)
    }

    private fun injectDependencies()
    {
        DaggerFamilyProfileComponent.builder()
            .appComponent((applicationContext as HealthHubApplication).appComponent)
            .module(FamilyProfileModule())
            .build()
            .inject(this)
    }

    private fun initViewModel()
    {
        mViewModel = ViewModelProvider(this,
            viewModelFactory)[FamilyProfileViewModel::class.java]
    }

    private fun observeViewModel()
    {
        // Both observers are bound to this activity's lifecycle, so they stop receiving results
        // once it is destroyed.
        mViewModel.getRemoveProfileResult().observe(this)
        { result -> onRemoveProfileSuccess(result) }
        mViewModel.getViewState().observe(this)
        { state -> onLoadStateChanged(state) }
    }

    private fun setupToolbar()
    {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        // The title reads familyMember, so readIntentExtras must run before this method.
        toolbarTitle.text = familyMember.name
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    // populateViews later sets u again from the mobile-number check and sets v and w again, so the
    // text shown comes from there.
    private fun setStaticLabels()
    {
        binding.P.u.text =
            LocalizedStrings.getInstance().getString("ACCOUNT_VARIFIED_AND_MANAGING")
        binding.P.v.text =
            LocalizedStrings.getInstance().getString("HEALTH_CARD")
        binding.P.w.text =
            LocalizedStrings.getInstance().getString("MEDICAL_HISTORY")
    }

    private fun populateViews()
    {
        binding.P.t.text = familyMember.name
        binding.P.s.text = "ID: ${familyMember.jio_id}"
        // If the caller's primary mobile equals the member's number, the "manage with your number"
        // text replaces the verified-account text.
        if (primaryMobile == familyMember.mobile_number)
            binding.P.u.text = LocalizedStrings.getInstance().getString("MANAGE_PROFILE_WITH_YOUR_NO")
        else
            binding.P.u.text = LocalizedStrings.getInstance().getString("ACCOUNT_VARIFIED_AND_MANAGING")
        binding.Q.r.setPanelEditTextHint(
            LocalizedStrings.getInstance().getString("ADD_RELATION")
        )
        binding.Q.r.titleTextView.text =
            LocalizedStrings.getInstance().getString("YOUR_RELATION")
        // The relation field is read-only. Its icon is swapped to an edit drawable and shown, so
        // the only way to change the relation is through the icon click handler.
        binding.Q.r.editText.setText(familyMember.family_master_relationship.name)
        binding.Q.r.setEnableCalenderIcon(View.GONE)
        binding.Q.r.setEditable(false)
        binding.Q.r.invalidate()
        binding.Q.r.setCalenderIcon(ContextCompat.getDrawable(this,R.drawable.edit_icon))
        binding.Q.r.setEnableCalenderIcon(View.VISIBLE)
        binding.Q.r.icon.setOnClickListener { onRelationClick(it) }
        binding.Q.q.setPanelEditTextHint(
            LocalizedStrings.getInstance().getString("ADD_NICKNAME")
        )
        binding.Q.q.titleTextView.text =
            LocalizedStrings.getInstance().getString("SET_NICKNAME")
        binding.Q.q.setEnableCalenderIcon(View.GONE)
        // The localized message is a format string that receives the member's name.
        binding.Q.w.text = String.format(
            LocalizedStrings.getInstance().getString("NICKNAME_INFO_MESSAGE"),familyMember.name)
        binding.Q.s.setPanelEditTextDisable(
            LocalizedStrings.getInstance().getString("SELECT_COLOUR")
        )
        binding.Q.s.titleTextView.text =
            LocalizedStrings.getInstance().getString("SELECT_COLOUR_FOR_THEME")
        binding.Q.s.setEnableCalenderIcon(View.VISIBLE)
        loadProfileImage()
        binding.Q.x.text =
            LocalizedStrings.getInstance().getString("REMOVE_PROFILE")
        binding.Q.p.setOnClickListener { onRemoveClick(it) }
        binding.P.v.text =
            LocalizedStrings.getInstance().getString("HEALTH_CARD")
        binding.P.w.text =
            LocalizedStrings.getInstance().getString("MEDICAL_HISTORY")
    }

    // The gender placeholder is set first and stays in place when the image path is empty, null or
    // contains "missing.png".
    private fun loadProfileImage()
    {
        AppUtils2.setGenderPlaceholder(binding.P.p,familyMember.gender)
        if (!StringUtils.isEmptyOrNull(familyMember.profile_image) && !familyMember.profile_image.contains("missing.png"))
        {
            var optionsType = 4
            if (familyMember.profile_image.startsWith("http"))
                optionsType = 3
            // The view is reset before loading so a previous image request does not stay bound to
            // it.
            ImageLoaderHelper.reset(binding.P.p)
            ImageLoaderHelper.load(UserSession.addJioIdToUrl(familyMember.profile_image, true, true, familyMember.jio_id),
                binding.P.p, ImageLoaderHelper.getDisplayOptions(optionsType))
        }
    }

    fun onRelationClick(view: View)
    {
        openRelationshipSelection()
    }

    // Tapping remove does not remove anything directly. It only opens the confirmation flow, and
    // the request is sent from onPositiveClick.
    fun onRemoveClick(view: View)
    {
        openProfileImagePicker()
    }

    private fun openProfileImagePicker()
    {
        // Connectivity is checked before showing the dialog, so an offline user gets a toast and
        // no dialog.
        if(!AppUtils2.isNetworkConnected(applicationContext))
            AppUtils2.showShortToast(this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        else
            ConfirmDialog.show(this,
                this, 3)
    }

    // Called only after the view model reports a remove result, so the relation name it records is
    // the current one, including any change made in the selection screen.
    private fun trackRemoveProfile()
    {
        val dimension = AnalyticsParams()
        dimension.put(
            2,
            "" + familyMember.family_master_relationship.name
        )
        AnalyticsEvents.trackEvent("Remove Profile","",dimension)
        Analytics.trackFamilyEvent(familyMember.jio_id,familyMember.name,familyMember.family_master_relationship.name,"Remove Profile")
    }

    private fun openRelationshipSelection()
    {
        val intent= Intent(this, RelationshipSelectionActivity::class.java)
        intent.putExtra("family_member_data", familyMember)
        // The from_update flag tells the selection screen it was opened from this update flow.
        intent.putExtra("from_update", true)
        relationshipLauncher.launch(intent)
    }

    private fun onNavigationClick(view: View)
    {
        onBackPressed()
    }

    // On RESULT_OK the returned member model replaces the current one. On any other result the
    // views are refreshed from the unchanged model.
    private fun onRelationshipResult(result: ActivityResult)
    {
        if (result.resultCode == RESULT_OK)
        {
            familyMember = result.data?.getParcelableExtra<FamilyRelationshipModel>("family_member_data")!!
            populateViews()
        }else
            populateViews()
    }

    // Connectivity is checked again here because it can change while the dialog is open. The
    // loading dialog is shown before the request, and onLoadStateChanged hides it.
    override fun onPositiveClick()
    {
        if (AppUtils2.isNetworkConnected(this))
        {
            showLoading()
            if(isLinkedToMe) {
                mViewModel.updateLinkedProfile(familyMember)
            }
            else {
                mViewModel.updateFamilyMember(familyMember)
            }
        }
        else
        {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
        }
    }

    override fun onDismiss()
    {}

    override fun onNeutralClick()
    {}

    override fun onNegativeClick()
    {}

    // Runs for each value posted to the remove-profile LiveData: it records analytics, shows the
    // server message in a long toast and closes the screen.
    private fun onRemoveProfileSuccess(
        removeProfileResponse: RemoveLinkedProfileModel)
    {
        trackRemoveProfile()
        AppUtils2.showToast(this, removeProfileResponse.message, Toast.LENGTH_LONG)
        finish()
    }

    // POPULATED, NO_INTERNET and EMPTY all hide the loading dialog, and only NO_INTERNET also
    // shows a toast. Any other state is ignored.
    private fun onLoadStateChanged(loadState: ViewState)
    {
        when (loadState)
        {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET ->
            {
                hideLoading()
                AppUtils2.showShortToast(this,
                    ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()
            else -> {}
        }
    }

    // The isShowing guard keeps repeated SHOW_LOADING states from calling show() again on a dialog
    // that is already visible.
    private fun showLoading()
    {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    // The isShowing guard lets hideLoading run for several states in a row without dismissing a
    // dialog that is not showing.
    private fun hideLoading()
    {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }
}
