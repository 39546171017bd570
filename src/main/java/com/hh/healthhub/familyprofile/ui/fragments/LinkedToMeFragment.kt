/*
 * Shows the profiles linked to the user and lets them revoke one after a confirmation. The view
 * model is wired in onCreateView and reloaded on each onResume. A row tap stores the member in
 * selectedRelation and, when online, opens ConfirmDialog with this fragment as the callback. A
 * positive answer sends the removal, and its result triggers analytics, a toast and a reload. A
 * negative or neutral answer clears the selection. Server responses reach the fragment through
 * three LiveData observers.
 */
package com.hh.healthhub.familyprofile.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RemoveLinkedProfileModel
import javax.inject.Inject
import unnamed.Analytics
import unnamed.AnalyticsParams
import unnamed.AnalyticsEvents
import unnamed.AppUtils2
import unnamed.DaggerFamilyProfileComponent
import unnamed.EmptyStateHelper
import unnamed.ErrorMessages
import unnamed.FamilyProfileViewModel
import unnamed.FamilyProfileViewModelFactory
import unnamed.FragmentLinkedToMeLayoutBinding
import unnamed.LocalizedStrings
import unnamed.FamilyMemberAdapter
import unnamed.LoadingDialog
import unnamed.ActivityCallback
import unnamed.ConfirmDialog
import unnamed.FamilyProfileModule
import unnamed.StringUtils
import unnamed.ViewState

/**
 * Lists profiles linked to the current user. Tapping one asks to revoke that profile's access, and
 * the dialog answers through the ActivityCallback methods.
 */
class LinkedToMeFragment : Fragment(), ActivityCallback {

