/*
 * Shows a read-only summary of the patient details for a consultation booking and decides, when
 * Next is tapped, whether to continue at once or first show the health-record sharing sheet. Every
 * value shown is read from the host activity's view model, and bindPatientDetails redraws the
 * fields, optional sections and companion chips from it. onCreateView must run first because it
 * sets mActivity and binding; onViewCreated then builds the view, and onResume rebinds each time
 * the screen returns. Share-sheet callbacks, status updates from the activity and the Next button
 * all end in proceedToNext. After a slot session expires, a new slot is chosen through
 * slotLauncher, whose result updates the payment model and rebinds.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.HealthPatriSharingModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.utils.common.layouts.FlowLayout
import unnamed.Analytics
import unnamed.RecordThumbnailAdapter
import unnamed.DetailNextListener
import unnamed.AnalyticsEvents
import unnamed.HealthHubAnalytics
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.FragmentMyconsultConfirmBinding
import unnamed.Record2
import unnamed.AccountRepository
import unnamed.LocalizedStrings
import unnamed.HealthPatriShareSheet
import unnamed.StringUtils
import unnamed.UserSession
import unnamed.AppUtils2

/**
 * Acts as the Next button's click handler, as the receiver of sharing status from the host
 * activity, and as the share sheet's callback, so all three feed one set of sharing fields.
 */
