/*
 * Displays one consultation passed in as the parcelable extra "my_consult_data". onCreate logs an
 * analytics event and a screen id, then sets up the toolbar and calls loadConsultationData.
 * showConsultation chooses between the filled content and an empty-state panel by whether the
 * summary is non-empty. bindConsultation fills the doctor details, the joined specialities, the
 * status text and icon, the summary and the doctor image.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivitySummaryMyConsultBinding
import unnamed.AnalyticsEvents
import unnamed.LocalizedStrings
import unnamed.StringUtils
import androidx.databinding.DataBindingUtil
import unnamed.EmptyStateHelper
import unnamed.ImageLoaderHelper
import unnamed.ScreenNames
class SummaryActivity : NewAbstractBaseActivity() {
    lateinit var binding: ActivitySummaryMyConsultBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_summary_my_consult) as ActivitySummaryMyConsultBinding
        AnalyticsEvents.logEvent("Summary Viewed", "")
        setupToolbar()
        loadConsultationData()
        ScreenNames.logScreen(55)
    }

    fun loadConsultationData() {
        // Without the extra, neither the content nor the empty state is set, so the layout keeps
        // its defaults. A null parcelable falls back to a default model, which then faces the same
        // summary check.
        if (intent != null && intent.hasExtra("my_consult_data")) {
            val model = intent.getParcelableExtra<ConsultationDataModel>("my_consult_data")
                ?: ConsultationDataModel()
            showConsultation(model)
        }
    }


    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolBarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolBarTitle.text = LocalizedStrings.getInstance().getString("CONSULTATION_SUMMARY")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)

        // setSupportActionBar ran just above, so supportActionBar is set for the !!.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun bindConsultation(model: ConsultationDataModel) {
        binding.doctorName.text = model.doctor.name
        binding.doctorQualification.text = model.doctor.degree

        // Throws if specialities is null. Names are joined with bare commas, so ["A", "B"] gives
        // "A,B", and an empty list gives "".
        val specialities = model.doctor.specialities!!
        var specialitiesList = ""
        for (speciality in specialities) {
            if (specialitiesList.isEmpty()) {
                specialitiesList = speciality.speciality
            } else {
                specialitiesList += "," + speciality.speciality
            }
        }
        binding.doctorSpeciality.text = specialitiesList

        if (model.isFollowUp) {
            val followUp = model.status.displayText
            // A follow-up shows the status displayText, a space, then the localized FOLLOW_UP
            // word.
            val followUpValue: String = followUp + " " + LocalizedStrings.getInstance().getString("FOLLOW_UP")

            binding.consultationStatus.text = followUpValue
        } else {
            binding.consultationStatus.text = model.status.displayText
        }

        // Status icon chosen by the consultation status id
        if (model.status.status == 2 ||
            model.status.status == 1 ||
            model.status.status == 6
        ) {
            binding.statusIcon.setImageResource(R.drawable.booking_confirmed_details)
        } else if (model.status.status == 7) {
            binding.statusIcon.setImageResource(R.drawable.on_going)
        } else if (model.status.status == 4 || model.status.status == 8) {
            binding.statusIcon.setImageResource(R.drawable.no_show)
        } else {
            // Any status id not listed above gets the booking_failed icon.
            binding.statusIcon.setImageResource(R.drawable.booking_failed)
        }

        // ScrollingMovementMethod lets a long summary scroll inside the TextView's own bounds.
        binding.summaryText.movementMethod = ScrollingMovementMethod()
        binding.summaryText.text = model.summary
        binding.summaryLabel.text = LocalizedStrings.getInstance().getString("SUMMARY")

        // Option type is 4 by default and becomes 3 when the URL starts with "http", which also
        // matches "https"; the value is passed to getDisplayOptions.
        var imageType = 4

        if (StringUtils.isNotEmpty(model.doctor.profileImageUrl)) {
            if (model.doctor.profileImageUrl.startsWith("http")) {
                imageType = 3
            }
        }
        // With no image URL, the view is neither reset nor loaded and keeps its layout image.
        if (StringUtils.isNotEmpty(model.doctor.profileImageUrl)) {
            ImageLoaderHelper.reset(binding.doctorImage)
            ImageLoaderHelper.load(
                model.doctor.profileImageUrl,
                binding.doctorImage,
                ImageLoaderHelper.getDisplayOptions(imageType)
            )
        }

    }

    fun showEmptyState() {
        binding.contentLayout.visibility = View.GONE
        EmptyStateHelper.showEmptyState(binding.noDataLayout.container, EmptyStateHelper.EmptyStateType.CONSULTATION_SUMMARY)
    }

    fun showLoading() {
        // Makes the content visible and hides the empty-state panel; called just before binding.
        binding.contentLayout.visibility = View.VISIBLE
        EmptyStateHelper.hideEmptyState(binding.noDataLayout.container)
    }

    fun showConsultation(model: ConsultationDataModel) {

        // Only a summary that StringUtils.isNotEmpty accepts leads to binding; otherwise the empty
        // state hides the content, whatever doctor data the model holds.
        if (StringUtils.isNotEmpty(model.summary)) {
            showLoading()
            bindConsultation(model)
        } else {
            showEmptyState()
        }
    }
}
