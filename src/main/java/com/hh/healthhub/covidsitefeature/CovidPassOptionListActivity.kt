/*
 * Shows a list of COVID pass options built from three parallel resource arrays and sends a tap to
 * one of two screens. onCreate reads an optional selected user ID and an optional serialized User
 * from the launching intent and keeps them to forward to whichever screen opens. An option whose
 * key equals the localized general-pass string opens the scan result screen, and any other option
 * opens the site location screen.
 */
package com.hh.healthhub.covidsitefeature

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.covid.model.verifyuser.User
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity
import com.hh.healthhub.covid.ui.view.ScanResultActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityCovidPassOptionListBinding
import unnamed.AppUtils2
import unnamed.LocalizedStrings
import unnamed.VaccinationOption
import unnamed.VaccinationOptionAdapter

class CovidPassOptionListActivity : NewAbstractBaseActivity(), VaccinationOptionAdapter.OptionClickListener {

    /**
     * Stays null when the launching intent lacks this extra, and is then forwarded as null.
     */
    private var selectedUserId: String? = null
    private var user: User? = null

    lateinit var binding: ActivityCovidPassOptionListBinding

    private lateinit var optionAdapter: VaccinationOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils2.applyStatusBarStyle(applicationContext, this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_covid_pass_option_list)
        setupToolbar()

        if (intent != null && intent.hasExtra("SELECTED_USER_ID")) {
            selectedUserId = intent.getStringExtra("SELECTED_USER_ID")
        }

        if (intent != null && intent.hasExtra("USER")) {
            // The cast throws if the USER extra holds anything other than a User, while a missing
            // extra leaves user null.
            user = intent.getSerializableExtra("USER") as User
        }

        optionAdapter = VaccinationOptionAdapter(buildOptions(), this)
        binding.optionList.layoutManager = LinearLayoutManager(this)
        binding.optionList.adapter = optionAdapter
    }

    private fun buildOptions(): ArrayList<VaccinationOption> {
        val optionIcons = resources.obtainTypedArray(R.array.covid_pass_option_icons)
        val optionHeaders = resources.getStringArray(R.array.covid_pass_option_header)
        val subHeaders = resources.getStringArray(R.array.covid_pass_option_sub_header)
        val options = arrayListOf<VaccinationOption>()

        // The loop runs over the header indices, so the icon and sub-header arrays must be at
        // least as long. An index with no drawable is skipped, so three headers with the second
        // icon missing give two options.
        for (i in optionHeaders.indices) {
            val icon = optionIcons.getDrawable(i)
            if (icon != null) {
                // The array entries are keys into LocalizedStrings, and a null lookup makes the !!
                // below throw.
                val header = LocalizedStrings.getInstance().getString(optionHeaders[i])
                val subHeader = LocalizedStrings.getInstance().getString(subHeaders[i])
                options.add(VaccinationOption(icon, header!!, subHeader!!))
            }
        }

        // Recycled once, after every drawable has been read; the array must not be used after
        // this.
        optionIcons.recycle()
        return options
    }

    private fun setupToolbar() {
        val localizationManager: LocalizedStrings = LocalizedStrings.getInstance()
        val toolbar: View = findViewById(R.id.toolbar_actionbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title) as TextView
        toolbarTitle.text = localizationManager.getString("SHOW_MY_COVID19_PASS")
        val appCompatToolbar = toolbar as Toolbar
        appCompatToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(appCompatToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appCompatToolbar.setNavigationOnClickListener(View.OnClickListener { onNavigationClicked(it) })
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    override fun onOptionClicked(data: VaccinationOption) {
        // The match compares the option's key with the localized text, so the key must carry that
        // same localized string.
        if (data.key == LocalizedStrings.getInstance().getString("GENERAL_PASS")) {
            openScanResult()
        } else {
            openSiteLocation()
        }
    }

    private fun openSiteLocation() {
        val intent = Intent(this, CovidPassSiteLocationActivity::class.java)
        intent.putExtra("isRedirectedFromCovidOption", true)
        intent.putExtra("SELECTED_USER_ID", selectedUserId)
        intent.putExtra("USER", user)
        startActivity(intent)
    }

    private fun openScanResult() {
        val intent = Intent(this, ScanResultActivity::class.java)
        // Marks the scan result as not opened from a scan. The selected user ID goes under a
        // different extra key than the one the site location screen receives.
        intent.putExtra("FROM_SCAN", false)
        intent.putExtra("USER", user)
        intent.putExtra("PRIMARY_USER_JIO_ID", selectedUserId)
        startActivity(intent)

    }
}