class MyConsultConfirmationFragment : Fragment(), View.OnClickListener,
        MyConsultConfirmationDetailsActivity.HealthPatriStatusListener, HealthPatriShareSheet.ShareHealthPatriCallback {

    /**
     * Inflated in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyconsultConfirmBinding
    /**
     * Set only through setDetailNextListener; while it is null, proceedToNext does nothing because
     * of the safe call.
     */
    private var detailNextListener: DetailNextListener? = null

    /**
     * Cached in initView from the view model; it switches the button label and whether companions
     * appear as a plain name list or as removable chips.
     */
    private var isBooked = false

    /**
     * Backs the three-column grid that showSlots fills with records looked up by slot id.
     */
    private var companionAdapter: RecordThumbnailAdapter? = null

    /**
     * The reference is replaced, not refilled, in showSlots, and the adapter is then handed the
     * new list.
     */
    private var timeSlots: MutableList<Record2>? = ArrayList<Record2>()
    /**
     * Assigned by a cast in onCreateView, so this fragment only works inside
     * MyConsultConfirmationDetailsActivity; any other host throws ClassCastException.
     */
    private lateinit var mActivity: MyConsultConfirmationDetailsActivity
    /**
     * Counts the companion chips shown for selected companions; the add-member chip is offered
     * only while this is below 2.
     */
    private var selectedCompanionCount: Int = 0

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started; it receives the result of the slot screen opened from
     * showSessionExpiredDialog.
     */
    private val slotLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            // The default of 0 is never used because hasExtra is checked first.
            if (data.hasExtra("blocked_slot_id")) mActivity.setBlockedSlotId(data.getLongExtra("blocked_slot_id", 0))

            if (data.hasExtra("payment_screen_model")) {
                // The payment_screen_model extra must hold a PaymentScreenModel; the !! reads
                // below throw if the activity ends up holding null.
                mActivity.setPaymentScreenModel(
                        data.getParcelableExtra<PaymentScreenModel>("payment_screen_model")
                )
                // Fee, discount, date and time are set one by one on the view model's payment
                // model so that it reflects the newly chosen slot.
                mActivity.viewModel.getPaymentScreenModel().consultationFee = mActivity.getPaymentScreenModel()!!.consultationFee
                mActivity.viewModel.getPaymentScreenModel().discount = mActivity.getPaymentScreenModel()!!.discount
                mActivity.viewModel.getPaymentScreenModel().appointmentDate = mActivity.getPaymentScreenModel()!!.appointmentDate
                mActivity.viewModel.getPaymentScreenModel().appointmentTime = mActivity.getPaymentScreenModel()!!.appointmentTime

            }
            // Rebinds on any OK result, whichever extras came back.
            bindPatientDetails()
        }
    }

    /**
     * Attached to each chip's remove icon, whose parent is the inflated chip root. It removes the
     * chip, lowers the count (never below 0) and clears isSelected on the first companion with the
     * same user_id. The add-member chip is re-added only when the count falls to 1. Example: with
     * two chips there is no add chip, so removing one leaves count 1 and appends it. Going from 1
     * to 0 adds nothing, because the add chip is already present.
     */
    private val removeClickListener = View.OnClickListener { view ->
        if (view != null) {
            val chipsParent: View? = (view.parent as View)
            val model: FamilyRelationshipModel = view.tag as FamilyRelationshipModel
            binding.layoutDetails.layoutAddedCompanions.removeView(chipsParent)
            binding.layoutDetails.layoutAddedCompanions.invalidate()
            if (selectedCompanionCount > 0) {
                selectedCompanionCount--
            }
            // Assumes the patient-details LiveData already holds a value.
            for (companionDetail in mActivity.viewModel.getPatientDetails().value!!.companions) {
                if (companionDetail.user_id == model.user_id) {
                    companionDetail.isSelected = false
                    break
                }
            }
            if (selectedCompanionCount == 1) {
                addAddMemberChip()
            }
        }
    }

    /**
     * Last sharing status received from the host activity.
     */
    var sharingModel: HealthPatriSharingModel? = null
    private var durationText = ""
    private var isSharingSet = false
    private var sharingDialog: HealthPatriShareSheet? = null
    /**
     * Uses only the first sharing detail. An empty list leaves the earlier duration and flags
     * unchanged, and sharingDetails must not be null. Setting isSharingSet lets onClick skip the
     * sheet when consent is also present.
     */
    override fun onHealthPatriStatusReceived(healthPatriSharingModel: HealthPatriSharingModel) {
        sharingModel = healthPatriSharingModel

        if (healthPatriSharingModel.sharingDetails!!.isNotEmpty()) {
            val sharingDetails = healthPatriSharingModel.sharingDetails?.get(0)!!
            durationText = sharingDetails.duration
            mActivity.viewModel.getPatientDetails().value!!.sharingDuration = durationText
            mActivity.viewModel.getPatientDetails().value!!.isSharingSet = true
            isSharingSet = true
        }
    }

    /**
     * Skipping still continues the booking but leaves durationSelected untouched.
     */
    override fun onSkipSelected() {
        proceedToNext()
    }

    override fun onTermsClicked() {
        mActivity.openTermsAndConditions()
    }

    override fun onShareChecked() {
        mActivity.openTermsForShare()
    }

    /**
     * Service type 4 is labelled "Inclinic" and every other type "Video Consult", giving an event
     * label such as "Payment Page| <doctor>| Video Consult| <duration>". The chosen duration is
     * then stored on the patient details before the flow continues.
     */
    override fun onShareConfirmed(duration: String) {
        var type = ""
        if (mActivity.getConsultationServiceType() == 4) {
            type = "Inclinic"
        } else {
            type = "Video Consult"
        }
        Analytics.trackEvent("HP Shared", "HP Sharing", "Payment Page| " + mActivity.viewModel.getPaymentScreenModel().doctorName + "| " + type + "| " + duration, 0L)
        mActivity.viewModel.getPatientDetails().value!!.sharingDuration = duration
        mActivity.viewModel.getPatientDetails().value!!.isSharingSet = true
        durationText = duration
        durationSelected = true
        proceedToNext()
    }

    /**
     * Becomes true only in onShareConfirmed or through setDurationSelected; it is read from
     * outside through isDurationSelected.
     */
    private var durationSelected = false
    fun isDurationSelected(): Boolean {
        return durationSelected
    }

    /**
     * Every event sent through here carries Source = "Booking Flow".
     */
    private fun trackEvent(event: String) {
        val properties = HashMap<String, String>()
        properties["Source"] = "Booking Flow"
        HealthHubAnalytics.getInstance().recordEvent(event, properties)
    }

    /**
     * Shared exit for the Next button and the share-sheet callbacks.
     */
    private fun proceedToNext() {
        detailNextListener?.onConfirmClicked()
    }

    /**
     * The order matters. The sheet is created first because onClick and onResume dereference it
     * with !!. setFieldLabels sets the button to CONTINUE before the booked branch may change it
     * to SAVE. isBooked must be set before bindPatientDetails, which uses it to choose how
     * companions are shown.
     */
    fun initView() {
        sharingDialog = HealthPatriShareSheet(requireContext(), this, "DURING_BOOKING")

        setFieldLabels()
        isBooked = mActivity.viewModel.isBookedConsult()

        if (isBooked) {
            binding.layoutDetails.textBooking.text = LocalizedStrings.getInstance().getString("BOOKED_CONSULTATION_FOR")
            binding.buttonNext.text = LocalizedStrings.getInstance().getString("SAVE")
        } else {
            binding.layoutDetails.textBooking.text = LocalizedStrings.getInstance().getString("BOOKING_CONSULTATION_FOR")
        }

        setupRecyclerView()
        setClickListeners()
        setNextButtonEnabled(true)

        bindPatientDetails()

    }

    /**
     * Called only for consults that are not yet booked (see onViewCreated).
     */
    private fun attachDetailListener() {
        mActivity.setDetailNextListener(this)
    }

    /**
     * A disabled button keeps its white text at 50% opacity and ignores taps.
     */
    fun setNextButtonEnabled(enable: Boolean) {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.buttonNext.setTextColor(if (enable) enabledColor else disabledColor)
        binding.buttonNext.isEnabled = enable
    }

    /**
     * Every field is made read-only. The three free-text fields are multi-line, top-aligned and
     * capped at 1000 characters.
     */
    private fun setFieldLabels() {
        binding.layoutDetails.layoutHealthId.readHealthID.text =
                LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.layoutDetails.layoutHealthId.editHealthID.titleTextView.text =
                LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.layoutDetails.layoutHealthId.editHealthID.setEditable(false)
        binding.layoutDetails.editName.titleTextView.text = LocalizedStrings.getInstance().getString("FULL_NAME")
        binding.layoutDetails.editName.setEditable(false)
        binding.layoutDetails.editGender.titleTextView.text = LocalizedStrings.getInstance().getString("GENDER")
        binding.layoutDetails.editGender.setEditable(false)
        binding.layoutDetails.editDOB.titleTextView.text = LocalizedStrings.getInstance().getString("DATE_OF_BIRTH")
        binding.layoutDetails.editDOB.setEditable(false)
        binding.layoutDetails.editBloodGroup.titleTextView.text = LocalizedStrings.getInstance().getString("BLOOD_GROUP")
        binding.layoutDetails.editBloodGroup.setEditable(false)
        binding.layoutDetails.editHeight.titleTextView.text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binding.layoutDetails.editHeight.setEditable(false)
        binding.layoutDetails.editWeight.titleTextView.text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binding.layoutDetails.editWeight.setEditable(false)
        binding.layoutDetails.editMobile.titleTextView.text =
                LocalizedStrings.getInstance().getString("MOBILE_NUMBER")
        binding.layoutDetails.editMobile.setEditable(false)
        binding.layoutDetails.editEmail.titleTextView.text = LocalizedStrings.getInstance().getString("EMAIL")
        binding.layoutDetails.editEmail.setEditable(false)
        binding.layoutDetails.editCurrentIssue.titleTextView.text =
                LocalizedStrings.getInstance().getString("CURRENT_ISSUE")
        binding.layoutDetails.editCurrentIssue.setMaxLength(1000)
        binding.layoutDetails.editCurrentIssue.setSingleLine(false)
        binding.layoutDetails.editCurrentIssue.editText.gravity = Gravity.TOP
        binding.layoutDetails.editCurrentIssue.setEditable(false)
        binding.layoutDetails.editPastMedicalHistory.titleTextView.text =
                LocalizedStrings.getInstance().getString("PAST_MEDICAL_HISTORY")
        binding.layoutDetails.editPastMedicalHistory.setMaxLength(1000)
        binding.layoutDetails.editPastMedicalHistory.setSingleLine(false)
        binding.layoutDetails.editPastMedicalHistory.editText.gravity = Gravity.TOP
        binding.layoutDetails.editPastMedicalHistory.setEditable(false)
        binding.layoutDetails.editMedications.titleTextView.text =
                LocalizedStrings.getInstance().getString("CURRENT_MEDICATION")
        binding.layoutDetails.editMedications.setMaxLength(1000)
        binding.layoutDetails.editMedications.setSingleLine(false)
        binding.layoutDetails.editMedications.editText.gravity = Gravity.TOP
        binding.layoutDetails.editMedications.setEditable(false)
        binding.layoutDetails.attachedReports.text = LocalizedStrings.getInstance().getString("ATTACHED_REPORTS")
        binding.buttonNext.text = LocalizedStrings.getInstance().getString("CONTINUE")
    }

    /**
     * Nested scrolling is turned off so the grid scrolls with its enclosing layout; the adapter
     * starts with the timeSlots list and later receives replacements through replaceRecords.
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 3)
        companionAdapter = RecordThumbnailAdapter(context, timeSlots, null)
        binding.layoutDetails.recyclerView.layoutManager = layoutManager
        binding.layoutDetails.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.layoutDetails.recyclerView.isNestedScrollingEnabled = false
        binding.layoutDetails.recyclerView.setHasFixedSize(true)
        binding.layoutDetails.recyclerView.adapter = companionAdapter
    }

    /**
     * Looks up records for the given slot ids in the repository, hands them to the adapter,
     * redraws the grid and hides it when nothing is found.
     */
    private fun showSlots(slotIds: IntArray) {
        timeSlots!!.clear()
        timeSlots = AccountRepository.getInstance(requireContext()).getDocumentsByStatus(slotIds)
        companionAdapter!!.replaceRecords(timeSlots)
        companionAdapter!!.notifyDataSetChanged()
        toggleSlotsVisibility(timeSlots!!)
    }

    /**
     * Hides the grid when the list is empty and shows it otherwise.
     */
    private fun toggleSlotsVisibility(timeSlots: MutableList<Record2>) {
        if (timeSlots.isEmpty()) {
            binding.layoutDetails.recyclerView.visibility = View.GONE
        } else {
            binding.layoutDetails.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while the LiveData is empty. It runs from initView, onResume and the slot
     * result, so each branch sets visibility both ways and the companion chips are cleared before
     * being rebuilt, which keeps repeated calls from piling up views.
     */
    private fun bindPatientDetails() {
        mActivity.viewModel.getPatientDetails().value?.let { patientDetails ->
            binding.layoutDetails.layoutHealthId.filterIdNowVerified.text = LocalizedStrings.getInstance().getString("VERIFIED")
            binding.layoutDetails.layoutHealthId.filterIdNowVerified.text = LocalizedStrings.getInstance().getString("VERIFY")
            // The health-ID section appears only when uhi has text; when it does, its verification
            // controls stay hidden.
            if (StringUtils.hasText(patientDetails.uhi)) {
                binding.layoutDetails.layoutHealthId.root.visibility = View.VISIBLE
                binding.layoutDetails.layoutHealthId.editHealthID.setEditBoxValue(patientDetails.uhi)
                binding.layoutDetails.layoutHealthId.editHealthID.visibility = View.VISIBLE
                binding.layoutDetails.layoutHealthId.filterLayoutNotVerified.visibility = View.GONE
                binding.layoutDetails.layoutHealthId.layoutBarcode.visibility = View.GONE
                binding.layoutDetails.layoutHealthId.filterIdNowVerified.visibility = View.GONE
            } else binding.layoutDetails.layoutHealthId.root.visibility = View.GONE

            binding.layoutDetails.editName.setEditBoxValue(patientDetails.fullName)
            // Gender codes 1, 2 and 3 become Male, Female and Other; any other code shows blank.
            binding.layoutDetails.editGender.setEditBoxValue(
                    when (patientDetails.gender) {
                        1 -> "Male"
                        2 -> "Female"
                        3 -> "Other"
                        else -> ""
                    }
            )
            binding.layoutDetails.editDOB.setEditBoxValue(patientDetails.dateOfBirth)
            binding.layoutDetails.editBloodGroup.setEditBoxValue(patientDetails.bloodGroup)
            // A height of zero or less shows blank; 170 shows "170 cm". Weight follows the same
            // rule with "kg".
            if (patientDetails.height > 0) {
                binding.layoutDetails.editHeight.setEditBoxValue(patientDetails.height.toString() + " " + "cm")
            } else {
                binding.layoutDetails.editHeight.setEditBoxValue("")
            }

            if (patientDetails.weight > 0) {
                binding.layoutDetails.editWeight.setEditBoxValue(patientDetails.weight.toString() + " " + "kg")
            } else {
                binding.layoutDetails.editWeight.setEditBoxValue("")
            }
            // A blank mobile number leaves whatever the field already holds.
            if (!patientDetails.mobile.isNullOrBlank()) {
                binding.layoutDetails.editMobile.setEditBoxValue(patientDetails.mobile)
            }
            binding.layoutDetails.editEmail.setEditBoxValue(patientDetails.email)

            // Trimming first means a whitespace-only entry hides the section.
            if (StringUtils.hasText(patientDetails.currentIssue.trim())) {
                binding.layoutDetails.layoutCurrentIssue.visibility = View.VISIBLE
                binding.layoutDetails.editCurrentIssue.setEditBoxValue(patientDetails.currentIssue)
            } else {
                binding.layoutDetails.layoutCurrentIssue.visibility = View.GONE
            }

            if (StringUtils.hasText(patientDetails.pastMedicalHistory.trim())) {
                binding.layoutDetails.layoutPastMedicalHistory.visibility = View.VISIBLE
                binding.layoutDetails.editPastMedicalHistory.setEditBoxValue(patientDetails.pastMedicalHistory)
            } else {
                binding.layoutDetails.layoutPastMedicalHistory.visibility = View.GONE
            }

            if (StringUtils.hasText(patientDetails.currentMedication.trim())) {
                binding.layoutDetails.layoutMedications.visibility = View.VISIBLE
                binding.layoutDetails.editMedications.setEditBoxValue(patientDetails.currentMedication)
            } else {
                binding.layoutDetails.layoutMedications.visibility = View.GONE
            }

            binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)


            // Allergies are shown through the saved-selection path, and the click listener is
            // removed so the list cannot be edited here.
            if (patientDetails.allergies.isNotEmpty()) {
                binding.layoutDetails.layoutAllergies.visibility = View.VISIBLE
                val allergies = patientDetails.allergies
                binding.layoutDetails.layoutAllergies.mSavedAllergies = allergies
                binding.layoutDetails.layoutAllergies.onSelectionSaved(allergies)
                binding.layoutDetails.layoutAllergies.setOnClickListener(null)
                binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)
            } else {
                binding.layoutDetails.layoutAllergies.visibility = View.GONE
            }

            // slotIds must not be null. A non-empty array loads the matching records into the
            // grid.
            if (patientDetails.slotIds!!.isNotEmpty()) {
                binding.layoutDetails.layoutPrefSlots.visibility = View.VISIBLE
                patientDetails.slotIds?.let { slotIds -> showSlots(slotIds) }
            } else {
                binding.layoutDetails.layoutPrefSlots.visibility = View.GONE

            }

            binding.layoutDetails.textOptionalInfo.text = LocalizedStrings.getInstance().getString("OPTIONAL_INFORMATION")

            // The optional-information heading appears when any of the five optional sections
            // above has content, using the same tests as those sections.
            if (StringUtils.hasText(patientDetails.currentIssue.trim())
                    || StringUtils.hasText(patientDetails.pastMedicalHistory.trim())
                    || StringUtils.hasText(patientDetails.currentMedication.trim())
                    || patientDetails.allergies.isNotEmpty()
                    || patientDetails.slotIds!!.isNotEmpty()) {
                binding.layoutDetails.textOptionalInfo.visibility = View.VISIBLE
            } else {
                binding.layoutDetails.textOptionalInfo.visibility = View.GONE
            }

            binding.layoutDetails.textCompanionsAdded.text = LocalizedStrings.getInstance().getString("COMPANIONS_ADDED")

            // For service type 4 every companion view is hidden.
            if (mActivity.getConsultationServiceType() == 4) { // clinic
                binding.layoutDetails.textCompanionsAdded.visibility = View.GONE
                binding.layoutDetails.layoutCompanion.visibility = View.GONE
                binding.layoutDetails.layoutPastConsultCompanions.visibility = View.GONE
                binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
            } else {
                // Booked consults list companion names in plain text. Names are joined with ", "
                // and the last two characters are cut, so A and B give "A, B, " and then "A, B".
                // The list is known to be non-empty here, so the cut cannot go below zero.
                if (isBooked) {
                    binding.layoutDetails.layoutCompanion.visibility = View.GONE

                    if (patientDetails.companions.isNotEmpty()) {
                        binding.layoutDetails.textCompanionsAdded.visibility = View.VISIBLE
                        binding.layoutDetails.textPastConsultCompanions.visibility = View.VISIBLE
                        binding.layoutDetails.layoutPastConsultCompanions.visibility = View.VISIBLE
                        val companionsMutableList = StringBuilder()
                        for (companion in patientDetails.companions) {
                            companionsMutableList.append(companion.name).append(", ")
                        }
                        binding.layoutDetails.textPastConsultCompanions.text =
                                companionsMutableList.substring(0, companionsMutableList.length - 2)
                    } else {
                        binding.layoutDetails.textCompanionsAdded.visibility = View.GONE
                        binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
                        binding.layoutDetails.layoutPastConsultCompanions.visibility = View.GONE
                    }
                } else {
                    // The count is rebuilt from the isSelected flags on every bind. With 0
                    // selected only the add chip shows, with 1 the chip plus the add chip, and
                    // with 2 or more only the chips.
                    selectedCompanionCount = 0
                    if (patientDetails.companions.isNotEmpty()) {
                        for (companionDetail in patientDetails.companions) {
                            if (companionDetail.isSelected) {
                                selectedCompanionCount++
                            }
                        }

                        binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
                        binding.layoutDetails.layoutCompanion.visibility = View.VISIBLE
                        binding.layoutDetails.layoutAddedCompanions.removeAllViews()
                        if (selectedCompanionCount == 0) {
                            addAddMemberChip()
                        } else {
                            for (companionDetail in patientDetails.companions) {
                                if (companionDetail.isSelected) {
                                    addCompanionChip(companionDetail)
                                }
                            }
                            if (selectedCompanionCount < 2) {
                                addAddMemberChip()
                            }
                        }
                    } else {
                        binding.layoutDetails.textCompanionsAdded.visibility = View.GONE
                        binding.layoutDetails.layoutCompanion.visibility = View.GONE
                        binding.layoutDetails.layoutPastConsultCompanions.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The text view and the remove icon are both tagged with the companion, so removeClickListener
     * can find the matching entry by user_id. The chip is inflated without a parent, so its layout
     * params are set explicitly before it is added.
     */
    private fun addCompanionChip(companionDetail: FamilyRelationshipModel) {
        val layoutParams = FlowLayout.LayoutParams(10, 10)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val chipsParent: View? = inflater.inflate(R.layout.companion_chip, null)
        if (chipsParent != null) {
            val companionTextView = chipsParent.findViewById<UbuntuMediumTextView?>(R.id.companion_text)
            if (companionTextView != null) {
                companionTextView.text = companionDetail.name
                companionTextView.tag = companionDetail
            }
            val removeImageView = chipsParent.findViewById<ImageView?>(R.id.remove_image)
            if (removeImageView != null) {
                removeImageView.tag = companionDetail
                removeImageView.setOnClickListener(removeClickListener)
            }
            chipsParent.layoutParams = layoutParams
            binding.layoutDetails.layoutAddedCompanions.addView(chipsParent)
        }
    }

    // Add member chip to choose multiple companions
    private fun addAddMemberChip() {
        // Inserting at childCount places the add chip after every companion chip.
        val layoutParams = FlowLayout.LayoutParams(10, 10)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val chipsParent: View? = inflater.inflate(R.layout.companion_add_member_chip, null)
        if (chipsParent != null) {
            val companionTextView = chipsParent.findViewById<UbuntuMediumTextView?>(R.id.companion_text)
            if (companionTextView != null) companionTextView.text = LocalizedStrings.getInstance().getString("ADD_MEMBER")
            chipsParent.layoutParams = layoutParams

            binding.layoutDetails.layoutAddedCompanions.addView(
                    chipsParent,
                    binding.layoutDetails.layoutAddedCompanions.childCount
            )
            // Tapping the add chip triggers the host activity's back handling.
            chipsParent.setOnClickListener { mActivity.onBackPressed() }
        }
    }

    /**
     * Only the Next button is routed to onClick.
     */
    private fun setClickListeners() {
        binding.buttonNext.setOnClickListener(this)
    }

    /**
     * Supplies the target that proceedToNext notifies.
     */
    fun setDetailNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    /**
     * With no network a toast is shown and nothing else happens. A booked consult, or sharing
     * already set with consent given, continues at once. Otherwise the patient details are
     * compared with equals against the view model's empty details. When they match, the sharing
     * sheet opens unless it is already showing; when they differ, the flow continues.
     */
    override fun onClick(view: View) {
        when {
            view == binding.buttonNext -> {
                if (AppUtils2.isNetworkAvailable(requireContext())) {
                    if (mActivity.viewModel.isBookedConsult() || (isSharingSet && UserSession.healthPatriConsent)) {
                        proceedToNext()
                    } else {
                        if (mActivity.viewModel.getPatientDetails() ==
                                    mActivity.viewModel.getEmptyPatientDetails()
                        ) {
                            if (!sharingDialog!!.isShowing) sharingDialog!!.show()
                        } else {
                            proceedToNext()
                        }
                    }
                } else {
                    AppUtils2.showShortToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                }
            }
        }
    }

    /**
     * Lets the host reset or set the flag that isDurationSelected reports.
     */
    fun setDurationSelected(value: Boolean) {
        durationSelected = value
    }

    /**
     * mActivity is cast here so that it is ready before onViewCreated calls initView; the binding
     * is inflated without attaching it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity = (requireActivity() as MyConsultConfirmationDetailsActivity)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_confirm, container, false)
        return binding.root
    }

    /**
     * Rebinds to show any changes made while the screen was away. While consent is still missing,
     * an open sharing sheet is refreshed. The !! relies on initView having created the sheet.
     */
    override fun onResume() {
        super.onResume()
        bindPatientDetails()
        if (sharingDialog!!.isShowing && !UserSession.healthPatriConsent) {
            sharingDialog!!.refresh()
        }
    }

    /**
     * Builds the view first, then registers with the activity only for consults not yet booked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (!mActivity.viewModel.isBookedConsult()) {
            attachDetailListener()
        }
    }

    /**
     * Dismissing the sheet leaves all sharing state as it was.
     */
    override fun onCancelled() {
    }

    /**
     * Shows a dialog that offers to cancel the booking or to choose a new slot. Cancel records
     * analytics, asks the activity to cancel the booking and closes it. Continue opens the slot
     * screen through slotLauncher with the current booking details, and its result is handled in
     * the launcher above.
     */
    fun showSessionExpiredDialog() {
        val poppyDialog = LayoutInflater.from(mActivity).inflate(R.layout.view_dialog, null)
        val dialog = AlertDialog.Builder(mActivity).setView(poppyDialog).show()

        poppyDialog.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        poppyDialog.findViewById<ImageView>(R.id.dialog_icon).setImageResource(R.drawable.dialog_alert)
        poppyDialog.findViewById<TextView>(R.id.dialog_neutral).visibility = View.GONE
        poppyDialog.findViewById<TextView>(R.id.dialog_neg).text = LocalizedStrings.getInstance().getString("CANCEL")
        poppyDialog.findViewById<TextView>(R.id.dialog_pos).text = LocalizedStrings.getInstance().getString("CONTINUE")

        poppyDialog.findViewById<TextView>(R.id.dialog_text).text =
                LocalizedStrings.getInstance().getString("MESSAGE_SLOT_SESSION_EXPIRED")
        // The dialog cannot be dismissed with back or an outside tap, so one of the two buttons
        // must be chosen.
        dialog.setCancelable(false)

        poppyDialog.findViewById<TextView>(R.id.dialog_neg)
                .setOnClickListener {
                    dialog.dismiss()
                    trackEvent("Doctor Consult Session Expired Cancel Clicked")
                    AnalyticsEvents.logEvent("Video Consult Session Expired Cancel Clicked", "Booking Flow")
                    mActivity.cancelBooking()
                    mActivity.finish()
                }
        poppyDialog.findViewById<TextView>(R.id.dialog_pos)
                .setOnClickListener {
                    dialog.dismiss()
                    trackEvent("Doctor Consult Session Expired Continue Clicked")
                    AnalyticsEvents.logEvent("Video Consult Session Expired Continue Clicked", "Booking Flow")
                    // Marks the launch as a redirect that is not from payment, and passes the
                    // payment model, doctor details, partner filters and service type the slot
                    // screen needs.
                    val intent = Intent(mActivity, MyConsultSlotActivity::class.java)
                    intent.putExtra("IS_REDIRECT", true)
                    intent.putExtra("IS_FROM_PAYMENT", false)
                    intent.putExtra("payment_screen_model", mActivity.getPaymentScreenModel())
                    intent.putExtra("doc_degree", mActivity.getDocDegree())
                    intent.putExtra("doc_speciality", mActivity.getDocSpeciality())
                    intent.putExtra("doc_profile_url", mActivity.getProfileUrl())
                    intent.putExtra("filter_partners", mActivity.getPartnerFilters())
                    intent.putExtra("consultation_service_type", mActivity.getConsultationServiceType())
                    slotLauncher.launch(intent)
                }
    }
}
