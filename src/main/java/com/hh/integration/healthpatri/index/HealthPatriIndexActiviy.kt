/*
 * Shows a signed-in user's health summary screen: it loads an index page for the user and
 * language, shows any cached copy at once and refreshes it from the network through a view model
 * while online. Each page received goes through bindIndexPage, which tints the avatar frame, fills
 * the doing-well and attention-needed rows, shows the expired-reports banner and rebuilds the
 * section list. Taps on sections and attention items both go through buildSectionIntent, which
 * picks a tab index for the section screen and logs an analytics event. onCreate must run
 * loadUserData, setupViewModel and setupViews before the first load, because loading reads userId,
 * language and the view model and binding writes into the views found in setupViews.
 */
package com.hh.integration.healthpatri.index

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.healthpatri.HealthPartiActivity
import com.hh.integration.healthpatri.HealthPatriSharedListActivity
import com.hh.integration.healthpatri.ServerDownActivity
import com.hh.integration.healthpatri.expiredreports.ExpiredReportsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.AttentionItem
import unnamed.AttentionNeededAdapter
import androidx.core.graphics.BlendModeColorFilterCompat
import unnamed.ConnectivityHelper
import androidx.databinding.DataBindingUtil
import unnamed.DateRangeListener
import unnamed.Measurement
import unnamed.DrawableIds
import unnamed.FaqDialog
import unnamed.FaqItem
import unnamed.HealthPatriIndexBinding
import unnamed.HealthPatriRepository
import unnamed.HealthPatriRepositoryImpl
import unnamed.HealthPatriSectionsAdapter
import unnamed.HealthPatriViewModelFactory
import unnamed.ImageLoaderUtils
import unnamed.IndexPage
import unnamed.LocalizedStrings
import unnamed.MenuIds
import unnamed.PatriViewModel
import androidx.core.graphics.BlendModeCompat
import unnamed.ResourceStatus
import androidx.core.content.res.ResourcesCompat
import unnamed.Section
import unnamed.TextUtils2
import unnamed.ToastUtils
import unnamed.ViewIds
import com.hh.healthhub.R

/**
 * The activity is also the click listener for both adapters it creates, so every section or
 * attention-item tap comes back to onSectionClick or onItemClick here.
 */
