/*
 * Shows the doctors a user's HealthPatri record is shared with, or the user's care team, and lets
 * the user share it with a doctor or revoke that access. onCreate reads the intent flags, builds
 * the PatriViewModel, and always fetches the shared list first. A successful result either binds
 * the shared doctors or, when SHOW_SHARED_LIST is absent, goes on to fetch the care team. A row
 * tap from either adapter stores the selected doctor's ids in fields and opens the share sheet or
 * the revoke sheet. The matching confirm callback sends those ids through the view model, and
 * every outcome, including cancel, reloads the shared list.
 */
package com.hh.integration.healthpatri

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.CareTeam
import unnamed.CareTeamDoctor
import unnamed.CareTeamDoctorAdapter
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DrawableIds
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriShareSheet
import unnamed.HealthPatriViewModelFactory
import unnamed.HorizontalDividerDecoration
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.Resource2 as Resource
import unnamed.ResourceStatus
import unnamed.RevokeAccessBottomSheet
import unnamed.SharedDoctor
import unnamed.SharedDoctorAdapter
import unnamed.SharedHealthPatriList
import unnamed.TextUtils2
import unnamed.ViewIds
import kotlinx.coroutines.Dispatchers
import com.hh.healthhub.R

/**
 * Implements the adapter listeners and the sheet callbacks, so row taps and sheet buttons all come
 * back to this activity, which holds the selection state between them.
 */
