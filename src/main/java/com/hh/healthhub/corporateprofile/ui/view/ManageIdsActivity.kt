/*
 * Hosts a two-tab screen for managing IDs: a ViewPager2 with an associated-IDs fragment at
 * position 0 and a link-new-ID fragment at position 1. onCreate runs a fixed sequence: injection
 * must finish before the view model is built from the injected factory, and the fragments must
 * exist before the pager adapter is filled. The view model reports through two LiveData streams.
 * View states close the loading dialog and show error toasts, while a delivered ID list replaces
 * the current ids and opens a freshly built, sorted selection dialog. The toolbar menu item starts
 * a refresh when the network is available and otherwise closes the screen.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.app.Application
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityManageIdsBinding
import unnamed.AppUtils2
import unnamed.AppPrefs
import unnamed.AppSessionState
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.IdItem
import unnamed.IdSelectionDialog
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileActions
import unnamed.TabFragmentAdapter
import unnamed.ViewState

import javax.inject.Inject

class ManageIdsActivity : NewAbstractBaseActivity(), ProfileActions {

    private lateinit var binding: ActivityManageIdsBinding
    /**
     * Created in setupViewPager, so showLoading and hideLoading would throw if called before that.
     */
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Holds the selection dialog that is currently shown, if any, so it can be dismissed before a
     * new one replaces it.
     */
    private var idSelectionDialog: IdSelectionDialog? = null
    /**
     * Starts empty and is then replaced, first by the session's managed IDs in setupViewPager and
     * later by every list the view model delivers.
     */
    private var ids = arrayListOf<IdItem>()

    /**
     * Filled by injectDependencies; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory
    private lateinit var viewModel: CorporateProfileViewModel
    private var associateIdsFragment: AssociateIdsFragment? = null
    private var linkNewIdsFragment: LinkNewIdsFragment? = null
    private var pagerAdapter: TabFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils2.applyStatusBarStyle(applicationContext, this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_ids)

        readIntroScreenExtra()
        injectDependencies()
        initViewModel()
        setupToolbar()
        createFragments()
        // LiveData delivers values only once the activity is started, so by then setupViewPager
        // has already created the loading dialog that hideLoading touches.
        observeViewModel()
        viewModel.loadPartners()
        setupViewPager()
        // Must follow setupViewPager, because the tab views it restyles only exist once the
        // mediator has been attached.
        setTabFonts()
    }

    /**
     * The delivered list replaces ids outright and is not merged with the session IDs set earlier.
     */
    private fun onIdsLoaded(list: ArrayList<IdItem>) {
        hideLoading()
        ids = list
        showIdSelectionDialog()
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this, { onStateChanged(it) })
        viewModel.idList.observe(this, { onIdsLoaded(it) })
    }

    private fun readIntroScreenExtra() {
        // The session config is copied from encrypted preferences only when the caller set this
        // flag to true. A missing intent or a missing extra leaves session state unchanged.
        if (intent != null && intent.getBooleanExtra("is_managed_identity_intro_screen_shown", false)) {
            val managedIdentityConfig = AppPrefs.getEncryptedString(this, "managed_identity_config")
            AppSessionState.setManagedIdentityConfig(managedIdentityConfig)
        }
    }

    private fun injectDependencies() {
        val builder: CorporateProfileComponent.Builder = CorporateProfileComponent.builder()
        val app: Application = application
        // The cast assumes the application object is a HealthHubApplication; any other Application
        // class throws ClassCastException here.
        val appComponent = (app as HealthHubApplication).appComponent
        builder
            .appComponent(appComponent)
            .module(CorporateProfileModule(this))
            .build().inject(this)
    }

    private fun initViewModel() {
        val providerFactory: ViewModelProvider.Factory = viewModelFactory
        viewModel = ViewModelProvider(this, providerFactory).get(CorporateProfileViewModel::class.java)
    }

    private fun createFragments() {
        associateIdsFragment = AssociateIdsFragment()
        linkNewIdsFragment = LinkNewIdsFragment()
    }

    private fun setupToolbar() {
        val localizationManager: LocalizedStrings = LocalizedStrings.getInstance()
        val toolbar: View = findViewById(R.id.toolbar_actionbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title) as TextView

        toolbarTitle.text = localizationManager.getString("MANAGE_IDS")
        val appCompatToolbar = toolbar as Toolbar
        appCompatToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(appCompatToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appCompatToolbar.setNavigationOnClickListener(View.OnClickListener{
            onBackClicked(it)
        })
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun setupViewPager() {
        fullScreenLoadingDialog = LoadingDialog(this)
        ids = AppSessionState.sessionData.managedIds
        pagerAdapter = TabFragmentAdapter(this)

        val pager: ViewPager2 = binding.manageIdsViewpager
        setupPagerAdapter(pager)
        pager.registerOnPageChangeCallback(PageChangeListener())

        TabLayoutMediator(
            binding.manageIdsTabs,
            pager
        ) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(
                tab,
                position
            )
        }.attach()
    }

    // Orders IDs by their id value.
    class IdComparator : Comparator<IdItem> {
        /**
         * compareValues puts null ids before non-null ones, so ids 3, 1, 2 come out as 1, 2, 3.
         */
        override fun compare(idItem1: IdItem, idItem2: IdItem): Int {
            return compareValues(idItem1.id, idItem2.id)
        }
    }

    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

        }
    }

    private fun setupPagerAdapter(pager: ViewPager2) {
        val adapter = pagerAdapter
        val localizationManager: LocalizedStrings = LocalizedStrings.getInstance()

        // The order of the adds fixes the pages: associated IDs at 0 and link new ID at 1.
        // setTabTitle and selectLinkNewIdsTab both rely on this order, and skipping a null
        // fragment would shift every later page.
        if (associateIdsFragment != null) {
            adapter!!.addFragment(associateIdsFragment!!, localizationManager.getString("ASSOCIATED_IDS"))
        }

        if (linkNewIdsFragment != null) {
            pagerAdapter!!.addFragment(linkNewIdsFragment!!, localizationManager.getString("LINK_NEW_ID"))
        }
        pager.adapter = pagerAdapter
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        val localizationManager: LocalizedStrings = LocalizedStrings.getInstance()
        // Any position other than 0 gets the link-new-ID label, so the labels match the pages only
        // while the adapter holds exactly two.
        if (position == 0) {
            tab.text = localizationManager.getString("ASSOCIATED_IDS")
        } else {
            tab.text = localizationManager.getString("LINK_NEW_ID")
        }
    }

    private fun showLoading() {
        // Both checks mean repeated calls do nothing extra, since several view states and the ID
        // list all call hideLoading.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun showIdSelectionDialog() {
        // The dialog is built again on every call, so it always shows the current ids.
        val sortedIdList = ids.sortedWith(IdComparator())
        // The old dialog is dismissed before its reference is overwritten, so at most one
        // selection dialog stays open. Sorting builds a new list and leaves the order of ids
        // itself unchanged.
        idSelectionDialog?.dismiss()
        idSelectionDialog = IdSelectionDialog(this, ArrayList(sortedIdList))

        val selectionDialog = idSelectionDialog

        if (!selectionDialog!!.isShowing) {
            selectionDialog.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater: MenuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_corporate_profile_faq, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val localizationManager: LocalizedStrings = LocalizedStrings.getInstance()
        menu!!.findItem(R.id.action_faq).title = localizationManager.getString("FAQS")
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_faq) {
            // Selecting this item refreshes the ID list. The base class still receives the event
            // because super is called for every item.
            refreshIdsIfOnline()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refreshIdsIfOnline() {
        if (AppUtils2.isNetworkAvailable(this)) {
            // The loading dialog stays up until the view model emits a view state or an ID list,
            // and each of those calls hideLoading.
            showLoading()
            viewModel.refreshIds()
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
            // Without a network the screen closes right after the toast.
            finish()
        }
    }

    private fun onStateChanged(state: ViewState) {
        // Every listed state closes the loading dialog, while states caught by else leave it as it
        // is.
        when (state) {
            ViewState.POPULATED -> hideLoading()
            ViewState.EMPTY -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.ERROR_MSG -> {
                hideLoading()
                AppUtils2.showShortToast(this, viewModel.errorMessage)
            }
            else -> {
            }
        }
    }

    // Applies the medium typeface to the text views inside every tab.
    private fun setTabFonts() {
        val tabLayout = binding.manageIdsTabs
        // Assumes the TabLayout's first child is the container of tab views. Each tab view is then
        // scanned one level deep for TextViews.
        val slidingTabs = tabLayout.getChildAt(0) as ViewGroup

        val countTab: Int = slidingTabs.childCount
        for (i in 0 until countTab) {
            val vgTab: ViewGroup = slidingTabs.getChildAt(i) as ViewGroup
            val tabChildCount: Int = vgTab.childCount
            for (j in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(j)
                if (tabViewChild is TextView) {
                    val font = FontManager.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
                    tabViewChild.typeface = font
                }
            }
        }
    }

    fun selectLinkNewIdsTab() {
        val tabLayout = binding.manageIdsTabs
        // Index 1 is the link-new-ID page because of the adapter's add order. The null check
        // covers the case where the tabs have not been created yet.
        val tab = tabLayout.getTabAt(1)
        if (tab != null) {
            tab.select()
        }
    }
}
