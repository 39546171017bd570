/*
 * Shows "linked by me" and "linked to me" family profiles as two swipeable tabs in a ViewPager2,
 * with localized tab titles. The "set_linked_to_me_fragment" extra is read before the pager is
 * built, because setupViewPager uses that flag to choose the starting tab.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.ui.fragments.LinkedByMeFragment
import com.hh.healthhub.familyprofile.ui.fragments.LinkedToMeFragment
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import unnamed.ActivityManageProfileLayoutBinding
import unnamed.AppUtils2
import unnamed.LocalizedStrings
import unnamed.TabFragmentAdapter

class ManageProfileActivity : NewAbstractBaseActivity() {

    private lateinit var binding: ActivityManageProfileLayoutBinding
    /**
     * Stays false unless the intent carries the extra set to true, which opens the second tab.
     */
    var showLinkedToMeTab = false
    private val tabTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_profile_layout)
        readIntentExtras()
        setupToolbar()
        setupViewPager()
    }

    private fun readIntentExtras() {
        if (intent.hasExtra("set_linked_to_me_fragment")) {
            showLinkedToMeTab = intent.getBooleanExtra("set_linked_to_me_fragment", false)
        }
    }

    private fun setupToolbar() {
        val actionBar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val tvTitle = actionBar.findViewById<View>(R.id.toolbar_title) as TextView
        tvTitle.text = LocalizedStrings.getInstance().getString("MANAGE_FAMILY_PROFILE")
        actionBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(actionBar)
        // The action bar is non-null here because setSupportActionBar ran on the line above.
        // Tapping the navigation icon is routed to onBackPressed.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupViewPager() {
        val adapter = TabFragmentAdapter(this)
        // The title order must match the addFragment order below, because the mediator looks up
        // tabTitles by page position.
        tabTitles.add(LocalizedStrings.getInstance().getString("LINKED_BY_ME"))
        tabTitles.add(LocalizedStrings.getInstance().getString("LINKED_TO_ME"))

        adapter.addFragment(LinkedByMeFragment(), tabTitles[0])
        adapter.addFragment(LinkedToMeFragment(), tabTitles[1])
        binding.vpProfileTabs.adapter = adapter
        binding.vpProfileTabs.registerOnPageChangeCallback(PageChangeCallback())

        val tabLayoutMediator = TabLayoutMediator(
            binding.tlProfileTabLayout, binding.vpProfileTabs
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }
        // attach links the tab strip to the pager, so later page changes also move the selected
        // tab.
        tabLayoutMediator.attach()
        // Selecting the page after attach keeps both views in step. For example, an extra of true
        // selects index 1, the "linked to me" tab.
        binding.vpProfileTabs.currentItem = if (showLinkedToMeTab) 1 else 0
    }

    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {}
    }
}
