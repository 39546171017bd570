/*
 * Shows the details of one consultation order passed in the intent extra "my_consult_data".
 * onCreate inflates the layout through data binding, sets up the toolbar, binds the data and logs
 * the screen, in that order. bindConsultData copies the model's doctor, status, order, payment,
 * time, fee and clinic fields into the views. It picks the status icon from the numeric status
 * code and hides the payment and contact rows when their values are empty.
 */
package com.hh.healthhub.myconsult.ui.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import unnamed.ActivityOrderDetailsBinding
import unnamed.LocalizedStrings
import unnamed.StringUtils
import androidx.core.content.ContextCompat
import unnamed.ImageLoaderHelper
import unnamed.HealthDateFormatter
import unnamed.ScreenNames
class OrderDetailsActivity : NewAbstractBaseActivity() {
    private lateinit var binding: ActivityOrderDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)
        setupToolbar()
        loadConsultData()
        ScreenNames.logScreen(48)
    }

    private fun loadConsultData() {
        // When the extra is missing nothing is bound, so the views keep their layout defaults; an
        // extra that reads back null is replaced by an empty ConsultationDataModel.
        if (intent != null) {
            if (intent.hasExtra("my_consult_data")) {
                val intentData = intent.getParcelableExtra<ConsultationDataModel>("my_consult_data")
                bindConsultData(intentData ?: ConsultationDataModel())
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        // The title is looked up by key in LocalizedStrings.
        title.text = LocalizedStrings.getInstance().getString("ORDER_DETAILS")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun bindConsultData(consultData: ConsultationDataModel) {

        binding.doctorNameText.text = consultData.doctor.name

        binding.qualificationText.text = consultData.doctor.degree

        // List of specialities, comma separated

        var ailments: String = ""
        // Joins the speciality names with a comma and no space, so Dentist and Orthodontist give
        // "Dentist,Orthodontist". An empty list leaves the text empty, and a null list throws
        // NullPointerException from !!.
        for (ailment in consultData.doctor.specialities!!) {
            if (ailments.isEmpty()) {
                ailments = ailment.speciality
            } else {
                ailments += "," + ailment.speciality
            }
        }
        binding.specialityText.text = ailments

        // A follow-up appends the localized FOLLOW_UP word after the status text, separated by one
        // space.
        if (consultData.isFollowUp) {
            val follow: String = consultData.status.displayText + " " +
                    LocalizedStrings.getInstance().getString("FOLLOW_UP")
            binding.statusText.text = follow

        } else {
            //Status Tags

            binding.statusText.text = consultData.status.displayText
        }
        // Right Icon
        if (consultData.status.status == 2 ||
            consultData.status.status == 1 ||
            consultData.status.status == 6
        ) {

            // Status codes 2, 1 and 6 share this icon, 7 gets on_going, and 4 and 8 get no_show.
            // Every other code, unknown ones included, falls through to booking_failed.
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.booking_confirmed_details))
        } else if ((consultData.status.status == 7)) {
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.on_going))
        } else if ((consultData.status.status == 4) ||
            (consultData.status.status == 8)
        ) {
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.no_show))
        } else {
            binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.booking_failed))
        }

        // OrderId

        binding.orderIdView.setTitleText(LocalizedStrings.getInstance().getString("ORDER_ID"))
        binding.orderIdView.setDescText(consultData.orderId)

        // Payment Method

        if (StringUtils.isNotEmpty(consultData.paymentMode)) {
            // The payment row is shown only for a non-empty payment mode; otherwise it is hidden
            // and given "NA" as its text.
            binding.paymentModeView.visibility = View.VISIBLE
            binding.paymentModeView.setDescText(consultData.paymentMode)
        } else {
            binding.paymentModeView.visibility = View.GONE
            binding.paymentModeView.setDescText("NA")
        }
        binding.paymentModeView.setTitleText(LocalizedStrings.getInstance().getString("PAYMENT_MODE"))


        // Date

        val consultDate = HealthDateFormatter.parseIstDate(consultData.appointmentDate)
        // appointmentDate is parsed with parseIstDate and reformatted as day, month and year.
        binding.consultationDateView.setDescText(HealthDateFormatter.getInstance().dayMonthYearFormat.format(consultDate))
        binding.consultationDateView.setTitleText(LocalizedStrings.getInstance().getString("CONSULTATION_DATE"))

        val consultFromDate = HealthDateFormatter.parseIstDate(consultData.startTime)
        val consultToDate = HealthDateFormatter.parseIstDate(consultData.endTime)
        val consultFromDateStr = HealthDateFormatter.getInstance().formatTimeAmPm(consultFromDate)
        val consultToDateStr = HealthDateFormatter.getInstance().formatTimeAmPm(consultToDate)
        // Start and end times are each parsed the same way and shown as "start - end" in AM/PM
        // form.
        binding.totalTimeView.setDescText("$consultFromDateStr - $consultToDateStr")
        binding.totalTimeView.setTitleText(LocalizedStrings.getInstance().getString("TOTAL_TIME"))

        // Fees

        val strRupeeVector = resources.getString(R.string.rupee_symbol)
        // The price is formatted with two decimals in the default locale and prefixed with the
        // rupee_symbol resource and a space, so 500 gives the symbol followed by " 500.00".
        binding.feesView.setDescText(strRupeeVector + " " + String.format("%.2f", consultData.price))
        binding.feesView.setTitleText(LocalizedStrings.getInstance().getString("FEES"))


        // Doctor Image

        var imageInitialSize = 4
        // Display options use size 3 for a URL starting with "http" and 4 for any other non-empty
        // URL.
        if (StringUtils.isNotEmpty(consultData.doctor.profileImageUrl)) {
            if (consultData.doctor.profileImageUrl.startsWith("http"))
                imageInitialSize = 3
        }
        if (StringUtils.isNotEmpty(consultData.doctor.profileImageUrl)) {
            // The image view is reset before loading; with no URL, nothing is loaded.
            ImageLoaderHelper.reset(binding.doctorImage)
            val imageUrl = consultData.doctor.profileImageUrl
            ImageLoaderHelper.load(
                imageUrl,
                binding.doctorImage,
                ImageLoaderHelper.getDisplayOptions(imageInitialSize)
            )
        }


        // Contacting Doctor
        if (StringUtils.isNotEmpty(consultData.clinic.contact)) {
            val doctorMobileNumber = consultData.clinic.contact
            val contactTextStringBuilder = StringBuilder()
            contactTextStringBuilder.append(LocalizedStrings.getInstance().getString("IN_CASE_OF_DIFFICULTY_CONTACT_TO"))
            contactTextStringBuilder.append(" ")
            contactTextStringBuilder.append(consultData.clinic.name)
            contactTextStringBuilder.append(" : ")

            // The clinic number is appended with the +91 prefix unless it is empty or the text
            // "null" in any letter case, in which case the line ends after the colon.
            if (doctorMobileNumber.isNullOrEmpty() || "null".equals(doctorMobileNumber, ignoreCase = true)) {
            } else {
                contactTextStringBuilder.append("+91$doctorMobileNumber")
            }
            binding.contactText.visibility = View.VISIBLE
            // LinkMovementMethod makes any clickable spans in the text respond to taps.
            binding.contactText.movementMethod = LinkMovementMethod.getInstance()
            binding.contactText.text = contactTextStringBuilder.toString()
        } else {
            // With no clinic contact, the whole line is hidden.
            binding.contactText.visibility = View.GONE
        }

    }
}
