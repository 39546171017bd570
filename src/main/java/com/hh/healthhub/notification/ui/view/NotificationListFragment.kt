/*
 * Shows one tab of in-app notifications as a paged list and turns taps into deep-link screens, an
 * in-app web page, a toast or a dialog. onCreate injects dependencies, reads the tab from the
 * "SelectedType" argument, builds the NotificationViewModel and logs the tab view. onCreateView
 * inflates the binding, wires the RecyclerView, adapter and scroll listener, then subscribes to
 * the view model's notifications, threshold, state and navigation LiveData. Fetches go out through
 * the view model, and what comes back through those streams drives the adapter, loading UI, empty
 * state and navigation. The scroll listener and swipe-refresh share a loading flag that only
 * hideLoading lowers, which gates further page requests.
 */
package com.hh.healthhub.notification.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.hh.healthhub.data.db.HealthHubDatabase
import unnamed.ActivityCallback
import unnamed.AdapterCallback
import unnamed.Analytics
import unnamed.AlertDialogUtils
import unnamed.NotificationListModule
import unnamed.AppUtils2
import unnamed.ConfirmDialog
import unnamed.DaggerComponent
import unnamed.DeepLinkRouter
import unnamed.EmptyStateHelper
import unnamed.EndlessScrollListener
import unnamed.ErrorMessages
import unnamed.EventConstants
import unnamed.FragmentNotificationListBinding
import unnamed.HealthHubAnalytics
import unnamed.DatabaseModule
import unnamed.ItemClickListener
import unnamed.ListState
import unnamed.LoadingDialog
import unnamed.NotificationNetworkSourceImpl
import unnamed.LocalizedStrings
import unnamed.NotificationAdapter
import unnamed.NotificationIntentHelper
import unnamed.NotificationModel
import unnamed.NotificationType
import unnamed.NotificationViewModel
import unnamed.NotificationViewModelFactory
import unnamed.StringUtils

/**
 * Passes itself to the adapter as both the item click listener and the adapter callback.
 */
class NotificationListFragment : Fragment(), ItemClickListener, AdapterCallback {

    internal lateinit var binding: FragmentNotificationListBinding
    private var progressDialog: LoadingDialog? = null
    /**
     * Tab index from the arguments, sent with every loadNotifications call; trackTabClick maps 1
     * to the updates label, 2 to the feeds label and any other value to the all label.
     */
    private var selectedType: Int = 0

    @Inject
    lateinit var notificationViewModelFactory: NotificationViewModelFactory

    private lateinit var viewModel: NotificationViewModel
    private lateinit var adapter: NotificationAdapter
    private lateinit var notificationScrollListener: NotificationScrollListener

    /**
     * Needs an attached activity, because requireActivity and requireContext throw otherwise. It
     * fills the injected factory field that createViewModel reads, so it must run first.
     */
    private fun injectDependencies() {
        val healthHubApplication = requireActivity().application as HealthHubApplication

        val component = DaggerComponent.builder()
            .appComponent(healthHubApplication.appComponent)
            .appModule(NotificationListModule(this))
            .itemDao(DatabaseModule().provideItemDao(HealthHubDatabase.getInstance(requireContext())))
            .notificationNetworkSource(NotificationNetworkSourceImpl())
            .build()

        component.inject(this)
    }