class HealthPatriSharedListActivity : CoreUIActivity(), SharedDoctorAdapter.Listener, CareTeamDoctorAdapter.Listener,
        HealthPatriShareSheet.ShareHealthPatriCallback, RevokeAccessBottomSheet.RevokeListener {

    /**
     * Both flags are set only by readIntentExtras. showAllList picks the toolbar title and empty
     * text, and showSharedList picks which list bindSharedList shows.
     */
    private var showAllList: Boolean = false
    private var showSharedList: Boolean = false
    private lateinit var sharedAdapter: SharedDoctorAdapter
    private lateinit var careTeamAdapter: CareTeamDoctorAdapter
    private lateinit var viewModelFactory: HealthPatriViewModelFactory
    private lateinit var healthPatriSourceImpl : HealthPatriRepositoryImpl
    private lateinit var patriRepository: HealthPatriRepository
    /**
     * Last successful shared list. showCareTeam and onCareTeamDoctorSelected dereference it with
     * !!, so they rely on bindSharedList having stored it first.
     */
    private var sharedList : SharedHealthPatriList? = null
    private var shareDialog: HealthPatriShareSheet? = null
    private var unshareDialog: RevokeAccessBottomSheet? = null

    /**
     * Selection fields below are filled by the row callbacks and read later by the confirm
     * callbacks.
     */
    private var duration = ""
    private var shareDoctorIds: List<Int> = arrayListOf()
    /**
     * -1 means no doctor is selected yet, and onShareConfirmed does not share while it is still
     * -1.
     */
    private var selectedDoctorId = -1
    private var progressDialog: DateRangeListener?=null
    /**
     * Share ids to revoke. They are rebuilt on every row selection.
     */
    private var unshareDoctorIds = mutableListOf<Int>()
    private var emptyTextView : UbuntuMediumTextView? = null
    private var noDoctorsView: LinearLayout? = null
    private var doctorName = ""
    private lateinit var recyclerView: RecyclerView
    private lateinit var patriViewModel: PatriViewModel

    /**
     * Only the presence of each extra matters, not its value, and neither flag is ever set back to
     * false.
     */
    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("SHOW_SHARED_LIST")) {
            showSharedList = true
        }
        if (intent != null && intent.hasExtra("SHOW_ALL_LIST")) {
            showAllList = true
        }
    }

    /**
     * When offline nothing is observed, so no progress dialog or error is shown.
     */
    private fun observeCareTeam() {
        if (ConnectivityHelper.isOnline(this)) {
            patriViewModel.getMyCareTeamList().observe(this, Observer { result ->
                if (result != null) handleCareTeamList(result)
            })
        }
    }

    /**
     * Called again after share, revoke and cancel. Each call registers another observer, tied to
     * this activity's lifecycle, on what getSharedList returns.
     */
    private fun loadSharedList() {
        if (ConnectivityHelper.isOnline(this)) {
            patriViewModel.getSharedList().observe(this, Observer { result ->
                if (result != null) handleSharedList(result)
            })
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar_actionbar).apply {
            findViewById<TextView>(ViewIds.toolbar_title).apply {
                if(showAllList)
                    text = LocalizedStrings.getInstance().get("SHARE_WITH_DOCTORS")
                else
                    text = LocalizedStrings.getInstance().get("SHARED_HEALTHPATRI")
            }
            setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
            // The next line hides the title on the action bar installed here. The custom
            // toolbar_title view shows the text instead.
            setSupportActionBar(this)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * healthConfig!! throws if it is null. ViewModelProvider scoped to this activity hands back
     * the same PatriViewModel across configuration changes, and the factory builds it from the
     * repository chain only on first request.
     */
    private fun setupViewModel() {
        AppContext.healthConfig!!.run {
            patriRepository = HealthPatriRepository(this)
            healthPatriSourceImpl = HealthPatriRepositoryImpl(patriRepository)
            viewModelFactory = HealthPatriViewModelFactory(this@HealthPatriSharedListActivity.application,
                    healthPatriSourceImpl)
            ViewModelProvider(this@HealthPatriSharedListActivity, viewModelFactory).get(PatriViewModel::class.java).apply {
                patriViewModel = this
            }
        }
    }

    private fun setupViews() {
        // The dialogs are created once and reused for every selection. The row handlers only
        // toggle whether they are showing.
        progressDialog = DateRangeListener(this)
        shareDialog= HealthPatriShareSheet(this, this, "")
        unshareDialog = RevokeAccessBottomSheet(this, this)
        recyclerView = findViewById(ViewIds.careTeamListRecyclerView)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@HealthPatriSharedListActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(HorizontalDividerDecoration(this@HealthPatriSharedListActivity))
        }
        findViewById<UbuntuMediumTextView>(ViewIds.empty_text_view).apply {
            emptyTextView = this
            if (showAllList) {
                text = LocalizedStrings.getInstance().get("NO_DOCTORS_ADDED_YET")
            } else {
                text = LocalizedStrings.getInstance().get("HEALTHPATRI_NOT_SHARED_WITH_DOCTOR")
            }

        }

        noDoctorsView = findViewById(ViewIds.no_doctors_view)
    }

    /**
     * The order matters. setupViews must run before any result handler touches recyclerView or
     * noDoctorsView, and setupViewModel must run before loadSharedList uses patriViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_patri_shared_list)

        readIntentExtras()
        setupToolbar()
        setupViews()
        setupViewModel()
        // The shared list is loaded first even in care-team mode, because showCareTeam and the
        // care team selection read its entries.
        loadSharedList()
    }

    /**
     * LOADING and ERROR post their dialog work through a Main-dispatcher coroutine, while SUCCESS
     * acts directly.
     */
    private fun handleCareTeamList(result: Resource<CareTeam>) {
        when (result.status) {
            ResourceStatus.LOADING ->  {
                CoroutineScope(Dispatchers.Main).launch { showProgress() }
            }

            ResourceStatus.SUCCESS -> {
                hideProgress()
                if (result.data != null && result.data != null) showCareTeam(result.data!!)
            }

            ResourceStatus.ERROR ->
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()
                    result.message?.let {
                        ConnectivityHelper.showError(this@HealthPatriSharedListActivity, it)
                    }
                }

        }
    }

    override fun onSkipSelected() {
        onCancelled2()
    }

    /**
     * Builds the care team list and copies photos from the shared list. For example, care team ids
     * [3, 7] and shared doctors [7] give entry 7 the shared entry's profileImageUrl and leave
     * entry 3 unchanged. An empty care team shows noDoctorsView instead.
     */
    private fun showCareTeam(careTeamList: CareTeam) {
        val sharedDoctorList = sharedList!!.sharedWithDoctor
        val careTeamDoctorList = careTeamList.doctors

        if (careTeamDoctorList.isNotEmpty() ) {
            noDoctorsView!!.visibility = View.GONE
            // copy photo URLs of already shared doctors onto the matching care team entries
            for (i in 0 until careTeamDoctorList.size) {
                for (j in 0 until sharedDoctorList.size) {
                    if (sharedDoctorList[j].doctorId == careTeamDoctorList[i].doctorId) {
                        careTeamDoctorList[i].profileImageUrl = sharedDoctorList[j].profileImageUrl
                    }
                }
            }
            careTeamAdapter = CareTeamDoctorAdapter(careTeamDoctorList,this, this@HealthPatriSharedListActivity)
            recyclerView.adapter = careTeamAdapter
        }else{
            recyclerView.visibility = View.GONE
            noDoctorsView!!.visibility = View.VISIBLE
        }
    }


    /**
     * Same status handling as the care team handler. Here ERROR hides progress at once and only
     * the error message goes through the coroutine.
     */
    private fun handleSharedList(result: Resource<SharedHealthPatriList>) {
        when (result.status) {
            ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch { showProgress() }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                if (result.data != null && result.data != null) bindSharedList(result.data!!)
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                CoroutineScope(Dispatchers.Main).launch {
                    result.message?.let {
                        ConnectivityHelper.showError(this@HealthPatriSharedListActivity, it)
                    }
                }
            }
        }
    }

    /**
     * The list is stored before branching, so the selection handlers can see it in both modes.
     */
    private fun bindSharedList(sharedList: SharedHealthPatriList) {
        this.sharedList = sharedList
        if (showSharedList) {
            if (sharedList.sharedWithDoctor.isNotEmpty()) {
                noDoctorsView!!.visibility = View.GONE
                sharedAdapter = SharedDoctorAdapter(sharedList.sharedWithDoctor, this, this@HealthPatriSharedListActivity)
                recyclerView.adapter = sharedAdapter
            } else {
                recyclerView.visibility = View.GONE
                noDoctorsView!!.visibility = View.VISIBLE
            }
        } else {
            // The care team is fetched only after the shared list has arrived, which keeps
            // sharedList non-null for showCareTeam.
            observeCareTeam()
        }
    }

    /**
     * Opens TermsAndConditionsActivity with FOR_SHARE_HP set to true.
     */
    override fun onShareChecked() {
        startActivity(Intent(this@HealthPatriSharedListActivity, TermsAndConditionsActivity::class.java).putExtra("FOR_SHARE_HP", true))
    }

    override fun onTermsClicked() {
        startActivity(AppContext.navigator?.getTermsIntent(this))
    }

    /**
     * Shares only when TextUtils2.isNotEmpty accepts the duration and a doctor has been selected.
     * Otherwise the confirmation is dropped silently.
     */
    override fun onShareConfirmed(duration: String) {
        this.duration = duration
        if (TextUtils2.isNotEmpty(this.duration) && selectedDoctorId!=-1)
            shareHealthPatri(shareDoctorIds, selectedDoctorId, this.duration)
    }

    /**
     * doctorName is set only by onSharedDoctorSelected, so after a care team selection the label
     * carries an empty or earlier name. Tracking is skipped when analytics is null.
     */
    override fun onRevokeConfirmed() {
        val profileScreen ="Shared HP| " + doctorName
        AppContext.analytics?.let{ it.track("HP access revoked", "HP Sharing", profileScreen) }
        unshareHealthPatri(unshareDoctorIds)
    }

    /**
     * doctorIds is the hospital id list from the care team selection and opid is the selected
     * doctor id.
     */
    private fun shareHealthPatri(doctorIds : List<Int>, opid: Int, duration: String) {
        if(ConnectivityHelper.isOnline(this@HealthPatriSharedListActivity)){
            patriViewModel.shareHealthPatri(doctorIds, opid, duration).observe(this@HealthPatriSharedListActivity, Observer { result ->
                if (result != null) {
                    when (result.status) {
                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch { showProgress() }
                        ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch {
                            hideProgress()
                            result.message?.let {
                                ConnectivityHelper.showError(this@HealthPatriSharedListActivity, it)
                            }
                            // Error and success both reload the shared list, so the screen redraws
                            // from a fresh fetch either way.
                            loadSharedList()
                        }

                        ResourceStatus.SUCCESS -> {
                            hideProgress()
                            if (result.data != null)
                                Toast.makeText(this@HealthPatriSharedListActivity,
                                        result.data!!.message, Toast.LENGTH_LONG).show()
                            loadSharedList()
                        }
                    }
                }
            })
        }
    }

    /**
     * Does nothing when the dialog is missing, already showing, or the activity is finishing.
     * hideProgress applies the mirror check.
     */
    private fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing && !isFinishing)
                progressDialog!!.show()
        }
    }

    private fun hideProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing && !isFinishing)
                progressDialog!!.dismiss()
        }
    }

    /**
     * Revokes access by share ids, not doctor ids.
     */
    private fun unshareHealthPatri(doctorIds : List<Int>) {
        if(ConnectivityHelper.isOnline(this@HealthPatriSharedListActivity)){
            patriViewModel.unshareHealthPatri(doctorIds).observe(this@HealthPatriSharedListActivity, Observer { result ->
                if (result != null) {
                    when (result.status) {
                        ResourceStatus.LOADING ->
                            CoroutineScope(Dispatchers.Main).launch { showProgress() }

                        ResourceStatus.SUCCESS -> {
                            // Progress is hidden and the list reloaded only when data is present.
                            // A SUCCESS without data leaves the progress dialog showing.
                            if (result.data != null) {
                                    hideProgress()
                                if (result.data != null) {
                                    Toast.makeText(this@HealthPatriSharedListActivity, result.data!!.message, Toast.LENGTH_LONG).show()
                                    loadSharedList()
                                }
                            }
                        }

                        ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch {
                            hideProgress()
                            result.message?.let {
                                ConnectivityHelper.showError(this@HealthPatriSharedListActivity, it)
                            }
                            loadSharedList()
                        }

                    }
                }
            })

        }
    }

    /**
     * Care team hospitalIds become the share targets. Every shared entry for the same doctor adds
     * its shareId. For example, entries (7, 11), (7, 12) and (9, 13) with doctor 7 selected give
     * unshare ids [11, 12].
     */
    override fun onCareTeamDoctorSelected(doctorDetails: CareTeamDoctor, showShareSheet : Boolean){
        this.shareDoctorIds = doctorDetails.hospitalIds
        this.selectedDoctorId = doctorDetails.doctorId

        val sharedDoctorList = sharedList!!.sharedWithDoctor
        // A fresh list, so ids from an earlier selection do not carry over.
        unshareDoctorIds = mutableListOf()
        for(i in 0 until sharedDoctorList.size) {
           if(sharedDoctorList[i].doctorId==selectedDoctorId){
               unshareDoctorIds.add(sharedDoctorList[i].shareId)
           }
        }
        // Exactly one sheet ends up visible. showShareSheet opens the share sheet and closes the
        // revoke sheet, and false does the reverse.
        if (showShareSheet) {
            if (!shareDialog!!.isShowing){
                shareDialog!!.show()
            }
            if(unshareDialog!!.isShowing){
                unshareDialog!!.dismiss()
            }
        } else {
            if (shareDialog!!.isShowing)
                shareDialog!!.dismiss()
            if (!unshareDialog!!.isShowing)
                unshareDialog!!.show()
        }
    }

    /**
     * A shared row has exactly one shareId. shareDoctorIds is left as the previous selection set
     * it, and is an empty list if nothing set it before.
     */
    override fun onSharedDoctorSelected(doctorDetails: SharedDoctor, showShareSheet: Boolean) {
        this.selectedDoctorId = doctorDetails.doctorId
        this.unshareDoctorIds = mutableListOf(doctorDetails.shareId)
        this.doctorName = doctorDetails.doctorName

        if (showShareSheet) {
            if (!shareDialog!!.isShowing){
                shareDialog!!.show()
            }
            if(unshareDialog!!.isShowing){
                unshareDialog!!.dismiss()
            }
        } else {
            if (shareDialog!!.isShowing)
                shareDialog!!.dismiss()
            if (!unshareDialog!!.isShowing)
                unshareDialog!!.show()
        }
    }

    /**
     * Closing a sheet without confirming reloads the shared list.
     */
    override fun onCancelled() {
        loadSharedList()
    }

    /**
     * Reached through onSkipSelected and does the same reload as onCancelled.
     */
    fun onCancelled2() {
        loadSharedList()
    }
}
