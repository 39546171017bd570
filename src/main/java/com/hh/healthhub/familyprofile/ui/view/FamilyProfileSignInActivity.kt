/*
 * Shows the family profiles linked by the signed-in user as a two-column grid, and lets the user
 * switch to a profile or add a new one. onCreate runs its setup steps in a fixed order: inject,
 * create the view model, read the extra, request data, build the grid, then observe. The
 * linked-by-me observer rebuilds the grid with the current user first and an add-profile tile
 * last. Tapping a tile opens AddFamilyProfileActivity, returns to the dashboard, or opens
 * SwitchUserProfileActivity after a 10 second delay. The view-state observer, the list observer
 * and the switch flow all show or dismiss one shared loading dialog.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.app.Activity
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.integration.data.base.PullDiagnosticDataWorker

import javax.inject.Inject

import unnamed.ActivityFamilyProfileSigninBinding
import unnamed.AppPrefs
import unnamed.AppUtils2
import unnamed.DaggerFamilyProfileComponent
import unnamed.ErrorMessages
import unnamed.FamilyMemberAdapter
import unnamed.FamilyMemberViewHolder
import unnamed.FamilyProfileModule
import unnamed.FamilyProfileViewModel
import unnamed.FamilyProfileViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.SpacingItemDecoration
import unnamed.TextUtils2
import unnamed.UserSession
import unnamed.ViewState

/**
 * Passes itself to FamilyMemberAdapter as the click listener, so every grid tile tap arrives in
 * onItemClicked.
 */
class FamilyProfileSignInActivity : NewAbstractBaseActivity(), FamilyMemberViewHolder.ItemClickListener {
    private lateinit var binding: ActivityFamilyProfileSigninBinding
    private lateinit var mViewModel: FamilyProfileViewModel
    private var adapter: FamilyMemberAdapter? = null
    /**
     * Stays true for 3 seconds after a first back press. A second press inside that window closes
     * the whole task.
     */
    private var backPressedOnce: Boolean = false
    /**
     * Holds the delayed switch-user runnable, so onDestroy can cancel it before it starts another
     * screen.
     */
    private val switchUserHandler = Handler()

    @Inject
    lateinit var familyProfileViewModelFactory: FamilyProfileViewModelFactory

    /**
     * Created in setupRecyclerView, so it must exist before observeViewModel registers callbacks
     * that show or dismiss it.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * A copy of the latest relationship list, plus the current-user row and the add tile. It stays
     * null until a profile with a non-null list arrives.
     */
    private var relationshipList: ArrayList<FamilyRelationshipModel>? = null
    /**
     * Set from the "is_layout_call" extra. When true, onCreate also asks for linked-to-me
     * profiles.
     */
    private var isLayoutCall: Boolean = false

