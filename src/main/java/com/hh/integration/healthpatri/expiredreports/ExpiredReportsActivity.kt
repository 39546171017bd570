/*
 * Shows the user's expired diagnostic reports as a list and sends the user on to book a test, add
 * a record or open a chart. onCreate builds the repository, the factory and PatriViewModel, then
 * asks the view model for the summary through an online or an offline call, chosen by
 * ConnectivityHelper. The observer for that call passes a successful ExpiredReport2 to
 * setupAdapter, which binds its expiredReports to the RecyclerView. Row clicks come back through
 * the ExpiredReportsAdapter.Listener methods, which map the parameter name to a record type with
 * DiagnosticConfig and start AddRecordActivity with chart or add-record extras.
 */
package com.hh.integration.healthpatri.expiredreports

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityExpiredReportsBinding
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationMode
import unnamed.ExpiredParameter
import unnamed.ExpiredReport2
import unnamed.ExpiredReportsAdapter
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.TextUtils2
import unnamed.ToastUtils

class ExpiredReportsActivity : CoreUIActivity(), ExpiredReportsAdapter.Listener {

    private lateinit var patriViewModel: PatriViewModel
    private lateinit var healthPatriSource: HealthPatriRepositoryImpl
    private lateinit var viewModelFactory: HealthPatriViewModelFactory
    var healthPatriRepo: HealthPatriRepository? = null
    private lateinit var expiredReportsAdapter: ExpiredReportsAdapter
    private lateinit var binding: ActivityExpiredReportsBinding
    /**
     * Used only as a progress dialog: the online path shows it on LOADING and dismisses it on
     * SUCCESS or ERROR.
     */
    private var progressDialog: DateRangeListener? = null
    /**
     * Evaluated when the activity object is constructed, before onCreate, so AppContext.account
     * must already be set or the !! throws; userId and language are the two keys sent with every
     * expired-report request.
     */
    private val primaryKey = AppContext.account!!.userId
    private val secondaryKey = AppContext.account!!.language
    private lateinit var context: Context
    private lateinit var bookATestRelativeLayout: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var sharedPreferences: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, unnamed.R.layout.activity_expired_reports)
        // Passed unchanged to both view model calls; MODE_PRIVATE keeps the file to this app.
        sharedPreferences = getSharedPreferences("patri_shared_pref", Context.MODE_PRIVATE)
        progressDialog = DateRangeListener(this)
        context = this
        setupToolbar()
        // The view model must exist before getExpiredReportsSummary reads patriViewModel, or that
        // lateinit field throws UninitializedPropertyAccessException.
        setupViewModel()
        getExpiredReportsSummary()
        // recyclerView, which setupAdapter writes to when a summary arrives, is only assigned in
        // setupViews.
        setupViews()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(unnamed.R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(unnamed.R.id.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.instance.getString("EXPIRED_REPORTS")
        toolbar.setNavigationIcon(unnamed.R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // The built-in title is hidden so that only the localized text in toolbar_title shows.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { view: View? ->
            onBackClick(this, view)}
    }

    private fun setupViews() {
        binding.bookATestText.text =
            LocalizedStrings.instance.getString("BOOK_A_TEST_TO_UPDATE")
        bookATestRelativeLayout = binding.bookATestRl
        recyclerView = binding.expiredReportsRv
        bookATestRelativeLayout.setOnClickListener { view: View? ->
            onBookTestClick(
                this, view
            )
        }
    }

    private fun setupViewModel() {
        healthPatriRepo = HealthPatriRepository(AppContext.healthConfig!!)
        healthPatriSource = HealthPatriRepositoryImpl(healthPatriRepo!!)
        viewModelFactory = HealthPatriViewModelFactory(application, healthPatriSource)
        // ViewModelProvider keyed to this activity returns the same PatriViewModel after a
        // configuration change; the factory supplies the repository only when a new instance has
        // to be created.
        patriViewModel = ViewModelProvider(this, viewModelFactory).get(PatriViewModel::class.java)
    }


    private fun getExpiredReportsSummary() {
        // Connectivity is checked once per onCreate; a later change in connection does not switch
        // between the online and offline requests.
        val online = ConnectivityHelper.isConnected(this)
        if (online) {
            // The online result goes to CachedSummaryObserver, which drives the progress dialog
            // and shows error messages as toasts.
            patriViewModel.getExpiredReportForUser(primaryKey, secondaryKey,sharedPreferences)
                .observe(this, CachedSummaryObserver())
        } else {
            patriViewModel.getExpiredReportForUserOffline(primaryKey, secondaryKey,sharedPreferences)
                .observe(this, RemoteSummaryObserver())
        }
    }

    /**
     * Reacts to each Resource2 from the online request: SUCCESS with data hides the dialog and
     * rebuilds the list, ERROR with a message hides the dialog and shows the message as a toast,
     * and LOADING shows the dialog. A SUCCESS with null data leaves the dialog showing.
     */
    private inner class CachedSummaryObserver : Observer<Resource2<ExpiredReport2>> {
        override fun onChanged(res: Resource2<ExpiredReport2>) {
            if (res != null) {
                when (res.status) {
                    ResourceStatus.SUCCESS -> {
                            val summary = res.data
                            if (summary != null) {
                                hideProgressDialog()
                                if (res.data != null) {
                                    setupAdapter(summary)
                                }
                            }
                    }


                    // The dialog and toast run in a coroutine on the main dispatcher; the scope is
                    // created for each event and is not bound to the activity lifecycle.
                    ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = res.message
                            if (errorMessage != null) {
                                hideProgressDialog()
                                ToastUtils.showToast(this@ExpiredReportsActivity, errorMessage)
                            }
                        }


                    ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                            showProgressDialog()
                        }


                }
            }
        }
    }

    // Offline path: errors and loading are not shown to the user
    private inner class RemoteSummaryObserver : Observer<Resource2<ExpiredReport2>> {
        /**
         * Only a SUCCESS that carries data has an effect; it rebuilds the list the same way the
         * online observer does.
         */
        override fun onChanged(res: Resource2<ExpiredReport2>) {
            if (res != null) {
                when (res.status) {
                    ResourceStatus.SUCCESS -> {
                            val summary = res.data
                            if (summary != null) {
                                if (res.data != null) {
                                    setupAdapter(summary)
                                }
                            }
                    }


                    ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch(
                    ) {
                            val errorMessage = res.message
                        }


                    ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch(
                    ) {
                        }


                }
            }
        }
    }

    private fun onBookTestClick(activity: ExpiredReportsActivity, view: View?) {
        // This is a relative path, not a full URI; turning it into an intent is left to
        // AppContext.navigator.
        val uri = Uri.parse("/booktest")
        // If the navigator is absent or returns no intent, the click does nothing.
        val intent = AppContext.navigator?.getFileIntent(activity, uri) ?: return
        // Set before the navigation starts, and only when an intent is available.
        AppContext.navigator?.setSessionActive(true)
        activity.startActivity(intent)
    }

    private fun onBackClick(activity: ExpiredReportsActivity, view: View?) {
        activity.onBackPressed()
    }

    private fun setupAdapter(summary: ExpiredReport2) {
        // A new adapter is made for each successful summary, so a repeated emission replaces the
        // list rather than adding to it. The activity is passed both as context and as listener.
        expiredReportsAdapter = ExpiredReportsAdapter(summary.expiredReports, this, this)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = expiredReportsAdapter
    }

    fun showProgressDialog() {
        progressDialog?.let {
            // Showing a dialog on a finishing activity can fail because its window is being
            // removed, so both show and dismiss are skipped in that case.
            if (!it.isShowing && !this.isFinishing)
                progressDialog?.show()
        }
    }

    fun hideProgressDialog() {
        progressDialog?.let {
            if (it.isShowing && !this.isFinishing)
                progressDialog?.dismiss()
        }
    }

    private fun openAddRecordForType(entityCode: String?, localizedName: String) {
        // entityCode!! throws if the clicked parameter has no name, because onAddRecordClick
        // passes the name on without checking it.
        val recordType = DiagnosticConfig.INSTANCE.findEntityKey(entityCode!!)
        // When TextUtils2.isNotEmpty rejects the mapped type, the connectivity-error string is
        // shown and nothing is opened.
        if (TextUtils2.isNotEmpty(recordType)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("RECORD_TYPE", recordType)
            intent.putExtra("displayName", localizedName)
            // With CLEAR_TOP plus SINGLE_TOP, an AddRecordActivity already in the task is brought
            // forward, the activities above it are cleared, and it receives this intent in
            // onNewIntent instead of a second instance being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            ToastUtils.showToast(
                this,
                LocalizedStrings.instance.getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    private fun openChartRecord(entityCode: String, localizedName: String) {
        val recordType = DiagnosticConfig.INSTANCE.findEntityKey(entityCode)
        if (TextUtils2.isNotEmpty(recordType)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("recordNameForChart", recordType)
            intent.putExtra("displayName", localizedName)
            // Same target as openAddRecordForType, but IS_FOR_CHART and recordNameForChart switch
            // it to chart mode.
            intent.putExtra("IS_FOR_CHART", true)
            intent.putExtra("is_from_health_patri", true)
            // Sleep, step and calorie types are charted as the sum of their last available day.
            // For example, Step_Count gets LAST_AVAILABLE_DAY_SUM, while any type not listed here
            // gets LAST_AVAILABLE.
            when (recordType) {
                "Light_Sleep_Duration" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "DEEP" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "LIGHT" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "Sleep_Duration" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "Deep_Sleep_Duration" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "Step_Count" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                "Calorie_Expended" -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE_DAY_SUM
                )

                else -> intent.putExtra(
                    "metric_display_strategy",
                    AggregationMode.LAST_AVAILABLE
                )
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            ToastUtils.showToast(
                this,
                LocalizedStrings.instance.getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * Rows with an empty name are ignored; a non-empty name with a null displayName throws at the
     * !!.
     */
    override fun onChartItemClick(data: List<ExpiredParameter>, pos: Int) {
        val chartKey = data[pos].name
        if (TextUtils2.isNotEmpty(chartKey)) {
            val key = data[pos].name!!
            val displayName = data[pos].displayName!!
            openChartRecord(key, displayName)
        }
    }

    /**
     * Unlike onChartItemClick, this method does not check the name. A null displayName throws here
     * at once, and a null name throws inside openAddRecordForType.
     */
    override fun onAddRecordClick(data: List<ExpiredParameter>, pos: Int) {
        val key = data[pos].name
        val displayName = data[pos].displayName!!
        openAddRecordForType(key, displayName)
    }


}
