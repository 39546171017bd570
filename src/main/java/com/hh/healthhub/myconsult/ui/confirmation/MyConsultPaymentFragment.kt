/*
 * Drives the payment step of a doctor consultation booking inside
 * MyConsultConfirmationDetailsActivity, whose view model supplies the doctor name, slot, pricing
 * and patient details shown here. updateFeeDisplay rebuilds the heading, slot line, fee labels,
 * button captions and address section, and it runs on view creation, on every resume and after a
 * new slot comes back. Which payment buttons appear depends on the consultation service type and
 * the activity's payment type model, and the terms checkbox decides whether they are enabled.
 * Button taps go out through DetailNextListener, and the last tapped view is remembered so share
 * sheet callbacks can replay it. Address and slot changes return through two activity result
 * launchers.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.HealthPatriSharingModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PricingModel
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.myconsult.ui.view.CancellationPolicyActivity
import com.hh.healthhub.new_activity.activities.AddressBookActivity
import org.json.JSONException
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.DateFormatter
import unnamed.DetailNextListener
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.FontManager
import unnamed.FragmentMyconsultPaymentBinding
import unnamed.HealthPatriSharingHelper
import unnamed.JsonUtils
import unnamed.LocalizedStrings
import unnamed.HealthPatriShareSheet
import unnamed.UserSession
import unnamed.ProfileDto
import unnamed.StringUtils
import java.util.HashMap
import unnamed.AppUtils2
import unnamed.ConfirmDialog
import unnamed.HealthHubAnalytics

/**
 * Must be attached to MyConsultConfirmationDetailsActivity, because onCreateView casts the host to
 * that type and most methods read state through it. The fragment is its own click listener for the
 * pay, cancel and request buttons. It also receives share sheet, sharing helper and HealthPatri
 * status callbacks.
 */
class MyConsultPaymentFragment : Fragment(), View.OnClickListener, HealthPatriShareSheet.ShareHealthPatriCallback, HealthPatriSharingHelper.Listener, MyConsultConfirmationDetailsActivity.HealthPatriStatusListener {

