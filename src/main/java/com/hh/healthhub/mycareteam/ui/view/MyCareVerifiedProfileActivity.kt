/*
 * Shows a read-only profile of one doctor and lets the user add that doctor to their care team.
 * The doctor comes from the launching intent in one of two ways: an id that is fetched through
 * AddDoctorViewModel, or a parcelled list whose first entry is shown at once. Either way, the
 * shown doctor ends up as the first entry of mVerifiedDoctorList, which the add button then sends
 * back to the view model. onCreate's order matters: injection must fill the factory before the
 * view model is built, and observers and intent extras must be in place before loadDoctor runs. A
 * finished add shows a toast and moves to the care team list.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.appbar.AppBarLayout
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.ActivityMyconsultProfileBinding
import unnamed.AppUtils2
import unnamed.ConnectivityHelper
import unnamed.AddCareTeamComponentBuilder
import unnamed.AddCareTeamViewModelFactory
import unnamed.AddDoctorViewModel
import unnamed.AnalyticsEvents
import unnamed.ImageLoaderHelper
import unnamed.ConsultFieldListener
import unnamed.DoctorDetailsView
import unnamed.DurationFormatter
import unnamed.LocalizedStrings
import unnamed.StringUtils
import androidx.databinding.DataBindingUtil
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
class MyCareVerifiedProfileActivity : NewAbstractBaseActivity(), DoctorDetailsView, ConsultFieldListener,
    View.OnClickListener {

    /**
     * Filled by injectDependencies; initViewModel reads it, so that call order is required.
     */
    @Inject
    lateinit var mViewModelFactory: AddCareTeamViewModelFactory

    lateinit var mAddSelectedVerifiedDoctorViewModel: AddDoctorViewModel
    lateinit var binding: ActivityMyconsultProfileBinding

    /**
     * Shared state: loadDoctor and showVerifiedDoctor read or replace its first entry, and onClick
     * submits that entry.
     */
    var mVerifiedDoctorList = ArrayList<DoctorDataModel>()
    var doctorId: String = ""
    /**
     * True when the intent carried an id, so loadDoctor fetches the doctor instead of reading the
     * parcelled list.
     */
    var isDoctorIdMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myconsult_profile)
        injectDependencies()
        initViewModel()
        observeViewModel()
        readIntentExtras()
        setupToolbar()
        bindStaticLabels()
        loadDoctor()
    }

    fun injectDependencies() {
        AddCareTeamComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    fun initViewModel() {
        mAddSelectedVerifiedDoctorViewModel =
            ViewModelProvider(this@MyCareVerifiedProfileActivity, mViewModelFactory).get(AddDoctorViewModel::class.java)
    }

    /**
     * A "doctor_id" extra wins over "verified_doctor_data" when both are present. A missing id
     * string becomes "", and a missing list keeps the empty default.
     */
    fun readIntentExtras() {
        if (intent == null) return
        if (intent.hasExtra("doctor_id")) {
            isDoctorIdMode = true
            doctorId = intent.getStringExtra("doctor_id") ?: ""
        } else if (intent.hasExtra("verified_doctor_data")) {
            mVerifiedDoctorList = intent.getParcelableArrayListExtra("verified_doctor_data") ?: ArrayList()
        }
    }

    fun bindStaticLabels() {
        binding.consultationsFixedText.text = LocalizedStrings.getInstance().getString("CONTACT_TO_BOOK")
        binding.bookLabel.text = LocalizedStrings.getInstance().getString("BOOK")
        binding.addToMyPlanBtn.text = LocalizedStrings.getInstance().getString("ADD_TO_MY_CARE_TEAM")
        binding.contactLabel.text = LocalizedStrings.getInstance().getString("CONTACT")
        binding.addToMyPlanBtn.setOnClickListener(this)
        binding.consultDetailsLayout.consultationFeeDetails.setConsultInfoClickListener(this)
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results only arrive while it is
     * active.
     */
    fun observeViewModel() {
        mAddSelectedVerifiedDoctorViewModel.getAddDoctorResponse().observe(this@MyCareVerifiedProfileActivity) { message ->
            showAddDoctorResult(message)
        }
        mAddSelectedVerifiedDoctorViewModel.getDoctorDetails().observe(this@MyCareVerifiedProfileActivity) { doctorDataModel ->
            showVerifiedDoctor(doctorDataModel)
        }
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationIconClicked(view) }
        // verticalOffset runs from 0 (expanded) to minus totalScrollRange (collapsed), so the
        // argument is 0 only when fully collapsed. With a range of 300, an offset of -300 gives 0
        // (solid toolbar), while -120 gives -180 (transparent).
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateToolbarForOffset(Math.abs(verticalOffset) - appBarLayout.totalScrollRange)
        })
    }

    fun onNavigationIconClicked(view: View) {
        onBackPressed()
    }

    // Toolbar turns solid and shows the doctor's name once the app bar is fully collapsed
    private fun updateToolbarForOffset(offset: Int) {
        if (offset == 0) {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryColor))
            binding.toolbarDocName.visibility = View.VISIBLE
        } else {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
            binding.toolbarDocName.visibility = View.INVISIBLE
        }
    }

    /**
     * A null value is ignored. An empty message means success, so the localized success text is
     * shown. A non-empty message is shown as given. In both cases the screen then moves to the
     * care team list.
     */
    private fun showAddDoctorResult(message: String?) {
        if (message != null) {
            if (StringUtils.isEmpty(message)) {
                Toast.makeText(
                    this@MyCareVerifiedProfileActivity,
                    LocalizedStrings.getInstance().getString("SUCCESS_DOCTOR_ADDED"),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this@MyCareVerifiedProfileActivity, message, Toast.LENGTH_SHORT).show()
            }
            openMyCareTeamList()
        }
    }

    /**
     * Replaces any parcelled entries with the fetched doctor, so a later add submits this doctor.
     */
    private fun showVerifiedDoctor(doctorDataModel: DoctorDataModel) {
        mVerifiedDoctorList.clear()
        mVerifiedDoctorList.add(doctorDataModel)
        bindDoctorData(mVerifiedDoctorList[0])
    }

    /**
     * In id mode the view model fetches the doctor, and the result arrives through the
     * getDoctorDetails observer. Otherwise the first parcelled doctor is bound directly.
     */
    fun loadDoctor() {
        if (isDoctorIdMode) {
            mAddSelectedVerifiedDoctorViewModel.addSelectedDoctorById(doctorId.toLong())
        } else {
            bindDoctorData(mVerifiedDoctorList[0])
        }
    }

    /**
     * Fills every profile section from one model. A null model leaves the screen untouched.
     */
    fun bindDoctorData(data: DoctorDataModel?) {
        if (data == null) return
        // A URL that begins with "http" (including "https") picks options 3, and any other
        // non-empty value picks 4.
        val imageOptionType =
            if (StringUtils.isNotEmpty(data.profileImageUrl) && data.profileImageUrl.startsWith("http")) 3 else 4
        if (StringUtils.isNotEmpty(data.profileImageUrl)) {
            // Cancels any earlier load on the same image view before starting a new one.
            ImageLoaderHelper.cancelDisplayTask(binding.consultationDoctorIV)
            ImageLoaderHelper.load(
                data.profileImageUrl,
                binding.consultationDoctorIV,
                ImageLoaderHelper.createOptions(imageOptionType)
            )
        }

        var specialityName = ""
        // Joins the names with a bare comma, so the specialities A and B become "A,B". An empty
        // list leaves "".
        for (speciality in data.specialities!!) {
            specialityName = if (specialityName.isEmpty()) speciality.speciality else specialityName + "," + speciality.speciality
        }

        val specialityNameStr = specialityName
        val docName = data.name
        binding.consultationDoctorName.text = docName
        binding.toolbarDocName.text = docName
        val qualificationDetailTitle = LocalizedStrings.getInstance().getString("QUALIFICATION_DETAILS")
        binding.consultDetailsLayout.qualificationDetails.setTitleText(qualificationDetailTitle)

        if (StringUtils.isNotEmpty(data.degree)) {
            binding.consultDetailsLayout.qualificationDetailsInfo.visibility = View.VISIBLE
            // Converting the degree HTML to plain text drops any markup before display.
            binding.consultDetailsLayout.qualificationDetails.setDescText(
                HtmlCompat.fromHtml(data.degree, 0).toString()
            )
        } else {
            binding.consultDetailsLayout.qualificationDetailsInfo.visibility = View.GONE
        }

        if (StringUtils.isNotEmpty(data.mrn)) {
            binding.tvRegistrationId.visibility = View.VISIBLE
            // The registration text comes from the reg_id resource pattern with the mrn
            // substituted.
            binding.tvRegistrationId.text = String.format(resources.getString(R.string.reg_id), data.mrn)
        } else {
            binding.tvRegistrationId.visibility = View.GONE
            binding.tvRegistrationId.text = ""
        }

        binding.consultationDoctorSplToolbar.text = specialityNameStr
        binding.tvName.text = docName
        binding.tvDepartment.text = specialityNameStr

        val experience = data.experience
        // The section is only made visible when experience is above zero. A zero or negative value
        // leaves its visibility as the layout set it.
        if (experience > 0) {
            binding.consultDetailsLayout.experience.visibility = View.VISIBLE
            binding.consultDetailsLayout.experienceDetails.setDescBoldText(
                DurationFormatter.format(this@MyCareVerifiedProfileActivity, experience)
            )
            binding.consultDetailsLayout.experienceDetails.setDescText(
                LocalizedStrings.getInstance().getString("OF_EXPERIENCE")
            )
        }

        data.about?.let { about ->
            if (about.isNotBlank()) {
                binding.consultDetailsLayout.aboutDoctor.visibility = View.VISIBLE
                binding.consultDetailsLayout.aboutDoctorDetails.setDescText(about)
            }
        }

        // The raw text is treated as HTML and shown as plain text, under a localized title.
        data.expertiseDetails.let { expertiseRaw ->
            if (expertiseRaw.isNotBlank()) {
                binding.consultDetailsLayout.expertise.visibility = View.VISIBLE
                val expertiseText = HtmlCompat.fromHtml(expertiseRaw, 0).toString()
                binding.consultDetailsLayout.expertiseDetails.setDescText(expertiseText)
                val expertiseInTitle = LocalizedStrings.getInstance().getString("EXPERTISE_IN")
                binding.consultDetailsLayout.expertiseDetails.setTitleText(expertiseInTitle)
            }
        }

        // If the list is null or empty, the fee section's visibility is left as it was.
        val fees = data.doctorConsultationFee
        if (fees != null && fees.isNotEmpty()) {
            binding.consultDetailsLayout.consultationFee.visibility = View.VISIBLE
            val feesText = StringBuilder()
            var hasFee = false
            for (fee in fees) {
                // A fee of zero or less skips both its own line and its follow-up line.
                if (fee.fee > 0) {
                    if (StringUtils.isNotEmpty(fee.type)) {
                        // Builds an HTML bullet line. A fee of 500 is formatted with "%.2f" as
                        // 500.00, and a fee type that is empty yields no line.
                        feesText.append("&bull; <b>").append(fee.type).append("</b>")
                            .append(" : ").append(LocalizedStrings.getInstance().getString("STARTING_AT_RUPEE"))
                            .append(String.format("%.2f", fee.fee))
                            .append(getString(R.string.fees_end))
                            .append("<br />")
                        hasFee = true
                    }
                    if (fee.followUpIncluded && StringUtils.isNotEmpty(fee.followUpDisplayLabel)) {
                        // The follow-up fee is appended as its raw value without two-decimal
                        // formatting, and only when follow-up is included and a label exists.
                        feesText.append("&bull; <b>").append(fee.followUpDisplayLabel).append("</b>")
                            .append(" : ").append(LocalizedStrings.getInstance().getString("STARTING_AT_RUPEE"))
                            .append(fee.followUpFee)
                            .append(getString(R.string.fees_end))
                            .append("<br />")
                        hasFee = true
                    }
                }
            }
            binding.consultDetailsLayout.consultationFeeDetails.setDescText(feesText.toString())
            binding.consultDetailsLayout.consultationFeeDetails.setTitleText(
                LocalizedStrings.getInstance().getString("CONSULTATION_FEES")
            )
            // Hides the section when no line was produced, for example when every fee is zero,
            // even though it was made visible above.
            binding.consultDetailsLayout.consultationFee.visibility = if (hasFee) View.VISIBLE else View.GONE
        }

        binding.consultDetailsLayout.affiliated.setTitleText(
            LocalizedStrings.getInstance().getString("AFFILIATED_HOSPITALS")
        )

        val hospitals = data.affiliatedHospitals!!
        if (hospitals.isNotEmpty()) {
            var hospitalsStr = ""
            binding.consultDetailsLayout.affiliated.visibility = View.VISIBLE
            for (hospital in hospitals) {
                // Hospitals X and Y become "X~Y". A null name counts as empty, so if the first
                // name is null, the next name starts the string without a separator.
                hospitalsStr = if (hospitalsStr.isEmpty()) hospital.hospitalName ?: "" else "$hospitalsStr~${hospital.hospitalName ?: ""}"
            }
            // Each "~" becomes an HTML line break: "X~Y" turns into "X <br /> Y". A "~" inside a
            // hospital name is split the same way.
            hospitalsStr = hospitalsStr.replace("~", " <br /> ", true)
            binding.consultDetailsLayout.affiliated.setDescText(hospitalsStr)
        } else {
            binding.consultDetailsLayout.affiliated.visibility = View.GONE
        }
    }

    /**
     * Acts only on the consult_action_button id. Offline, it shows the connectivity error instead.
     * Online, it logs the analytics event and submits the first doctor in the list. With an empty
     * list, nothing is submitted.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.consult_action_button) {
            if (ConnectivityHelper.isNetworkAvailable(this@MyCareVerifiedProfileActivity)) {
                AnalyticsEvents.logEventWithStatus("Add to My Care Team Selected", "Verified")
                mVerifiedDoctorList.firstOrNull()?.let { mAddSelectedVerifiedDoctorViewModel.addSelectedDoctor(it) }
            } else {
                ConnectivityHelper.showError(
                    this@MyCareVerifiedProfileActivity,
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }
    }

    override fun onConsultFieldInfoClicked(v: View) {
        // Only the info view of the fee section opens the dialog. Other consult fields do nothing.
        if (v == binding.consultDetailsLayout.consultationFeeDetails.infoView) {
            // Inflates the dialog layout with no parent, then sets localized title, body and OK
            // texts before showing it.
            val infoDialog = LayoutInflater.from(this).inflate(R.layout.consultation_fees_dialog, null)
            val title = infoDialog.findViewById<TextView>(R.id.upload_pic_caption)
            title.text = LocalizedStrings.getInstance().getString("CONSULTATION_FEES")
            val content = infoDialog.findViewById<TextView>(R.id.uploadPhotoRL)
            content.text = LocalizedStrings.getInstance().getString("INFO_CONSULTATION_FEES")
            val okButton = infoDialog.findViewById<TextView>(R.id.ok_btn)
            okButton.text = LocalizedStrings.getInstance().getString("OK")
            val dialog = AlertDialog.Builder(this@MyCareVerifiedProfileActivity).setView(infoDialog).show()
            // The listener is attached after show() because it needs the dialog instance that
            // show() returns.
            okButton.setOnClickListener { dismissDialog(dialog) }
        }
    }

    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

    fun openMyCareTeamList() {
        val intent = Intent(this@MyCareVerifiedProfileActivity, MyCareTeamListActivity::class.java)
        // REORDER_TO_FRONT brings an existing list activity forward rather than stacking a new
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        closeScreen()
    }
}
