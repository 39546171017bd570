/*
 * Renders the consultation payment step for ReceptionistAddDetailsActivity: the consultation
 * title, date and time, fees and a billing address, plus pay and cancel buttons that forward to a
 * DetailNextListener. The selected address id and address text live on the host activity as its
 * primary and secondary text, and the pair "-1" and "" means no address. onCreateView casts the
 * host and inflates the binding. onViewCreated then copies the profile's default address into the
 * activity, renders it and fills the consultation details, which onResume refreshes again. A
 * registered launcher opens the address book, and its result is resolved by looking the id up in a
 * freshly loaded ProfileDto address list.
 */
package com.hh.healthhub.myconsult.ui.reception

import android.app.Activity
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
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.AddressBookActivity
import org.json.JSONException
import unnamed.Analytics
import unnamed.DateFormatter
import unnamed.DetailNextListener
import unnamed.FragmentMyconsultPaymentBinding
import unnamed.JsonStrings
import unnamed.LocalizedStrings
import unnamed.ProfileDto
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.StringUtils
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.HealthDateFormatter
import unnamed.HealthHubAnalytics

/**
 * Handles clicks for the pay and cancel buttons itself. The host must be a
 * ReceptionistAddDetailsActivity, or the cast in onCreateView throws ClassCastException.
 */
class ReceptionPaymentFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so any method that touches views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyconsultPaymentBinding
    /**
     * Holds the last price copied from the view model by updateConsultDetails, and stays 0.0 while
     * that price is null.
     */
    private var fee: Double = 0.0

    /**
     * Stays null until setDetailNextListener is called, and until then pay and cancel clicks do
     * nothing.
     */
    private var detailNextListener: DetailNextListener? = null

    lateinit var mActivity: ReceptionistAddDetailsActivity;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. The result either carries a newly picked address id or signals
     * that the current address was edited.
     */
    private val addressBookLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data

                // The picked-id branch wins, so a result that carries both extras never reaches
                // the IS_ADDRESS_UPDATED branch.
                if (data != null && data.hasExtra("selected_address_id")) {
                    val addressId =
                        data.getStringExtra("selected_address_id")
                    if (StringUtils.isNotEmpty(addressId)) {
                        // Returns "" when the id is not in the profile's address list, in which
                        // case nothing is applied.
                        val address =
                            getAddressForId(data.getStringExtra("selected_address_id")!!)
                        if (StringUtils.isNotEmpty(address)) {
                            applyDefaultAddress(addressId!!, address)
                        }
                    }
                } else if (data != null && data.hasExtra("IS_ADDRESS_UPDATED")) {
                    if (data.getBooleanExtra("IS_ADDRESS_UPDATED", false)) {
                        // An edited address keeps its id but may change its content, so the
                        // address text and city are read again from the profile for the id already
                        // stored on the activity.
                        val addressId = currentAddressId()
                        if (StringUtils.isNotEmpty(addressId)) {
                            val address = getAddressForId(addressId)
                            val city = getCityForId(addressId)
                            handleUpdatedAddress(addressId, address, city)
                        }
                    }
                }
            }
        }


    fun setDetailNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cast here rather than in onViewCreated because bindAddressData and updateConsultDetails
        // read mActivity right after inflation.
        mActivity = activity as ReceptionistAddDetailsActivity
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_myconsult_payment, container, false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, and onViewCreated also calls it, so the first display renders the
        // details twice.
        updateConsultDetails()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        initView()
        // Writes the profile default into the activity before bindAddressData reads it back, so
        // each view creation replaces any earlier selection with the profile default.
        loadAddressIds()
        bindAddressData()
        updateConsultDetails()
    }

    fun initView() {
        setupClickListeners()
        setPayButtonEnabled(true)
        binding.hiddenSection.visibility = View.GONE
    }

    fun bindAddressData() {
        binding.addressSection.addressTitle.text = LocalizedStrings.getInstance()
            .getString("ADDRESS")
        binding.addressSection.billingNote.text = LocalizedStrings.getInstance()
            .getString("NOTE_ABOVE_ADDRESS_USED_FOR_BILLING")
        binding.addressSection.addressCard.changeAddressButton.text = LocalizedStrings.getInstance()
            .getString("CHANGE_ADD_ADDRESS")

        setAddress(mActivity.getSecondaryText())

        // Both an empty id and the "-1" sentinel lead to the unavailable hint, which also resets
        // the stored pair to "-1" and "".
        if (StringUtils.isNotEmpty(mActivity.getPrimaryText())) {
            if (mActivity.getPrimaryText() != "-1") {
                setAddressId("${mActivity.getPrimaryText()}")
                showAddress(mActivity.getSecondaryText())
                setAddress(mActivity.getSecondaryText())
            } else {
                showAddressUnavailable()
            }
        } else {
            showAddressUnavailable()
        }
        // Enables the pay button whether or not an address was found.
        enablePayButton()
    }

    fun setAddressId(addressId: String?) {
        // A null id throws NullPointerException through !!, and every id change also re-enables
        // the pay button.
        mActivity.setPrimaryText(addressId!!)
        enablePayButton()
    }

    fun setAddress(address: String?) {
        mActivity.setSecondaryText(address!!)
    }


    /**
     * Any exception, such as a JSONException from defaultAddressId, falls back to the unavailable
     * hint.
     */
    fun loadAddressFromProfile() {
        try {
            val addressId = defaultAddressId()
            val defaultAddress = defaultAddressDetails()

            setAddress(defaultAddress)
            // The Int id is stored as text, so an id of 12 becomes "12".
            setAddressId("$addressId")

            showAddress(defaultAddress)
        } catch (ex: Exception) {
            showAddressUnavailable()
        }
    }

    /**
     * Touches only the activity's stored pair and no views. On failure it logs the error and
     * stores "-1" and "".
     */
    fun loadAddressIds() {
        try {
            mActivity.setPrimaryText("" + defaultAddressId())
            mActivity.setPrimaryText("" + defaultAddressId())
            mActivity.setSecondaryText(defaultAddressDetails())
        } catch (ex: Exception) {

            Timber.e(ex)
            mActivity.setPrimaryText("-1")
            mActivity.setSecondaryText("")
        }
    }

    /**
     * A non-empty address is shown as given, and an empty one falls back to reloading the profile
     * default.
     */
    fun applyDefaultAddress(defaultAddressId: String, defaultAddress: String) {
        if (StringUtils.isNotEmpty(defaultAddress)) {
            setAddress(defaultAddress)
            showAddress(defaultAddress)
            setAddressId(defaultAddressId)
        } else {
            loadAddressFromProfile()
            enablePayButton()
        }
    }


    fun handleUpdatedAddress(
        addressId: String,
        address: String,
        cityNameFormAddress: String,
    ) {
        // The address is applied only when the id, the address and the city are all non-empty. If
        // only the city is empty, the old address stays and only the pay button is refreshed.
        if (StringUtils.isNotEmpty(address) && StringUtils.isNotEmpty(addressId)) {
            if (StringUtils.isNotEmpty(cityNameFormAddress)) {
                setAddress(address)
                showAddress(address)
                setAddressId(addressId)
            }
        } else {
            showAddressUnavailable()
        }
        enablePayButton()
    }

    /**
     * An empty address behaves exactly like showAddressUnavailable.
     */
    fun showAddress(address: String?) {
        if (StringUtils.isNotEmpty(address)) {
            setAddressText(address)
        } else {
            setAddress("")
            setAddressId("-1")
            showAddressHint(
                LocalizedStrings.getInstance()
                    .getString("ADDRESS_NOT_AVAILABLE")
            )
        }
    }

    fun showAddressUnavailable() {
        setAddress("")
        setAddressId("-1")
        showAddressHint(
            LocalizedStrings.getInstance()
                .getString("ADDRESS_NOT_AVAILABLE")
        )
    }

    fun setAddressText(address: String?) {
        val htmlSpanned = if (address != null) {
            // The address text is HTML, either built by AppUtils2.buildAddressHtml or taken from
            // the profile default, and is parsed in legacy mode.
            HtmlCompat.fromHtml(address, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else null

        val editableText =
            SpannableStringBuilder(htmlSpanned)

        // Skip leading line breaks produced by the HTML conversion
        var startSpaceIndex = 0
        // Only newline characters are stripped, and only at the start. For example, "\n\nFlat 2"
        // gives startSpaceIndex 2, and delete(0, 2) leaves "Flat 2".
        while (startSpaceIndex < editableText.length && editableText[startSpaceIndex] == '\n') {
            startSpaceIndex++
        }

        if (startSpaceIndex != 0) {
            editableText.delete(0, startSpaceIndex)
        }

        binding.addressSection.addressCard.addressText.setText(editableText)
        // The normal text color marks a real address, while showAddressHint uses the hint color
        // for the placeholder.
        binding.addressSection.addressCard.addressText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.edit_text_text_color,
            )
        )
    }


    fun showAddressHint(addressHint: String?) {
        binding.addressSection.addressCard.addressText.text = addressHint
        binding.addressSection.addressCard.addressText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.edit_text_hint_color,
            )
        )
    }


    /**
     * Called at the end of every updateConsultDetails, so the heading and the change-address click
     * listener are set again on each resume.
     */
    fun setupAddressSection() {
        enablePayButton()
        binding.addressSection.addressCard.addressHeading.text = createHeading(
            LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"),
            true
        )
        binding.addressSection.addressTitle.visibility = View.VISIBLE
        binding.addressSection.addressCard.changeAddressButton.setOnClickListener { view ->
            openAddressBook()
        }

    }

    /**
     * For "Address" with required true, the builder holds "Address*" and the red span covers [7,
     * 8), so only the asterisk turns red.
     */
    fun createHeading(headingText: String, required: Boolean): Spannable {
        val heading = StringBuilder(headingText)
        if (required) {
            heading.append("*")
        }
        val styledHeading = SpannableString(heading)
        if (required) {
            val span =
                ForegroundColorSpan(Color.RED)
            styledHeading.setSpan(
                span,
                headingText.length,
                headingText.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return styledHeading
    }


    /**
     * Loads the profile on each call and scans the address list in order, comparing each "id" as a
     * string. An entry that throws JSONException is logged and skipped, and the method returns ""
     * when nothing matches.
     */
    fun getCityForId(selectedAddressId: String): String {
        val profileDto = ProfileDto()
        profileDto.load(context)
        val addressList = profileDto.addressList
        for (json in addressList) {
            try {
                if (json.has("id") && JsonStrings.toStringOrDefault(json["id"], "") == selectedAddressId) {
                    return AppUtils2.getCity(context, json)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Uses the same lookup as getCityForId but returns the address built as HTML. It returns ""
     * when no entry matches.
     */
    fun getAddressForId(selectedAddressId: String): String {
        val profileDto = ProfileDto()
        profileDto.load(context)
        val addressList = profileDto.addressList
        for (json in addressList) {
            try {
                if (json.has("id") && JsonStrings.toStringOrDefault(json["id"], "") == selectedAddressId) {
                    return AppUtils2.buildAddressHtml(context, json)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun openAddressBook() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Consult Change/Add address clicked")
        // Sends the current id, which is "-1" when no address is stored, under the same
        // selected_address_id key that the result handler reads.
        val addressId: String? = mActivity.getPrimaryText()
        val addressBook = Intent(activity, AddressBookActivity::class.java)
        addressBook.putExtra("DEFAULT_ADDRESS_CHANGE", true)
        addressBook.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false)
        addressBook.putExtra("selected_address_id", addressId)
        addressBookLauncher.launch(addressBook)
    }

    fun defaultAddressDetails(): String {
        val profileDto = ProfileDto()
        profileDto.load(context)
        return profileDto.getDefaultAddress(context)
    }

    /**
     * Can throw JSONException. loadAddressIds and loadAddressFromProfile both catch it.
     */
    @Throws(JSONException::class)
    fun defaultAddressId(): Int {
        val profileDto = ProfileDto()
        profileDto.load(context)
        return ProfileDto.getDefaultAddressId(context)
    }

    fun currentAddressId(): String {
        return mActivity.getPrimaryText()
    }

    fun setupClickListeners() {
        binding.payButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.paymentModeSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onPayOnlineToggled(isChecked)
        }
    }

    /**
     * Compares the clicked view by reference against the bound buttons, and forwards cancel only
     * when a listener is set.
     */
    override fun onClick(v: View) {
        if (v == binding.payButton) onPayClicked()
        if (v == binding.cancelButton && detailNextListener != null) detailNextListener!!.onCancelPaymentClicked()
    }

    fun onPayClicked() {
        // Always reports false to the listener, and no state from the payment switch is passed
        // along.
        if (detailNextListener != null) detailNextListener!!.onPayClicked(false)
    }

    /**
     * A disabled button gets the hint color and an enabled one gets white. Within this class it is
     * only called with true.
     */
    fun setPayButtonEnabled(enabled: Boolean) {
        val disabledColor = ContextCompat.getColor(
            requireContext(),
            R.color.edit_text_hint_with_out_opacity_color
        )
        val enabledColor = ContextCompat.getColor(
            requireContext(),
            R.color.white
        )

        binding.payButton.setTextColor(if (enabled) enabledColor else disabledColor)
        binding.payButton.isEnabled = enabled

        // Making sure the text color updates based on the enabled state
        val textColor = if (enabled) {
            ContextCompat.getColor(requireContext(), R.color.white)
        } else {
            ContextCompat.getColor(requireContext(), R.color.edit_text_hint_with_out_opacity_color)
        }
        binding.payButton.setTextColor(textColor)
    }

    /**
     * Takes its color from mActivity rather than requireContext, and always enables the button.
     */
    fun enablePayButton() {
        val enabledColor = ContextCompat.getColor(
            mActivity,
            R.color.white
        )

        binding.payButton.isEnabled = true
        binding.payButton.setTextColor(enabledColor)
    }

    fun onPayOnlineToggled(isPayOnline: Boolean) {}

    /**
     * isFollowUp!! throws NullPointerException when consultationData has no value or its
     * isFollowUp is null.
     */
    fun updateConsultDetails() {
        // Set the consultation title
        if (mActivity.viewModel.consultationData.value?.isFollowUp!!) {
            binding.consultationTitle.text = String.format(
                LocalizedStrings.getInstance()
                    .getString("YOUR_FOLLOWUP_CONSULTATION_WITH"),
                mActivity.viewModel.consultationData.value?.doctor?.name
            )
        } else {
            binding.consultationTitle.text = String.format(
                LocalizedStrings.getInstance()
                    .getString("YOUR_CONSULTATION_WITH"),
                mActivity.viewModel.consultationData.value?.doctor?.name
            )
        }

        // Set the date and time
        val consultDate = HealthDateFormatter.parseIstDate(mActivity.viewModel.consultationData.value?.appointmentDate)
        val date = HealthDateFormatter.getInstance().formatSlash(consultDate)
        val time = HealthDateFormatter.getInstance().formatTimeAmPm(consultDate)

        // Joins the two formatted parts as "<date> | <time>" from a single parsed appointment
        // date.
        val dateTime = StringBuffer(date)
            .append(" | ")
            .append(time)
        binding.consultationDateTime.text = dateTime.toString()


        // Set the fees
        if (mActivity.viewModel.consultationData.value?.price != null) {
            fee = mActivity.viewModel.consultationData.value?.price!!
            // String.format uses the default locale. For example, a price of 500.0 gives "500.00"
            // after the rupee symbol and a space.
            val feeText = resources.getString(R.string.rupee_symbol) + " " + String.format("%.2f", fee)
            binding.feeValue.text = feeText
        }

        // Set the actual fees
        if (mActivity.viewModel.consultationData.value?.consultationCost != null) {
            val actualFee = mActivity.viewModel.consultationData.value?.consultationCost!!
            val actualFeeText = resources.getString(R.string.rupee_symbol) + " " + String.format("%.2f", actualFee)
            binding.actualFeeValue.text = actualFeeText
        }
        // The strike-through flag is added on every call, even when the label and value are hidden
        // below.
        binding.actualFeeValue.paintFlags = binding.actualFeeValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Toggle the visibility based on follow-up and discounted states
        val isFollowUp = mActivity.viewModel.consultationData.value?.isFollowUp!!
        val isDiscounted = mActivity.viewModel.consultationData.value?.isDiscounted!!

        // A discounted fee shows both labels, with the actual label choosing between the follow-up
        // and regular texts. An undiscounted fee shows PAYABLE_FEES and hides the actual-fee
        // views, and nothing in this class sets them back to VISIBLE.
        if (isFollowUp && isDiscounted) {
            binding.feeLabel.text = LocalizedStrings.getInstance()
                .getString("DISCOUNTED_FEES")
            binding.actualFeeLabel.text = LocalizedStrings.getInstance()
                .getString("ACTUAL_FOLLOWUP_FEES")
        } else if ((isFollowUp && !isDiscounted) || (!isFollowUp && !isDiscounted)) {
            binding.feeLabel.text = LocalizedStrings.getInstance()
                .getString("PAYABLE_FEES")
            binding.actualFeeLabel.visibility = View.GONE
            binding.actualFeeValue.visibility = View.GONE
        } else if (!isFollowUp && isDiscounted) {
            binding.feeLabel.text = LocalizedStrings.getInstance()
                .getString("DISCOUNTED_FEES")
            binding.actualFeeLabel.text = LocalizedStrings.getInstance()
                .getString("ACTUAL_FEES")
        }

        // Ensure buttons have their text set
        binding.payButton.text = LocalizedStrings.getInstance()
            .getString("PAY")
        binding.cancelButton.text = LocalizedStrings.getInstance()
            .getString("CANCEL")
        binding.payOnVisitLabel.text = LocalizedStrings.getInstance()
            .getString("PAY_ON_VISIT")
        binding.payOnlineLabel.text = LocalizedStrings.getInstance()
            .getString("PAY_ONLINE")

        // Runs last, so the address heading and listener are rebound after the fee section on
        // every refresh.
        setupAddressSection()
    }
}