    lateinit var binding: FragmentLinkedToMeLayoutBinding
    @Inject
    lateinit var viewModelFactory: FamilyProfileViewModelFactory
    lateinit var mViewModel: FamilyProfileViewModel
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Kept as a field so onNegativeClick can rebind the rows after a cancelled confirmation.
     */
    var adapter: FamilyMemberAdapter? = null
    /**
     * The member awaiting confirmation. Row taps set it; onPositiveClick and
     * sendRemoveAccessAnalytics read it; onNegativeClick and onNeutralClick clear it. A completed
     * removal leaves it set.
     */
    private var selectedRelation: FamilyRelationshipModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_linked_to_me_layout, container, false)
        fullScreenLoadingDialog = LoadingDialog(activity)
        // The label text comes from LocalizedStrings and is set again each time the view is
        // created.
        binding.revokeAccessText.text = LocalizedStrings.getInstance().getString("REVOKE_ACCESS")
        // Same order as on the linked-by-me screen. Injection fills viewModelFactory,
        // initViewModel needs that factory, and observeViewModel needs mViewModel.
        injectDependencies()
        initViewModel()
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list reflects changes made while the fragment was
        // paused.
        loadList()
    }

    private fun loadList() {
        showLoading()
        mViewModel.loadLinkedToMeProfiles()
    }

    private fun injectDependencies() {
        DaggerFamilyProfileComponent.builder()
                .appComponent((activity?.applicationContext as HealthHubApplication).getAppComponent())
                .module(FamilyProfileModule())
                .build()
                .inject(this)
    }

    private fun observeViewModel() {
        mViewModel.getViewState().observe(viewLifecycleOwner, Observer { handleViewState(this, it!!) })
        // Removal results arrive here after onPositiveClick calls removeLinkedProfile.
        mViewModel.getRemoveProfileResult().observe(viewLifecycleOwner, Observer { handleRemoveResult(this, it) })
        mViewModel.getLinkedToMeProfiles().observe(viewLifecycleOwner, Observer { handleLinkedProfiles(this, it) })
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(FamilyProfileViewModel::class.java)
    }

    private fun populateList(linkedProfileModel: LinkedProfileModel) {
        linearLayoutManager = LinearLayoutManager(activity)
        adapter = linkedProfileModel.getRelationship()?.let { FamilyMemberAdapter(it) }
        adapter?.setOnItemClick {
            // A tap while the fragment is detached is ignored, and any earlier selection stays as
            // it was.
            if (activity != null) {
                selectedRelation = it
                requestRemoveAccess()
            }
        }
        binding.linkedProfilesList.layoutManager = linearLayoutManager
        binding.linkedProfilesList.adapter = adapter
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    private fun requestRemoveAccess() {
        // Connectivity is checked before asking, so an offline tap only shows a toast. The dialog
        // answers through the ActivityCallback overrides below.
        if (!AppUtils2.isNetworkAvailable(activity))
            AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        else
            ConfirmDialog.show(activity, this, 53)
    }

    override fun onPositiveClick() {
        // Connectivity is checked again because it can change while the dialog is open. The
        // loading dialog shown here stays up through the reload that handleRemoveResult starts,
        // since showLoading does nothing when the dialog is already showing.
        if (AppUtils2.isNetworkAvailable(activity)) {
            showLoading()
            mViewModel.removeLinkedProfile(selectedRelation!!)
        } else
            AppUtils2.showShortToast(activity, ErrorMessages.NO_INTERNET_MESSAGE)
    }

    override fun onNegativeClick() {
        // Clearing the selection and calling notifyDataSetChanged makes every row bind again.
        selectedRelation = null
        adapter?.notifyDataSetChanged()
    }

    override fun onNeutralClick() {
        // A neutral answer is handled exactly like cancelling.
        onNegativeClick()
    }

    /**
     * Dismissal neither clears selectedRelation nor rebinds the list.
     */
    override fun onDismiss() {

    }

    private fun sendRemoveAccessAnalytics() {
        val params = AnalyticsParams()
        // Concatenating "" with null yields the text "null", so a missing relationship name is
        // sent as that text.
        params.put(2, "" + selectedRelation?.family_master_relationship?.name)
        AnalyticsEvents.trackEvent("Remove access", "", params)
        // Every value here comes from selectedRelation, so this must run while it still holds the
        // member that was removed.
        Analytics.trackFamilyEvent(selectedRelation?.jio_id, selectedRelation?.name, selectedRelation?.family_master_relationship?.name, "Remove access")
    }

    companion object {
        private fun handleViewState(mLinkedToMeFragment: LinkedToMeFragment, viewState: ViewState) {
            // States other than these four are ignored and leave the dialog as it is.
            when (viewState) {
                ViewState.SHOW_LOADING -> mLinkedToMeFragment.showLoading()
                ViewState.POPULATED -> mLinkedToMeFragment.hideLoading()
                ViewState.NO_INTERNET -> {
                    mLinkedToMeFragment.hideLoading()
                    AppUtils2.showShortToast(mLinkedToMeFragment.activity, ErrorMessages.NO_INTERNET_MESSAGE)
                }
                ViewState.EMPTY -> mLinkedToMeFragment.hideLoading()
                else -> {}
            }
        }

        private fun handleRemoveResult(mLinkedToMeFragment: LinkedToMeFragment, removeLinkedProfileModel: RemoveLinkedProfileModel) {
            // Analytics runs first, while selectedRelation still names the removed member. The
            // server's message is shown as a long toast.
            mLinkedToMeFragment.sendRemoveAccessAnalytics()
            AppUtils2.showToast(mLinkedToMeFragment.activity, removeLinkedProfileModel.message, Toast.LENGTH_LONG)
            // Reloading afterwards refreshes the list from the server after the removal.
            mLinkedToMeFragment.loadList()
        }

        private fun handleLinkedProfiles(mLinkedToMeFragment: LinkedToMeFragment, mLinkedProfileModel: LinkedProfileModel) {
            // No message means the profiles were loaded; otherwise the message is shown
            if (StringUtils.isEmpty(mLinkedProfileModel.getMessage())) {
                // A message instead of a list only shows a toast and leaves list and label
                // visibility unchanged. With an empty list, the revoke label is hidden together
                // with the list.
                if (mLinkedProfileModel.getRelationship()!!.size > 0) {
                    mLinkedToMeFragment.binding.linkedProfilesList.visibility = View.VISIBLE
                    mLinkedToMeFragment.binding.revokeAccessText.visibility = View.VISIBLE
                    mLinkedToMeFragment.binding.emptyStateLayout.root.visibility = View.GONE
                    mLinkedToMeFragment.populateList(mLinkedProfileModel)
                } else {
                    mLinkedToMeFragment.binding.linkedProfilesList.visibility = View.GONE
                    mLinkedToMeFragment.binding.revokeAccessText.visibility = View.GONE
                    mLinkedToMeFragment.binding.emptyStateLayout.root.visibility = View.VISIBLE
                    EmptyStateHelper.showEmptyState(mLinkedToMeFragment.binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.MANAGE_PROFILE)
                }
            } else
                AppUtils2.showShortToast(mLinkedToMeFragment.activity, mLinkedProfileModel.getMessage())
        }
    }
}
