/*
 * Shows a cancellation, rescheduling, partner consent or vaccination terms page in a web view
 * under a toolbar, picking both the page and the title from intent extras. onCreate reads the
 * extras first, then builds the toolbar and the web view, because both depend on the flags set
 * there. The web view registers a network receiver on creation, and onDestroy unregisters it. When
 * several extras are present, a slot id wins over the vaccination flag, which wins over the
 * appointment id.
 */
package com.hh.healthhub.myconsult.ui.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.WebPageViewLayOut

import unnamed.LocalizedStrings
import unnamed.UrlConstants
import unnamed.ScreenNames

class CancellationPolicyActivity : NewAbstractBaseActivity() {

    private var contentLayout: LinearLayout? = null
    private var webPageView: WebPageViewLayOut? = null
    /**
     * Stays null unless the "appointment_id" extra is present, and that null is what gets
     * formatted into the cancel-policy URL.
     */
    private var appointmentId: Int? = null
    private var slotId: Long = 0
    /**
     * Set true by the mere presence of "slot_id", whatever its value, so the partner consent page
     * is chosen even for a slot id of 0.
     */
    private var isSlotBooking = false
    private var isVaccination = false
    private var isReschedule = false
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_page_displayer)
        // Must run before setupToolbar and the URL choice below, since both read the flags it
        // sets.
        readIntentExtras()
        setupToolbar()
        contentLayout = findViewById<View>(R.id.main_content_view) as LinearLayout
        webPageView = WebPageViewLayOut(this, contentLayout)
        contentLayout!!.addView(webPageView)
        webPageView!!.registerNetworkReceiver(applicationContext)

        // Example: extras slot_id=12 and is_vaccination=true load the partner consent URL
        // formatted with "12", because the slot branch is tested first.
        if (isSlotBooking) {
            webPageView!!.loadUrl(String.format(UrlConstants.URL_GET_PARTNER_CONSENT_POLICY, slotId.toString()))
        } else if (isVaccination) {
            webPageView!!.loadUrl(UrlConstants.VACCINATION_TERMS_CONDITION_URL)
        } else {
            webPageView!!.loadUrl(String.format(UrlConstants.URL_CANCEL_POLICY, appointmentId))
        }

        ScreenNames.logScreen(53)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances registerNetworkReceiver in onCreate, so the receiver is registered only while
        // this screen exists.
        webPageView!!.unregisterNetworkReceiver(applicationContext)
    }

    private fun readIntentExtras() {
        if (intent.hasExtra("appointment_id")) {
            appointmentId = intent.getIntExtra("appointment_id", 0)
        }

        if (intent.hasExtra("slot_id")) {
            isSlotBooking = true
            slotId = intent.getLongExtra("slot_id", 0)
        }

        if (intent.hasExtra("is_vaccination")) {
            isVaccination = intent.getBooleanExtra("is_vaccination", false)
        }

        if (intent.hasExtra("is_reschedule")) {
            isReschedule = intent.getBooleanExtra("is_reschedule", false)
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = toolbar!!.findViewById<View>(R.id.toolbar_title) as TextView

        if (isSlotBooking) {
            title.text = LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS")
        } else if (isVaccination) {
            title.text = resources.getString(R.string.vaccination_terms_condition_title)
        } else if (isReschedule) {
            title.text = LocalizedStrings.getInstance().getString("RESCHEDULING_POLICY")
        } else {
            title.text = LocalizedStrings.getInstance().getString("CANCELLATION_POLICY")
        }

        toolbar!!.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar!!.setNavigationOnClickListener { v -> onBackPressed() }
    }
}
