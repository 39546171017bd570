/*
 * Shows the find-a-doctor intro screen with localized texts and passes the partner map it was
 * launched with on to ConsultDoctorActivity. onCreate reads the "filter_partners" extra before
 * wiring the views. The close icon finishes the screen. The continue button starts the next screen
 * only when a network is available, and otherwise shows a connectivity toast.
 */
package com.hh.healthhub.doctorlisting.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.hh.healthhub.R
import com.hh.healthhub.databinding.FindDoctorActivityBinding
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.AppPrefs
import unnamed.AppUtils
import unnamed.AppUtils2
import unnamed.LocalizedStrings

class FindDoctorActivity : NewAbstractBaseActivity(), View.OnClickListener {

    private lateinit var binding: FindDoctorActivityBinding
    /**
     * Starts empty, so a launch without the extra still forwards an empty map rather than none.
     */
    private var filterPartners = HashMap<String, String>()

    override fun onClick(v: View?) {

        // A null view has no id and falls into the empty else branch, as does any other clicked
        // view.
        when (v?.id) {
            R.id.crossIcon -> {
                finish()
            }

            R.id.okayButton -> {
                openConsultDoctor()
            }

            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.find_doctor_activity)
        AppPrefs.setFlag(this, true)
        readFilterPartners()
        setupViews()
    }

    fun readFilterPartners() {
        if (intent != null && intent.hasExtra("filter_partners")) {
            // The extra must be a HashMap of strings. The cast cannot check the type arguments,
            // and any other type throws here.
            filterPartners = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
    }

    fun setupViews() {
        binding.crossIcon.setOnClickListener(this)
        binding.okayButton.setOnClickListener(this)

        binding.titleText.text = LocalizedStrings.getInstance().getString("FIND_A_DOCTOR")
        binding.subtitleText.text = LocalizedStrings.getInstance().getString("AS_PER_YOUR_NEED")
        binding.searchDoctorText.text = LocalizedStrings.getInstance().getString("SEARCH_DOCTOR_IN_YOUR_LOCATION")
        binding.consultOnlineText.text = LocalizedStrings.getInstance().getString("CONSULT_ONLINE_WITH_CLINIC")
        binding.languagePreferenceText.text = LocalizedStrings.getInstance().getString("CHOOSE_LANGUAGE_PREFERENCE")
        binding.okayButton.text = LocalizedStrings.getInstance().getString("CONTINUE")
    }

    fun openConsultDoctor() {
        // When offline, ConsultDoctorActivity is not started and the user stays on this screen.
        if (AppUtils.isNetworkAvailable(this)) {
            val intent = Intent(this, ConsultDoctorActivity::class.java)
            intent.putExtra("filter_partners", filterPartners)
            startActivity(intent)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), 1)
        }
    }
}
