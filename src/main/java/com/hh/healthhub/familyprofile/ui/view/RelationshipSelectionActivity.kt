/*
 * Lets the user pick a family relationship category and hands it back to the calling screen,
 * either directly or after saving it through the view model. onCreate reads the intent extras,
 * injects the view-model factory, subscribes to the view model's relations, linkedProfile and
 * state, then builds the toolbar and list. Without the update flag, the list from the intent is
 * shown and Save returns the chosen category. With it, the list is fetched, the member's current
 * relationship is preselected, and Save submits the change and finishes with the linked-profile
 * result. A full-screen loading dialog is shown and dismissed around each network step.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RelationCategoryModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityRelationSelectionBinding
import unnamed.AppUtils2
import unnamed.DaggerFamilyProfileComponent
import unnamed.ErrorMessages
import unnamed.FamilyProfileModule
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ListItemDecoration
import unnamed.RelationCategoryAdapter
import unnamed.RelationCategoryAdapterContract
import unnamed.ViewState
import unnamed.RelationshipViewModel
import unnamed.RelationshipViewModelFactory
import unnamed.StringUtils

/**
 * Family Profile relationship selection screen
 */
class RelationshipSelectionActivity : NewAbstractBaseActivity(),
    RelationCategoryAdapterContract.OnItemClickListener, View.OnClickListener {

    private lateinit var mViewModel: RelationshipViewModel

    /**
     * Source for validateSelection, which looks for flagged items here. It comes from the intent
     * in normal mode and is assigned in showRelationList in update mode.
     */
    private var relationCategoryList: ArrayList<RelationCategoryModel>? = null

    private var adapter: RelationCategoryAdapter? = null

    /**
     * Set on each row tap, then overwritten by validateSelection with the first flagged item in
     * relationCategoryList.
     */
    private var selectedRelation: RelationCategoryModel? = null

    private lateinit var binding: ActivityRelationSelectionBinding

    /**
     * Starts empty and is replaced by the intent extra when present. Its current relationship
     * drives preselection, and it is overwritten and sent to the view model on save.
     */
    private var familyRelationship: FamilyRelationshipModel = FamilyRelationshipModel()

    /**
     * Picks the mode: false shows the passed list and returns the choice, true fetches, preselects
     * and saves.
     */
    private var fromUpdate: Boolean = false
    lateinit var fullScreenLoadingDialog: LoadingDialog

    @Inject
    lateinit var viewModelFactory: RelationshipViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews touches the recycler view and save button.
        binding = DataBindingUtil.setContentView(this, R.layout.relation_selection_activity)
        readIntentExtras()
        // Must run before initViewModel, because viewModelFactory is lateinit and reading it
        // before injection throws.
        injectDependencies()
        initViewModel()
        observeViewModel()
        setupToolbar()
        // Creates fullScreenLoadingDialog. The observers registered earlier only receive values
        // once the activity is started, so they never see the dialog uninitialised.
        setupViews()
    }

    private fun readIntentExtras() {
        if (intent.hasExtra("relation_list")) {
            relationCategoryList =
                intent.getParcelableArrayListExtra("relation_list")
        }

        if (intent.hasExtra("family_member_data")) {
            familyRelationship =
                intent.getParcelableExtra("family_member_data")
                    ?: FamilyRelationshipModel()
        }

        if (intent.hasExtra("from_update")) {
            fromUpdate = intent.getBooleanExtra("from_update", false)
        }
    }

    private fun injectDependencies() {
        DaggerFamilyProfileComponent.builder()
            .appComponent((applicationContext as HealthHubApplication).appComponent)
            .module(FamilyProfileModule())
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory)[RelationshipViewModel::class.java]
    }

    private fun observeViewModel() {
        mViewModel.relations.observe(this) { onRelationListChanged(it) }
        mViewModel.linkedProfile.observe(this) { onLinkedProfileChanged(it) }
        mViewModel.state.observe(this) { handleState(it!!) }
    }

    /**
     * Only the loading state shows the dialog; populated, no-internet and empty states dismiss it,
     * and any other state is ignored.
     */
    private fun handleState(uiState: ViewState) {
        when (uiState) {
            ViewState.SHOW_LOADING -> showLoading()

            ViewState.POPULATED -> hideLoading()

            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()

            else -> {
                // do nothing
            }
        }
    }

    /**
     * When offline in update mode there is no list to show, so the screen closes after the toast.
     */
    private fun fetchRelations() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchRelations()
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            supportFinishAfterTransition()
        }
    }

    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        adapter = RelationCategoryAdapter(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListItemDecoration(this))

        // Normal mode shows the list from the intent at once. Update mode waits for the relations
        // observer to deliver it.
        if (!fromUpdate) {
            showRelationList(relationCategoryList)
        } else {
            fetchRelations()
        }

        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
        binding.saveButton.setOnClickListener(this)
    }


    private fun setupToolbar() {
        val backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        backIcon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(this, R.color.black),
                BlendModeCompat.SRC_ATOP
            )
        )
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.navigationIcon = backIcon
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * An empty result only dismisses the dialog and leaves the adapter's current rows.
     */
    private fun onRelationListChanged(relationCategoryList: ArrayList<RelationCategoryModel>) {
        hideLoading()
        if (relationCategoryList.isNotEmpty()) {
            showRelationList(relationCategoryList)
        }
    }

    /**
     * Every linkedProfile emission closes the screen through finishWithResult.
     */
    private fun onLinkedProfileChanged(linkedProfileModel: LinkedProfileModel?) {
        hideLoading()
        finishWithResult(linkedProfileModel!!)
    }

    override fun onItemClick(item: RelationCategoryModel, position: Int) {
        selectedRelation = item
        adapter?.selectItem(position)
    }

    /**
     * An empty message means success: the saved model returns under family_member_data with
     * RESULT_OK. Any message text is toasted and the result is RESULT_CANCELED.
     */
    private fun finishWithResult(linkedProfileModel: LinkedProfileModel?) {

        if (linkedProfileModel != null) {
            if(!StringUtils.hasText(linkedProfileModel.message)) {
                val intent = Intent()
                intent.putExtra(
                    "family_member_data",
                    linkedProfileModel.familyRelationshipModel
                )
                setResult(Activity.RESULT_OK, intent)
            } else {
                AppUtils2.showShortToast(this,linkedProfileModel.message)
                setResult(Activity.RESULT_CANCELED)
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * In update mode, if the member's relationship id is 3, the first item with id 3 is flagged.
     * The list is then stored so validateSelection finds that flag without a tap.
     */
    private fun showRelationList(relationCategoryList: ArrayList<RelationCategoryModel>?) {
        if (relationCategoryList!!.isNotEmpty()) {
            if (fromUpdate) {
                val familyRelation = relationCategoryList.filter {
                    it.id == familyRelationship.family_master_relationship.id
                }
                if (familyRelation.isNotEmpty()) {
                    familyRelation[0].isSelected = true
                }
                this.relationCategoryList = relationCategoryList
            }
            // The adapter gets a new list container holding the same item objects, so flags set on
            // them stay visible through relationCategoryList.
            adapter?.updateList(relationCategoryList.toMutableList())
        }
    }

    private fun submitRelationship() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            // Safe to dereference here because onClick only calls this after validateSelection has
            // just assigned selectedRelation.
            familyRelationship.family_master_relationship = selectedRelation!!
            mViewModel.saveRelationship(familyRelationship)
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            supportFinishAfterTransition()
        }
    }

    /**
     * Picks the first item flagged as selected. A null list or no flagged item shows a prompt and
     * blocks Save.
     */
    private fun validateSelection(): Boolean {
        val item = relationCategoryList?.filter {
            it.isSelected
        }
        return if (item != null && item.isNotEmpty()) {
            selectedRelation = item[0]
            true
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("PLEASE_SELECT_RELATION"), 1)
            false
        }
    }

    /**
     * Update mode saves through the view model and finishes later, when linkedProfile emits.
     * Normal mode finishes at once with the chosen category under selected_relation.
     */
    override fun onClick(v: View?) {
        if (validateSelection()) {
            if (fromUpdate) {
                submitRelationship()
            } else {
                if (selectedRelation != null) {
                    val intent = Intent()
                    intent.putExtra(
                        "selected_relation",
                        selectedRelation
                    )
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                finish()
            }
        }
    }

    /**
     * The isShowing check makes repeated dismiss calls from several observers harmless.
     */
    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Avoids calling show a second time when a load step starts while the dialog is already
     * visible.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }
}
