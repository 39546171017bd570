/*
 * Hosts a four-tab health screen in which a ViewPager2 pages through vitals, conditions, lifestyle
 * and physical-health fragments, and routes taps from those fragments to other screens. onCreate
 * runs a fixed sequence: it inflates the binding, builds the shared view model, reads the launch
 * extras, creates the fragments with that view model, and then wires up the toolbar, pager and
 * tabs. Launch extras pick the starting tab and decide which fragment receives a redirect id.
 * Results from the add-conditions screen return through resultLauncher and refresh the conditions
 * tab.
 */
package com.hh.integration.healthpatri

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity
import com.hh.integration.healthpatri.conditionsmanagement.ConditionsManagementFragment
import com.hh.integration.healthpatri.lifestyle.LifeStyleFragment
import com.hh.integration.healthpatri.mentalhealth.MentalHealthFragment
import com.hh.integration.healthpatri.physicalhealth.PhysicalHealthFragment
import com.hh.integration.healthpatri.vital.KeyVitalsFragment
import unnamed.ActivityHealthPatriBinding
import unnamed.AppContext
import unnamed.ArticleItem
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationMode
import unnamed.DrawableIds
import unnamed.TabFragmentAdapter
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriViewModelFactory
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.TextUtils2
import unnamed.ToastUtils
import unnamed.ViewIds2
import com.hh.healthhub.R

