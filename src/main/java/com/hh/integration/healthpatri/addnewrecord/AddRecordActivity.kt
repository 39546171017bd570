/*
 * Picks one screen from the launch extras and shows it: a conditions editor, a chart for one
 * metric, or a form for a new record. Each screen is a fragment that openFragment swaps into one
 * container and pushes onto the back stack, and it also records the fragment in currentFragment. A
 * back-stack listener finishes the activity once the stack is empty, so leaving the first fragment
 * closes the activity. onCreate must build the view models and the toolbar before reading the
 * extras, because the fragments take the view models in their constructors and the title is
 * written to the toolbar view. The conditions screen returns its result with setResult, and the
 * chart screen calls back through showGoalDialog and the goal listener.
 */
package com.hh.integration.healthpatri.addnewrecord

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.data.base.HealthInvestigationSourceImpl
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import com.hh.integration.domain.patri.Conditions
import com.hh.trends.ui.addnewrecord.AddNewRecord2Fragment
import com.hh.trends.ui.addnewrecord.AddNewRecordFragment
import com.hh.trends.ui.details.ReadMoreInfoTextFragment
import com.hh.trends.ui.details.TrendsDetailsFragment
import unnamed.ActivityAddRecordBinding
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.TrendsActivityNavigation
import unnamed.VelnovelDeviceViewModel
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DeviceHealthMeasurementDiskSource
import unnamed.DiagnosticConfig
import unnamed.DrawableIds
import unnamed.GoalInfo
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.HealthRepository
import unnamed.LocalizedStrings
import unnamed.GoalEditListener
import unnamed.PatriViewModel
import unnamed.RepositoryViewModelFactory
import unnamed.SetGoalBottomSheetDialog
import unnamed.SourcesAdapter
import unnamed.StringUtils
import unnamed.StyleIds
import unnamed.StyleIds2
import unnamed.ToastUtils
import unnamed.TrendsViewModel
import unnamed.ViewIds2
import com.hh.healthhub.R

/**
 * Hosts the fragments for adding records, editing conditions and showing a metric's chart.
 */
