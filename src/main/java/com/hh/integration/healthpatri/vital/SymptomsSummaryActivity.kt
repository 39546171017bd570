/*
 * Shows the signed-in user's recorded symptoms for one item and lets the user open a prompt to add
 * more. onCreate builds the repository, factory and view model first, then reads intent extras,
 * sets the toolbar and labels, and starts a fetch. The extras must be read before the fetch
 * because the query and the add-symptoms launch use itemId, itemName and workflowId. Each fetch is
 * observed as a resource whose LOADING, ERROR and SUCCESS states drive one shared loading dialog,
 * the list or empty state, or a jump to a server-down screen. onResume fetches again, so the list
 * is reloaded whenever the screen returns to the foreground.
 */
package com.hh.integration.healthpatri.vital

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.healthpatri.ServerDownActivity
import com.hh.integration.healthpatri.SymptomsPromptActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivitySymptomsSummaryBinding
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DrawableIds
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.ResourceStatus
import unnamed.SymptomsList
import unnamed.SymptomsSummaryAdapter
import unnamed.TextHelper
import unnamed.ToastUtils
import unnamed.ViewIds
import com.hh.healthhub.R

class SymptomsSummaryActivity : CoreUIActivity() {
    internal lateinit var binding: ActivitySymptomsSummaryBinding
    internal lateinit var viewModelFactory: HealthPatriViewModelFactory
    internal lateinit var sharedPreferences: SharedPreferences
    internal lateinit var patriViewModel: PatriViewModel
    internal lateinit var toolbarTitle: TextView
    /**
     * These four stay empty strings until readIntentExtras fills them, and stay empty if the
     * intent has no extras.
     */
    private var itemName: String = ""
    private var itemId: String = ""
    private var workflowId: String = ""
    private var conditionName: String = ""
    /**
     * Created in onCreate; show and hide check it for null and read isShowing before acting.
     */
    private var loadingDialog: DateRangeListener? = null
    internal lateinit var symptomsSummaryAdapter: SymptomsSummaryAdapter
    /**
     * Read when the activity object is constructed; the !! throws if no account exists at that
     * moment.
     */
    private val userId = unnamed.AppContext.account!!.userId
    private val userLocale = unnamed.AppContext.account!!.language

