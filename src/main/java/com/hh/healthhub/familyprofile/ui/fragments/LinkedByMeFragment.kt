/*
 * Shows the family profiles the user has linked and opens an edit screen for a tapped member.
 * onCreateView sets everything up once per view: Dagger injects the factory, the factory builds
 * the view model, and two LiveData streams are observed. Each onResume shows the loading dialog
 * and asks the view model to reload. View-state updates then dismiss the dialog. Profile updates
 * fill the list, show the empty state, or toast the server's message.
 */
package com.hh.healthhub.familyprofile.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.ui.view.UpdateFamilyProfileActivity
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.DaggerFamilyProfileComponent
import unnamed.EmptyStateHelper
import unnamed.ErrorMessages
import unnamed.FamilyProfileViewModel
import unnamed.FamilyProfileViewModelFactory
import unnamed.FragmentLinkedByMeLayoutBinding
import unnamed.FamilyMemberAdapter
import unnamed.LoadingDialog
import unnamed.FamilyProfileModule
import unnamed.StringUtils
import unnamed.ViewState

class LinkedByMeFragment : Fragment() {

    lateinit var binding: FragmentLinkedByMeLayoutBinding
    @Inject
    lateinit var viewModelFactory: FamilyProfileViewModelFactory
    lateinit var mViewModel: FamilyProfileViewModel
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Created in onCreateView, so showLoading and hideLoading must not run before the view is
     * created.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_linked_by_me_layout, container, false)
        fullScreenLoadingDialog = LoadingDialog(activity)
        // Injection must come before initViewModel, which reads viewModelFactory. initViewModel
        // must come before observeViewModel, which reads mViewModel.
        injectDependencies()
        initViewModel()
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from UpdateFamilyProfileActivity reloads the list.
        refreshData()
    }

    fun refreshData() {
        // The dialog is shown before the request is made. handleViewState dismisses it once a
        // POPULATED, EMPTY or NO_INTERNET state arrives.
        showLoading()
        mViewModel.loadLinkedByMeProfiles(true)
    }

    private fun injectDependencies() {
        // Builds a component on top of the application's app component and fills this fragment's
        // @Inject field. The cast requires the application to be a HealthHubApplication.
        DaggerFamilyProfileComponent.builder()
                .appComponent((activity?.applicationContext as HealthHubApplication).getAppComponent())
                .module(FamilyProfileModule())
                .build()
                .inject(this)
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onCreateView.
        mViewModel.getViewState().observe(viewLifecycleOwner, Observer { handleViewState(this, it!!) })
        mViewModel.getLinkedByMeProfiles().observe(viewLifecycleOwner, Observer { handleLinkedProfiles(this, it) })
    }

    private fun initViewModel() {
        // Passing the fragment scopes the view model to it, so the same instance is returned when
        // the fragment's view is recreated.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(FamilyProfileViewModel::class.java)
    }

    private fun populateList(linkedProfileModel: LinkedProfileModel) {
        // A new layout manager and adapter are made on every delivery, replacing the previous
        // ones. When getRelationship() is null the adapter is null and the list shows no rows.
        linearLayoutManager = LinearLayoutManager(activity)
        val mAdapter = linkedProfileModel.getRelationship()?.let { FamilyMemberAdapter(it) }
        mAdapter?.setOnItemClick { familyMemberModel ->
            activity?.let {
                val updateFamilyProfileActivity = Intent(it, UpdateFamilyProfileActivity::class.java)
                updateFamilyProfileActivity.putExtra("primary_mobile", linkedProfileModel.getMobile_number())
                updateFamilyProfileActivity.putExtra("family_member_data", familyMemberModel)
                startActivity(updateFamilyProfileActivity)
            }
        }
        binding.linkedProfilesList.layoutManager = linearLayoutManager
        binding.linkedProfilesList.adapter = mAdapter
    }

    private fun hideLoading() {
        // The isShowing checks make repeated calls harmless. For example, SHOW_LOADING can arrive
        // after refreshData has already shown the dialog.
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    companion object {
        private fun handleViewState(mLinkedByMeFragment: LinkedByMeFragment, viewState: ViewState) {
            // Any state other than these four leaves the dialog as it is.
            when (viewState) {
                ViewState.SHOW_LOADING -> mLinkedByMeFragment.showLoading()
                ViewState.POPULATED -> mLinkedByMeFragment.hideLoading()
                ViewState.NO_INTERNET -> {
                    mLinkedByMeFragment.hideLoading()
                    AppUtils2.showShortToast(mLinkedByMeFragment.activity, ErrorMessages.NO_INTERNET_MESSAGE)
                }
                ViewState.EMPTY -> mLinkedByMeFragment.hideLoading()
                else -> {}
            }
        }

        private fun handleLinkedProfiles(mLinkedByMeFragment: LinkedByMeFragment, mLinkedProfileModel: LinkedProfileModel) {
            // No message means the profiles were loaded; otherwise the message is shown
            if (StringUtils.isEmpty(mLinkedProfileModel.getMessage())) {
                // This handler does not touch the loading dialog; that is left to the view-state
                // observer. A non-empty list replaces the empty state, and an empty one shows the
                // MANAGE_PROFILE empty state instead.
                if (mLinkedProfileModel.getRelationship()!!.size > 0) {
                    mLinkedByMeFragment.binding.linkedProfilesList.visibility = View.VISIBLE
                    mLinkedByMeFragment.binding.emptyStateLayout.root.visibility = View.GONE
                    mLinkedByMeFragment.populateList(mLinkedProfileModel)
                } else {
                    mLinkedByMeFragment.binding.linkedProfilesList.visibility = View.GONE
                    mLinkedByMeFragment.binding.emptyStateLayout.root.visibility = View.VISIBLE
                    EmptyStateHelper.showEmptyState(mLinkedByMeFragment.binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.MANAGE_PROFILE)
                }
            } else
                AppUtils2.showShortToast(mLinkedByMeFragment.activity, mLinkedProfileModel.getMessage())
        }
    }
}
