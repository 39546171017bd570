/*
 * Shows one swipeable tab page per condition item handed over in the launching intent, and routes
 * taps from those pages to a chart, a manual record entry form, a symptoms summary or an in-app
 * web page. onCreate sets the order: binding and loading dialog, then the view model, then the
 * intent extras, then one fragment per item, and last init, which builds the toolbar, the pager
 * adapter and the tab strip. The fragments list and tabTitles are both read by tab position. The
 * FROM extra, compared with conditionCodes.version, picks the toolbar title, the analytics screen
 * name and the event name given to every fragment.
 */
package com.hh.integration.healthpatri

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity
import unnamed.AppContext
import unnamed.ArticleItem
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import unnamed.DependentParameter
import unnamed.DiagnosticConfig
import unnamed.DrawableIds
import unnamed.HealthPatriDetailBinding
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.ScreenIdentifier
import unnamed.TabFragmentAdapter
import unnamed.TextUtils2
import unnamed.ViewIds2
import com.hh.healthhub.R

class HealthPatriDetailActivity : CoreUIActivity() {
    /**
     * Assigned only in readIntentExtras, so the launching intent must carry extras with a
     * SELECTED_CONDITIONS list before createFragments and init read this field.
     */
    private lateinit var selectedConditions: ArrayList<SectionItem>
    private lateinit var currentConditionName: String
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var binding: HealthPatriDetailBinding
    private lateinit var viewModel: PatriViewModel
    private var pagerAdapter: TabFragmentAdapter? = null
    /**
     * Public to read, private to write; created empty in onCreate and filled by createFragments so
     * that entry i belongs to selectedConditions[i] and to tab i.
     */
    var fragments: ArrayList<HealthPatriDetailFragment>? = null
        private set
    private lateinit var dataSource: HealthPatriRepository
    /**
     * Starts as the CURRENT_POSITION extra (default 0) and then follows every tab the user
     * selects.
     */
    private var  currentPosition = 0
    /**
     * FROM extra, default 0; only its equality with conditionCodes.version matters here.
     */
    private var  fromSource = 0
    private lateinit var healthRepository: HealthPatriRepositoryImpl
    private lateinit var viewModelFactory: HealthPatriViewModelFactory
    private var loadingDialog: LoadingDialog? = null
    private var conditionCodes = ScreenIdentifier()
    /**
     * Screen name sent with every analytics event from this screen; init overwrites it according
     * to fromSource.
     */
    private var analyticsScreenName: String = "HP_Conditions"
    /**
     * Missing string and int extras fall back to an empty name and 0, but a missing
     * SELECTED_CONDITIONS list makes the non-null assertion throw.
     */
    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras != null) {
            selectedConditions =
                extras.getParcelableArrayList("SELECTED_CONDITIONS")!!
            currentConditionName =
                extras.getString("CURRENT_SELECTED_CONDITION", "")
            currentPosition = extras.getInt("CURRENT_POSITION", 0)
            fromSource = extras.getInt("FROM", 0)
        }
    }

    private fun createFragments() {
        // For example, when FROM equals conditionCodes.version every fragment gets
        // "conditions_management", otherwise every one gets "physical_health".
        val eventName = if (fromSource == conditionCodes.version)
            "conditions_management"
        else "physical_health"

        // Each fragment shares this activity's view model and gets the item at the same index,
        // which keeps page order equal to the intent's list order.
        for (i in selectedConditions.indices) {
            fragments!!.add(
                HealthPatriDetailFragment(
                    viewModel,
                    eventName,
                    selectedConditions[i]
                )
            )
        }
    }

    /**
     * AppContext.healthConfig must be non-null here. ViewModelProvider scoped to this activity
     * hands back the existing PatriViewModel after a configuration change and uses the factory
     * only when none exists yet.
     */
    private fun initViewModel() {
        dataSource = HealthPatriRepository(AppContext.healthConfig!!)
        healthRepository = HealthPatriRepositoryImpl(dataSource)
        viewModelFactory =
            HealthPatriViewModelFactory(application, healthRepository)
        viewModel = ViewModelProvider(this, viewModelFactory)[PatriViewModel::class.java]
    }

    /**
     * Does nothing when the item has no URL or the navigator gives no web intent; otherwise it
     * passes the link, a fixed title and the item's sendUserDetails flag.
     */
    fun openHealthFeed(current: ArticleItem) {
        if (TextUtils2.isNotEmpty(current.url)) {
            val webLink = Uri.parse(current.url).toString()
            val intent = AppContext.navigator?.getInAppWebIntent(this)
            if (intent != null) {
                intent.putExtra("IN_APP_WEB_LINK", webLink)
                intent.putExtra("IN_APP_BROWSER_TITLE", "Health Feed")
                intent.putExtra("IS_SEND_USER_DETAILS", current.sendUserDetails)
                startActivity(intent)
            }
        }
    }

    /**
     * The title goes into the layout's own TextView and the action bar's built-in title is
     * switched off, so it is not shown twice; the back arrow ends in this activity's onBackPressed
     * override.
     */
    fun setupToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds2.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(ViewIds2.toolbar_title)
        toolbarTitle.text = title
        toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { navigateBack(this, it) }
    }

    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {}
    }

    /**
     * Filled in setupViewPager and read by setTabTitle at the same position.
     */
    private val tabTitles = ArrayList<String>()
    /**
     * An item with a null tabDisplayName adds neither a title nor a page. The adapter is set on
     * the pager before the mediator attaches, because TabLayoutMediator needs an adapter when
     * attach is called; it then makes one tab per adapter page and asks setTabTitle for each
     * label.
     */
    private fun setupViewPager(pager: ViewPager2, list: ArrayList<SectionItem>) {
        val size = list.size
        for (i in 0 until size) {
            val title = list[i].tabDisplayName
            if (title != null) tabTitles.add(title)
            if (fragments != null) {
                // Indexing by i relies on createFragments having made exactly one fragment per
                // item.
                val sectionItemFragment = fragments!![i]
                if (sectionItemFragment != null) list[i].tabDisplayName?.let {
                    pagerAdapter!!.addFragment(
                        sectionItemFragment,
                        it
                    )
                }
            }
        }
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(PageChangeListener())
        val tabStrip = binding.tabLayout
        TabLayoutMediator(
            tabStrip, pager
        ) { currentTab, position ->
            setTabTitle(this, currentTab, position)
        }.attach()
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP an error screen already in the task is brought forward and the
     * screens above it are closed, instead of a second copy being stacked.
     */
    fun openServerDownScreen() {
        val serverDown = Intent(this, ServerDownActivity::class.java)
        serverDown.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(serverDown)
    }

    /**
     * The checks make repeated calls harmless and keep the dialog from being shown on a finishing
     * activity; hideLoading uses the same guards in reverse.
     */
    fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing && !isFinishing) {
            loadingDialog!!.show()
        }
    }

    fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * recordName must be non-null. The name is mapped to an entity key; with a key the add-record
     * form opens for that type, otherwise the connectivity error is shown with displayName
     * formatted into it.
     */
    private fun openManualEntry(recordName: String?, displayName: String) {
        val recordNameToKey =
            DiagnosticConfig.INSTANCE.findEntityKey(
                recordName!!
            )
        if (TextUtils2.isNotEmpty(recordNameToKey)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("RECORD_TYPE", recordNameToKey)
            intent.putExtra("displayName", displayName)
            startActivity(intent)
        } else {
            ConnectivityHelper.showError(
                this,
                String.format(
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), displayName
                )
            )
        }
    }

    /**
     * Same key lookup as openManualEntry, but the add-record screen opens in chart mode, and a
     * missing key shows the error text without displayName formatted in.
     */
    fun openChart(recordName: String, displayName: String) {
        val recordNameToKey =
            DiagnosticConfig.INSTANCE.findEntityKey(
                recordName
            )
        if (TextUtils2.isNotEmpty(recordNameToKey)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("recordNameForChart", recordNameToKey)
            intent.putExtra("displayName", displayName)
            intent.putExtra("IS_FOR_CHART", true)
            intent.putExtra("is_from_health_patri", true)

            // Sleep, step and calorie records are charted as the sum of the last available day
            when (recordNameToKey) {
                "Light_Sleep_Duration", "DEEP", "LIGHT", "Sleep_Duration"
                , "Deep_Sleep_Duration", "Step_Count", "Calorie_Expended" ->
                    intent.putExtra("metric_display_strategy", DiagnosticConfig.AggregationMode.LAST_AVAILABLE_DAY_SUM)
                else -> {
                    // Every key not listed above is charted with LAST_AVAILABLE.
                    intent.putExtra(
                        "metric_display_strategy",
                        DiagnosticConfig.AggregationMode.LAST_AVAILABLE
                    )
                }
            }
            // Reuses an AddRecordActivity already on top of the task and clears any screens above
            // an existing one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            ConnectivityHelper.showError(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * nextScreen picks the route: "chart" opens the chart and logs a click, "symptoms" opens the
     * symptoms summary, and any other value, null included, does nothing. The chart path needs
     * non-null name and displayName; with a display name X the logged label reads "Total No. of
     * clicks on X".
     */
    fun onChartOrSymptomsClicked(
        parameters: List<DependentParameter>,
        position: Int
    ) {
        if (parameters[position].nextScreen.equals("chart")) {
            openChart(
                parameters[position].name!!,
                parameters[position].displayName!!
            )
            val reason =
                "Total No. of clicks on " + (parameters[position].displayName)
            val CATEGORY_PARAMETERS: String = "Parameters"
            AppContext.analytics?.logEvent(CATEGORY_PARAMETERS, analyticsScreenName, reason)
        } else if (parameters[position].nextScreen.equals("symptoms")) {
            startActivity(
                Intent(
                    this,
                    SymptomsSummaryActivity::class.java
                )
            )
        }
    }

    /**
     * The analytics event is logged even when openManualEntry finds no key and shows the error
     * instead; displayName must be non-null.
     */
    fun onManualEntryClicked(
        parameters: List<DependentParameter>,
        position: Int
    ) {
        openManualEntry(
            parameters[position].name,
            parameters[position].displayName!!
        )
        val reason =
            "No. of clicks on " + parameters[position].displayName + " manual entry"
        val CATEGORY_MANUAL_ENTRY: String = "Manual entry"
        AppContext.analytics?.logEvent(CATEGORY_MANUAL_ENTRY, analyticsScreenName, reason)
    }

    /**
     * Routes through the override below, so the notification case also applies to the toolbar
     * arrow.
     */
    private fun navigateBack(activity: HealthPatriDetailActivity, view: View?) {
        activity.onBackPressed()
    }

    private fun setTabTitle(
        ignoredActivity: HealthPatriDetailActivity,
        currentTab: TabLayout.Tab,
        position: Int
    ) {
        // Throws if position reaches past the collected titles.
        currentTab.setText(tabTitles[position])
    }

    /**
     * The adapter has to exist before setupViewPager adds pages to it, and setCurrentItem runs
     * after the adapter is attached so the tab from CURRENT_POSITION opens first; for example 2
     * opens the third tab.
     */
    private fun init() {
        pagerAdapter =
            TabFragmentAdapter(
                this@HealthPatriDetailActivity
            )
        if (fromSource == conditionCodes.version) {
            setupToolbar(LocalizedStrings.getInstance().getString("CONDITIONS"))
            analyticsScreenName = "HP_Conditions"
        } else {
            setupToolbar(LocalizedStrings.getInstance().getString("PHYSICAL_HEALTH"))
            analyticsScreenName = "HP_Physical Health"
        }
        setupViewPager(
            binding.conditionsManagementViewPager,
            selectedConditions
        )
        binding.conditionsManagementViewPager.setCurrentItem(currentPosition)
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Besides moving the pager, a page whose view already exists is told to reload its
                // details each time its tab is picked.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentPosition = tab.position
                    binding.conditionsManagementViewPager.setCurrentItem(tab.position)
                    // A page not made yet (never shown, or shown by the page the pager restored
                    // after a rotation or a process restore) loads its details as it resumes.
                    if (fragments?.get(tab.position)?.view != null) {
                        val section = fragments!![tab.position]
                        section?.getSectionItemDetails()
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
    }

    override fun onBackPressed() {
        // Opened from a notification: go to the home screen instead of the previous one
        if (intent != null && intent.hasExtra("is_from_notification") && intent.getBooleanExtra(
                "is_from_notification",
                false
            )
        ) {
            // Stores a true preference through the navigator, then finishAffinity closes this
            // activity and those below it in the task that share its affinity.
            AppContext.navigator?.setPreference(this, true);
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_health_patri_detail
            )

        loadingDialog = LoadingDialog(this)
        sharedPreferences =
            getSharedPreferences("patri_shared_pref", MODE_PRIVATE)
        // Must exist before createFragments adds to it.
        fragments = ArrayList()
        binding.setLifecycleOwner(this)
        // The view model comes first because every fragment receives it, and the extras must be
        // read before createFragments and init use selectedConditions and fromSource.
        initViewModel()
        readIntentExtras()
        createFragments()
        init()
    }
}
