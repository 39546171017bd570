/*
 * Runs a report-search screen whose selected reports are shared with a doctor passed in through
 * the intent. setContentLayout sets the start-up order: the injected factory must exist before the
 * view model is built, and the view model must exist before it is observed. The hosted
 * SearchFilterMyCareTeamFragment reports the user's picks through onShareRequested. That method
 * shows the loading dialog, builds a UserDto from the intent's doctor and number, and asks the
 * view model to share. The observed share response hides the dialog, shows a toast and closes the
 * screen.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.data.dto.UserDto
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity
import javax.inject.Inject
import org.json.JSONObject
import unnamed.ActivityModule
import unnamed.AddCareTeamComponentBuilder
import unnamed.AddCareTeamViewModelFactory
import unnamed.HealthHubApiClient
import unnamed.DoctorDetailsView
import unnamed.DoctorDetailsViewModel
import unnamed.ErrorMessages
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ConnectivityHelper
import unnamed.StringUtils
import unnamed.ViewState
import timber.log.Timber

class SearchFilterMyCareTeamActivity : SearchFilterOffersSectionActivity(), DoctorDetailsView,
    SearchFilterMyCareTeamFragment.ShareListener {
    private var unbinder: Unbinder? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * Assigned in initViewModel. It is lateinit, so touching it before setContentLayout has run
     * throws.
     */
    lateinit var mViewModel: DoctorDetailsViewModel

    /**
     * Filled by injectDependencies. initViewModel reads it, so injection has to come first.
     */
    @Inject
    lateinit var myCareTeamViewModelFactory: AddCareTeamViewModelFactory

    private lateinit var responseObject: JSONObject
    /**
     * Both fields stay null unless the intent carries both extras read in readIntentExtras.
     */
    private var doctorData: DoctorDataModel? = null
    private var userSelectedNumber: String? = null

    override fun setContentLayout() {
        setContentView(R.layout.activity_search_filter_my_doctors)
        unbinder = ButterKnife.bind(this)
        injectDependencies()
        readIntentExtras()
        initViewModel()
        initProgressDialog()
        observeViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun injectDependencies() {
        AddCareTeamComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this)).build().inject(this)
    }

    private fun observeViewModel() {
        // The share result is cast to JSONObject, and the cast throws if the view model emits any
        // other type.
        mViewModel.shareResponse().observe(this, Observer {
            hideLoading()
            responseObject = it as JSONObject
            showShareResult(responseObject)
        })
        mViewModel.viewStateObservable().observe(this, Observer {
            // A null state throws here. States not listed below are ignored and leave the dialog
            // as it is.
            when (it!!) {
                ViewState.SHOW_LOADING -> showLoading()

                ViewState.POPULATED -> hideLoading()

                ViewState.EMPTY -> hideLoading()

                ViewState.NO_INTERNET -> {
                    hideLoading()
                    ConnectivityHelper.showMessage(this, ErrorMessages.NO_INTERNET)
                }

                else -> {
                }
            }
        })
    }

    fun shareReport(reportIds: List<Int>, userData: UserDto) {
        mViewModel.shareReports(reportIds, userData)
    }

    /**
     * Throws if the pager_fragment slot is empty or holds another fragment type.
     */
    override fun getSearchFragment(): SearchFilterMyCareTeamFragment =
        fragmentManager.findFragmentById(R.id.pager_fragment) as SearchFilterMyCareTeamFragment

    private fun initProgressDialog() {
        progressDialog = LoadingDialog(this)
    }

    fun showLoading() {
        // Nothing happens if the dialog has not been created, is already showing, or the activity
        // is finishing. The last check avoids showing a window for a closing activity.
        if (progressDialog != null && !progressDialog!!.isShowing && !isFinishing) {
            progressDialog!!.show()
        }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, myCareTeamViewModelFactory).get(DoctorDetailsViewModel::class.java)
    }

    fun hideLoading() {
        // Mirrors showLoading: it dismisses only a dialog that exists and is showing, and only
        // while the activity is not finishing.
        if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Without doctor data there is no one to share with, so a message is shown instead and no
     * dialog opens.
     */
    override fun onShareRequested(selectedIds: IntArray?) {
        if (doctorData != null) {
            showLoading()
            val userData = UserDto()
            // The doctor's id goes through toInt before it is stored as the user id.
            userData.setUserId(doctorData!!.doctorId.toInt())
            userData.setName(doctorData!!.name)
            userData.setMobile(userSelectedNumber)
            shareSelectedReports(userData, selectedIds)
        } else {
            ConnectivityHelper.showMessage(this, "No User Selected")
        }
    }

    /**
     * An empty or null selection only dismisses the dialog that onShareRequested opened. userData
     * must be non-null when ids are present.
     */
    fun shareSelectedReports(userData: UserDto?, selectedIds: IntArray?) {
        if (selectedIds != null && selectedIds.isNotEmpty()) {
            val ids = toIntegerList(selectedIds)
            shareReport(ids, userData!!)
        } else {
            hideLoading()
        }
    }

    /**
     * Boxes the primitive array into the List<Int> that shareReport expects. For example, [3, 7]
     * becomes [3, 7].
     */
    private fun toIntegerList(selectedIds: IntArray?): List<Int> {
        val ids = ArrayList<Int>()
        for (id in selectedIds!!) {
            ids.add(id)
        }
        return ids
    }

    private fun showShareResult(response: JSONObject) {
        // An empty server message counts as success and shows the localized success text. Any
        // other message is shown as it stands.
        val message = HealthHubApiClient.getMessage(response)
        Timber.d("Messag: $message")
        if (StringUtils.isEmpty(message)) {
            Toast.makeText(this, LocalizedStrings.getInstance().getLocalizedString("SUCCESS_REPORTS_SHARED"), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // The screen closes once a share result arrives, whatever the message was.
        finish()
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // Both extras are required. If either one is missing, neither field is set and later
            // share requests show "No User Selected".
            if (intent.hasExtra("doctor_data") && intent.hasExtra("user_selected_number")) {
                doctorData = intent.getParcelableExtra("doctor_data")
                userSelectedNumber = intent.getStringExtra("user_selected_number")
            }
        }
    }
}