class AddRecordActivity : CoreUIActivity(), TrendsActivityNavigation, SourcesAdapter.SourceClickListener,
    GoalInfo, DialogInterface.OnClickListener {
    /**
     * Assigned by openFragment and by the ReadMoreInfoTextFragment branch of onBackPressed.
     * onBackPressed and the goal listener read it, so a fragment must be opened before they run.
     */
    private lateinit var currentFragment: Fragment
    /**
     * Holds the result of the last hasConditionsChanged call, which resets it to false before it
     * compares.
     */
    private var conditionsChanged: Boolean = false
    private lateinit var patriViewModel: PatriViewModel
    private lateinit var healthPatriSourceImpl: HealthPatriRepositoryImpl
    private lateinit var patriViewModelFactory: HealthPatriViewModelFactory
    private lateinit var patriRepository: HealthPatriRepository
    private lateinit var healthDiskSource: DeviceHealthMeasurementDiskSource
    private lateinit var healthRepository: HealthRepository
    private lateinit var trendsViewModelFactory: RepositoryViewModelFactory
    private lateinit var trendsViewModel: VelnovelDeviceViewModel
    /**
     * Built on the first showGoalDialog call and reused after that, so the listener is attached
     * only once.
     */
    private var goalSettingsDialog: SetGoalBottomSheetDialog? = null
    /**
     * Created in onCreate before any loading callback can arrive. It is nullable, so the show and
     * hide helpers go through safe calls.
     */
    private var loadingDialog: DateRangeListener? = null
    /**
     * Set together with displayName only when the intent has extras. displayName is what the
     * toolbar and the fragment bundles show.
     */
    private lateinit var recordType: String
    private lateinit var displayName: String
    /**
     * Holds whichever AlertDialog was built last, because every show…Dialog method overwrites it.
     * openUrl dismisses this one.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var toolbarTitle: TextView
    private lateinit var binding: ActivityAddRecordBinding
    private lateinit var sourcesRecyclerView: RecyclerView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding inflates the layout that setupToolbar and openFragment later look up by id,
        // so it has to come first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_record)
        binding.handler = this
        loadingDialog = DateRangeListener(this)
        initViewModels()
        // Registered before any fragment is pushed, so the listener sees every change to the back
        // stack, including the first pop.
        registerBackStackListener()
        // Has to run before readIntentExtras, because onTitleChanged writes to toolbarTitle, which
        // is lateinit and set here.
        setupToolbar(
            LocalizedStrings.getInstance().getString("ADD_RECORD")
        )
        readIntentExtras()
    }

    /**
     * Returns true when a previously selected condition was deselected
     * or a previously unselected condition was selected.
     */
    fun hasConditionsChanged(
        selectedConditions: ArrayList<Conditions>,
        availableConditions: ArrayList<Conditions>
    ): Boolean {
        // Compares by id. availableConditions gives the earlier state through isSelected, and
        // selectedConditions is the new choice. Example: available A(selected), B(unselected),
        // C(selected) with selected [A, C] gives false. With selected [A, B], C was dropped and B
        // was added, so it gives true. Two empty lists give false, and order or duplicates do not
        // change the result.
        conditionsChanged = false
        val selectedPreviousConditionFlatten: MutableList<String> = mutableListOf()
        val unselectedPreviousConditionFlatten: MutableList<String> = mutableListOf()
        val selectedCurrentConditionFlatten: MutableList<String> = mutableListOf()

        for (item in availableConditions) {
            if (item.isSelected) {
                selectedPreviousConditionFlatten.add(item.id)
            } else {
                unselectedPreviousConditionFlatten.add(item.id)
            }
        }

        for (element in selectedConditions) {
            selectedCurrentConditionFlatten.add(element.id)
        }

        // Catches deselection: an id that was selected before but is no longer in the current
        // list.
        for (item in selectedPreviousConditionFlatten) {
            if (!selectedCurrentConditionFlatten.contains(item)) {
                conditionsChanged = true
            }
        }

        // Catches a new selection: an id that was unselected before but is now in the current
        // list. The loops do not stop early, and any single hit is enough.
        for (item in unselectedPreviousConditionFlatten) {
            if (selectedCurrentConditionFlatten.contains(item)) {
                conditionsChanged = true
            }
        }
        return conditionsChanged
    }

    override fun openFragment(fragment: Fragment, bundle: Bundle?) {
        // A null bundle leaves any arguments the fragment already has in place.
        if (bundle != null) {
            fragment.arguments = bundle
        }
        // replace plus addToBackStack adds one entry per call, tagged with the fragment's class
        // name. Going back pops to the previous fragment, and popping the first entry empties the
        // stack, which makes the listener finish the activity.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds2.activity_trends_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
        // Set right away, even though commit runs the transaction later.
        currentFragment = fragment
    }

    fun readIntentExtras() {
        // With no extras, no fragment is opened and recordType and displayName stay uninitialized.
        intent.extras?.let {
            val bundle = Bundle()
            var hasConditionsExtra = false
            var isUpdate = false
            // In conditions mode both the type and the title are the localized add-conditions
            // text. IS_UPDATE switches both to the edit text.
            if (it.getBoolean("ADD_CONDITIONS", false)) {
                hasConditionsExtra = true
                recordType = LocalizedStrings.getInstance().getString("ADD_CONDITIONS")
                displayName = LocalizedStrings.getInstance().getString("ADD_CONDITIONS")
                isUpdate = it.getBoolean("IS_UPDATE", false)
                if (isUpdate) {
                    recordType = LocalizedStrings.getInstance().getString("EDIT_CONDITIONS")
                    displayName = LocalizedStrings.getInstance().getString("EDIT_CONDITIONS")
                }
            } else {
                // Both default to an empty string. openTrendsScreen treats an empty type as
                // unavailable.
                recordType = it.getString("RECORD_TYPE", "")
                displayName = it.getString("displayName", "")
            }
            // onTitleChanged ignores its argument and shows displayName.
            onTitleChanged(recordType)
            // Only the conditions branch uses this bundle. The chart and record screens build
            // their own.
            bundle.putString("screen_identifier", recordType)
            if (hasConditionsExtra) {
                openFragment(
                    AddConditionsFragment(patriViewModel, isUpdate),
                    bundle
                )
            } else {
                // IS_FOR_CHART opens the chart for recordNameForChart rather than the form for
                // recordType.
                val isForChart = it.getBoolean("IS_FOR_CHART", false)
                if (isForChart) {
                    val recordNameForChart = it.getString("recordNameForChart", "")
                    openChartScreen(recordNameForChart)
                } else {
                    openTrendsScreen(recordType)
                }
            }
        }
    }

    fun setupToolbar(title: String) {
        // The custom TextView shows the title, so the action bar's own title is turned off further
        // down.
        val toolbar = findViewById<Toolbar>(ViewIds2.toolbar_actionbar)
        toolbarTitle = toolbar.findViewById(ViewIds2.toolbar_title)
        toolbarTitle.text = title
        toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Routes the toolbar arrow through onBackPressed, so it follows the same branches as the
        // system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // popBackStackImmediate runs the pop synchronously, so the fragment list already shows the
        // revealed screen when currentFragment is reassigned. This lets the next back press branch
        // on that screen. If the stack is now empty, the listener finishes the activity instead.
        if (currentFragment is ReadMoreInfoTextFragment) {
            supportFragmentManager.popBackStackImmediate()
            if (supportFragmentManager.backStackEntryCount != 0)
                currentFragment = supportFragmentManager.fragments.last()
        } else if (currentFragment is AddConditionsFragment) {
            // When the screen was opened from a notification with the flag set to true, back calls
            // navigator.setPreference instead of popping. Otherwise it goes back as usual.
            if (intent != null && intent.hasExtra("is_from_notification") && intent.getBooleanExtra(
                    "is_from_notification", false
                )
            )
                AppContext.navigator?.setPreference(this, true)
            else {
                super.onBackPressed()
            }
        } else
            super.onBackPressed()
    }

    fun initViewModels() {
        // The !! throws if healthConfig is null. The chain runs repository, then implementation,
        // then factory, then view model.
        patriRepository = HealthPatriRepository(AppContext.healthConfig!!)
        healthPatriSourceImpl = HealthPatriRepositoryImpl(patriRepository)
        patriViewModelFactory = HealthPatriViewModelFactory(this.application, healthPatriSourceImpl)
        // ViewModelProvider scopes the model to this activity, so the same instance is returned to
        // the fragments that receive it.
        patriViewModel = ViewModelProvider(
            this,
            patriViewModelFactory
        ).get(PatriViewModel::class.java)

        healthDiskSource = DeviceHealthMeasurementDiskSourceImpl()
        healthRepository = HealthInvestigationSourceImpl(healthDiskSource)
        trendsViewModelFactory = RepositoryViewModelFactory(this.application, healthRepository)
        // Declared as VelnovelDeviceViewModel but always created as a TrendsViewModel; the casts
        // passed to the record and chart fragments depend on this.
        trendsViewModel = ViewModelProvider(
            this,
            trendsViewModelFactory
        ).get(TrendsViewModel::class.java)
    }

    fun showConditionsInfoDialog(conditions: Conditions) {
        // The same dialog layout is used by all three dialog helpers. Each helper hides or fills
        // its parts differently.
        val builder =
            AlertDialog.Builder(this, StyleIds.ConditionsDialogTheme)
        val inflater = layoutInflater
        builder.setView(inflater.inflate(R.layout.conditions_info_dialog, null))
            // Add action buttons
            .setPositiveButton(
                LocalizedStrings.getInstance().getString("OK"),
                null
            )

        // Views are looked up only after show(), because the AlertDialog builds its content and
        // buttons when it is shown.
        dialog = builder.create()
        dialog.show()

        val sourceString = LocalizedStrings.getInstance().getString("SOURCE") + " :"
        (dialog.findViewById<View>(ViewIds2.source_tv) as TextView).text = sourceString

        val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val positiveButtonLL = positiveButton.layoutParams

        // Stretches the single OK button to the dialog's full width.
        positiveButtonLL.width = MATCH_PARENT
        positiveButton.layoutParams = positiveButtonLL

        val explinationText = dialog.findViewById<View>(ViewIds2.conditions_info) as TextView
        explinationText.text = conditions.getDisplayDescription()

        // The source links scroll horizontally. The adapter gets this activity as its click
        // listener, so a tap ends in openUrl.
        sourcesRecyclerView = dialog.findViewById<View>(ViewIds2.sources_rv) as RecyclerView
        val adapter = SourcesAdapter(conditions.sources, this)
        sourcesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        sourcesRecyclerView.adapter = adapter
    }

    fun showLeaveConfirmDialog() {
        val builder =
            AlertDialog.Builder(this, StyleIds.ConditionsDialogTheme)
        val inflater = layoutInflater
        // The positive button uses this activity as its listener, so confirming runs onClick and
        // finishes. The null negative listener only closes the dialog.
        builder.setView(inflater.inflate(R.layout.conditions_info_dialog, null))
            // Add action buttons
            .setPositiveButton(
                LocalizedStrings.getInstance().getString("YES_LEAVE"),
                this
            )
            .setNegativeButton(
                LocalizedStrings.getInstance().getString("NO"),
                null
            )

        dialog = builder.create()
        dialog.show()

        val explinationText = dialog.findViewById<View>(ViewIds2.conditions_info) as TextView
        explinationText.text =
            LocalizedStrings.getInstance().getString("CONFIRMATION_LAST_CHANGES_WANT_TO_LEAVE")
        // The layout's source row is hidden here, because this dialog shows only a message.
        val infoSourceLL = dialog.findViewById<View>(ViewIds2.conditions_info_source_ll) as LinearLayout
        infoSourceLL.visibility = View.GONE
    }

    /**
     * Dismisses the info dialog and opens the given link.
     * @param item the link to open
     */
    override fun openUrl(item: String) {
        // When a source link is tapped, the dialog in this field is the conditions info dialog
        // that holds the link.
        dialog.dismiss()
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item))
        startActivity(browserIntent)
    }

    /**
     * Shown by onConditionsSaved when the user saves without changing the selection. The activity
     * stays open.
     */
    fun showSelectDeselectWarningDialog() {
        val builder =
            AlertDialog.Builder(this, StyleIds.ConditionsDialogTheme)
        val inflater = layoutInflater
        builder.setView(inflater.inflate(R.layout.conditions_info_dialog, null))
            // Add action buttons
            .setPositiveButton(
                LocalizedStrings.getInstance().getString("OK"),
                null
            )

        dialog = builder.create()
        dialog.show()

        val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val positiveButtonLL = positiveButton.layoutParams

        positiveButtonLL.width = MATCH_PARENT
        positiveButton.layoutParams = positiveButtonLL

        val explinationText = dialog.findViewById<View>(ViewIds2.conditions_info) as TextView
        explinationText.text =
            LocalizedStrings.getInstance().getString("SELECT_DESELECT_CONDITIONS_BEFORE_UPDATING")
        val infoSourceLL = dialog.findViewById<View>(ViewIds2.conditions_info_source_ll) as LinearLayout
        infoSourceLL.visibility = View.GONE
    }

    override fun onShowLoading() {
        showLoadingDialog()
    }

    fun showLoadingDialog() {
        // Shows the dialog only when it is not already showing and isFinishing is false, so
        // repeated loading callbacks do not stack dialogs.
        loadingDialog?.apply {
            if (!isShowing) {
                if (!isFinishing)
                    show()
            }
        }
    }

    override fun onHideLoading() {
        hideLoadingDialog()
    }

    fun hideLoadingDialog() {
        // The mirror of showLoadingDialog: it dismisses only a dialog that is showing.
        loadingDialog?.apply {
            if (isShowing) {
                if (!isFinishing)
                    dismiss()
            }
        }
    }

    fun openTrendsScreen(recordType: String?) {
        val bundle = Bundle()
        // Fills the bundle only for a non-empty type. jhh_user_id is null when there is no
        // account.
        if (StringUtils.isNotEmpty(recordType)) {
            bundle.putString("screen_identifier", recordType)
            bundle.putString("metric_identifier", recordType)
            bundle.putString("metric_name", displayName)
            bundle.putString("jhh_user_id", AppContext.account?.getUserId())
            // Sleep_Duration and Blood_Pressure use AddNewRecord2Fragment, and every other type
            // uses AddNewRecordFragment.
            when(recordType) {
                "Sleep_Duration", "Blood_Pressure" -> {
                    openFragment(AddNewRecord2Fragment(trendsViewModel as TrendsViewModel), bundle)
                }
                else -> {
                    openFragment(AddNewRecordFragment(trendsViewModel as TrendsViewModel), bundle)
                }
            }
        } else {
            // An empty type, such as a missing RECORD_TYPE extra, shows the not-available toast
            // and closes the activity.
            val toastMessage = String.format(
                LocalizedStrings.getInstance().getString("NOT_AVAILABLE_YET"),
                recordType
            )
            ToastUtils.showToast(this, toastMessage)
            finish()
        }
    }

    fun openChartScreen(chartIdentifier: String?) {
        val bundle = Bundle()
        if (StringUtils.isNotEmpty(chartIdentifier)) {
            bundle.putString("screen_identifier", chartIdentifier)
            bundle.putString("metric_identifier", chartIdentifier)
            bundle.putString("metric_name", displayName)
            bundle.putString("jhh_user_id", AppContext.account?.getUserId())
            // Tells the chart fragment that it was opened from this flow.
            bundle.putBoolean("is_from_health_patri", true)

            // Seven identifiers (the sleep ones, Step_Count and Calorie_Expended) get
            // LAST_AVAILABLE_DAY_SUM. Any other identifier gets LAST_AVAILABLE. So Step_Count is
            // summed over the last day that has data.
            when (chartIdentifier) {
                "Light_Sleep_Duration" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "DEEP" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "LIGHT" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "Sleep_Duration" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "Deep_Sleep_Duration" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "Step_Count" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                "Calorie_Expended" -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM
                )
                else -> bundle.putSerializable(
                    "metric_display_strategy",
                    DiagnosticConfig.AggregationMode.LAST_AVAILABLE
                )
            }
            // The chart fragment also gets this activity, which is how it reaches showGoalDialog.
            openFragment(TrendsDetailsFragment(trendsViewModel as TrendsViewModel, this), bundle)
        } else {
            // An empty chart identifier shows a toast and closes the activity.
            ToastUtils.showToast(
                this,
                LocalizedStrings.getInstance().getString("CHART_NOT_AVAILABLE_YET")
            )
            finish()
        }
    }

    override fun onClick(di: DialogInterface?, which: Int) {
        // Only the leave-confirmation dialog registers the activity as its listener, so its
        // confirm button always finishes.
        finish()
    }

    fun onConditionsSaved(selectedConditions: ArrayList<Conditions>, allConditions: ArrayList<Conditions>) {
        conditionsChanged = false
        // Shows the warning and stays open when nothing changed. Otherwise it logs the event and
        // returns both lists to the caller with RESULT_OK.
        if (!hasConditionsChanged(selectedConditions, allConditions)) {
            showSelectDeselectWarningDialog()
        } else {
            val analyticsTracker = AppContext.analytics
            analyticsTracker?.logEvent(
                "Conditions success", "HP_Conditions",
                "Add conditions success"
            )
            val intent = Intent()
            intent.putParcelableArrayListExtra("SELECTED_CONDITIONS", selectedConditions)
            intent.putParcelableArrayListExtra("ALL_CONDITIONS", allConditions)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    /**
     * Shows the goal dialog to set the goal value for the given metric.
     * @param metricIdentifier the metric identifier
     * @param sleepGoal  the goal value shown in the dialog
     */
    override fun showGoalDialog(metricIdentifier: String, sleepGoal: Int) {
        // Each call updates the metric and the value shown, then shows the sheet only if it is not
        // already visible.
        if (goalSettingsDialog == null) {
            goalSettingsDialog =
                SetGoalBottomSheetDialog(this, StyleIds2.GoalSettingsDialogStyle)
            goalSettingsDialog?.setListener(metricListener)
        }
        goalSettingsDialog?.setMetric(
            metricIdentifier,
            DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
        )
        goalSettingsDialog?.showValue(sleepGoal)
        if (!goalSettingsDialog!!.isShowing) {
            if (goalSettingsDialog != null) {
                goalSettingsDialog?.show()
            }
        }
    }

    fun registerBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener { finishIfBackStackEmpty(this@AddRecordActivity) }
    }

    fun dismissGoalDialog() {
        goalSettingsDialog?.dismiss()
    }

    /**
     * A property initializer runs when the activity is constructed, before onCreate, so the
     * listener exists before showGoalDialog attaches it.
     */
    private val metricListener: GoalEditListener = object : GoalEditListener {
        override fun onSave(metricName: String, value: String) {
            val connectivityHelper = ConnectivityHelper
            // When offline it shows only a message, and the dialog stays open so the user can
            // retry.
            if (connectivityHelper.isConnected(applicationContext)) {
                if (value.isNotEmpty()) {
                    hideGoalDialog(this@AddRecordActivity)
                    val currentFragment =
                        getCurrentFragment(this@AddRecordActivity)
                    // The goal is applied only when the current fragment is the chart.
                    if (currentFragment is TrendsDetailsFragment) {
                        currentFragment.addGoal(value.toDouble())
                    }
                }
            } else {
                ConnectivityHelper.showMessage(
                    applicationContext,
                    LocalizedStrings.getInstance()
                        .getString("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }

        override fun onCancel(metricName: String) {
            hideGoalDialog(this@AddRecordActivity)
        }
    }

    // The toolbar always shows the display name, whatever title is passed.
    override fun onTitleChanged(title: String) {
        toolbarTitle.text = displayName
    }

    /**
     * These helpers take the activity as a parameter because the companion object has no instance.
     * They give the listener's code access to the private state.
     */
    companion object {
        private fun finishIfBackStackEmpty(activity: AddRecordActivity) {
            if (activity.supportFragmentManager.backStackEntryCount == 0) activity.finish()
        }

        private fun hideGoalDialog(activity: AddRecordActivity) {
            activity.dismissGoalDialog()
        }

        private fun getCurrentFragment(activity: AddRecordActivity): Fragment? {
            return activity.currentFragment
        }
    }

}