    internal lateinit var healthPatriRepository: HealthPatriRepository
    internal lateinit var healthPatriSourceImpl: HealthPatriRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@SymptomsSummaryActivity, R.layout.activity_symptoms_summary)
        binding.setLifecycleOwner(this)
        loadingDialog = DateRangeListener(this)
        // This private preferences file is handed to the view model on both the online and the
        // offline path.
        sharedPreferences = getSharedPreferences("patri_shared_pref", Context.MODE_PRIVATE)

        initViewModel()
        readIntentExtras()
        setupToolbar(LocalizedStrings.getInstance().getString("SYMPTOMS"))
        bindStaticTexts()
        getSymptomsSummaryData()
    }

    private fun readIntentExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            itemId = bundle.getString("ITEM_ID", "")
            itemName = bundle.getString("ITEM_NAME", "")
            // A missing WORKFLOW_ID falls back to the generic survey id, which openSymptomsPrompt
            // treats as the non-condition case for analytics.
            workflowId = bundle.getString("WORKFLOW_ID", "health_patri_generic_survey_v1")

            // conditionName is only filled when this flag is true; otherwise it stays empty, even
            // if a condition_name extra is present.
            val symptomsForCondition = bundle.getBoolean("symptoms_for_condition", false)
            if (symptomsForCondition) {
                conditionName = bundle.getString("condition_name", "")
            }
        }
    }

    private fun getSymptomsSummaryData() {

        // The network check picks the path. The offline path first shows a connectivity toast and
        // then reads through getSymptomsForUserOffline with the same arguments.
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            patriViewModel.getSymptomsForUser(
                userId,
                userLocale,
                itemId,
                itemName,
                sharedPreferences
            ).observe(this@SymptomsSummaryActivity) { symptomsResource ->
                if (symptomsResource != null) {
                    when (symptomsResource.status) {
                        // LOADING and ERROR are handled inside a main-thread coroutine, while
                        // SUCCESS runs directly in the observer callback.
                        ResourceStatus.LOADING -> CoroutineScope(
                            Dispatchers.Main
                        ).launch {
                            showLoadingDialog()
                        }

                        ResourceStatus.ERROR -> CoroutineScope(
                            Dispatchers.Main
                        ).launch {
                            // An ERROR with a null message hides the loading dialog, and the screen
                            // stays open.
                            hideLoadingDialog()
                            // Only an error that carries a message leaves this screen for the
                            // server-down screen.
                            if (symptomsResource.message != null) {
                                openServerDownScreen()
                            }
                        }

                        ResourceStatus.SUCCESS -> {
                            hideLoadingDialog()

                            val symptoms = symptomsResource.data
                            // An empty list still reaches showSymptoms, which shows the empty
                            // state; only null data is ignored.
                            if (symptoms != null && symptomsResource.data != null) {
                                showSymptoms(symptoms)
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(
                this@SymptomsSummaryActivity, LocalizedStrings.getInstance().getString(
                    "SERVER_CONNECTIVITY_ERROR"
                )
            )
            patriViewModel.getSymptomsForUserOffline(
                userId,
                userLocale,
                itemId,
                itemName,
                sharedPreferences
            ).observe(this@SymptomsSummaryActivity) { symptomsResource ->
                if (symptomsResource != null) {
                    when (symptomsResource.status) {
                        ResourceStatus.LOADING -> CoroutineScope(
                            Dispatchers.Main
                        ).launch {
                            showLoadingDialog()
                        }

                        ResourceStatus.ERROR -> CoroutineScope(
                            Dispatchers.Main
                        ).launch {
                            // Unlike the online path, an offline error with a message is also
                            // shown as a toast before the server-down screen opens.
                            val message = symptomsResource.message
                            hideLoadingDialog()
                            if (message != null) {
                                ToastUtils.showToast(applicationContext!!, message)
                                openServerDownScreen()
                            }
                        }

                        ResourceStatus.SUCCESS -> {
                            hideLoadingDialog()

                            val symptoms = symptomsResource.data
                            if (symptoms != null && symptomsResource.data != null) {
                                showSymptoms(symptoms)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindStaticTexts() {
        binding.summaryTitle.text = LocalizedStrings.getInstance().getString("KEY_VITALS_SYMPTOMS_SUMMARY")
        binding.dateLabel.text = LocalizedStrings.getInstance().getString("DATE")
        binding.recordedSymptomsLabel.text = LocalizedStrings.getInstance().getString("RECORDED_SYMPTOMS")
        binding.addSymptomsHint.text = LocalizedStrings.getInstance().getString("ADD_SYMPTOMS_HERE")

        // The click handler opens the symptom prompt; when the user comes back, onResume triggers
        // a fresh fetch.
        binding.addSymptomsButton.setOnClickListener { openSymptomsPrompt() }
    }

    private fun openSymptomsPrompt() {
        val intent = Intent(this, SymptomsPromptActivity::class.java)
        // Only the workflow id and item id are forwarded; itemName and conditionName stay here.
        intent.putExtra("WORKFLOW_ID", workflowId)
        intent.putExtra("ITEM_ID", itemId)
        startActivity(intent)

        //analytics tracking data
        val prefKey: String
        val componentName: String
        // Example: with workflowId "x_v2" and conditionName "Asthma", the key is "No. of clicks on
        // Asthma Add symptoms" under "HP_Conditions". An empty workflowId or the generic id gives
        // "No. of clicks on Add symptoms" under "HP_Key Vitals".
        if (TextHelper.isNotEmpty(workflowId)
            && workflowId != "health_patri_generic_survey_v1"
        ) {
            prefKey = "No. of clicks on " + conditionName + " Add symptoms"
            componentName = "HP_Conditions"
        } else {
            prefKey = "No. of clicks on Add symptoms"
            componentName = "HP_Key Vitals"
        }
        // Tracking runs after startActivity and is skipped silently when no analytics tracker is
        // set.
        val analyticsTracker = unnamed.AppContext.analytics
        if (analyticsTracker != null) {
            analyticsTracker.track("Add Symptoms", componentName, prefKey)
        }
    }

    private fun setupToolbar(title: String) {
        // Both casts throw if the layout lacks these views or they have other types.
        val toolbar = findViewById<View>(ViewIds.toolbar_actionbar) as Toolbar
        toolbarTitle = toolbar.findViewById<View>(ViewIds.toolbar_title) as TextView
        toolbarTitle.text = title
        toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // The action bar's own title is hidden, so the title is shown only through the custom
        // toolbarTitle view.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initViewModel() {
        // healthConfig!! throws if the config is null, and that happens before the view model
        // exists.
        healthPatriRepository = HealthPatriRepository(unnamed.AppContext.healthConfig!!)
        healthPatriSourceImpl = HealthPatriRepositoryImpl(healthPatriRepository)
        viewModelFactory = HealthPatriViewModelFactory(application, healthPatriSourceImpl)
        // ViewModelProvider keeps returning the same PatriViewModel for this activity across
        // configuration changes, so the factory only creates it once.
        patriViewModel = ViewModelProvider(
            this@SymptomsSummaryActivity,
            viewModelFactory
        )[PatriViewModel::class.java]
    }

    private fun showSymptoms(symptoms: SymptomsList) {
        val count = symptoms.items.size
        // A non-empty list hides the hint and empty view and shows the list container; a list of
        // size zero does the reverse.
        if (count > 0) {
            binding.addSymptomsHint.visibility = View.GONE
            binding.emptyStateView.visibility = View.GONE

            binding.symptomsListContainer.visibility = View.VISIBLE

            // Each successful load builds a new adapter and layout manager, replacing whatever the
            // RecyclerView held before.
            symptomsSummaryAdapter = SymptomsSummaryAdapter(symptoms.items)
            binding.symptomsRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.symptomsRecyclerView.adapter = symptomsSummaryAdapter
        } else {
            binding.addSymptomsHint.visibility = View.VISIBLE
            binding.emptyStateView.visibility = View.VISIBLE

            binding.symptomsListContainer.visibility = View.GONE
        }
    }

    private fun openServerDownScreen() {
        val serverDownIntent = Intent(this, ServerDownActivity::class.java)
        // If a ServerDownActivity is already on the task stack, CLEAR_TOP removes activities above
        // it and SINGLE_TOP reuses that instance instead of stacking a new one.
        serverDownIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(serverDownIntent)
    }

    override fun onResume() {
        super.onResume()
        // On the first launch this runs right after the fetch in onCreate, so the data is
        // requested twice and two observers are attached.
        getSymptomsSummaryData()
    }

    private fun showLoadingDialog() {
        if (loadingDialog != null) {
            // The isShowing check prevents a second show, and isFinishing stops the dialog from
            // being shown on an activity that is closing.
            if (!loadingDialog!!.isShowing && !isFinishing) loadingDialog!!.show()
        }
    }

    private fun hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && !isFinishing) {
                loadingDialog!!.dismiss()
            }
        }
    }
}
