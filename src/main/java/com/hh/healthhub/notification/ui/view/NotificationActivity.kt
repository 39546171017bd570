/*
 * Hosts a notification list with three tabs (All, Feeds, Updates), each mapped to a numeric filter
 * type. Choosing a tab swaps in a new NotificationListFragment built for that filter. The
 * toolbar's mark-as-read icon opens a confirm dialog, and its positive action calls markAllAsRead
 * on whichever fragment is showing. The order of calls in onCreate matters: setupToolbars assigns
 * mMarkAsRead before setupTabListeners attaches to it, and showFilteredList assigns mFragment
 * before the dialog callback can use it.
 */
package com.hh.healthhub.notification.ui.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityCallback
import unnamed.BaseLayoutBinding
import androidx.databinding.DataBindingUtil
import unnamed.ConfirmDialog
import unnamed.LocalizedStrings
import unnamed.ScreenNames

class NotificationActivity : NewAbstractBaseActivity() {

    private lateinit var binding: BaseLayoutBinding
    lateinit var mToolbar: Toolbar
    lateinit var mMarkAsRead: ImageView
    // 3 = all, 2 = feeds, 1 = updates
    private var filterType: Int = 3
    /**
     * This is reassigned on every tab change, so it always refers to the fragment most recently
     * committed to the container.
     */
    lateinit var mFragment: NotificationListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.notification_activity)
        // Marking the All tab as selected here keeps the highlighted tab in line with the initial
        // filterType of 3.
        initTabState()
        ScreenNames.companion.logScreen(69)
        showFilteredList()
        setupTabLabels()
        setupTabListeners()
    }

    private fun setupTabListeners() {
        // Each tab listener returns early when its filter is already active, so tapping it again
        // neither rebuilds the fragment nor changes the selection. Otherwise it selects only
        // itself and reloads the list.
        binding.includedLayout.categoryAllNotification.setOnClickListener { view ->
            if (filterType == 3) {
                return@setOnClickListener
            }
            view.isSelected = true
            binding.includedLayout.categoryNativeNotification.isSelected = false
            binding.includedLayout.categoryClevertapNotification.isSelected = false
            filterType = 3
            showFilteredList()
        }

        binding.includedLayout.categoryNativeNotification.setOnClickListener { view ->
            if (filterType == 2) {
                return@setOnClickListener
            }
            view.isSelected = true
            binding.includedLayout.categoryClevertapNotification.isSelected = false
            binding.includedLayout.categoryAllNotification.isSelected = false
            filterType = 2
            showFilteredList()
        }

        binding.includedLayout.categoryClevertapNotification.setOnClickListener { view ->
            if (filterType == 1) return@setOnClickListener
            view.isSelected = true
            binding.includedLayout.categoryAllNotification.isSelected = false
            binding.includedLayout.categoryNativeNotification.isSelected = false
            filterType = 1
            showFilteredList()
        }

        // The activity itself is passed, so the null check in markAllAsRead never returns early on
        // this path.
        mMarkAsRead.setOnClickListener { view -> markAllAsRead(this) }
    }

    private fun setupTabLabels() {
        binding.includedLayout.categoryAllNotification.text = LocalizedStrings.getInstance().getString("ALL")
        binding.includedLayout.categoryNativeNotification.text = LocalizedStrings.getInstance().getString("FEEDS")
        binding.includedLayout.categoryClevertapNotification.text = LocalizedStrings.getInstance()
                .getString("UPDATES")
    }

    private fun initTabState() {
        setupToolbars()
        binding.includedLayout.categoryAllNotification.isSelected = true
    }

    private fun showFilteredList() {
        mFragment = NotificationListFragment.newInstance(filterType)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever fragment the container held, so switching tabs discards the
        // previous list fragment.
        transaction.replace(R.id.container, mFragment)
        transaction.commit()
    }

    private fun setupToolbars() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar_inappnotification) as Toolbar
        mMarkAsRead = findViewById<View>(R.id.notification_mark_as_read_toolbar) as ImageView
        setSupportActionBar(mToolbar)
        val titleView = mToolbar.findViewById<View>(R.id.toolbar_title_notification) as TextView
        titleView.text = LocalizedStrings.getInstance().getString("NOTIFICATIONS")
        // The title is cleared because the custom TextView in the toolbar shows the heading.
        supportActionBar!!.title = ""
    }

    /**
     * Up navigation goes through onBackPressed, so it behaves the same as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * This returns without effect on a null context. The dialog is always shown on this activity,
     * whatever context was passed.
     */
    fun markAllAsRead(context: Context?) {
        if (context == null) {
            return
        }
        val callback = object : ActivityCallback {
            override fun onPositiveClick() {
                // mFragment is read when the button is clicked, not when the dialog opens, so it
                // acts on the tab fragment current at that moment.
                mFragment.markAllAsRead()
            }

            // Negative, dismiss and neutral all leave notifications unchanged.
            override fun onNegativeClick() {

            }

            override fun onDismiss() {

            }

            override fun onNeutralClick() {

            }
        }
        ConfirmDialog.show(this, callback, 43)
    }

}