class HealthPatriIndexActiviy : CoreUIActivity(), HealthPatriSectionsAdapter.SectionClickListener,
    AttentionNeededAdapter.ItemClickListener {

    private lateinit var binding: HealthPatriIndexBinding
    private lateinit var patriViewModel: PatriViewModel
    private lateinit var healthPatriSourceImpl: HealthPatriRepositoryImpl

    private lateinit var viewModelFactory: HealthPatriViewModelFactory
    private lateinit var healthPatriNetworkSource: HealthPatriRepository

    /**
     * Set once from the account in loadUserData; every loadIndexPage call passes them to the cache
     * lookup and the network request.
     */
    private lateinit var userId :String
    private lateinit var language :String
    private lateinit var color :String
    private lateinit var profileImage :String

    /**
     * These fields hold the last page bound and are overwritten on each bindIndexPage call.
     */
    private var showDoingWell :Boolean = false
    private var expiredCount :Int = 0

    private lateinit var doingWellOn :List<Measurement>
    private lateinit var attentionNeeded :List<AttentionItem>
    private lateinit var sections :List<Section>
    private lateinit var recyclerView :RecyclerView
    private lateinit var healthPatriSectionsAdapter: HealthPatriSectionsAdapter

    private lateinit var actionImageView: ImageView
    private lateinit var profileImageView :ImageView
    private lateinit var attentionNeededRecyclerView: RecyclerView
    private lateinit var expiredReportsView : RelativeLayout
    private lateinit var viewInfoText : View
    private lateinit var viewInfoText1 : View
    private lateinit var userNameTextView :TextView
    private lateinit var userImageBackground : FrameLayout

    private lateinit var healthPatriIndexInfoTextView: TextView
    private lateinit var sharedPreferences : SharedPreferences

    /**
     * Created in onCreate; showLoading and hideLoading still check for null before using it.
     */
    private var loadingDialog: DateRangeListener? = null
    private lateinit var configFaqModel: List<FaqItem>
    /**
     * Built on the first showFaqDialog call from that sorted list and reused afterwards, so later
     * fetches only show the existing dialog again.
     */
    private var faqDialog: FaqDialog? = null
    /**
     * Read once when the activity is constructed; with no account, calling toString on null gives
     * the text "null".
     */
    private var userName = AppContext.account?.name.toString()
    /**
     * Frame duration in milliseconds for the expired-banner animation; ten frames at 100 ms make a
     * cycle of about one second when every dot drawable resolves.
     */
    private val dotDuration = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is used later by setupTexts and showDoingWellSection, so it has to be set
        // before they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_patri_index_activiy)
        // The same private preference file is passed to the repository cache lookup and the view
        // model fetch, so a page fetched over the network can be found again by
        // getCachedIndexPage.
        sharedPreferences = getSharedPreferences("patri_shared_pref", Context.MODE_PRIVATE)
        loadingDialog = DateRangeListener(this)
        loadUserData()
        setupViewModel()
        setupViews()
        loadIndexPage()
        setupToolbar()
        // bindIndexPage also sets the name, but this call covers the case where no page was bound
        // yet.
        updateUserName(userName)
    }

    /**
     * The menu titles come from the localized string table at run time, not from the menu
     * resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.index_menu, menu)
        val faqItem: MenuItem = menu.findItem(ViewIds.faq)
        faqItem.title= LocalizedStrings.getInstance().getString("FAQS")

        val sharedMenuItem: MenuItem = menu.findItem(ViewIds.shared_healthpatri)
        sharedMenuItem.title= LocalizedStrings.getInstance().getString("SHARED_HEALTHPATRI")

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The network check comes before the item switch, so while offline every item, known or
        // not, is consumed with a connectivity message.
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            when (item.itemId) {
                ViewIds.faq -> {
                    showFaq()
                    return true
                }
                ViewIds.shared_healthpatri -> {
                    // The !! throws when no analytics instance is set, whereas the other tracking
                    // calls in this class skip silently.
                    AppContext.analytics!!.trackEvent(
                        "Shared HP Clicked",
                        "HP Sharing",
                        ""
                    )
                    val intent = Intent(this, HealthPatriSharedListActivity::class.java)
                    // The extra tells the shared-list screen to open on its shared list.
                    intent.putExtra("SHOW_SHARED_LIST",true)
                    startActivity(intent)
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        }else{
            val errorMessage = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            ConnectivityHelper.showMessage(this, errorMessage)
            return true
        }
    }

    /**
     * Runs after onCreate too and on every return to the foreground, so the index page is reloaded
     * each time.
     */
    override fun onResume() {
        super.onResume()
        loadIndexPage()
        AppContext.analytics?.trackEvent(
            "Summary Screen",
            "Health patri",
            "No. of clicks on summary screen"
        )
    }

    /**
     * Both reads throw if no account is present, which ends onCreate before the view model or
     * views are set up.
     */
    private fun loadUserData() {
        userId = AppContext.account!!.userId
        language = AppContext.account!!.language
    }


    /**
     * The default avatar is set first, so it stays in place when the URL is empty or ends in
     * missing.png (any letter case). For example, an empty URL shows only the gender avatar. The
     * type passed to the loader options is 3 for URLs that start with http and 4 otherwise.
     * Cancelling any pending task on the view first keeps an earlier load from replacing the new
     * image.
     */
    private fun setProfileImage(profileUrl: String) {
        setDefaultAvatar()
        val avatarType =
            if (TextUtils2.isNotEmpty(profileUrl) && profileUrl.startsWith("http")) 3
            else 4
        if (TextUtils2.isNotEmpty(profileUrl) && !profileUrl.endsWith("missing.png", true)) {
            ImageLoaderUtils.cancelDisplayTask(profileImageView)
            ImageLoaderUtils.displayImageSimple(profileUrl, profileImageView,
                ImageLoaderUtils.createDisplayOptions(avatarType))
        }
    }

    private fun setupToolbar() {
        val toolBar = findViewById<Toolbar>(ViewIds.toolbar_actionbar)
        val title = toolBar.findViewById<TextView>(ViewIds.toolbar_title)
        // Only the first space-separated word of the name is used; for "first last" this is
        // "first", and an empty name gives "".
        val user_name = userName.split(" ")[0]

        var formattedText = String.format(LocalizedStrings.getInstance().getString("USERS_HEALTH_PATRI"), user_name)
        title.text = formattedText

        toolBar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
        setSupportActionBar(toolBar)
        // The title is drawn by the toolbar's own TextView, so the action bar's built-in title is
        // hidden.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolBar.setNavigationOnClickListener { onBackPressed() }

    }

    /**
     * This must run before any bindIndexPage call, since binding writes into the views looked up
     * here.
     */
    private fun setupViews() {
        userImageBackground = findViewById(ViewIds.fl_userImage)
        healthPatriIndexInfoTextView = findViewById(ViewIds.healthPatriIndexInfoText)
        expiredReportsView = findViewById(ViewIds.expired_reports_rl)
        viewInfoText = (findViewById(ViewIds.view_info_text))
        viewInfoText1 = (findViewById(ViewIds.view_info_text1))

        // The localized template gets the full user name, while the binding's info text set in
        // setupTexts gets the same template with nothing filled in.
        healthPatriIndexInfoTextView.text= String.format(LocalizedStrings.getInstance().getString("HEALTH_PATRI_INDEX_INFO_TEXT"),userName)
        userNameTextView = findViewById(ViewIds.userName_tv)
        actionImageView = findViewById<ImageView>(ViewIds.action_image_iv)
        profileImageView = findViewById(ViewIds.imageViewAvatar)

        attentionNeededRecyclerView = findViewById(ViewIds.attention_needed_on_rv)

        // The banner opens the expired-reports screen and logs the click; it is only visible when
        // showExpiredCount receives a non-zero count.
        expiredReportsView.setOnClickListener {
            val parameters = Intent(applicationContext, ExpiredReportsActivity::class.java)
            startActivity(parameters)
            AppContext.analytics?.trackEvent(
                "Invalid Params",
                "Health patri",
                "No. of clicks on Expired Parameters"
            )
        }

        setupTexts()
    }

    private fun setupTexts() {
        binding.viewExpiringParametersText.text=LocalizedStrings.getInstance().getString("VIEW_EXPIRING_PARAMETERS")
        binding.infoLayout.infoText.text=LocalizedStrings.getInstance().getString("HEALTH_PATRI_INDEX_INFO_TEXT")
        binding.infoLayout.gotItText.text=LocalizedStrings.getInstance().getString("GOT_IT")
    }

    /**
     * The chain builds a repository on the health config (the !! throws if that config is
     * missing), wraps it, and passes it to the factory. ViewModelProvider returns the same view
     * model for this activity across configuration changes.
     */
    private fun setupViewModel(){
        healthPatriNetworkSource = HealthPatriRepository(AppContext.healthConfig!!)
        healthPatriSourceImpl =
            HealthPatriRepositoryImpl(
                healthPatriNetworkSource
            )
        viewModelFactory =
            HealthPatriViewModelFactory(
                application,
                healthPatriSourceImpl
            )
        patriViewModel = ViewModelProvider(this, viewModelFactory).get(PatriViewModel::class.java)

    }

    private fun loadIndexPage() {
        // Show the cached page first, then refresh it from the network when online.
        healthPatriSourceImpl.getCachedIndexPage(userId, language, sharedPreferences)?.also { src ->
            bindIndexPage(src)
        }

        if (ConnectivityHelper.isNetworkAvailable(this)) {
            // Observes for the activity's lifecycle and handles the LOADING, SUCCESS and ERROR
            // statuses the view model emits.
            patriViewModel.getIndexPageForUser(applicationContext, userId, language, sharedPreferences)
                .observe(this) { result ->
                    result?.also { value ->
                        when (value.status) {
                            // A successful result hides the dialog and binds the fresh page over
                            // any cached one already shown.
                            ResourceStatus.SUCCESS -> {
                                hideLoading()
                                value.data?.also { src ->
                                    if (value.data != null) {
                                        bindIndexPage(src)
                                    }
                                }
                            }
                            // An error only takes effect when it has a message: the dialog is
                            // hidden, the message is shown and the server-down screen opens.
                            ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch {
                                value.message?.also { s ->
                                    hideLoading()
                                    ToastUtils.showToast(applicationContext!!, s)
                                    openServerDown()
                                }
                            }
                            ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                                showLoading()
                            }
                            else -> {
                            }
                        }
                    }
                }
        }else {
            // While offline a connectivity toast is shown and the page comes only from the
            // preference cache.
            ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            healthPatriSourceImpl.getCachedIndexPage(userId, language, sharedPreferences)?.also { src ->
                bindIndexPage(src)
            }
        }
    }

    /**
     * Same status handling as loadIndexPage: success stores the FAQ list and shows the dialog, an
     * error with a message opens the server-down screen, and offline only shows a toast.
     */
    private fun showFaq() {
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            patriViewModel.getConFigJSONForHealthPatriFAQs().observe(this) { result ->
                result?.also { value ->
                    when (value.status) {
                        ResourceStatus.SUCCESS -> {
                            hideLoading()
                            value.data?.also { src ->
                                if (value.data != null) {
                                    // The list is stored first because showFaqDialog reads this
                                    // field.
                                    configFaqModel = src
                                    showFaqDialog()
                                }
                            }
                        }
                        ResourceStatus.ERROR -> CoroutineScope(Dispatchers.Main).launch {
                            value.message?.also { s ->
                                hideLoading()
                                ToastUtils.showToast(applicationContext!!, s)
                                openServerDown()
                            }
                        }
                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                            showLoading()
                        }
                        else -> {
                        }
                    }
                }
            }
        }else{
            ToastUtils.showToast(
                this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    private fun showFaqDialog() {
        // Items are shown in ascending orderIndex; for example, indexes 3, 1, 2 are listed as 1,
        // 2, 3.
        val sortedList = configFaqModel.sortedWith(FaqOrderComparator())
        if (faqDialog == null) {
            faqDialog = FaqDialog(this, ArrayList(sortedList))
        }
        faqDialog?.run {
            // Checking isShowing avoids a second show call when the menu item is tapped while the
            // dialog is already open.
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Orders FAQ items by orderIndex using compareValues, so items with equal indexes compare as
     * equal.
     */
    private class FaqOrderComparator : java.util.Comparator<FaqItem> {
        override fun compare(lhs: FaqItem, rhs: FaqItem): Int {
            return compareValues(lhs.orderIndex, rhs.orderIndex)
        }
    }


    /**
     * Called for both cached and network pages. It copies each part of the page into fields and
     * views, rebuilds the sections adapter and sets the profile image last.
     */
    private fun bindIndexPage(value: IndexPage) {
        updateUserName(userName)
        color = value.colorIndicator

        val roundedProfile = userImageBackground.background
        // Color.parseColor throws IllegalArgumentException unless colorIndicator is a colour
        // string it accepts, such as "#RRGGBB". SRC_ATOP tints the frame's background drawable
        // while keeping its shape.
        roundedProfile.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(color), BlendModeCompat.SRC_ATOP)
        // The index page's profile image ("" when the server has none).
        profileImage = value.profileImageUrl
        showDoingWell = value.isDataPresent
        doingWellOn = value.doingWell
        attentionNeeded = value.attentionNeeded
        // isDataPresent controls both summary rows together; each list can still hide its own row
        // inside showDoingWellSection.
        showDoingWellSection(showDoingWell, doingWellOn, attentionNeeded)

        expiredCount = value.expiredReportsCount
        showExpiredCount(expiredCount)
        sections = value.sections
        recyclerView = findViewById(ViewIds.healthPatriSections)
        // A new adapter over the page's sections is made on every bind, so the list always matches
        // the latest page.
        healthPatriSectionsAdapter = HealthPatriSectionsAdapter(sectionList = sections, sectionClickListener = this@HealthPatriIndexActiviy)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = healthPatriSectionsAdapter
        setProfileImage(profileImage)
    }

    private fun updateUserName(userName: String) {
        userNameTextView.text = userName
    }

    /**
     * Any gender code other than "1", including a missing account, where the nullable equals gives
     * false, shows the female avatar.
     */
    private fun setDefaultAvatar(){

        // Gender code "1" selects the male avatar.
        if ((AppContext.account?.genderCode).equals("1")) {
            profileImageView.setImageResource(DrawableIds.male_circular)
        } else {
            profileImageView.setImageResource(DrawableIds.female_circular)
        }
    }

    /**
     * A count of 0 hides the banner. Any other value, for example 3, shows it, starts the dot
     * animation and fills the localized template with 3.
     */
    private fun showExpiredCount(expiredCount: Int){
        if(expiredCount == 0){
            expiredReportsView.visibility = View.GONE
        } else{
            expiredReportsView.visibility = View.VISIBLE
           startDotsAnimation()
            var expiredMessage = findViewById<TextView>(ViewIds.expired_counts_tv)

            expiredMessage.text = String.format(LocalizedStrings.getInstance().getString("YOU_HAVE_EXPIRING"),expiredCount)
        }
    }

    /**
     * When showDoingWell is false both rows are hidden whatever the lists hold. Otherwise both
     * rows are shown, titled, and then each row is hidden again if its own list is empty.
     */
    fun showDoingWellSection(showDoingWell: Boolean, doingWellOnList: List<Measurement>, attentionNeeded: List<AttentionItem>) {
        val rlDoingWellOn = findViewById<RelativeLayout>(ViewIds.rl_doing_well_on)

        val rlAttentionNeededOn = findViewById<RelativeLayout>(ViewIds.rl_attention_needed_on)

        if(!showDoingWell){
            rlDoingWellOn.visibility= View.GONE
            rlAttentionNeededOn.visibility= View.GONE
        } else{
            rlDoingWellOn.visibility= View.VISIBLE
            rlAttentionNeededOn.visibility= View.VISIBLE

            binding.indexSummary.attentionNeededTitle.text=LocalizedStrings.getInstance().getString("ATTENTION_NEEDED_ON")
            binding.indexSummary.doingWellTitle.text=LocalizedStrings.getInstance().getString("DOING_WELL_ON")

            if (doingWellOnList.isEmpty()) {
                rlDoingWellOn.visibility= View.GONE
            }else{
                var doingWellOnText = findViewById<TextView>(ViewIds.doing_well_on_text)
                var names = ""
                // Every name but the last gets a ", " suffix and the last is appended bare. For
                // ["A","B","C"] the loop covers indexes 0..1 and the result is "A, B, C"; a
                // one-item list gives an empty range and just "A".
                for (i in 0..doingWellOnList.size - 2) {
                    names += doingWellOnList[i].displayName+", "
                }
                names += doingWellOnList[doingWellOnList.size-1].displayName

                doingWellOnText.text = names

            }

            if (attentionNeeded.isEmpty()) {
                rlAttentionNeededOn.visibility= View.GONE
            }else{

                // The attention items scroll horizontally, and taps go to onItemClick on this
                // activity.
                val attention_adapter = AttentionNeededAdapter(attentionNeeded, this)
                attentionNeededRecyclerView.layoutManager =  LinearLayoutManager(
                    applicationContext, LinearLayoutManager.HORIZONTAL, false
                )
                attentionNeededRecyclerView.adapter = attention_adapter

            }
        }
    }

    /**
     * Builds a ten-frame dot animation, skipping any drawable that fails to resolve. A new
     * AnimationDrawable is not one-shot, so it loops on the action image until it is replaced.
     */
    private fun startDotsAnimation(){

        val animationDrawable = AnimationDrawable()

        ResourcesCompat.getDrawable(resources, DrawableIds.dot1, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot2, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot3, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot4, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot5, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot6, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot7, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot8, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot9, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }
        ResourcesCompat.getDrawable(resources, DrawableIds.dot10, theme)?.let {
            animationDrawable.addFrame(it, dotDuration)
        }

        actionImageView.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }

    private fun openServerDown() {
        val serverDownIntent = Intent(this, ServerDownActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing server-down screen in the task has the
        // activities above it cleared and gets the intent, so no second copy is created.
        serverDownIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(serverDownIntent)
    }

    override fun onSectionClick(section: Section) {
        val sectionIntent: Intent = buildSectionIntent(this, section.sectionId)
        startActivity(sectionIntent)
    }

    override fun onItemClick(item: AttentionItem) {
        val sectionIntent: Intent = buildSectionIntent(this, item.redirectTo)
        startActivity(sectionIntent)
        AppContext.analytics?.trackEvent(
            "Attention needed",
            "Health patri",
            "No. of clicks on attention needed on"
        )
    }

    /**
     * Maps a section id to the tab index passed as SECTION_ID: key_vitals gives 0,
     * conditions_management 1, lifestyle 2, and any other id, including an unknown redirect
     * target, gives 3 under the Physical Health label. The analytics event is logged when the
     * intent is built, before the caller starts it.
     */
    private fun buildSectionIntent(context: Context, sectionId: String): Intent {
        val sectionIntent = Intent(this, HealthPartiActivity ::class.java)
        var default = 3
        var sectionName = "Physical Health"
        var analyticStr = "No. of clicks on Physical Health"
        when(sectionId){
            "key_vitals" -> {
                sectionName = "Key Vitals"
                analyticStr = "No. of clicks on Key Vitals"
                default = 0
            }
            "conditions_management" -> {
                sectionName = "Condition"
                analyticStr = "No. of clicks on Conditions"
                default = 1
            }
            "lifestyle" -> {
                sectionName = "Lifestyle"
                analyticStr = "No. of clicks on Lifestyle"
                default = 2
            }
        }
        sectionIntent.putExtra("SECTION_ID", default)
        sectionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // setPackage limits the intent to this app's own package.
        sectionIntent.setPackage(context.packageName)
        AppContext.analytics?.trackEvent(sectionName, "Health patri", analyticStr)
        return sectionIntent
    }

    /**
     * The dialog is only shown when it is not already showing and the activity is not finishing,
     * so it is never shown on a window that is closing.
     */
    fun showLoading(){
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing && !isFinishing)
                loadingDialog!!.show()
        }
    }

    /**
     * Mirrors showLoading: the dialog is only dismissed when it is showing and the activity is not
     * finishing.
     */
    fun hideLoading(){
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && !isFinishing)
                loadingDialog!!.dismiss()
        }
    }

    /**
     * When the activity was started with is_from_notification set to true, back only calls the
     * navigator's setPreference and skips the default back handling; otherwise back behaves as
     * usual.
     */
    override fun onBackPressed() {
        if (intent != null && intent.hasExtra("is_from_notification") &&
            intent.getBooleanExtra("is_from_notification", false)
        ){
            AppContext.navigator?.setPreference(this, true)
        } else{
            super.onBackPressed()
        }

    }
}
