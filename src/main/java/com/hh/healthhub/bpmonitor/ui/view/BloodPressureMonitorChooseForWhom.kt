/*
 * Asks whether the blood pressure check is for the user or for someone else, then opens
 * BloodPressureMonitorAddDetails. onCreate colours the status bar, binds the layout, then sets
 * labels, click handlers and the toolbar. The view labelled MYSELF sends "frompage" as "myself"
 * and the one labelled OTHER sends "other", the extra the details screen requires to pick its
 * mode. This screen stays open after either choice.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import unnamed.LayoutBindingBase
import unnamed.LocalizedStrings

class BloodPressureMonitorChooseForWhom : NewAbstractBaseActivity() {
    lateinit var binding: LayoutBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        //set color for status bar
        val decor = window
        decor.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bpm_choose_for_whom);
        bindLabels()
        setupClickListeners()
        setupToolbar()
    }

    private fun onSelfClick(view:View){
        // "myself" makes the details screen fill and lock its fields from the saved profile, or
        // open the profile editor if the profile is incomplete.
        startActivity(Intent(this, BloodPressureMonitorAddDetails::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("frompage","myself"));
    }

    private fun onOtherClick(view:View){
        // "other" makes the details screen start with empty editable fields.
        startActivity(Intent(this, BloodPressureMonitorAddDetails::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("frompage","other"));
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val txtTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        txtTitle.text = LocalizedStrings.getInstance().getString("BP_MONITOR_TITLE");
        txtTitle.setTextColor(ContextCompat.getColor(this, R.color.color_08332C))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1ECCB0))
        toolbar.setNavigationIcon(R.drawable.toolbar_back_arrow)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { onToolbarBackClick(it) })
    }

    private fun onToolbarBackClick(view: View) {
        // The toolbar arrow behaves the same as system back for this activity.
        onBackPressed()
    }

    private fun bindLabels() {
        // The two tappable option views reuse txtTitle and txtDescription, and the question text
        // goes in txtDescriptionBottom.
        binding.txtTitle.text = LocalizedStrings.getInstance().getString("MYSELF")
        binding.txtDescription.text = LocalizedStrings.getInstance().getString("OTHER")
        binding.txtDescriptionBottom.text = LocalizedStrings.getInstance().getString("FOR_WHOM_ARE_YOU_ARE_TAKING_THIS_ASSESSMENT")
    }

    private fun setupClickListeners() {
        binding.txtTitle.setOnClickListener{ onSelfClick(it) }
        binding.txtDescription.setOnClickListener{ onOtherClick(it) }
    }

}