    /**
     * Receives pay and cancel actions. It stays null until setDetailNextListener is called, and
     * every call through it is a safe call, so taps before then are dropped.
     */
    private var detailNextListener: DetailNextListener? = null
    private lateinit var binding: FragmentMyconsultPaymentBinding
    private lateinit var mActivity: MyConsultConfirmationDetailsActivity
    /**
     * Holds the payable amount last shown by updateFeeDisplay, which is taken from pricing.tax
     * rather than the base fee.
     */
    private var consultationFee: Double = 0.toDouble()
    /**
     * Replaced with the model returned from the slot screen. Only its date and time are copied
     * into the activity's view model.
     */
    var paymentScreenModel: PaymentScreenModel? = null
    /**
     * Set by onSkipSelected and onSharingCompleted. cancelled is set by onCancelled, and pending
     * is cleared whenever a HealthPatri status arrives.
     */
    private var detailsReady = false
    private var cancelled = false
    private var pending = false
    /**
     * The share sheet, built in initView with this fragment as its callback. onResume dereferences
     * it with !!, so initView must run before the first resume; the onViewCreated-before-onResume
     * lifecycle order provides this.
     */
    var progressDialog: HealthPatriShareSheet? = null
    var sharingHelper: HealthPatriSharingHelper? = null
    /**
     * Holds a share duration string: either the duration confirmed in onShareConfirmed or the
     * first doctor's sharedDuration from a status update. It is emptied when access is revoked.
     */
    var selectedDoctorId: String = ""
    var healthPatriSharingModel: HealthPatriSharingModel? = null
    /**
     * Copied from the first doctor entry's isShared flag in onHealthPatriStatusReceived.
     */
    private var shareAllowed = false
    /**
     * Set at the start of every onClick, so that onSkipSelected and onShareConfirmed can replay
     * the tap through handleClick once the share sheet is done.
     */
    private var lastClickedView: View? = null
    /**
     * Becomes true when the user confirms sharing in onShareConfirmed; no code in this class sets
     * it back to false.
     */
    var hasSharedWithDoctor: Boolean = false

    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must be called before the fragment is started. Their results go to onSlotResult and
     * onAddressResult respectively.
     */
    val slotLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onSlotResult)

    val addressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onAddressResult)

    /**
     * Fires on user toggles and also when onAddressResult unchecks a box that was checked. That
     * second case re-disables the payment buttons through updatePaymentButtons(false). Every
     * toggle, in either direction, records the agree analytics event.
     */
    private fun onAgreeToggled(button: CompoundButton, checked: Boolean) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult T n C Agree Selected")
        updatePaymentButtons(checked)
    }

    private fun onTermsClicked(view: View) {
        openCancellationPolicy()
    }

    /**
     * Dismisses the dialog and records the cancel in both analytics systems. It then asks the
     * activity to cancel the booking before finishing it, so the user leaves the booking flow.
     */
    private fun onSessionExpiredCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()

        trackEvent("Doctor Consult Session Expired Cancel Clicked")

        AnalyticsEvents.logEventWithSource("Video Consult Session Expired Cancel Clicked",
            "Booking Flow")

        mActivity.cancelBooking()
        mActivity.finish()
    }

    /**
     * Sends the user back to slot selection. The two flags mark the visit as a redirect from
     * payment, and the remaining extras carry the activity's current booking data. The chosen slot
     * comes back through slotLauncher into onSlotResult.
     */
    private fun onSessionExpiredContinue(dialog: AlertDialog, view: View) {
        dialog.dismiss()

        trackEvent("Doctor Consult Session Expired Continue Clicked")

        AnalyticsEvents.logEventWithSource("Video Consult Session Expired Continue Clicked",
            "Booking Flow")

        // Now go to slot screen
        val intent = Intent(mActivity, MyConsultSlotActivity::class.java)

        // Flags
        intent.putExtra("IS_REDIRECT", true)
        intent.putExtra("IS_FROM_PAYMENT", true)

        // Pass your data
        intent.putExtra("payment_screen_model", mActivity.getPaymentScreenModel())
        intent.putExtra("doc_degree", mActivity.getDocDegree())
        intent.putExtra("doc_speciality", mActivity.getDocSpeciality())
        intent.putExtra("doc_profile_url", mActivity.getProfileUrl())
        intent.putExtra("filter_partners", mActivity.getPartnerFilters())
        intent.putExtra("consultation_service_type", mActivity.getConsultationServiceType())

        // Start for result
        slotLauncher.launch(intent)
    }

    /**
     * Called when sharing is skipped: any remembered payment tap is replayed without sharing.
     * handleClick reacts only to the pay, pay online and pay on visit buttons, so a remembered
     * cancel or request tap does nothing here.
     */
    override fun onSkipSelected() {
        detailsReady = true
        if (lastClickedView != null) {
            handleClick(lastClickedView!!)
        }
    }

    private fun onAddressChangeClicked(view: View) {
        openAddressBook()
    }

    /**
     * Handles the address book result. A returned selected_address_id is looked up in the stored
     * profile, and it is applied only when both the id and the resolved address text are
     * non-empty. Without that extra, an IS_ADDRESS_UPDATED value of true re-reads the address and
     * city for the id already selected. Results other than RESULT_OK change nothing.
     */
    private fun onAddressResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null && result.data!!.hasExtra("selected_address_id")) {
                val selectedId = result.data!!.getStringExtra("selected_address_id")

                if (StringUtils.isNotEmpty(selectedId)) {
                    val selectedAddressId =
                        result.data!!.getStringExtra("selected_address_id")!!
                    val selectedAddress = getAddressById(selectedAddressId)

                    if (StringUtils.isNotEmpty(selectedAddress)) {
                        onAddressSelected(selectedId!!, selectedAddress)
                    }
                }
            } else if (result.data != null && result.data!!.hasExtra("IS_ADDRESS_UPDATED")) {
                val isUpdated = result.data!!.getBooleanExtra("IS_ADDRESS_UPDATED", false)

                if (isUpdated) {
                    val selectedAddressId = getSelectedAddressId()

                    if (StringUtils.isNotEmpty(selectedAddressId)) {
                        onAddressUpdated(
                            selectedAddressId,
                            getAddressById(selectedAddressId),
                            getCityById(selectedAddressId)
                        )
                    }
                }
            }

            // Every OK result clears the terms checkbox, so the user has to agree again after an
            // address change.
            binding.agreeCheckbox.isChecked = false
        }
    }

    /**
     * Applies the result of slot selection. A blocked_slot_id is stored on the activity. A
     * returned payment_screen_model replaces the local copy and pushes only its appointment date
     * and time into the view model. updateFeeDisplay then redraws the slot line from the view
     * model.
     */
    private fun onSlotResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data

            if (data!!.hasExtra("blocked_slot_id")) {
                mActivity.setBlockedSlotId(data.getLongExtra("blocked_slot_id", 0))
            }

            // Sync the newly chosen slot date and time
            if (data.hasExtra("payment_screen_model")) {
                // The returned model is dereferenced with !! on the next two lines, so the slot
                // screen must send a non-null parcelable under this key.
                paymentScreenModel = data.getParcelableExtra("payment_screen_model")

                mActivity.viewModel.paymentScreenModel.appointmentDate = paymentScreenModel!!.appointmentDate
                mActivity.viewModel.paymentScreenModel.appointmentTime = paymentScreenModel!!.appointmentTime
            }
            updateFeeDisplay()
        }
    }

    /**
     * Confirmation from the share sheet. It marks the booking as shared and records an event whose
     * label joins the doctor name, a source (Inclinic for service type 4, Video Consult otherwise)
     * and the duration, for example Payment Page| <doctor>| Video Consult| <duration>. The
     * duration is saved on the patient details and in selectedDoctorId. The remembered tap is then
     * replayed so payment continues.
     */
    override fun onShareConfirmed(duration: String) {
        this.hasSharedWithDoctor = true
        val source = if (mActivity.getConsultationServiceType() == 4) "Inclinic" else "Video Consult"
        val patientName = mActivity.viewModel.paymentScreenModel.doctorName
        Analytics.trackEvent(
            "HP Shared",
            "HP Sharing",
            "Payment Page| $patientName| $source| $duration",
            0
        )
        (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setShareDuration(duration)
        (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setHealthPatriShared(true)

        selectedDoctorId = duration
        if (lastClickedView != null) {
            handleClick(lastClickedView!!)
        }
    }

    /**
     * Only records the dismissal; unlike the skip and confirm callbacks, the last tap is not
     * replayed.
     */
    override fun onCancelled() {
        cancelled = true
    }

    /**
     * Stores the sharing model and takes the first doctor's sharing details.
     */
    override fun onHealthPatriStatusReceived(healthPatriSharingModel: HealthPatriSharingModel) {
        this.healthPatriSharingModel = healthPatriSharingModel

        // doctorSharingDetails is asserted non-null. An empty list leaves the shared state
        // untouched, but pending is still cleared at the end.
        if (healthPatriSharingModel.doctorSharingDetails!!.isNotEmpty()) {

            val doctorSharingDetails = healthPatriSharingModel.doctorSharingDetails!!
            val doctor = doctorSharingDetails[0]

            // Only the first entry is used. Its duration marks the patient details as shared,
            // while its isShared flag goes separately into shareAllowed.
            selectedDoctorId = doctor.sharedDuration
            (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setShareDuration(selectedDoctorId)
            (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setHealthPatriShared(true)
            this.shareAllowed = doctor.isShared
        }
        pending = false
    }

    /**
     * Clears the shared state and revokes the doctor's HealthPatri access if one was granted.
     */
    override fun onAccessRevoked() {

        (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setShareDuration("")
        (mActivity.viewModel.patientDetails.value as PatientDetailsModel).setHealthPatriShared(false)

        selectedDoctorId = ""

        // Revocation is sent only when a status model exists, has at least one doctor entry, and
        // that entry's sharingId is not -1. The local shared state above is cleared in every case.
        val model = healthPatriSharingModel
        if (model != null) {
            if (model.doctorSharingDetails!!.isNotEmpty()) {
                val doctorSharingDetails = model.doctorSharingDetails
                var doctor = doctorSharingDetails!![0]
                if (doctor.sharingId != -1) {
                    val patientName = mActivity.viewModel.paymentScreenModel.doctorName
                    Analytics.trackEvent(
                        "HP Access Revoked",
                        "HP Sharing",
                        "Payment Page| $patientName",
                        0
                    )
                    mActivity.viewModel.revokeHealthPatriAccess(doctor.sharingId)
                }
            }
        }
    }

    /**
     * Terms requested from the share sheet go to the activity's terms screen. The terms link in
     * this layout opens the cancellation policy instead.
     */
    override fun onTermsClicked() {
        mActivity.openTermsAndConditions()
    }

    /**
     * The host must call this before the buttons are used, otherwise pay and cancel taps are
     * ignored.
     */
    fun setDetailNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    /**
     * The id is asserted non-null. Every change re-checks whether the pay button can be enabled.
     */
    private fun setAddressId(id: String?) {
        mActivity.selectedAddressId = id!!

        updateConfirmButton()
    }

    override fun onShareChecked() {
        mActivity.openTermsForShare()
    }

    /**
     * Stores the address text on the activity; a null line throws through the non-null assertion.
     */
    private fun setAddressLine(line: String?) {
        mActivity.selectedAddress = line!!
    }

    /**
     * Swaps the non in-clinic footer from pay and cancel to the request pair. Cancel request is
     * left enabled, while confirm request follows the agreement state.
     */
    private fun showPaymentOptions(checked: Boolean) {
        binding.payLayout.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.payButton.visibility = View.GONE

        binding.requestLayout.visibility = View.VISIBLE
        binding.cancelRequestButton.visibility = View.VISIBLE
        binding.confirmRequestButton.visibility = View.VISIBLE

        updateSecondaryButton(checked)
    }

    /**
     * Shows a confirmation dialog whose positive button hands control back to the activity. The
     * neutral and negative buttons and dismissal do nothing, and the numeric argument is passed to
     * ConfirmDialog as given.
     */
    fun showErrorMessage(message: String) {
        ConfirmDialog.show(
            activity,
            object : ActivityCallback {
                override fun onPositiveClick() {
                    mActivity.onErrorAlertConfirmed()
                }

                override fun onNeutralClick() = Unit
                override fun onDismiss() = Unit
                override fun onNegativeClick() = Unit
            },
            52,
            message
        )
    }

    /**
     * Builds the slot session expired prompt from a shared dialog layout. The title and neutral
     * button are hidden, and the dialog gets an alert icon, localized cancel and continue labels,
     * and the localized message.
     */
    fun showSessionExpiredDialog() {

        val confirmationDialog =
            LayoutInflater.from(mActivity).inflate(R.layout.view_dialog, null)

        val dialog = AlertDialog.Builder(mActivity)
            .setView(confirmationDialog)
            .show()

        // Hide title
        (confirmationDialog.findViewById<View>(R.id.dialog_title) as TextView)
            .visibility = View.GONE

        // Set icon
        (confirmationDialog.findViewById<View>(R.id.dialog_icon) as ImageView)
            .setImageResource(R.drawable.dialog_alert)

        // Hide neutral button
        (confirmationDialog.findViewById<View>(R.id.dialog_neutral) as TextView)
            .visibility = View.GONE

        // Set cancel / continue buttons
        (confirmationDialog.findViewById<View>(R.id.dialog_neg) as TextView)
            .text = LocalizedStrings.getInstance().getString("CANCEL")

        (confirmationDialog.findViewById<View>(R.id.dialog_pos) as TextView)
            .text = LocalizedStrings.getInstance().getString("CONTINUE")

        // Set message
        (confirmationDialog.findViewById<View>(R.id.dialog_text) as TextView)
            .text = LocalizedStrings.getInstance().getString("MESSAGE_SLOT_SESSION_EXPIRED")

        // Not cancelable, so the back key and outside taps cannot close it. The user must choose
        // cancel or continue, and each handler dismisses the dialog itself.
        dialog.setCancelable(false)

        // Cancel button
        (confirmationDialog.findViewById<View>(R.id.dialog_neg) as TextView)
            .setOnClickListener { view: View -> onSessionExpiredCancel(dialog, view) }

        // Continue button
        (confirmationDialog.findViewById<View>(R.id.dialog_pos) as TextView)
            .setOnClickListener { view: View -> onSessionExpiredContinue(dialog, view) }
    }

    /**
     * Marks details ready, but unlike onSkipSelected it does not replay the last tap.
     */
    override fun onSharingCompleted() {
        detailsReady = true
    }

    /**
     * Shows a short toast built from the HEALTHPATRI_SHARED_WITH template, with the view model's
     * doctor name filled into its placeholder.
     */
    fun showSharedWithMessage() {
        AppUtils2.showShortToast(
            requireContext(),
            String.format(
                LocalizedStrings.getInstance().getString("HEALTHPATRI_SHARED_WITH"),
                mActivity.viewModel.paymentScreenModel.doctorName
            )
        )
    }

    /**
     * Opens the address book and passes the activity's current selection under
     * selected_address_id, with the two mode flags fixed as true and false. The result is handled
     * by onAddressResult.
     */
    private fun openAddressBook() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Consult Change/Add address clicked")
        // Get address id
        val selectedAddressId = mActivity.selectedAddressId

        val intent = Intent(activity, AddressBookActivity::class.java)
        intent.putExtra("DEFAULT_ADDRESS_CHANGE", true)
        intent.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false)
        intent.putExtra("selected_address_id", selectedAddressId)

        addressLauncher.launch(intent)
    }

    /**
     * Lays out and enables the footer buttons. Service type 4 uses the in-clinic layout. Other
     * types choose between the pay and request layouts by comparing the payment type model's limit
     * with paymentTypeId. checked is the agreement state: it sets the enabled flag and the colour,
     * white when enabled and half-opacity white when disabled.
     */
    private fun updatePaymentButtons(checked: Boolean) {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)

        if (mActivity.getConsultationServiceType() == 4) {
            binding.requestLayout.visibility = View.GONE
            binding.cancelRequestButton.visibility = View.GONE
            binding.confirmRequestButton.visibility = View.GONE
            binding.inclinicLayout.visibility = View.VISIBLE

            binding.payLayout.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.payButton.visibility = View.GONE

            // Asserted non-null, so the activity must have its payment type model before
            // setupTermsSection calls this from initView.
            val paymentTypeModel = mActivity.paymentTypeModel!!

            // A value of -1 marks an option as unavailable. With typeId 2 and mode -1, only pay
            // online shows; with typeId -1 and mode 1, only pay on visit shows; with both set,
            // both show. If both are -1, neither inner branch runs and the buttons keep their
            // previous visibility.
            if (paymentTypeModel.typeId == -1 || paymentTypeModel.mode == -1) {
                if (paymentTypeModel.typeId != -1) {
                    binding.payOnlineButton.visibility = View.VISIBLE
                    binding.payOnVisitButton.visibility = View.GONE
                } else if (paymentTypeModel.mode != -1) {
                    binding.payOnlineButton.visibility = View.GONE
                    binding.payOnVisitButton.visibility = View.VISIBLE
                }
            } else {
                // show both
                binding.payOnlineButton.visibility = View.VISIBLE
                binding.payOnVisitButton.visibility = View.VISIBLE
            }

            // Both in-clinic buttons always share one enabled state equal to checked, with the
            // matching colour applied again in the block below.
            binding.payOnlineButton.setTextColor(if (checked) enabledColor else disabledColor)
            binding.payOnVisitButton.setTextColor(if (checked) enabledColor else disabledColor)
            binding.payOnlineButton.setEnabled(checked)
            binding.payOnVisitButton.setEnabled(checked)

            if (checked) {
                binding.payOnlineButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.payOnVisitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                binding.payOnlineButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_50_perc_opacity
                    )
                )
                binding.payOnVisitButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_50_perc_opacity
                    )
                )
            }

        } else {
            binding.inclinicLayout.visibility = View.GONE
            binding.payOnlineButton.visibility = View.GONE
            binding.payOnVisitButton.visibility = View.GONE

            val paymentTypeModel = mActivity.paymentTypeModel

            // With paymentTypeId at its initial 3, a limit of 3 shows the request buttons. Any
            // other limit shows pay and cancel, and only the pay button follows the agreement
            // state.
            if (paymentTypeModel!!.limit == paymentTypeId) {
                showPaymentOptions(checked)
            } else {
                binding.requestLayout.visibility = View.GONE
                binding.cancelRequestButton.visibility = View.GONE
                binding.confirmRequestButton.visibility = View.GONE

                binding.payLayout.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.VISIBLE
                binding.payButton.visibility = View.VISIBLE

                binding.payButton.setTextColor(if (checked) enabledColor else disabledColor)
                binding.payButton.setEnabled(checked)

                if (!checked) {
                    binding.payButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white_50_perc_opacity
                        )
                    )
                } else {
                    binding.payButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }

            }
        }
    }

    /**
     * Applies the agreement state to the confirm request button only, using the same colour pair
     * as the pay buttons.
     */
    private fun updateSecondaryButton(checked: Boolean) {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)

        val requestSecondaryColor = if (checked) enabledColor else disabledColor

        binding.confirmRequestButton.setTextColor(requestSecondaryColor)
        binding.confirmRequestButton.setEnabled(checked)

        if (!checked) {
            binding.confirmRequestButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_50_perc_opacity
                )
            )
        } else {
            binding.confirmRequestButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Enables the pay button unless the agreement layout is visible and unchecked. Because
     * setupTermsSection hides that layout outside service type 4, the pay button is enabled there
     * after each call. It ignores the address and affects only the pay button.
     */
    private fun updateConfirmButton() {
        val disabledColor = ContextCompat.getColor(mActivity, R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(mActivity, R.color.white)

        // Terms checkbox validation (only if visible)
        var termsOk = true
        if (binding.agreementLayout.visibility == View.VISIBLE) {
            termsOk = binding.agreeCheckbox.isChecked
        }

        if (termsOk) {
            binding.payButton.isEnabled = true
            binding.payButton.setTextColor(enabledColor)
        } else {
            binding.payButton.isEnabled = false
            binding.payButton.setTextColor(disabledColor)
        }
    }

    /**
     * Appends a red asterisk to mandatory headings. For example, Select address with isMandatory
     * true becomes Select address*, with the red span covering only index 14 to 15, the asterisk.
     */
    fun buildHeading(headingText: String, isMandatory: Boolean): Spannable {
        val fullText = StringBuilder(headingText)

        if (isMandatory) {
            fullText.append("*")
        }

        val spannable: Spannable = SpannableString(fullText)

        if (isMandatory) {
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                headingText.length,
                headingText.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Loads the stored profile on every call and scans its address list for the entry whose id,
     * read as a string, equals selectedAddressId. It returns that entry rendered by
     * buildAddressHtml. No match or an empty list returns an empty string, and an entry that
     * throws JSONException is skipped while the scan continues.
     */
    fun getAddressById(selectedAddressId: String): String {
        var address: String? = ""

        val profile = ProfileDto()
        profile.load(context)

        val addresses = profile.addressList

        for (addressJson in addresses) {
            try {
                if (addressJson.has("id") && JsonUtils.toStringOrDefault(addressJson.get("id"), "") == selectedAddressId) {
                    address = AppUtils2.buildAddressHtml(context, addressJson)
                    break
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return address!!
    }

    /**
     * Same scan as getAddressById, but it returns the matching entry's city or an empty string.
     * onAddressUpdated applies an address only when this value is non-empty.
     */
    fun getCityById(selectedAddressId: String): String {
        var city: String? = ""

        val profile = ProfileDto()
        profile.load(context)

        val addresses = profile.addressList

        for (addressJson in addresses) {
            try {
                if (addressJson.has("id") && JsonUtils.toStringOrDefault(addressJson.get("id"), "") == selectedAddressId) {
                    city = AppUtils2.getCity(context, addressJson)
                    break
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return city!!
    }

    /**
     * Loads a fresh profile and asks it for the default address text.
     */
    private fun getDefaultAddress(): String {
        val list = ProfileDto()
        list.load(context)
        return list.getDefaultAddress(context)
    }

    /**
     * Loads a profile and then reads the default id through the static ProfileDto accessor. A
     * JSONException propagates to loadDefaultAddress, which then shows the address as unavailable.
     */
    @Throws(JSONException::class)
    private fun getDefaultAddressIndex(): Int {
        var index: Int? = 0
        ProfileDto().load(context)
        index = ProfileDto.getDefaultAddressId(context)
        return index!!
    }

    /**
     * Returns the id the activity holds, which is "-1" after the address has been marked
     * unavailable.
     */
    private fun getSelectedAddressId(): String {
        var id: String? = ""

        id = (mActivity.selectedAddressId)
        return id
    }

    /**
     * Runs at the end of every updateFeeDisplay. It refreshes the pay button state, sets the
     * mandatory heading and the change button, and keeps the address container visible. It does
     * not fill in the address text itself.
     */
    private fun setupAddressSection() {
        updateConfirmButton()

        // Always set heading text
        binding.addressSection.addressCard.headingText.text =
            buildHeading(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"), true)

        // ALWAYS show address section
        binding.addressSection.addressContainer.visibility = View.VISIBLE

        // Address change button always visible
        binding.addressSection.addressCard.changeAddressButton.setOnClickListener { view -> onAddressChangeClicked(view) }
        binding.addressSection.addressCard.changeAddressButton.text = LocalizedStrings.getInstance().getString("CHANGE_ADD_ADDRESS")
    }

    /**
     * Order matters here. The share sheet and sharing helper are created first, then the listeners
     * are bound, then setupTermsSection runs. setupTermsSection sets the agreement layout
     * visibility that updateConfirmButton reads, and it sets the initial footer. The share row
     * starts hidden.
     */
    private fun initView() {
        progressDialog = HealthPatriShareSheet(this.requireContext(), this, "")
        sharingHelper = HealthPatriSharingHelper(requireContext(), this)

        bindClickListeners()
        setupTermsSection()

        binding.shareHealthPatriLayout.visibility = View.GONE
        binding.shareHealthPatriText.text = LocalizedStrings.getInstance().getString("SHARE_HEALTHPATRI_WITH_DOCTOR")
    }

    /**
     * Attaching this fragment to any other activity throws ClassCastException at the cast. The
     * binding is inflated without attaching to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mActivity = activity as MyConsultConfirmationDetailsActivity

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_myconsult_payment,
            container, false
        )

        return binding.root
    }

    /**
     * Redraws the fees each time the screen returns, for example from the policy or terms screens.
     * If the share sheet is still showing and the session has no HealthPatri consent yet, the
     * sheet is refreshed.
     */
    override fun onResume() {
        super.onResume()

        updateFeeDisplay()

        if (progressDialog!!.isShowing()) {
            if (!UserSession.healthPatriConsent) {
                progressDialog!!.refresh()
            }
        }
    }

    /**
     * ButterKnife binds first. initView sets up the terms section before updateConfirmButton reads
     * it, and updateFeeDisplay then fills the screen from the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        initView()

        updateConfirmButton()

        updateFeeDisplay()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Passes the checkbox state along with the pay action.
     */
    private fun onPayOnlineClicked() {
        detailNextListener?.onPayClicked(binding.agreeCheckbox.isChecked)
    }

    /**
     * The id is the payment type model's typeId, mode or limit, depending on which button was
     * tapped.
     */
    private fun onPaymentTypeSelected(paymentTypeId: Int) {
        detailNextListener?.onPayWithSlotClicked(binding.agreeCheckbox.isChecked, paymentTypeId)
    }

    /**
     * Passes the activity's slot id to the policy screen under slot_id.
     */
    private fun openCancellationPolicy() {
        val intent = Intent(mActivity, CancellationPolicyActivity::class.java)
        intent.putExtra("slot_id", mActivity.getSlotId())
        startActivity(intent)
    }

    /**
     * Shared by the cancel and cancel request buttons.
     */
    private fun notifyDetailNext() {
        detailNextListener?.onCancelPaymentClicked()
    }

    /**
     * Every tap is stored in lastClickedView before it is handled. Pay logs a Video click, pay
     * online an In-Clinic click, and pay on visit a click with an empty type; the cancel and
     * request buttons log nothing. Views are compared by identity, so at most one branch runs.
     */
    override fun onClick(v: View) {
        lastClickedView = v

        if (v === binding.payButton) {
            AnalyticsEvents.logPaymentClick(
                "Pay Online",
                "Consult Type | Video"
            )
            onPayOnlineClicked()
        }

        if (v === binding.cancelButton) {
            notifyDetailNext()
        }

        if (v === binding.payOnlineButton) {
            AnalyticsEvents.logPaymentClick(
                "Pay Online",
                "Consult Type | In-Clinic"
            )
            onPaymentTypeSelected(mActivity.paymentTypeModel!!.typeId)
        }

        if (v === binding.payOnVisitButton) {
            AnalyticsEvents.logPaymentClick(
                "Pay On Visit",
                ""
            )

            onPaymentTypeSelected(mActivity.paymentTypeModel!!.mode)
        }

        if (v === binding.cancelRequestButton) {
            notifyDetailNext()
        }

        if (v === binding.confirmRequestButton) {
            // The request flow sends limit as the payment type id; updatePaymentButtons shows this
            // button only when limit equals paymentTypeId.
            onPaymentTypeSelected(mActivity.paymentTypeModel!!.limit)
        }
    }

    /**
     * Replays a tap without logging analytics again. Only the three pay buttons are handled.
     */
    private fun handleClick(v: View) {
        if (v === binding.payButton) {
            onPayOnlineClicked()
        }

        if (v === binding.payOnlineButton) {
            onPaymentTypeSelected(mActivity.paymentTypeModel!!.typeId)
        }

        if (v === binding.payOnVisitButton) {
            onPaymentTypeSelected(mActivity.paymentTypeModel!!.mode)
        }
    }

    /**
     * Rebuilds the screen text from the view model. The heading uses the follow-up template when
     * pricing says tax is included. It uses the regular template otherwise, including while
     * pricing is still null.
     */
    private fun updateFeeDisplay() {
        val pricing = mActivity.viewModel.pricing.value as PricingModel?
        if (pricing != null && pricing.isTaxIncluded) {
            binding.consultationWithText.text = String.format(
                LocalizedStrings.getInstance().getString("YOUR_FOLLOWUP_CONSULTATION_WITH"),
                mActivity.viewModel.paymentScreenModel.doctorName
            )
        } else {
            binding.consultationWithText.text = String.format(
                LocalizedStrings.getInstance().getString("YOUR_CONSULTATION_WITH"),
                mActivity.viewModel.paymentScreenModel.doctorName
            )
        }
        // Joins the formatted date and the raw time with " | ", for example <date> | 10:30 AM.
        binding.slotText.text = String.format(
            "%s%s%s",
            DateFormatter.getFormattedDateForSlotDialog(mActivity.viewModel.paymentScreenModel.appointmentDate),
            " | ",
            mActivity.viewModel.paymentScreenModel.appointmentTime
        )

        // The status text falls back to not shared when patient details or their value are
        // missing.
        if (mActivity.viewModel.patientDetails != null && mActivity.viewModel
                .patientDetails.value != null && (mActivity.viewModel.patientDetails
                .value as PatientDetailsModel).isHealthPatriShared
        ) {
            binding.healthPatriStatusText.text =
                LocalizedStrings.getInstance().getString("HEALTHPATRI_SHARED_DOCTOR")
        } else {
            binding.healthPatriStatusText.text =
                LocalizedStrings.getInstance().getString("HEALTHPATRI_NOT_SHARED_DOCTOR")
        }

        // Skipped while pricing is null, which leaves the fee views as they were. The payable
        // figure comes from tax and the struck-through figure from baseFee, each formatted to two
        // decimals in the default locale. For example, tax 499.0 and baseFee 799.0 show as the
        // rupee symbol followed by 499.00 and 799.00.
        if (pricing != null) {
            consultationFee = pricing.tax
            val feeStr =
                resources.getString(R.string.rupee_symbol) + " " + String.format(
                    "%.2f",
                    consultationFee
                )
            val fees = pricing.baseFee
            val actualFeeStr =
                resources.getString(R.string.rupee_symbol) + " " + String.format(
                    "%.2f",
                    fees
                )
            binding.payableFeeText.text = feeStr
            binding.payableFeeText.text = feeStr
            binding.actualFeeText.text = actualFeeStr
            binding.actualFeeText.paintFlags = binding.actualFeeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The four branches cover every combination. Insured shows a discounted label and
            // keeps the actual fee struck through, with follow-up wording when tax is included.
            // Uninsured shows a payable label and hides the actual fee row.
            if (pricing.isTaxIncluded && pricing.isInsured) {
                binding.payableFeeLabel.text =
                    LocalizedStrings.getInstance().getString("DISCOUNTED_FEES")
                binding.actualFeeLabel.text =
                    LocalizedStrings.getInstance().getString("ACTUAL_FOLLOWUP_FEES")
            } else if (pricing.isTaxIncluded && !pricing.isInsured) {
                binding.payableFeeLabel.text =
                    LocalizedStrings.getInstance().getString("PAYABLE_FEES")
                binding.actualFeeLabel.visibility = View.GONE
                binding.actualFeeText.visibility = View.GONE
            } else if (!pricing.isTaxIncluded && pricing.isInsured) {
                binding.payableFeeLabel.text =
                    LocalizedStrings.getInstance().getString("DISCOUNTED_FEES")
                binding.actualFeeLabel.text =
                    LocalizedStrings.getInstance().getString("ACTUAL_FEES")
            } else if (!pricing.isTaxIncluded && !pricing.isInsured) {
                binding.payableFeeLabel.text =
                    LocalizedStrings.getInstance().getString("PAYABLE_FEES")
                binding.actualFeeLabel.visibility = View.GONE
                binding.actualFeeText.visibility = View.GONE
            }
        }

        // Button captions are set again on every refresh, not only once at creation.
        binding.payButton.text = LocalizedStrings.getInstance().getString("PAY")
        binding.cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")

        binding.payOnVisitButton.text = LocalizedStrings.getInstance().getString("PAY_ON_VISIT")
        binding.payOnlineButton.text = LocalizedStrings.getInstance().getString("PAY_ONLINE")

        binding.cancelRequestButton.text = LocalizedStrings.getInstance().getString("CANCEL_REQUEST")
        binding.confirmRequestButton.text = LocalizedStrings.getInstance().getString("CONFIRM_REQUEST")
        setupAddressSection()
    }

    /**
     * Sets the checkbox typeface only when FontManager returns one; otherwise the default stays.
     */
    private fun applyMediumFont() {
        val mediumTypeface =
            FontManager.getInstance().getTypeface(context, "fonts/JioType-Medium.ttf")
        mediumTypeface?.let { binding.agreeCheckbox.typeface = it }
    }

    /**
     * Service type 4 shows the terms and an agreement naming the partner. It uses the activity's
     * consent text when that text is not blank, and the payment buttons start disabled until the
     * box is checked. Other types hide both sections and enable the buttons immediately.
     */
    private fun setupTermsSection() {
        applyMediumFont()

        val isInclinic = mActivity.getConsultationServiceType() == 4

        if (isInclinic) {
            binding.termsLayout.visibility = View.VISIBLE
            binding.agreementLayout.visibility = View.VISIBLE

            binding.termsText.text =
                LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS")

            binding.termsText.paintFlags = binding.termsText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            binding.agreementText.text = String.format(
                LocalizedStrings.getInstance().getString("CONFIRM_APPOINTMENT_AGREEMENT"),
                mActivity.getPartnerName()
            )

            if (mActivity.getPatientConsentBoxText().trim().isNotEmpty()) {
                binding.agreeCheckbox.text = mActivity.getPatientConsentBoxText()
            } else {
                binding.agreeCheckbox.text = LocalizedStrings.getInstance()
                    .getString("AGREE_TO_TERMS_AND_CONDITIONS_GIVEN_IN_FORM")
            }
            updatePaymentButtons(false)

        } else {
            binding.termsLayout.visibility = View.GONE
            binding.agreementLayout.visibility = View.GONE
            updatePaymentButtons(true)
        }

    }

    /**
     * Resolves the default id and text from the profile and stores them on the activity. Any
     * exception, not only JSONException, falls back to the unavailable placeholder. An empty
     * default text reaches setAddress, which then resets the id just stored to -1.
     */
    private fun loadDefaultAddress() {
        try {
            // Get default address id
            val defaultAddressId = getDefaultAddressIndex()
            // Get default address
            val defaultAddress = getDefaultAddress()
            // Set address line
            setAddressLine(defaultAddress)
            // Set address Id
            setAddressId("$defaultAddressId")
            // Display address
            setAddress(defaultAddress)
        } catch (e: Exception) {
            // Show that address is not available
            showAddressUnavailable();
        }
    }

    /**
     * Every event carries a Source of Booking Flow, and the map is copied into a new HashMap
     * before recording.
     */
    private fun trackEvent(name: String?) {
        val props: MutableMap<String?, Any?> = HashMap()
        props["Source"] = "Booking Flow"
        HealthHubAnalytics.getInstance().recordEvent(name, HashMap(props))
    }

    /**
     * Uses the hint colour so the message reads as a placeholder rather than an address.
     */
    private fun showAddressPlaceholder(message: String?) {
        binding.addressSection.addressCard.addressText.text = message

        binding.addressSection.addressCard.addressText.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.edit_text_hint_color)
        );
    }

    /**
     * Parses the address as HTML in legacy mode and deletes any line breaks at the start of the
     * result. For example, two leading breaks before 12 Park Road are removed, and the text is
     * shown in normal colour.
     */
    private fun setAddressText(text: String?) {
        val htmlSpanned = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        val ssb = SpannableStringBuilder(htmlSpanned)
        var index = 0
        val length = ssb.length
        // Strip leading line breaks
        while (index < length && ssb[index] == '\n') {
            index++
        }
        if (index != 0) {
            ssb.delete(0, index)
        }

        binding.addressSection.addressCard.addressText.text = ssb

        binding.addressSection.addressCard.addressText.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.edit_text_text_color)
        )
    }

    /**
     * Non-empty text is displayed. Empty text clears the stored line, sets the id to -1 and shows
     * the placeholder, the same outcome as showAddressUnavailable.
     */
    private fun setAddress(address: String) {
        if (StringUtils.isNotEmpty(address)) {
            setAddressText(address)
        } else {
            setAddressLine("")
            setAddressId("-1")
            showAddressPlaceholder(
                LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE")
            );
        }
    }

    private fun showAddressUnavailable() {
        setAddressLine("")
        setAddressId("-1")
        showAddressPlaceholder(
            LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE")
        );
    }

    /**
     * An empty address falls back to the profile's default address. Otherwise the line, the
     * display and the id are set. Either way, the pay button state is re-checked afterwards.
     */
    private fun onAddressSelected(defaultAddressId: String, defaultAddress: String) {
        // Validate address
        if (!StringUtils.isNotEmpty(defaultAddress)) {
            // Load default address
            loadDefaultAddress()
        } else {
            setAddressLine(defaultAddress)
            // Display the address
            setAddress(defaultAddress)
            // Set selected address id
            setAddressId(defaultAddressId)
        }

        updateConfirmButton()
    }

    /**
     * An empty id or address marks the address unavailable. With both present, the address is
     * applied only when its city is non-empty; an empty city leaves the previous address and id
     * unchanged.
     */
    private fun onAddressUpdated(
        addressId: String,
        address: String,
        cityNameFormAddress: String
    ) {
        // Validate address
        if (!StringUtils.isNotEmpty(address) ||
            !StringUtils.isNotEmpty(addressId)
        ) {
            // Show address not available
            showAddressUnavailable()
        } else {
            // Apply the address only when its city is known
            if (StringUtils.isNotEmpty(cityNameFormAddress)) {
                // Set selected address
                setAddressLine(address)
                // Display address
                setAddress(address)
                // Set selected address id
                setAddressId(addressId)
            }
        }

        updateConfirmButton()
    }

    /**
     * The pay, cancel, in-clinic and request buttons all route to onClick. The checkbox and the
     * terms link get their own lambdas.
     */
    private fun bindClickListeners() {
        binding.payButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        binding.agreeCheckbox.setOnCheckedChangeListener { button, checked ->
            onAgreeToggled(button, checked)
        }

        binding.termsText.setOnClickListener { view ->
            onTermsClicked(view)
        }


        binding.payOnVisitButton.setOnClickListener(this)
        binding.payOnlineButton.setOnClickListener(this)

        binding.cancelRequestButton.setOnClickListener(this)
        binding.confirmRequestButton.setOnClickListener(this)
    }

    /**
     * Shared mutable value, compared with paymentTypeModel.limit in updatePaymentButtons. It
     * starts at 3, and a change affects every instance.
     */
    companion object {
        var paymentTypeId: Int = 3
    }

}
