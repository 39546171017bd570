/*
 * Runs a four-step form for adding a family member (name, gender, relation and birth date),
 * submits it through FamilyProfileViewModel and reacts to the LiveData results it observes.
 * onCreate reads the launch flags, injects the view model factory, registers the observers and
 * loads relation categories while the loading dialog is shown. Form callbacks record genderId and
 * relationId and update the step counter in the toolbar, and the done button validates these
 * before calling addFamilyMember. A successful result either returns to the companion or ABDM
 * screen or shows the success view, whose main action waits ten seconds and then opens the
 * switch-user screen for the new profile.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.ui.view.AbdmFamilyProfileListActivity
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RelationCategoryModel
import com.hh.healthhub.myconsult.ui.consultationdetail.AddEditCompanionActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.integration.data.base.PullDiagnosticDataWorker
import unnamed.ActivityWithoutMobileNoFamilyLayoutBinding
import unnamed.AnalyticsParams
import unnamed.AnalyticsEvents
import unnamed.DaggerFamilyProfileComponent
import unnamed.Analytics
import unnamed.HealthDateFormatter
import unnamed.ErrorMessages
import unnamed.FamilyProfileModule
import unnamed.FamilyProfileViewModel
import unnamed.FamilyProfileViewModelFactory
import unnamed.FormView
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.AppPrefs
import unnamed.StringUtils
import unnamed.SuccessView
import unnamed.ViewState
import unnamed.AppUtils2
import java.util.ArrayList
import javax.inject.Inject
import androidx.core.content.ContextCompat
import timber.log.Timber

class AddExistingMobileNumberActivity : NewAbstractBaseActivity(), View.OnClickListener,
    FormView.FormListener,
    SuccessView.Listener {

    /**
     * Each lateinit view field is assigned in initViews or setupToolbar during onCreate, so any
     * callback that reaches them before onCreate has run would throw.
     */
    private lateinit var binding: ActivityWithoutMobileNoFamilyLayoutBinding
    private lateinit var contentLayout: RelativeLayout
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var formView: FormView
    @Inject
    lateinit var familyProfileViewModelFactory: FamilyProfileViewModelFactory
    private lateinit var viewModel: FamilyProfileViewModel
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var successView: SuccessView
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    private var familyRelationship: FamilyRelationshipModel? = null
    private var isFromCompanion: Boolean = false
    private var isFromAbdm: Boolean = false
    /**
     * -1 means nothing has been shown yet, 0 the form and 1 the success view; onBackPressed reads
     * it to choose where back leads.
     */
    private var viewState = -1
    /**
     * currentStep follows the field the user last touched, not how many fields are filled, so
     * tapping the name field after choosing a relation shows step 1 of totalSteps again.
     */
    private var currentStep: Int = 1
    private var totalSteps: Int = 4
    /**
     * genderId and relationId stay -1 until a choice is made, and validateInput treats -1 as
     * unset.
     */
    private var genderId: Int = -1
    private var relationId: Int = -1
    /**
     * Bound to the main looper so the delayed switch-user task runs on the UI thread; onDestroy
     * clears it so the task never fires after the activity is gone.
     */
    private val switchUserHandler = Handler(Looper.getMainLooper())

    /**
     * An empty message means success: the returned relationship is stored for tracking, the
     * success title and switch-user, and profiles are fetched again with the loading dialog still
     * up. Any other message hides the dialog and is shown as a toast.
     */
    private fun onLinkedProfileLoaded(linkedProfileModel: LinkedProfileModel) {
        if (StringUtils.isEmpty(linkedProfileModel.message)) {
            familyRelationship = linkedProfileModel.familyRelationshipModel
            trackAccountCreated()
            viewModel.fetchProfiles()
        } else {
            hideLoading()
            AppUtils2.showShortToast(this, linkedProfileModel.message)
        }
    }

    /**
     * The loading dialog is hidden in every case. On success the companion flag is checked before
     * the ABDM flag, so a launch with both set returns to the companion screen, and only a launch
     * with neither flag shows the success view.
     */
    private fun onCreateAccountResult(linkedProfileModel: LinkedProfileModel) {
        hideLoading()
        if (StringUtils.isEmpty(linkedProfileModel.message)) {
            if (isFromCompanion)
                navigateToCompanionEdit()
            else if (isFromAbdm)
                navigateToAbdmFamilyList()
            else {
                showSuccessView()
                successView.setIcon(R.drawable.account_created)
                // The member name from the stored relationship is formatted into the localized
                // SUCCESS_ACCOUNT_CREATED template.
                successView.setSuccessTitle(
                    String.format(
                        LocalizedStrings.getInstance().getString("SUCCESS_ACCOUNT_CREATED"),
                        familyRelationship?.name
                    )
                )
                successView.setOtherOptionViewText(LocalizedStrings.getInstance().getString("DO_IT_LATER"))
                successView.setSuccessViewText(LocalizedStrings.getInstance().getString("VIEW_PROFILE"))
            }
        } else {
            AppUtils2.showShortToast(this, linkedProfileModel.message)
        }
    }

    /**
     * An empty list leaves whatever relation list the form already holds.
     */
    private fun onRelationCategoriesLoaded(relationCategoryModelArrayList: ArrayList<RelationCategoryModel>) {
        hideLoading()
        if (!relationCategoryModelArrayList.isEmpty())
            formView.setRelationCategoryList(relationCategoryModelArrayList)
    }

    /**
     * Loading, populated, empty and no-internet states drive the dialog; any other state is
     * ignored.
     */
    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> hideLoading()
            ViewState.EMPTY -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            else -> {
            }
        }
    }

    /**
     * Reached both from the form and from the relation picker result, so relationId and the step 3
     * title stay in sync whichever path chose the relation.
     */
    override fun onRelationCategorySelected(relationCategoryModel: RelationCategoryModel) {
        relationId = relationCategoryModel.id
        currentStep = 3
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity is started. On RESULT_OK the "selected_relation" parcelable
     * is stored as the relation and shown in the form; a cancelled picker leaves the earlier
     * selection untouched.
     */
    private val relationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultRelation = result.data
                val relationCategoryModel: RelationCategoryModel? =
                    resultRelation?.getParcelableExtra("selected_relation")
                Timber.d("Selected relation " + relationCategoryModel?.name)
                onRelationCategorySelected(relationCategoryModel!!)
                formView.setSelectedRelation(relationCategoryModel)
            } else {
                Timber.d("cancelled relation")
            }
        }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    /**
     * After the success view is shown (viewState 1) back goes to the dashboard instead of
     * returning to the filled-in form.
     */
    override fun onBackPressed() {
        if (viewState == 1)
            navigateToDashboard()
        else
            super.onBackPressed()
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the current task, so the dashboard becomes its root and
     * back from it cannot reach this screen.
     */
    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onOtherOptionClicked(view: View) {
        navigateToDashboard()
    }

    /**
     * Does nothing if no relationship was stored by onLinkedProfileLoaded.
     */
    override fun onSuccessClicked(view: View) {
        familyRelationship?.let { startSwitchUserAfterDelay(it) }
    }

    fun setGenderId(genderId: Int) {
        this.genderId = genderId
    }

    /**
     * Male, female and other map to gender ids 1, 2 and 3, each moving the toolbar to step 2.
     */
    override fun onGenderMaleClick(v: View) {
        setGenderId(1)
        currentStep = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    override fun onGenderFemaleClick(v: View) {
        setGenderId(2)
        currentStep = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    override fun onGenderOtherClick(v: View) {
        setGenderId(3)
        currentStep = 2
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    override fun onBirthCalenderClick(view: View) {
        currentStep = 4
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    override fun onProfileNameEditClick(view: View) {
        currentStep = 1
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)
    }

    /**
     * Sets the "is_switch_user" preference before opening SwitchUserProfileActivity, passing the
     * user id converted to a string by concatenation along with the jio id and name of the new
     * profile.
     */
    private fun openSwitchUser(familyRelationshipModel: FamilyRelationshipModel) {
        AppPrefs.putBooleanInContext(
            this@AddExistingMobileNumberActivity,
            "is_switch_user",
            true
        )
        hideLoading()
        val intent = Intent(this, SwitchUserProfileActivity::class.java)
        intent.putExtra("deviceUserId", "" + familyRelationshipModel.user_id)
        intent.putExtra("deviceJioId", familyRelationshipModel.jio_id)
        intent.putExtra("user_profile_name", familyRelationshipModel.name)
        startActivity(intent)
        AppUtils2.overrideTransition(
            this,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Order matters: injection must finish before initViewModel reads the injected factory, and
     * initViews must create the loading dialog before fetchProfiles calls showLoading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this@AddExistingMobileNumberActivity,
                R.layout.activity_without_mobile_no_family_layout
            )
        readIntentExtras()
        initViews()
        injectDependencies()
        initViewModel()
        observeViewModel()
        fetchProfiles()
        trackAddMemberInitiated()
    }

    /**
     * initFormView must run before setStateAndShow(0), which adds the form view to the content
     * layout.
     */
    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        layoutInflater = this.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        contentLayout = findViewById(R.id.parentLayoutContent)
        setupToolbar()
        initFormView()
        initSuccessView()
        setStateAndShow(0)
    }

    private fun initViewModel() {
        viewModel =
            ViewModelProvider(this@AddExistingMobileNumberActivity, familyProfileViewModelFactory)[FamilyProfileViewModel::class.java]
    }

    /**
     * Four LiveData streams are observed with this activity as lifecycle owner, so callbacks only
     * arrive while it is at least started and stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.linkedProfile().observe(this, Observer { onLinkedProfileLoaded(it) })
        viewModel.createAccountResult().observe(this, Observer { onCreateAccountResult(it) })
        viewModel.relationCategories()
            .observe(this, Observer { onRelationCategoriesLoaded(it) })
        viewModel.getViewState().observe(this, Observer { onViewStateChanged(it) })
    }

    /**
     * The title starts at step 1 of 4, and the back arrow is tinted black with SRC_ATOP so it
     * matches the title colour.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
        toolbarTitle.text = resources.getString(R.string.family_profile_step, currentStep, totalSteps)

        val upArrow: Drawable? = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        upArrow?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.black), BlendModeCompat.SRC_ATOP)
        )
        toolbar.navigationIcon = upArrow

        // supportActionBar is non-null here because the toolbar was just installed as the action
        // bar.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through onNavigationClicked to onBackPressed, so it follows the same
        // dashboard rule as the back button.
        toolbar.setNavigationOnClickListener {
            onNavigationClicked(
                it
            )
        }
    }

    /**
     * Without a network the activity shows a toast and closes right away, before any form input is
     * possible.
     */
    private fun fetchProfiles() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.fetchRelationCategories()
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            finish()
        }
    }

    private fun initFormView() {
        formView = FormView(this, layoutInflater)
        formView.setButtonClickListener(this)
    }

    private fun initSuccessView() {
        successView = SuccessView(this, layoutInflater)
        successView.setActionListener(this)
    }

    /**
     * A missing extra keeps the false default, so a plain launch ends on the success view.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("is_from_companion"))
            isFromCompanion = intent.getBooleanExtra("is_from_companion", false)
        if (intent.hasExtra("is_from_abdm"))
            isFromAbdm = intent.getBooleanExtra("is_from_abdm", false)
    }

    private fun trackAddMemberInitiated() {
        val q = AnalyticsParams()
        AnalyticsEvents.trackEvent(
            "Add Family Member Initiated",
            "Create Account",
            q
        )
        Analytics.trackEvent(
            "Add Family Member",
            "Create Account",
            "Initiated"
        )
    }

    private fun showSuccessView() {
        setStateAndShowAsync(1)
    }

    /**
     * The async variant goes through runOnUiThread, which runs at once on the UI thread and
     * otherwise posts to it.
     */
    private fun setStateAndShowAsync(viewState: Int) {
        this.viewState = viewState
        showViewAsync(viewState)
    }

    private fun setStateAndShow(viewState: Int) {
        this.viewState = viewState
        showView(viewState)
    }

    private fun showViewAsync(viewType: Int) {
        runOnUiThread {
            showViewInternal(viewType)
        }
    }

    private fun showViewInternal(viewType: Int) {
        showView(viewType)
    }

    // 0 shows the form, 1 the success view
    private fun showView(viewType: Int) {
        contentLayout.run {
            // -1 leaves the current content in place; 0 or 1 first clears the layout so only one
            // view is ever attached.
            if (viewType != -1) removeAllViews()
            when (viewType) {
                0 -> {
                    addView(formView)
                }
                1 -> {
                    // The banner is hidden only when the success view is shown and is never made
                    // visible again here.
                    hideBannerView()
                    addView(successView)
                }
                else -> {
                }
            }
        }
    }

    private fun hideBannerView() {
        binding.bannerLayout.root.visibility = View.GONE
    }

    /**
     * Runs only when a relationship was stored; the relationship category name goes into slot 2 of
     * the analytics params and is also sent with the jio id and member name.
     */
    private fun trackAccountCreated() {
        familyRelationship?.let {
            val q = AnalyticsParams()
            q.set(
                2,
                familyRelationship!!.family_master_relationship.name
            )
            AnalyticsEvents.trackEvent(
                "Add Family Member Completed", "Create Account",
                q
            )
            Analytics.trackFamilyEvent(
                familyRelationship?.jio_id, familyRelationship?.name,
                familyRelationship?.family_master_relationship?.name, "Add Family Member"
            )
        }
    }

    /**
     * Offline, only a toast is shown and the form keeps its input for a retry. The fixed empty
     * strings and false fill arguments this form does not collect, and relationId is sent as text.
     */
    private fun submitAddMember() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.addFamilyMember(
                formView.profileNameEditText!!.text.toString(),
                genderId,
                getFormattedBirthDate(),
                "",
                "",
                false,
                "",
                "",
                "",
                relationId.toString()
            )
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
        }
    }

    /**
     * An empty field gives an empty string; otherwise the text is parsed with the slash date
     * format and re-emitted in the ISO format.
     */
    fun getFormattedBirthDate(): String {
        return if (formView.birthDateEditText!!.text.toString().trim().isEmpty())
            ""
        else
            HealthDateFormatter.getInstance().isoDateFormat
                .format(
                    HealthDateFormatter.getInstance().dateSlashFormat
                        .parse(formView.birthDateEditText!!.text.toString())!!
                ) ?: ""
    }

    override fun onDoneButtonClick(view: View) {
        if (validateInput())
            submitAddMember()
    }

    /**
     * Checks run in a fixed order (name, gender, relation, birth date) and stop at the first
     * failure; for example a named member with genderId -1 gets only the SELECT_GENDER toast, and
     * relation and date are not checked yet.
     */
    private fun validateInput(): Boolean {
        if (StringUtils.isEmpty(formView.profileNameEditText!!.text.toString().trim())) {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"),
                Toast.LENGTH_LONG
            )
            return false
        }
        if (genderId == -1) {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SELECT_GENDER"),
                Toast.LENGTH_LONG
            )
            return false
        }
        if (relationId == -1) {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("PLEASE_SELECT_RELATION"),
                Toast.LENGTH_LONG
            )
            return false
        }
        if (StringUtils.isEmpty(formView.birthDateEditText!!.text.toString().trim())) {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"),
                Toast.LENGTH_LONG
            )
            return false
        }
        return true
    }

    /**
     * Pauses PullDiagnosticDataWorker and keeps the loading dialog up for 10000 ms before opening
     * the switch-user screen. Offline, nothing is scheduled and a connectivity toast is shown
     * instead.
     */
    private fun startSwitchUserAfterDelay(familyRelationshipModel: FamilyRelationshipModel) {
        if (AppUtils2.isNetworkAvailable(this@AddExistingMobileNumberActivity)) {
            PullDiagnosticDataWorker.isPaused = true
            showLoading()
            switchUserHandler.postDelayed({
                openSwitchUser(familyRelationshipModel)
            }, 10000)
        } else {
            AppUtils2.showToast(
                this@AddExistingMobileNumberActivity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onDestroy() {
        switchUserHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun navigateToAbdmFamilyList() {
        val intent = Intent(this@AddExistingMobileNumberActivity, AbdmFamilyProfileListActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing instance of the
        // target, this one included, and hands the intent to that instance instead of creating a
        // new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun navigateToCompanionEdit() {
        val intent = Intent(this@AddExistingMobileNumberActivity, AddEditCompanionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun injectDependencies() {
        DaggerFamilyProfileComponent.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .module(FamilyProfileModule())
            .build()
            .inject(this)
    }

    /**
     * The isShowing check keeps repeated loading triggers from showing the dialog twice.
     */
    private fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * The dialog is dismissed only while the activity behind its context is neither finishing nor
     * destroyed. If dismiss still throws IllegalArgumentException, for example because the
     * dialog's window is already gone, the exception is caught and ignored.
     */
    private fun hideLoading() {
        if (loadingDialog.isShowing) {
            try {
                val contextWrapper = loadingDialog.context as ContextWrapper
                if (contextWrapper.baseContext is Activity) {
                    val activity = contextWrapper.baseContext as Activity
                    if (!activity.isFinishing && !activity.isDestroyed)
                        loadingDialog.dismiss()
                } else {
                    loadingDialog.dismiss()
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    override fun onClick(view: View?) {

    }

    /**
     * The form's current relation items go to RelationshipSelectionActivity as "relation_list",
     * and launching through relationLauncher sends the picked relation back to its result
     * callback.
     */
    override fun openRelationSelection() {
        val intent = Intent(this@AddExistingMobileNumberActivity, RelationshipSelectionActivity::class.java)
        intent.putParcelableArrayListExtra("relation_list", formView.spinnerListItems)
        relationLauncher.launch(intent)
    }
}
