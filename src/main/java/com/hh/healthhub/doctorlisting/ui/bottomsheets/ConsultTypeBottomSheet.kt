/*
 * Shows a bottom sheet for one doctor: name and specialities, a consultation-fee row for each
 * consult type, an optional call-clinic section, and a link to the doctor's profile. The caller
 * passes data in through setDoctorModel and setFilterPartners before the sheet is shown. onCreate
 * sets the dialog style, onCreateView inflates the binding, and onViewCreated calls initView,
 * which reads doctorModel to fill and show or hide each section. Taps lead to one of three places:
 * the slot-booking screen (video directly, in-clinic after a confirmation dialog), the hospital
 * list, or the profile screen. Each of these paths dismisses the sheet once it has started the
 * next screen.
 */
package com.hh.healthhub.doctorlisting.ui.bottomsheets

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.DoctorConsultationFeeModel
import com.hh.healthhub.doctorlisting.model.DoctorDataModel
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.ui.profiledetail.CallToBookHospitalListActivity
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.new_activity.views.UbuntuLightTextView
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import unnamed.AppUtils2
import unnamed.ConfirmDialog
import unnamed.AnalyticsEvents
import unnamed.ConsultBottomSheetLayoutBinding
import unnamed.ActivityCallback
import unnamed.LocalizedStrings
import androidx.databinding.DataBindingUtil
import unnamed.isNotNullOrEmpty
import androidx.core.content.ContextCompat
import java.util.HashMap

/**
 * Implements View.OnClickListener only for the close button; every other clickable view gets a
 * lambda listener in initView.
 */
class ConsultTypeBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so every method that touches views can only run after that
     * callback.
     */
    private lateinit var binding: ConsultBottomSheetLayoutBinding
    /**
     * Must be set before the view is created, because initView dereferences it with !! when it
     * reads isFeatured. Setting it later does not refresh views that are already shown.
     */
    private var doctorModel: DoctorDataModel? = null

    /**
     * Never read here except to pass it unchanged as the "filter_partners" extra to the
     * slot-booking and profile screens. It stays null if setFilterPartners is never called.
     */
    private var filterPartners: HashMap<String, String>? = null

    fun setDoctorModel(model: DoctorDataModel) {
        this.doctorModel = model
    }

    fun setFilterPartners(filterPartnParam: HashMap<String, String>) {
        this.filterPartners = filterPartnParam
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the root is returned to the fragment, and the dialog
        // attaches it itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.consult_bottom_sheet_layout,
                container,
                false
            )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The call to super comes first because it places the view into the dialog, so view.parent
        // exists by the time the next line clears that container's background and leaves only the
        // layout's own background drawn.
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate rather than in a later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        // Compares by reference, since this listener is registered only on the close button.
        if (v == binding.closeButton) {
            this.dismiss()
        }
    }

    private fun initView() {
        binding.closeButton.setOnClickListener(this)

        binding.doctorName.text = doctorModel?.name

        // If doctorModel is null, the specialities text keeps its layout default.
        doctorModel?.let {
            binding.specialities.text = getSpecialityNames(it)
        }

        val customFeesLayout = binding.consultationFeesLayout
        customFeesLayout.textViewLayout.text =
            LocalizedStrings.getInstance().getString("CONSULTATION_FEES")
        val moreInfoImage = customFeesLayout.ivArrow
        // The arrow view is reused as an info icon; tapping it opens the fees explanation dialog.
        moreInfoImage.setImageDrawable(activity?.getDrawable(R.drawable.info))
        moreInfoImage.setOnClickListener { onInfoClick(it) }

        doctorModel?.let {
            // Only doctors accepting new patients get the fee header, the consult-type rows and
            // their container; this branch requires consultationFees to be non-null.
            if (it.isAcceptsNewPatients) {
                binding.consultationFeesLayout.root.visibility = View.VISIBLE
                binding.consultTypesLayout.visibility = View.VISIBLE
                binding.feesContainer.visibility = View.VISIBLE

                populateConsultTypes(doctorModel?.consultationFees!!)
            } else {
                binding.consultationFeesLayout.root.visibility = View.GONE
                binding.consultTypesLayout.visibility = View.GONE
                binding.feesContainer.visibility = View.GONE
            }
        }

        // Featured doctors get a contact section whose button opens the hospital list.
        if (doctorModel!!.isFeatured) {
            binding.callClinicLayout.root.visibility = View.VISIBLE
            binding.callClinicContainer.visibility = View.VISIBLE
            val callButton = binding.callClinicLayout.callButton
            binding.callClinicLayout.textViewLayout.text =
                LocalizedStrings.getInstance().getString("CONTACT")
            callButton.text = LocalizedStrings.getInstance().getString("CALL_CLINIC")
            callButton.setOnClickListener { onCallClicked(it) }
        } else {
            binding.callClinicContainer.visibility = View.GONE
            binding.callClinicLayout.root.visibility = View.GONE
        }

        val profileTextView = binding.moreInfoLayout.textViewLayout
        profileTextView.setSingleLine()
        profileTextView.ellipsize = TextUtils.TruncateAt.END
        // MORE_INFO_ABOUT is used as a format string with the doctor name as its argument; a null
        // name is formatted as the text "null".
        profileTextView.text = String.format(
            LocalizedStrings.getInstance().getString("MORE_INFO_ABOUT"),
            doctorModel?.name
        )
        binding.moreInfoLayout.root.setOnClickListener { onProfileClicked(it) }
    }

    private fun onInfoClick(v: View) {
        showConsultationFeesDialog()
    }

    private fun onCallClicked(v: View) {
        openHospitalList()
        this.dismiss()
    }

    private fun onProfileClicked(v: View) {
        openDoctorProfile(doctorModel!!)
        this.dismiss()
    }

    private fun showConsultationFeesDialog() {
        // Inflated with no parent because the AlertDialog hosts the view.
        val feesDialog = layoutInflater.inflate(R.layout.consultation_fees_dialog, null) as View
        feesDialog.findViewById<TextView>(R.id.upload_pic_caption).text =
            LocalizedStrings.getInstance().getString("CONSULTATION_FEES")
        feesDialog.findViewById<TextView>(R.id.uploadPhotoRL).text =
            LocalizedStrings.getInstance().getString("INFO_CONSULTATION_FEES")
        feesDialog.findViewById<TextView>(R.id.ok_btn).text =
            LocalizedStrings.getInstance().getString("OK")
        // show() returns the dialog, so the OK listener attached below can dismiss that same
        // instance.
        val alertDialog =
            AlertDialog.Builder(activity).setView(feesDialog).show()
        feesDialog.findViewById<TextView>(R.id.ok_btn).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Joins the non-empty speciality names with a comma and no space, keeping their order. For
     * example, "Cardiology", "" and "ENT" give "Cardiology,ENT"; an empty list gives "". The list
     * itself must be non-null.
     */
    private fun getSpecialityNames(doctorModel: DoctorDataModel): String {
        var specialties = ""
        for ( specialityModel in doctorModel.specialities!!) {
            if (specialityModel.speciality.isNotNullOrEmpty()) {
                specialties =
                    if (specialties.isEmpty()) specialityModel.speciality else specialties + "," + specialityModel.speciality
            }
        }
        return specialties
    }

    private fun populateConsultTypes(consultationFees: List<DoctorConsultationFeeModel>) {
        // An empty list leaves whatever rows the layout already has. Otherwise, earlier rows are
        // removed first so that a repeated call does not add duplicates.
        if (consultationFees.isNotEmpty()) {
            binding.consultTypesLayout.removeAllViews()

            for (bookSlotModel in consultationFees) {
                val consultTypeViewRL = layoutInflater.inflate(
                    R.layout.book_consult_layout,
                    null
                ) as RelativeLayout
                // Set explicitly because inflating with a null parent discards the root's XML
                // layout parameters.
                consultTypeViewRL.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                val consultLayout =
                    consultTypeViewRL.findViewById<RelativeLayout>(R.id.consultLayout)
                val consultTypeView =
                    consultTypeViewRL.findViewById<UbuntuMediumTextView>(R.id.typeTextView)
                val feeView = consultTypeViewRL.findViewById<UbuntuMediumTextView>(R.id.rateTextView)
                val followUpView =
                    consultTypeViewRL.findViewById<UbuntuLightTextView>(R.id.followUpView)
                val bookButton = consultTypeViewRL.findViewById<UbuntuMediumTextView>(R.id.bookTypeButton)

                // Matches the consult type ignoring case, so "video" and "VIDEO" both pick the
                // video branch. A null or other type still gets a row (added below), but with the
                // layout's default texts and no listener on its button.
                when {
                    bookSlotModel.consultType?.equals(
                        "Video",
                        true
                    ) == true -> {
                        consultTypeView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.quick_book_on_line_slot
                            ), null, null, null
                        )
                        bindFeesText(consultTypeView, feeView, followUpView, bookSlotModel)
                        bookButton.text = LocalizedStrings.getInstance().getString("BOOK_CONSULT")
                        bookButton.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rounded_corner_consult_type_button
                            )
                        // The video path books straight away; the in-clinic branch below first
                        // asks for confirmation.
                        bookButton.setOnClickListener {
                            onBookConsultClick(it)
                        }
                        consultLayout.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rounded_corner_grey_layout_for_book_consult
                            )
                    }
                    bookSlotModel.consultType?.equals(
                        "In-Clinic",
                        true
                    ) == true -> {
                        consultTypeView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.quick_book_in_clinic_booking
                            ), null, null, null
                        )
                        bindFeesText(consultTypeView, feeView, followUpView, bookSlotModel)
                        consultLayout.background =
                            (ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rounded_corner_layout_for_book_slot
                            ))

                        bookButton.text = LocalizedStrings.getInstance().getString("BOOK_SLOT")
                        bookButton.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rounded_corner_slot_type_button
                            )
                        bookButton.setOnClickListener {
                            onBookSlotClick(it)
                        }
                    }
                }

                // Every fee entry adds exactly one row, in list order.
                binding.consultTypesLayout.addView(consultTypeViewRL)
            }
        }
    }

    /**
     * Fills the type label, the fee line and the optional follow-up line for one row. A fee of 500
     * renders as the TILT_FEES text, a space, the rupee symbol and " 500.00/-". String.format uses
     * the default locale, so the decimal separator can vary.
     */
    private fun bindFeesText(
        consultTypeView: UbuntuMediumTextView,
        feeView: UbuntuMediumTextView,
        followUpView: UbuntuLightTextView,
        bookSlotModel: DoctorConsultationFeeModel
    ) {
        // When consultType is empty, the label keeps its layout text.
        if (bookSlotModel.consultType.isNotNullOrEmpty()) {
            consultTypeView.text = bookSlotModel.consultType
        }

        val fees = LocalizedStrings.getInstance().getString("TILT_FEES")
        val rupeeSymbol = this@ConsultTypeBottomSheet.resources.getString(R.string.rupee_symbol)
        val rateText = "$fees $rupeeSymbol${String.format(" %.2f/-", bookSlotModel.fee)}"
        feeView.text = rateText

        // The follow-up line is hidden unless isHasFollowUp is set; when shown, it uses the same
        // format as the main fee.
        if (bookSlotModel.isHasFollowUp) {
            followUpView.visibility = View.VISIBLE
            val followUpFees =
                LocalizedStrings.getInstance().getString("TILT_FOLLOW_UP_FEE")
            val followRateText =
                "$followUpFees $rupeeSymbol${String.format(
                    " %.2f/-",
                    bookSlotModel.followUpFee
                )}"
            followUpView.text = followRateText
        } else {
            followUpView.visibility = View.GONE
        }
    }

    /**
     * Logs the analytics event before navigating, then dismisses the sheet.
     */
    private fun onBookConsultClick(v: View) {
        AnalyticsEvents.logEvent("Book Consult", "Quick Book | ${doctorModel?.name}")
        // 2: video consultation
        startSlotBooking(doctorModel!!, 2)
        this.dismiss()
    }

    private fun onBookSlotClick(v: View) {
        var cityName = ""
        var clinicName = ""
        // Only the first affiliated hospital is named in the message. With an empty list, clinic
        // and city are blank strings; the list itself must be non-null.
        if (doctorModel?.affiliatedHospitals?.isNotEmpty()!!) {
            clinicName = doctorModel?.affiliatedHospitals?.get(0)!!.name
            cityName = doctorModel?.affiliatedHospitals?.get(0)!!.city
        }
        val message = String.format(
            LocalizedStrings.getInstance().getString("APPOINTMENT_CLINIC_CITY_CONFIRMATION"),
            clinicName, cityName
        )
        showSlotConfirmation(message)
    }

    private fun showSlotConfirmation(message: String) {
        // Only the positive button acts. Negative, neutral and dismiss do nothing, so the bottom
        // sheet stays open and the user can choose again.
        ConfirmDialog.show(activity,
            object : ActivityCallback {
                override fun onPositiveClick() {
                    AnalyticsEvents.logEvent("Book Slot", "Quick Book | ${doctorModel?.name}")
                    // 4: in-clinic visit
                    startSlotBooking(doctorModel!!, 4)
                    // Qualified with the fragment name because a plain this here would refer to
                    // the callback object.
                    this@ConsultTypeBottomSheet.dismiss()
                }

                override fun onNegativeClick() {

                }

                override fun onDismiss() {

                }

                override fun onNeutralClick() {

                }
            },
            62,
            message)
    }

    /**
     * Without network, the user gets a toast and the sheet is still dismissed by the caller. With
     * network, the doctor data is packed into a PaymentScreenModel and the slot screen is started.
     * slotSelected is 2 from the video path and 4 from the in-clinic path.
     */
    private fun startSlotBooking(doctorModel: DoctorDataModel, slotSelected: Int) {
        if (AppUtils2.isNetworkAvailable(activity)) {
            val intent = Intent(activity, MyConsultSlotActivity::class.java)
            val paymentScreenModel = PaymentScreenModel()
            paymentScreenModel.bookingId = doctorModel.lastUpdated
            // consultationFee and discount are both taken from minimumConsultationFee, which must
            // parse as a number. For example, "500" sets both to 500.0.
            paymentScreenModel.consultationFee =
                doctorModel.minimumConsultationFee.toDoubleOrNull()!!
            paymentScreenModel.discount =
                doctorModel.minimumConsultationFee.toDoubleOrNull()!!
            paymentScreenModel.doctorName = doctorModel.name
            paymentScreenModel.durationMinutes = doctorModel.availabilityCount
            intent.putExtra("payment_screen_model", paymentScreenModel)
            intent.putExtra("is_doctor_listing", true)
            intent.putExtra("filter_partners", filterPartners)
            intent.putExtra("consultation_service_type", slotSelected)

            // Recomputed here because the slot screen receives the specialities as a single
            // comma-joined string.
            val specialties = getSpecialityNames(doctorModel)
            intent.putExtra("doc_degree", doctorModel.degree)
            intent.putExtra("doc_speciality", specialties)
            intent.putExtra("doc_profile_url", doctorModel.profileImageUrl)

            startActivity(intent)
        } else {
            AppUtils2.showShortToast(
                activity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * Unlike the booking and profile paths, this one does not check the network and passes the
     * whole model. If doctorModel is null, nothing opens, but onCallClicked still dismisses the
     * sheet.
     */
    private fun openHospitalList() {
        if (doctorModel != null) {
            val intent =
                Intent(activity, CallToBookHospitalListActivity::class.java)
            intent.putExtra("model_doctor_listing", doctorModel)
            intent.putExtra("from_doctor_listing", true)
            startActivity(intent)
        }
    }

    /**
     * Reuses the same model fields as slot booking, lastUpdated and availabilityCount, but under
     * the profile screen's extra keys. The same network check and toast apply.
     */
    private fun openDoctorProfile(doctorDataModel: DoctorDataModel) {
        if (AppUtils2.isNetworkAvailable(activity)) {
            val intent =
                Intent(activity, DoctorListingProfileActivity::class.java)
            intent.putExtra(
                "verified_doctor_id",
                doctorDataModel.lastUpdated
            )
            intent.putExtra(
                "partner_consult_center_id",
                doctorDataModel.availabilityCount
            )
            intent.putExtra("filter_partners", filterPartners)
            startActivity(intent)
        } else {
            AppUtils2.showShortToast(
                activity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }
}