class HealthPartiActivity : CoreUIActivity() {
    var keyVitalsFragment: KeyVitalsFragment? = null
    var conditionsFragment: ConditionsManagementFragment? = null
    var lifeStyleFragment: LifeStyleFragment? = null
    private var physicalHealthFragment: PhysicalHealthFragment? = null
    private var mentalHealthFragment: MentalHealthFragment? = null
    /**
     * Index of the tab to show. It comes from SECTION_ID (default 0) and is overwritten on every
     * tab selection. Fragments are added as vitals 0, conditions 1, lifestyle 2 and physical
     * health 3, so the value 1 means the conditions tab.
     */
    private var sectionId = 0
    lateinit var viewModel: PatriViewModel
    lateinit var patriRepository: HealthPatriRepository
    lateinit var healthRepository: HealthPatriRepositoryImpl
    lateinit var viewModelFactory: HealthPatriViewModelFactory
    lateinit var sharedPreferences: SharedPreferences
    private var pagerAdapter: TabFragmentAdapter? = null
    private lateinit var binding: ActivityHealthPatriBinding
    private var dialog: DateRangeListener? = null
    private var isFromRedirect: Boolean = false
    private var isFromNotification: Boolean = false
    private val errorKey = "SERVER_CONNECTIVITY_ERROR"
    /**
     * Both values are read with !! when the activity object is constructed, so construction throws
     * if AppContext.account is null at that moment.
     */
    var userId = AppContext.account!!.getUserId()
    var language = AppContext.account!!.getLanguage()
    private var redirectId = ""
    /**
     * Filled in setupViewPager in the same order that fragments are added. TabLayoutMediator looks
     * titles up by pager position, so the two sequences must stay aligned.
     */
    private val tabTitles = ArrayList<String?>()

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires. Only RESULT_OK reaches refreshConditions; a cancel
     * or any other code is ignored.
     */
    private val resultLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            refreshConditions(result.data)
        }
    }

    fun openArticle(current: ArticleItem) {
        val path = Uri.parse(current.url)
        // If there is no navigator, or it returns no intent for this URI, the method returns
        // without marking the session or navigating.
        val intent = AppContext.navigator?.getDeepLinkIntent(this, path) ?: return
        AppContext.navigator?.setSessionActive(true)
        startActivity(intent)
    }

    /**
     * Each field is overwritten only when its extra is present, so otherwise it keeps its default
     * (0, false or ""). A null REDIRECT_TO_ID string becomes "".
     */
    private fun readIntentExtras() {
        val extras = getIntent().getExtras()
        if (extras != null) {
            sectionId = extras.getInt("SECTION_ID", 0)
        }
        if (getIntent().hasExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION")) {
            isFromRedirect =
                getIntent().getBooleanExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", false)
        }
        if (getIntent().hasExtra("REDIRECT_TO_ID")) {
            redirectId = getIntent().getStringExtra("REDIRECT_TO_ID") ?: ""
        }
        if (getIntent().hasExtra("is_from_notification")) {
            isFromNotification = getIntent().getBooleanExtra("is_from_notification", false)
        }
    }

    /**
     * The up affordance is disabled, but a back icon is set by hand and its click calls
     * onBackPressed, so the arrow follows this activity's own back handling. The !! is safe to
     * rely on because setSupportActionBar has just installed the bar.
     */
    fun setupToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds2.toolbar_actionbar)
        val tvToolbarTitle = toolbar.findViewById<TextView>(ViewIds2.toolbar_title)
        tvToolbarTitle.text = title
        toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(false)
        toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }

    /**
     * Each pager fragment takes viewModel in its constructor, so initViewModel must run before
     * this method.
     */
    private fun createFragments() {
        keyVitalsFragment = KeyVitalsFragment(viewModel)
        conditionsFragment = ConditionsManagementFragment(viewModel)
        lifeStyleFragment = LifeStyleFragment(viewModel)
        physicalHealthFragment = PhysicalHealthFragment(viewModel)
        mentalHealthFragment = MentalHealthFragment()
        // A redirect bundle goes to the conditions fragment when sectionId is 1 and to physical
        // health for any other value. It may be empty when redirectId is blank. Example:
        // SECTION_ID 3 with REDIRECT_TO_ID "abc" gives physical health the argument "abc".
        if (isFromRedirect) {
            val bundle = Bundle()
            if (TextUtils2.isNotEmpty(redirectId)) {
                bundle.putString("REDIRECT_TO_ID", redirectId)
            }
            if (sectionId == 1) {
                conditionsFragment!!.setArguments(bundle)
            } else {
                physicalHealthFragment!!.setArguments(bundle)
            }
        }
    }

    /**
     * The provider is scoped to this activity, so the same PatriViewModel instance survives
     * configuration changes and is the one handed to every fragment. AppContext.healthConfig!!
     * throws if the config is not set.
     */
    private fun initViewModel() {
        patriRepository = HealthPatriRepository(AppContext.healthConfig!!)
        healthRepository = HealthPatriRepositoryImpl(patriRepository)
        val application = getApplication()
        viewModelFactory = HealthPatriViewModelFactory(application, healthRepository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PatriViewModel::class.java
        )
    }

    /**
     * Does nothing when the article URL is empty or the navigator yields no intent. The feed
     * screen receives the link, a fixed title and the article's sendUserDetails flag.
     */
    fun openHealthFeed(current: ArticleItem) {
        val articleWebLink: String?
        if (TextUtils2.isNotEmpty(current.url)) {
            articleWebLink = Uri.parse(current.url).toString()
            val intent =
                AppContext.navigator?.getHealthFeedIntent(this)
            if (intent != null) {
                intent.putExtra("IN_APP_WEB_LINK", articleWebLink)
                intent.putExtra(
                    "IN_APP_BROWSER_TITLE",
                    "Health Feed"
                )
                intent.putExtra("IS_SEND_USER_DETAILS", current.sendUserDetails)
                startActivity(intent)
            }
        }
    }

    /**
     * Requires pagerAdapter to be non-null; init creates it just before calling this. Titles are
     * added unconditionally while fragments are added only when non-null. After createFragments
     * all four are non-null, so the positions line up.
     */
    private fun setupViewPager(viewPager: ViewPager2) {
        tabTitles.add(
            LocalizedStrings.getInstance().getString("KEY_VITALS")
        )
        tabTitles.add(
            LocalizedStrings.getInstance().getString("CONDITIONS")
        )
        tabTitles.add(
            LocalizedStrings.getInstance().getString("LIFESTYLE")
        )
        tabTitles.add(
            LocalizedStrings.getInstance().getString("PHYSICAL_HEALTH")
        )
        if (keyVitalsFragment != null) {
                pagerAdapter!!.addFragment(
                    keyVitalsFragment!!,
                    LocalizedStrings.getInstance()
                        .getString("KEY_VITALS")
                )

        }
        if (conditionsFragment != null) {
            pagerAdapter!!.addFragment(
                conditionsFragment!!, LocalizedStrings.getInstance()
                    .getString("CONDITIONS")
            )
        }
        if (lifeStyleFragment != null) {
            pagerAdapter!!.addFragment(
                lifeStyleFragment!!,
                LocalizedStrings.getInstance()
                    .getString("LIFESTYLE")
            )
        }
        if (physicalHealthFragment != null) {
            pagerAdapter!!.addFragment(
                physicalHealthFragment!!,
                LocalizedStrings.getInstance()
                    .getString("PHYSICAL_HEALTH")
            )
        }

        // The adapter is attached only after all fragments have been added to it.
        viewPager.adapter = pagerAdapter
    }

    fun openServerDownScreen() {
        val intent = Intent(this, ServerDownActivity::class.java)
        // SINGLE_TOP together with CLEAR_TOP reuses an existing ServerDownActivity on the back
        // stack and removes the activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Does nothing if the dialog is null, already showing or the activity is finishing. The
     * isFinishing check avoids opening a window on an activity that is going away.
     */
    fun showDialog() {
        if (dialog != null) {
            if (!dialog!!.isShowing() && !isFinishing) {
                dialog!!.show()
            }
        }
    }

    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing() && !isFinishing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * When offline, only a toast with the connectivity error text is shown and nothing is
     * launched.
     */
    fun openAddConditions(fromConditions: Boolean) {
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            val isFromPatriNotification =
                intent.hasExtra("is_from_notification") && intent.getBooleanExtra(
                    "is_from_notification",
                    false
                )
            AppContext.analytics?.trackEvent(
                "Add Conditions",
                "HP_Conditions",
                "No. of clicks on Add conditions"
            )
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("ADD_CONDITIONS", true)
            intent.putExtra("IS_UPDATE", fromConditions)
            intent.putExtra("is_from_notification", false)
            // Launching through resultLauncher means an OK result comes back to refreshConditions.
            // The child always receives is_from_notification as false, and IS_UPDATE carries
            // fromConditions.
            resultLauncher.launch(intent)
        } else {
            ToastUtils.showToast(
                this, LocalizedStrings.getInstance()
                    .getString(errorKey)
            )
        }
    }


    fun openAddRecord(record: String?, displayName: String) {
        // record!! throws on null. findEntityKey maps the record name to a key, and an empty key
        // leads to the error toast.
        val key = DiagnosticConfig.INSTANCE.findEntityKey(record!!)
        if (TextUtils2.isNotEmpty(key)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("RECORD_TYPE", key)
            intent.putExtra("displayName", displayName)
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            // The localized error text is used as a format pattern with displayName as its
            // argument.
            val errorMessage = String.format(
                LocalizedStrings.getInstance().getString(errorKey),
                displayName
            )
            ToastUtils.showToast(this, errorMessage)
        }
    }

    /**
     * Opens AddRecordActivity in chart mode for the mapped key. An empty key shows the error toast
     * instead.
     */
    fun openChart(recordName: String, displayName: String) {
        val key = DiagnosticConfig.INSTANCE.findEntityKey(recordName)
        if (TextUtils2.isNotEmpty(key)) {
            val intent = Intent(this, AddRecordActivity::class.java)
            intent.putExtra("recordNameForChart", key)
            intent.putExtra("displayName", displayName)
            intent.putExtra("IS_FOR_CHART", true)
            intent.putExtra("is_from_health_patri", true)
            // The seven sleep, step and calorie keys listed here get LAST_AVAILABLE_DAY_SUM. Every
            // other key falls through to LAST_AVAILABLE. Example: "Step_Count" yields the day-sum
            // strategy. The enum value travels as a Serializable extra.
            when (key) {
                "Sleep_Duration" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "DEEP" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "LIGHT" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "Light_Sleep_Duration" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "Deep_Sleep_Duration" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "Step_Count" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                "Calorie_Expended" -> {
                    intent.putExtra(
                        "metric_display_strategy",
                        AggregationMode.LAST_AVAILABLE_DAY_SUM
                    )
                }

                else -> {
                    intent.putExtra("metric_display_strategy", AggregationMode.LAST_AVAILABLE)
                }
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            ToastUtils.showToast(
                this, LocalizedStrings.getInstance()
                    .getString(errorKey)
            )
        }
    }

    fun openDetail(
        selectedConditions: ArrayList<SectionItem>,
        condition: String?,
        position: Int,
        currentSelection: Int
    ) {
        // Re-reads the launch flag on each call, overwriting the field, and forwards it to the
        // detail screen along with the list, the chosen condition and both indices.
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false)
        val intent = Intent(this, HealthPatriDetailActivity::class.java)
        intent.putParcelableArrayListExtra("SELECTED_CONDITIONS", selectedConditions)
        intent.putExtra("CURRENT_SELECTED_CONDITION", condition)
        intent.putExtra("FROM", currentSelection)
        intent.putExtra("CURRENT_POSITION", position)
        intent.putExtra("is_from_notification", isFromNotification)
        startActivity(intent)
    }

    /**
     * Switches the pager to index 1, the conditions tab, before handing over both lists. The
     * result intent must be non-null because intent!! throws otherwise.
     */
    fun refreshConditions(intent: Intent?) {
        binding.healthPatriViewpager.currentItem = 1
        conditionsFragment!!.refreshConditions(
            intent!!.getParcelableArrayListExtra("SELECTED_CONDITIONS"),
            intent.getParcelableArrayListExtra("ALL_CONDITIONS")
        )
    }

    fun init() {
        // The adapter must exist before setupViewPager. The mediator must attach after the pager
        // has an adapter, because TabLayoutMediator.attach throws if it has none.
        pagerAdapter = TabFragmentAdapter(this)
        val title =
            LocalizedStrings.getInstance().getString("HEALTH_PATRI")
        setupToolbar(title)
        setupViewPager(binding.healthPatriViewpager)
        binding.healthPatriViewpager.registerOnPageChangeCallback(PageChangeCallback())
        TabLayoutMediator(
            binding.healthPatriTabLayout,
            binding.healthPatriViewpager
        ) { currentTab: TabLayout.Tab, position: Int ->
            currentTab.text =
                tabTitles[position]
        }.attach()
        // ViewPager2 clamps this index to the page range, so an out-of-range SECTION_ID such as 9
        // lands on the last tab, 3.
        binding.healthPatriViewpager.currentItem = sectionId
        // Keeps sectionId in step with the tab the user picks. Unselect and reselect need no
        // handling.
        binding.healthPatriTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                sectionId = tab.position
                binding.healthPatriViewpager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * The default back handling runs first. For a notification launch the navigator's preference
     * is then set to true; otherwise the default handling is invoked again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (getIntent().getBooleanExtra("is_from_notification", false)) {
            AppContext.navigator?.setPreference(this, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Registered on the pager in init. Its page-selected callback does nothing, so tab state is
     * tracked only through the tab listener.
     */
    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init, which reads the pager and tab layout from it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_health_patri
        ) as ActivityHealthPatriBinding
        sharedPreferences = getSharedPreferences("patri_shared_pref", MODE_PRIVATE)
        binding.lifecycleOwner = this
        dialog = DateRangeListener(this)
        // Reset here and then set from the extras in readIntentExtras.
        isFromNotification = false
        // Order matters: the view model feeds createFragments, the extras decide fragment
        // arguments, and init needs the finished fragments to populate the pager.
        initViewModel()
        readIntentExtras()
        createFragments()
        init()
    }
}
