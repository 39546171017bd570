package com.hh.healthhub.myconsult.ui.consultationdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.AddEditCompanionActivityBinding
import unnamed.AppComponentBuilder
import unnamed.CompanionAdapter
import unnamed.FamilyMemberSelection
import unnamed.DurationFormatter
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.ConsultationDetailViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.UserSession
class AddEditCompanionActivity : NewAbstractBaseActivity(), View.OnClickListener, ProfileScreen,
    FamilyMemberSelection.FamilyMemberSelectionListener {
    private lateinit var binding: AddEditCompanionActivityBinding
    private var consultationData: ConsultationDataModel? = null
    private var companionAdapter: CompanionAdapter? = null
    private var companions: MutableList<FamilyRelationshipModel> = mutableListOf()
    private var selectedCount = 0
    private lateinit var fullScreenLoadingDialog: LoadingDialog

    @Inject
    lateinit var mConsultViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: ConsultationDetailViewModel
    lateinit var mToolbar: Toolbar
    lateinit var toolBarTitle: TextView

    /******************************************* Implemented methods *******************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the toolbar title view must exist before any observer sets it, injection
        // must fill the factory before the view model is created, and observers must be attached
        // before the first fetch.
        binding = DataBindingUtil.setContentView(this, R.layout.add_edit_companion_activity)
        setupViews()
        setupToolbar()
        // Runs before the first fetch so that the current companions are known when the list is
        // marked.
        readIntentData()
        injectDependencies()
        initViewModel()
        observeViewModel()
        loadCompanions()
    }

    /**
     * Only re-fetches the family members. The activity intent is not replaced, so the companions
     * read in onCreate stay the reference for pre-selection.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadCompanions()
    }

    /**
     * Creates the loading dialog, sets the click listeners
     * and binds the labels.
     */
    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        updateAddMemberVisibility()
        binding.updateCompanions.setOnClickListener(this)
        binding.addMemberView.setOnClickListener(this)
        bindLabels()
    }

    /**
     * Toggles the checkbox and the selection state of the clicked item
     * @param model is the item that was clicked
     * @param position is the position of the item
     * @param filterCheckBox is the custom checkbox of the item
     */
    override fun onItemClicked(
        model: FamilyRelationshipModel,
        position: Int,
        filterCheckBox: CheckBox
    ) {
        if (filterCheckBox.isChecked) {
            filterCheckBox.isChecked = false
            model.isSelected = false
            // Guards the counter so it never goes below zero.
            if (selectedCount > 0) {
                selectedCount--
            }
            unlockSelection()
        } else {
            filterCheckBox.isChecked = true
            model.isSelected = true
            selectedCount++
            lockSelection()
        }
    }

    /**
     * Checks whether an element is selected or not to disable all
     * other elements
     * @param model is the item that was clicked
     * @param position is the position of the item
     * @param filterCheckBox is the custom checkbox of the item
     */
    override fun onCheckBoxClicked(
        model: FamilyRelationshipModel,
        position: Int,
        filterCheckBox: CheckBox
    ) {
        // Here the checkbox has already changed state, so only the model and the counter follow
        // it.
        if (filterCheckBox.isChecked) {
            model.isSelected = true
            selectedCount++
            lockSelection()
        } else {
            model.isSelected = false
            if (selectedCount > 0) {
                selectedCount--
            }
            unlockSelection()
        }
    }

    /**
     * Binds only mark the row from its model; populateCompanions takes the count from the
     * selected rows before creating a new adapter.
     */
    override fun onItemBound(model: FamilyRelationshipModel, filterCheckBox: CheckBox) {
        if (model.isSelected) {
            filterCheckBox.isChecked = true
            lockSelection()
        } else {
            filterCheckBox.isChecked = false
            unlockSelection()
        }
    }

    override fun onSelectionRefresh() {
        lockSelection()
    }

    /**
     * Reads the consultation data and its companions from the
     * intent if available.
     */
    private fun readIntentData() {
        // Without this extra, companions stays empty and every family member starts unselected.
        if (intent != null && intent.hasExtra("ConsultDetailModel")) {
            consultationData = intent.getParcelableExtra("ConsultDetailModel")
            // The extra must carry a non-null companions list; the non-null cast fails otherwise.
            companions =
                consultationData?.getCompanions() as MutableList<FamilyRelationshipModel>
        }
    }


    /**
     * Dependency Injection
     */
    private fun injectDependencies() {
        val appComponent = (application as HealthHubApplication).getAppComponent()
        AppComponentBuilder.builder()
            .appComponent(appComponent)
            .activityModule(ActivityModule2(this)).build().inject(this)
    }

    /**
     * Sets up labels and text annotations
     */
    private fun bindLabels() {
        binding.selectCompanions.text =
            LocalizedStrings.getInstance().getString("SELECT_FAMILY_MEMBER")
        binding.infoCompanion.text =
            LocalizedStrings.getInstance().getString("INFO_COMPANION")
        binding.maxFamilyNote.text =
            LocalizedStrings.getInstance().getString("MAX_FAMILY_MEMBER_NOTE")
        binding.addMemberView.text =
            LocalizedStrings.getInstance().getString("ADD_FAMILY_MEMBER")
        binding.updateCompanions.text =
            LocalizedStrings.getInstance().getString("UPDATE")
    }

    /**
     * To load family members again on the listing screen
     * after a new addition or deletion
     */
    private fun loadCompanions() {
        // Results arrive through the getLinkedProfile observer, which builds the list.
        mViewModel.fetchFamilyMembers(true)
    }

    private fun setupToolbar() {
        mToolbar = binding.root.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        setSupportActionBar(mToolbar)
        toolBarTitle = mToolbar.findViewById<View>(R.id.toolbar_title) as TextView
        supportActionBar!!.setTitle("")
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Updates the consult data object with the selected companions and
     * requests the update of the family members. The add button opens
     * the screen for adding a family member.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.updateCompanions -> {
                // The adapter exists only after a non-empty family list was shown, so the update
                // does nothing until then.
                if (companionAdapter != null) {
                    val companionData = companionAdapter?.getSelectedMembers()
                    // Replaces the consultation's companions with exactly the rows selected now.
                    consultationData?.setCompanions(companionData as ArrayList<FamilyRelationshipModel>)
                    consultationData?.let { mViewModel.updateCompanions(it) }
                }
            }
            R.id.addMemberView -> {
                openAddFamilyProfile()
            }
        }
    }

    private fun openAddFamilyProfile() {
        val intent = Intent(this, AddFamilyProfileActivity::class.java)
        intent.putExtra("is_from_companion", true)
        startActivity(intent)
        AppUtils2.overrideTransition(
            this@AddEditCompanionActivity,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Observer where events from activity are observed and
     * respective actions are taken
     */
    private fun observeViewModel() {
        mViewModel.getViewState()
            .observe(this) { readerUiCommand ->
                when (readerUiCommand!!) {
                    ViewState.SHOW_LOADING -> showLoading()

                    ViewState.POPULATED -> dismissLoading()

                    ViewState.NO_INTERNET -> {
                        dismissLoading()
                        AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET_MESSAGE)
                    }

                    ViewState.EMPTY -> dismissLoading()

                    else -> {
                        // ignore
                    }
                }
            }

        mViewModel.getLinkedProfile()
            .observe(this) { profile ->
                dismissLoading()
                // The profile must carry a non-null relationship list.
                val relations = ArrayList(profile.relationship!!)
                if (relations.isNotEmpty()) {
                    val familyRelationshipModel = FamilyRelationshipModel()
                    UserSession.mobileNo = profile.mobile_number;
                    familyRelationshipModel.name = profile.name
                    familyRelationshipModel.jio_id = profile.jio_id
                    familyRelationshipModel.profile_image = profile.profile_image
                    familyRelationshipModel.user_id = profile.id
                    familyRelationshipModel.gender = profile.gender
                    familyRelationshipModel.date_of_birth = profile.date_of_birth
                    // The account holder is added as the first entry so they can be picked as a
                    // companion. This happens only when at least one relation exists, so a profile
                    // without relations shows no list.
                    relations.add(0, familyRelationshipModel)
                    val sortedRelations = DurationFormatter.sortProfiles(relations)
                    populateCompanions(sortedRelations as ArrayList<FamilyRelationshipModel>)
                } else {
                    toolBarTitle.text =
                        LocalizedStrings.getInstance().getString("ADD_COMPANIONS")

                }
            }

        mViewModel.getUpdatedConsultation()
            .observe(this) { response ->
                dismissLoading()
                // An empty error message means success and closes the screen. Otherwise the
                // message is shown and the selection stays editable.
                if (response.getErrorMessage().isEmpty()) {
                    finish()
                } else {
                    AppUtils2.showShortToast(this, response.getErrorMessage())
                }
            }
    }

    /** helper method to show loading dialog when
     * an api call is ongoing
     **/
    private fun showLoading() {
        // The guards let repeated loading or done states arrive without showing or dismissing the
        // dialog twice.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    /** helper method to dismiss loading dialog when
     * an api call is completed
     **/
    private fun dismissLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Populates the family members in a vertical list and marks
     * the current companions as selected.
     */
    private fun populateCompanions(relations: ArrayList<FamilyRelationshipModel>) {
        if (relations.isNotEmpty()) {
            // The count is taken from the selected rows before the new adapter is created.
            selectedCount = 0
            if (companions.isNotEmpty()) {
                toolBarTitle.text = LocalizedStrings.getInstance().getString("EDIT_COMPANIONS")
                // Checks whether each family member(or companion) is supposed to be
                // selected or not. If selected then it checks its associated checkbox
                relations.forEach { relation ->
                    companions.forEach { companion ->
                        if (relation.user_id == companion.user_id) {
                            relation.isSelected = true
                        }
                    }
                }
            } else {
                toolBarTitle.text =
                    LocalizedStrings.getInstance().getString("ADD_COMPANIONS")
            }
            selectedCount = relations.count { it.isSelected }
            companionAdapter = CompanionAdapter(relations, this)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.companionGridView.layoutManager = layoutManager
            binding.companionGridView.adapter = companionAdapter
        } else {
            toolBarTitle.text = LocalizedStrings.getInstance().getString("ADD_COMPANIONS")

        }
    }

    /**
     * Initializes the ViewModel
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mConsultViewModelFactory)
            .get(ConsultationDetailViewModel::class.java)
    }

    /**
     * Disables all unselected elements once the maximum number of
     * selections has been made and greys out their text.
     */
    private fun lockSelection() {
        // Two is the selection limit. The rows are disabled only when the count reaches it
        // exactly.
        if (selectedCount == 2) {
            binding.maxFamilyNote.visibility = View.VISIBLE
            // Only rows currently attached to the RecyclerView are visited. Each item's tag must
            // be its FamilyRelationshipModel, child 0 its toggle view and child 1 its name text.
            for (index in 0 until binding.companionGridView.childCount) {
                val item = binding.companionGridView.getChildAt(index)
                val dependent = item.tag as FamilyRelationshipModel
                if (!dependent.isSelected) {
                    val dependentView = item as LinearLayout
                    dependentView.isEnabled = false
                    dependentView.getChildAt(0).isEnabled = false
                    dependentView.getChildAt(0).isActivated = false
                    val dependentName = dependentView.getChildAt(1) as UbuntuMediumTextView
                    dependentName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.next_button_disabled
                        )
                    )
                    dependentName.isEnabled = false
                    dependentName.isActivated = false
                }
            }
        }
    }

    /**
     * Enables all elements while fewer than the maximum number of
     * selections are made and restores their text color.
     */
    private fun unlockSelection() {
        // Re-enables every attached row, selected or not, whenever fewer than two are selected.
        if (selectedCount < 2) {
            binding.maxFamilyNote.visibility = View.GONE
            for (index in 0 until binding.companionGridView.childCount) {
                val item = binding.companionGridView.getChildAt(index)
                val dependentView = item as LinearLayout
                dependentView.isEnabled = true
                dependentView.getChildAt(0).isEnabled = true
                dependentView.getChildAt(0).isActivated = true
                val dependentName = dependentView.getChildAt(1) as UbuntuMediumTextView

                dependentName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.edit_text_text_color
                    )
                )

                dependentName.isEnabled = true
                dependentName.isActivated = true
            }
        }
    }

    fun updateAddMemberVisibility() {
        var env = UserSession.environment;
        var ver = UserSession.addMemberEnvironment;
        // Case-insensitive match. The add-member button is shown only when the current environment
        // equals the configured add-member environment.
        if (env.equals(ver, true)) {
            binding.addMemberView.visibility = View.VISIBLE;
        } else {
            binding.addMemberView.visibility = View.GONE;
        }
    }
}