    /**
     * Used only by the switch started from the add tile. If SwitchUserProfileActivity returns
     * RESULT_OK, the add-profile screen opens next.
     */
    val addProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            navigateToAddProfile()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)
        binding = DataBindingUtil.setContentView(this, R.layout.family_profile_signin_activity)
        // Must run before initViewModel, because it fills familyProfileViewModelFactory.
        injectDependencies()
        initViewModel()
        readLayoutCallExtra()
        fetchInitialData()
        setupRecyclerView()
        observeViewModel()
        loadProfilesIfLayoutCall()
        fetchLinkedProfiles()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, familyProfileViewModelFactory)
            .get(FamilyProfileViewModel::class.java)
    }

    private fun setupRecyclerView() {
        fullScreenLoadingDialog = LoadingDialog(this)
        adapter = FamilyMemberAdapter(this, this)
        val layoutManager: LinearLayoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        binding.rvFamilyProfile.layoutManager = layoutManager
        binding.rvFamilyProfile.adapter = adapter
        binding.rvFamilyProfile.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.margin_10))
        )
    }

    private fun observeViewModel() {
        // SHOW_LOADING shows the dialog. POPULATED, EMPTY and NO_INTERNET dismiss it, and
        // NO_INTERNET also shows a toast. Any other state is ignored.
        mViewModel.getViewState().observe(this) { state: ViewState ->
            when (state) {
                ViewState.SHOW_LOADING -> showLoadingDialog()
                ViewState.POPULATED -> dismissLoadingDialog()
                ViewState.NO_INTERNET -> {
                    dismissLoadingDialog()
                    AppUtils2.showShortToast(
                        this,
                        ErrorMessages.NO_INTERNET
                    )
                }

                ViewState.EMPTY -> dismissLoadingDialog()
                else -> {}
            }
        }

        // Builds the grid list: the current user goes at index 0 and an add-profile tile at the
        // end. For example, 3 relationships give 5 items. The list is a copy of
        // profile.relationship, edited in place. A null relationship list leaves the adapter untouched.
        mViewModel.getLinkedByMeProfiles().observe(this) { model: LinkedProfileModel? ->
            dismissLoadingDialog()
            model?.let { profile ->
                relationshipList = profile.relationship?.let { ArrayList(it) }

                // Copies the parent profile's identity into a row. Unlike the add tile, it keeps
                // color_indicator and leaves toCreateNewUser at its default.
                val currentUserAsRelationship = FamilyRelationshipModel().apply {
                    name = profile.name
                    jio_id = profile.jio_id
                    profile_image = profile.profile_image
                    user_id = profile.id
                    gender = profile.gender
                    color_indicator = profile.color_indicator
                }

                // onItemClicked later reads primaryUserName and primaryUserJioId from here when
                // the add tile starts a switch.
                UserSession.primaryUserJioId = profile.jio_id
                UserSession.primaryUserName = profile.name
                UserSession.primaryUserMobileNo = profile.mobile_number

                relationshipList?.apply {
                    add(0, currentUserAsRelationship)
                    val addProfileItem = buildNewUserModel(profile)
                    // Inserting at size appends the add tile after every relationship.
                    add(size, addProfileItem)
                    updateAdapterList(this)
                }
                binding.tvPrompt.text = LocalizedStrings.getInstance()
                    .getString("SELECT_PROFILE")
            }
        }
    }

    /**
     * Has the same identity fields as the current-user row, but sets toCreateNewUser. That flag is
     * how onItemClicked recognises the add tile.
     */
    private fun buildNewUserModel(profile: LinkedProfileModel): FamilyRelationshipModel {
        return FamilyRelationshipModel().apply {
            name = profile.name
            jio_id = profile.jio_id
            profile_image = profile.profile_image
            user_id = profile.id
            gender = profile.gender
            toCreateNewUser = true
        }
    }

    private fun readLayoutCallExtra() {
        // If the extra is missing, isLayoutCall keeps its default of false.
        if (intent != null && intent.hasExtra("is_layout_call")) {
            isLayoutCall = intent.getBooleanExtra("is_layout_call", false)
        }
    }

    private fun loadProfilesIfLayoutCall() {
        if (isLayoutCall) {
            mViewModel.loadLinkedToMeProfiles()
        }
    }

    private fun fetchLinkedProfiles() {
        mViewModel.loadLinkedByMeProfiles(true)
    }

    private fun updateAdapterList(list: ArrayList<FamilyRelationshipModel>) {
        // The observer always adds two rows first, so this check never blocks the list that the
        // observer passes in.
        if (list.isNotEmpty()) {
            adapter?.updateList(list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the existing rows when the screen comes back, but only once a list has been
        // received.
        relationshipList?.let {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending runnable on this handler, including a switch that has
        // not fired yet. The back-press reset handler is a separate object and is not cleared.
        switchUserHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun fetchInitialData() {
        mViewModel.loadLinkedByMeProfiles(false)
    }

    /**
     * Switching needs a network connection. With one, the dialog shows and
     * PullDiagnosticDataWorker is paused. After 10000 ms the code sets the "is_switch_user" pref,
     * cancels all notifications and starts SwitchUserProfileActivity with the user id, Jio id and
     * name extras. Without a connection, only a connectivity toast appears.
     */
    private fun validateAndSwitchUser(
        name: String,
        userId: String,
        jioId: String,
        isNetflix: Boolean
    ) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoadingDialog()
            // Nothing in this activity sets it back to false.
            PullDiagnosticDataWorker.isPaused = true

            switchUserHandler.postDelayed({
                AppPrefs.putBooleanInContext(this, "is_switch_user", true)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                dismissLoadingDialog()

                val intent = Intent(
                    this,
                    SwitchUserProfileActivity::class.java
                )
                intent.putExtra("deviceUserId", userId)
                intent.putExtra("deviceJioId", jioId)
                intent.putExtra("user_profile_name", name)

                if (isNetflix) {
                    // The add-tile path adds "is_netflix" and waits for a result. Every other path
                    // starts the screen directly with a slide animation.
                    addProfileLauncher.launch(intent.putExtra("is_netflix", true))
                } else {
                    startActivity(intent)
                    AppUtils2.overrideTransition(
                        this,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }, 10000)
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing DashboardActivity in the task and finishes
        // every activity above it.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun navigateToAddProfile() {
        startActivity(Intent(this, AddFamilyProfileActivity::class.java))
        AppUtils2.overrideTransition(
            this@FamilyProfileSignInActivity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * For the add tile: if the session user id equals the tile's user_id, the add screen opens at
     * once. Otherwise the app first switches to the primary user, and the add screen opens after
     * RESULT_OK. For the session user's own tile, the outcome depends on the stored
     * "jhh_build_version" value. For any other tile, the app switches to that profile. For
     * example, with userId "42", tapping a normal tile with user_id 7 ends in the last branch.
     */
    override fun onItemClicked(relationshipModel: FamilyRelationshipModel, position: Int) {


        if (relationshipModel.toCreateNewUser) {
            // toInt is only called after the id passes isNumeric. A non-numeric session id is
            // treated as not matching any tile.
            if (TextUtils2.isNumeric(UserSession.userId) &&
                UserSession.userId.toInt() == relationshipModel.user_id
            ) {
                navigateToAddProfile()
            } else {
                validateAndSwitchUser(
                    UserSession.primaryUserName,
                    UserSession.primaryUserId,
                    UserSession.primaryUserJioId,
                    true
                )
            }
        } else if (TextUtils2.isNumeric(UserSession.userId) &&
            UserSession.userId.toInt() == relationshipModel.user_id
        ) {
            if (AppPrefs.getEncryptedString(this, "jhh_build_version") != "1477") {
                validateAndSwitchUser(
                    relationshipModel.name, "" + relationshipModel.user_id,
                    relationshipModel.jio_id, false
                )
            } else {
                navigateToDashboard()
            }
        } else {
            validateAndSwitchUser(
                relationshipModel.name,
                "" + relationshipModel.user_id,
                relationshipModel.jio_id,
                false
            )
        }
    }

    /**
     * Dismisses only a dialog that is showing. It skips the dismiss when the dialog's base
     * Activity is finishing or destroyed. An IllegalArgumentException from dismiss, which can
     * occur when the window is already detached, is swallowed.
     */
    private fun dismissLoadingDialog() {
        if (fullScreenLoadingDialog.isShowing) {
            try {
                if ((fullScreenLoadingDialog.context as ContextWrapper).getBaseContext() !is Activity) {
                    fullScreenLoadingDialog.dismiss()
                } else {
                    val base =
                        (fullScreenLoadingDialog.context as ContextWrapper).getBaseContext() as Activity
                    if (!base.isFinishing && !base.isDestroyed) {
                        fullScreenLoadingDialog.dismiss()
                    }
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    private fun showLoadingDialog() {
        // The guard stops repeated SHOW_LOADING states from calling show on a dialog that is
        // already visible.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    override fun onBackPressed() {
        if (backPressedOnce) {
            finishAffinity()
        } else {
            Toast.makeText(
                this,
                LocalizedStrings.getInstance().getString("PRESS_BACK"),
                Toast.LENGTH_SHORT
            ).show()
            backPressedOnce = true

            // A fresh Handler clears the flag after 3000 ms, so the first press is forgotten after
            // 3 seconds.
            Handler().postDelayed({ backPressedOnce = false }, 3000)
        }
    }

    private fun injectDependencies() {
        // Builds the component on top of the application's appComponent and fills the @Inject
        // fields of this activity.
        DaggerFamilyProfileComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .module(FamilyProfileModule())
            .build()
            .inject(this)
    }
}
