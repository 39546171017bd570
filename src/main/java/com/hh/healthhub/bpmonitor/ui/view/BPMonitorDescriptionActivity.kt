/*
 * Shows the blood pressure monitor disclaimer and lets the user continue only while the terms
 * checkbox is ticked. onCreate colours the status bar, then sets up the toolbar and localized
 * texts, applies the checkbox's starting state, attaches the checkbox listener and fills the
 * disclaimer list. Every checkbox change goes through onCheckedChanged. When the box is ticked,
 * that method attaches the continue click handler at full opacity. When it is not, it removes the
 * handler and dims the view. Continue opens BPIntroActivity and closes this screen, while both the
 * toolbar arrow and system back leave for WeCareTokenWebViewActivity.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity

import androidx.databinding.DataBindingUtil
import unnamed.DisclaimerAdapter
import androidx.core.content.ContextCompat
import unnamed.ItemSelectionBinding
import unnamed.LocalizedStrings

class BPMonitorDescriptionActivity : AppCompatActivity() {
    private lateinit var binding: ItemSelectionBinding;
    /**
     * Set from the "dashboardBackStack" intent extra in bindTexts, and stays false when there is
     * no intent or the extra is absent.
     */
    private var fromDashboardBackStack = false
    private lateinit var dislaimerAdapter: DisclaimerAdapter
    private lateinit var disclaimerData: ArrayList<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        //set color for status bar
        val decor = window
        decor.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bpmonitor_description)
        setupToolbar()
        bindTexts()
        // Applies the continue view's state for the checkbox's initial value, because the listener
        // attached next only fires on later changes.
        updateContinueButton()
        setupCheckListener()
        setupDisclaimer()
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
        // The arrow goes through the onBackPressed override below, so it behaves exactly like
        // system back.
        toolbar.setNavigationOnClickListener(View.OnClickListener { onToolbarNavigationClick(it) })
    }
    private fun onToolbarNavigationClick(view: View) {
        onBackPressed()
    }
    private fun bindTexts() {
        binding.titleView.text = LocalizedStrings.getInstance().getString("CONTINUE")
        binding.checkBox.text = LocalizedStrings.getInstance().getString("DISCLAIMER_TERMS_COND")
        if (this.intent != null && this.intent.hasExtra("dashboardBackStack")) fromDashboardBackStack = this.intent.getBooleanExtra("dashboardBackStack", false)
    }
    private fun setupDisclaimer() {
        // The four strings appear in the list in the order they are added here.
        disclaimerData = ArrayList<String>().apply {
            add(getString(R.string.disclaimer_first_instructions))
            add(getString(R.string.disclaimer_second_instructions))
            add(getString(R.string.disclaimer_third_instructions))
            add(getString(R.string.disclaimer_fourth_instructions))
        }
        dislaimerAdapter = DisclaimerAdapter(disclaimerData)
        binding.recyclerView.setAdapter(dislaimerAdapter)
    }
    private fun setupCheckListener() {
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
    }
    private fun updateContinueButton() {
        // Passes null for the button because onCheckedChanged uses neither of its parameters.
        onCheckedChanged(null, binding.checkBox.isChecked)
    }
    // The continue button is only active while the disclaimer is accepted
    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Reads the checkbox itself rather than the isChecked argument, so calls from the listener
        // and from updateContinueButton behave the same.
        if (binding.checkBox.isChecked){
            setupContinueListener()
            binding.titleView.alpha = 1f
        }
        else{
            binding.titleView.alpha = 0.3f
            binding.titleView.setOnClickListener(null)
        }
    }
    private fun setupContinueListener() {
        binding.titleView.setOnClickListener {
                onContinueClick(it)
            }
    }

    private fun onContinueClick(view: View) {
        // Repeats the check so that a click reaching this handler while the box is unticked does
        // nothing.
        if(binding.checkBox.isChecked){
            startActivity(Intent(this, BPIntroActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

    override fun onBackPressed() {
        // Back always goes to the web view screen, and finishAffinity then closes this activity
        // together with those below it in the task that share its affinity.
        startActivity(Intent(this, WeCareTokenWebViewActivity::class.java))
        finishAffinity()
    }
}