    /**
     * Order matters: injection must come before createViewModel, which reads the factory, and
     * readArguments must come before trackTabClick, which reads selectedType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        readArguments()
        createViewModel()
        trackTabClick()
    }
 
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment hands binding.root back to the framework
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_list,
            container,
            false
        )
        // setupViews must run before observeViewModel, because the observers use the lateinit
        // adapter and scroll listener.
        setupViews()
        observeViewModel()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared when the fragment is destroyed, not when its view is, and any
        // showing progress dialog is closed.
        viewModel.clear()
        dismissProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(requireView(), savedInstanceState)
        // Only this first load passes true for resetOffset; refresh and paging both pass false.
        fetchNotifications(true)
    }

    /**
     * The scroll listener gets the same layout manager as the RecyclerView, so its position checks
     * match what is on screen.
     */
    private fun setupViews() {
        progressDialog = LoadingDialog(context)
        adapter = NotificationAdapter(viewModel, this, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        notificationScrollListener =
            NotificationScrollListener(
                this,
                layoutManager
            )
        binding.recyclerView.addOnScrollListener(notificationScrollListener)
        binding.swipeRefresh.setColorSchemeResources(R.color.action_bar_color)
        binding.swipeRefresh.setOnRefreshListener { refreshList() }
    }

    override fun onItemClick(model: NotificationModel, position: Int) {
        trackItemClick(model)
        // A readStatus of 2 opens the stored path directly and then marks the item read at its
        // position. Any other status goes to the view model, whose navigation LiveData later picks
        // the screen.
        if (model.readStatus == 2)
        {
            // Passing true means a path that cannot be opened shows the "NO_NOTIFICATION_EXIST"
            // message instead of the update dialog.
            openNotification(model, true)
            viewModel.markNotificationRead(model, position)
        }
        else
        {
            handleItemClick(model, position)
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this, notificationViewModelFactory)[NotificationViewModel::class.java]
    }

    private fun observeViewModel() {
        // Each emission replaces the adapter's items and then sets POPULATED, so the state
        // observer below also hides loading and shows the list.
        viewModel.notifications.observe(viewLifecycleOwner, {
            hideLoading()
            adapter.setItems(it!!)
            viewModel.state.value = ListState.POPULATED
        })

        // The threshold is the item count at which the scroll listener treats the list as
        // complete.
        viewModel.threshold.observe(viewLifecycleOwner, {
            notificationScrollListener.visibleThreshold = it!!
        })

        // States not listed here are ignored.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state!!) {
                ListState.SHOW_LOADING -> showLoading()
                ListState.POPULATED -> {
                    hideLoading()
                    showContentView()
                }
                ListState.EMPTY -> {
                    hideLoading()
                    showEmptyState()
                }
                ListState.NO_INTERNET -> {
                    hideLoading()
                    showEmptyState()
                    AppUtils2.showShortToast(context, ErrorMessages.noInternet)
                }
                else -> {}
            }
        })

        // A notification with a non-blank message only shows that message as a toast. Otherwise
        // the type picks the extras sent to DeepLinkRouter: CATEGORY sends the category id from
        // the link and the title, and the link types send the id and the link. Any other type
        // sends the id and the title. A null intent does nothing; a started one always gets
        // finishOnBackPress and a slide-in transition.
        viewModel.navigation.observe(viewLifecycleOwner, {
            it?.let { notification ->
                if (!StringUtils.hasText(notification.message))
                {
                    when
                    {
                        notification.type == NotificationType.CATEGORY -> {
                            val deepLinkIntent: Intent? = DeepLinkRouter.createIntentFromUtil(context, notification.type,
                                NotificationIntentHelper.getCategoryId(notification.link),
                                notification.title)
                            if (deepLinkIntent != null) {
                                deepLinkIntent.putExtra("finishOnBackPress", true)
                                startActivity(deepLinkIntent)
                                AppUtils2.overrideTransition(activity,
                                    R.anim.slide_in_right, R.anim.slide_out_left)
                            }

                        }
                        // Unlike CATEGORY, both the id and the name come from the link here, not
                        // from the title.
                        notification.type == NotificationType.WE_CARE_CATEGORY -> {
                            val deepLinkIntent: Intent? = DeepLinkRouter.createIntentFromUtil(context, notification.type,
                                NotificationIntentHelper.getCategoryId(notification.link),
                                NotificationIntentHelper.getCategoryName(notification.link))
                            // The WE_CARE branches add nav_page_link_for_we_care only when the
                            // extracted deeplink has text.
                            val navPageLink: String = NotificationIntentHelper.extractDeeplink(notification.link)
                            if (StringUtils.hasText(navPageLink))
                                deepLinkIntent?.putExtra("nav_page_link_for_we_care", navPageLink)
                            if (deepLinkIntent != null) {
                                deepLinkIntent.putExtra("finishOnBackPress", true)
                                startActivity(deepLinkIntent)
                                AppUtils2.overrideTransition(activity,
                                    R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                        }
                        notification.type == NotificationType.PAGE_LINK ||
                                notification.type == NotificationType.SCREEN_LINK ||
                                        notification.type == NotificationType.CONTENT_LINK ||
                                notification.type == NotificationType.FEATURE_LINK -> {
                            val deepLinkIntent: Intent? = DeepLinkRouter.createIntentFromUtil(context, notification.type,
                                notification.id,
                                notification.link)
                            if (deepLinkIntent != null) {
                                deepLinkIntent.putExtra("finishOnBackPress", true)
                                startActivity(deepLinkIntent)
                                AppUtils2.overrideTransition(activity,
                                    R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                        }
                        notification.type == NotificationType.WE_CARE_PAGE -> {
                            val deepLinkIntent: Intent? = DeepLinkRouter.createIntentFromUtil(context, notification.type,
                                notification.id,
                                notification.link)
                            val navPageLink: String = NotificationIntentHelper.extractDeeplink(notification.link)
                            if (StringUtils.hasText(navPageLink))
                                deepLinkIntent?.putExtra("nav_page_link_for_we_care", navPageLink)
                            if (deepLinkIntent != null) {
                                deepLinkIntent.putExtra("finishOnBackPress", true)
                                startActivity(deepLinkIntent)
                                AppUtils2.overrideTransition(activity,
                                    R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                        } else -> {
                        val deepLinkIntent: Intent? =DeepLinkRouter.createIntentFromUtil(context, notification.type, notification.id,
                            notification.title)
                            if (deepLinkIntent != null) {
                                deepLinkIntent.putExtra("finishOnBackPress", true)
                                startActivity(deepLinkIntent)
                                AppUtils2.overrideTransition(activity,
                                    R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                        }
                    }
                }
                else
                {
                    AppUtils2.showShortToast(context, notification.message)
                }
            }
        })
    }

    /**
     * Unlike reloadList, this clears the threshold, the paging and the adapter items first. With
     * the threshold at 0, isLastPage holds for any item count, so paging stops until the threshold
     * observer sets a new value.
     */
    private fun refreshList() {
        resetList()
        notificationScrollListener.loading = true
        fetchNotifications(false)
    }

    private fun reloadList() {
        // The shown items stay while the next page is fetched after them, and the loading flag is
        // raised so the listener stays quiet until hideLoading runs.
        viewModel.resetPaging()
        notificationScrollListener.loading = true
        fetchNotifications(false)
    }

    private fun fetchNotifications(resetOffset: Boolean) {
        viewModel.loadNotifications(resetOffset, selectedType)
    }

    /**
     * A missing key falls back to 0, the all tab.
     */
    private fun readArguments() {
        val bundle = arguments
        selectedType = bundle?.getInt("SelectedType", 0)!!
    }

    /**
     * Sends the currently loaded list to the view model and records the action in both analytics
     * systems.
     */
    fun markAllAsRead() {
        val unReadList = viewModel.notifications.value!!
        viewModel.markAllAsRead(unReadList)
        HealthHubAnalytics.getInstance().recordNamedEvent("Notifications Mark as Read Clicked")
        Analytics.trackEvent(
            "Mark as Read Clicked",
            null,
            0L
        )
    }

    private fun resetList() {
        notificationScrollListener.visibleThreshold = 0
        viewModel.clearPagination()
        adapter.resetItems()
    }

    /**
     * The list item number comes from the model's own position field, not from the adapter
     * position passed to onItemClick. For example, item 3 yields the label "List item number = 3,
     * Notification Type = " followed by the type.
     */
    private fun trackItemClick(notificationModel: NotificationModel) {
        val notificationType = notificationModel.notificationType
        val listItemNumber = notificationModel.position

        val eventMap: HashMap<String, Any?> = HashMap()
        eventMap["List item number"] = listItemNumber
        eventMap["Notification Type"] = notificationType
        HealthHubAnalytics.getInstance().recordEvent("Notifications Item Clicked", eventMap)

        Analytics.trackEvent(
            "Item clicked",
            "List item number = " + listItemNumber +
                    ", Notification Type = " + notificationType,
            0L
        )
    }

    /**
     * Labels are read through the activity, so the fragment must be attached when onCreate calls
     * this.
     */
    private fun trackTabClick() {
        val tabValue = when(selectedType) {
            1 -> activity?.getString(R.string.notifications_tab_updates_sys_lbl)!!
            2 -> activity?.getString(R.string.notifications_tab_feeds_sys_lbl)!!
            else ->  activity?.getString(R.string.notifications_tab_all_sys_lbl)!!
        }
        val eventMap: HashMap<String, Any?> = HashMap()
        eventMap[EventConstants.KEY_VALUE] = tabValue
        HealthHubAnalytics.getInstance().recordEvent("Notifications Screen", eventMap)

        Analytics.trackEvent(
            "Tab clicked",
            "Tab value = " + tabValue,
            0L
        )
    }

    /**
     * Only the positive button does anything, opening the app rating; the other callbacks are
     * empty.
     */
    private fun showUpdateDialog() {
        val alertDialog = AlertDialogUtils.showAlertDialogWithSubtitle(
            activity,
            object : ActivityCallback {
                override fun onPositiveClick() {
                    AppUtils2.rateApp(context)
                }

                override fun onNegativeClick() {}
                override fun onNeutralClick() {}
                override fun onCancel() {}
                override fun onDismiss() {}
            },
            R.drawable.dialog_alert, LocalizedStrings.getInstance().getString
                ("MESSAGE_NEW_VERSION_AVAILABLE"),
            LocalizedStrings.getInstance().getString("UPDATE"),
            LocalizedStrings.getInstance().getString("LATER")
        )
        // Not cancelable, so the user must press one of its buttons.
        alertDialog.setCancelable(false)
    }
    
    /**
     * The host activity must be a NotificationActivity, because the cast here throws for any other
     * host. The mark-as-read control is shown together with the list.
     */
    private fun showContentView() {
        if (binding.recyclerView.visibility == View.GONE) {
            binding.recyclerView.visibility = View.VISIBLE
        }
        if (binding.emptyState.container.visibility == View.VISIBLE) {
            binding.emptyState.container.visibility = View.GONE
        }
        (activity as NotificationActivity).mMarkAsRead.visibility = View.VISIBLE

    }

    /**
     * A path that DeepLinkRouter treats as a web action opens its resolved intent. Otherwise a
     * path starting with "http" opens in InAppWebActivity. Anything else shows a dialog chosen by
     * isMarkVisible.
     */
    private fun openNotification(notificationModel: NotificationModel, isMarkVisible: Boolean) {
        val path = notificationModel.path

        val uri = Uri.parse(path)

        if (uri != null) {
            val isWebAction: Boolean =
                DeepLinkRouter.isWebAction(context, uri)

            if (isWebAction) {
                val intent: Intent? =
                    DeepLinkRouter.resolveDeepLink(context, uri)

                if (intent != null) {
                    intent.putExtra("finishOnBackPress", true)
                    startActivity(intent)
                    AppUtils2.overrideTransition(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            } else if (path.isNotEmpty() && path.startsWith("http")) {
                val intent = Intent(requireContext(), InAppWebActivity::class.java)
                intent.putExtra("IN_APP_WEB_LINK", path)
                startActivity(intent)
            } else {
                if (isMarkVisible)
                    showMessageDialog(LocalizedStrings.getInstance().getString("NO_NOTIFICATION_EXIST"))
                else
                    showUpdateDialog()
            }
        }
    }

    /**
     * The listener's callbacks all do nothing, so the dialog only shows the message.
     */
    private fun showMessageDialog(message: String) {
        ConfirmDialog.show(
            requireActivity(),
            NoOpDialogListener(),
            64,
            message
        )
    }

    private class NoOpDialogListener : ActivityCallback {
        override fun onPositiveClick() {}
        override fun onNegativeClick() {}
        override fun onNeutralClick() {}
        override fun onCancel() {}
        override fun onDismiss() {}
    }

    private fun handleItemClick(notificationModel: NotificationModel, position: Int) {
        viewModel.onNotificationClicked(
            notificationModel,
            position
        )
    }

    /**
     * Clears the swipe spinner, the progress dialog and the adapter's loading item. Lowering the
     * flag lets onLoadMore request the next page again.
     */
    fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
        dismissProgressDialog()
        notificationScrollListener.loading = false
        adapter.removeLoadingItem()
    }

    /**
     * Only the progress dialog is shown here, and not twice if it is already up; the swipe spinner
     * is handled by the refresh layout.
     */
    fun showLoading() {
        progressDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Hides both the mark-as-read control and the list before the helper fills the empty-state
     * container.
     */
    private fun showEmptyState() {
        (activity as NotificationActivity).mMarkAsRead.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        EmptyStateHelper.showEmptyState(binding.emptyState.container,
            EmptyStateHelper.EmptyStateType.IN_APP_NOTIFICATIONS
        )
    }

    /**
     * Holds the fragment weakly, so the listener alone does not keep it reachable.
     */
    internal class NotificationScrollListener(
        fragment: NotificationListFragment,
        layoutManager: LinearLayoutManager
    ) :
        EndlessScrollListener(layoutManager) {
        private val fragmentReference: WeakReference<NotificationListFragment> =
            WeakReference(fragment)

        var visibleThreshold = 0
        var loading = false

        /**
         * Asks for the next page only while the fragment is attached, more items are expected and
         * no load is running.
         */
        override fun onLoadMore() {
            fragmentReference.get()?.run {
                if ((!isDetached) && (!isLastPage()) && (!isLoading())) {
                    reloadList()
                }
            }
        }

        /**
         * With a threshold of 20, an adapter holding 20 items counts as the last page and one
         * holding 15 does not.
         */
        override fun isLastPage(): Boolean =
            fragmentReference.get()!!.adapter.itemCount >= visibleThreshold

        override fun isLoading(): Boolean = loading
    }

    companion object {
        /**
         * Stores the tab under "SelectedType", the key readArguments reads in onCreate.
         */
        fun newInstance(selectedType: Int): NotificationListFragment {
            return NotificationListFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("SelectedType", selectedType)
                }
            }
        }
    }
}
