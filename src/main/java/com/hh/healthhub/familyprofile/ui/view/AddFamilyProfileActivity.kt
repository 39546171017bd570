/*
 * Shows the screen that starts adding a family profile and sends the user on to one of two login
 * activities. The launching intent's "is_from_companion" and "is_from_abdm" extras are read into
 * two flags, and the screen is filled with a toolbar, the signed-in name, two localized info notes
 * and labels. Taps on the two options open the matching login activity and pass both flags on
 * unchanged. The same flags decide whether Back returns to the caller or opens the dashboard.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.AppUtils2
import unnamed.AddFamilyProfileBinding
import unnamed.UserSession
import unnamed.ImportantNotesAdapter
import unnamed.LocalizedStrings
import unnamed.StringUtils

class AddFamilyProfileActivity : NewAbstractBaseActivity(), View.OnClickListener {

    private lateinit var binding: AddFamilyProfileBinding
    /**
     * Set only by readIntentExtras; stays false when the launching intent carries no
     * "is_from_companion" extra.
     */
    private var isFromCompanion = false
    private var isFromAbdm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)
        // readIntentExtras must run before any tap or Back press, since those read the flags it
        // sets; initViews needs binding assigned here first.
        binding = DataBindingUtil.setContentView(this, R.layout.add_family_profile_activity)
        readIntentExtras()
        initViews()
    }


    /**
     * When either flag is true, Back pops normally to the caller; when both are false it opens the
     * dashboard instead of returning.
     */
    override fun onBackPressed() {
        if(isFromCompanion || isFromAbdm){
            super.onBackPressed()
        }
        else{
            launchDashboard()
        }
    }

    private fun launchDashboard(){
        val intent = Intent(this, DashboardActivity::class.java)
        // Combines the clear-task and reorder-to-front flags on the dashboard intent; this
        // activity does not call finish itself here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    fun readIntentExtras() {
        if (intent.hasExtra("is_from_companion")) {
            isFromCompanion = intent.getBooleanExtra("is_from_companion", false)
        }
        if (intent.hasExtra("is_from_abdm")) {
            isFromAbdm = intent.getBooleanExtra("is_from_abdm", false)
        }
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar;
        // the title is hidden so the layout's own text is what shows.
        actionBar!!.setDisplayShowTitleEnabled(false)

        // The navigation arrow reuses onBackPressed, so it follows the same flag-based routing as
        // the system Back.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun bindTexts() {
        binding.addFamilyProfileText.text = LocalizedStrings.getInstance().getString("ADD_FAMILY_PROFILE")
        binding.continueWithText.text = LocalizedStrings.getInstance().getString("CONTINUE_WITH")
        binding.anotherMobileNoText.text = LocalizedStrings.getInstance().getString("ANOTHER_MOBILE_NO_OR_JHH_ID")
        binding.qrCodeScanText.text = LocalizedStrings.getInstance().getString("QR_CODE_SCAN")
    }

    fun initViews() {
        setupToolbar()

        // When the session name is empty, userNameText keeps whatever the layout defines.
        if (StringUtils.isNotEmpty(UserSession.name)) {
            binding.userNameText.text = UserSession.name
        }

        val layoutManager = LinearLayoutManager(this)
        binding.infoRecyclerView.layoutManager = layoutManager
        // The two note strings are passed to ImportantNotesAdapter in this fixed order.
        val infoList = arrayListOf(LocalizedStrings.getInstance().getString("INFO_ONE_ADD_FAMILY_PROFILE"),
                LocalizedStrings.getInstance().getString("INFO_TWO_ADD_FAMILY_PROFILE"))
        val adapter = ImportantNotesAdapter(infoList)
        binding.infoRecyclerView.adapter = adapter

        bindTexts()
    }

    /**
     * A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.existingMobileNo -> {
                openExistingMobileLogin()
            }
            R.id.anotherMobileNo -> {
                openAnotherMobileLogin()
            }
        }
    }


    fun openExistingMobileLogin() {
        val intent = Intent(this, AddExistingMobileNumberActivity::class.java)
        // Forwarding both flags lets the next screen apply the same companion or abdm routing.
        intent.putExtra("is_from_companion", isFromCompanion)
        intent.putExtra("is_from_abdm", isFromAbdm)
        startActivity(intent)
    }

    fun openAnotherMobileLogin() {
        val intent = Intent(this, LoginWithAnotherMobNumberActivity::class.java)
        intent.putExtra("is_from_companion", isFromCompanion)
        intent.putExtra("is_from_abdm", isFromAbdm)
        startActivity(intent)
    }
}
