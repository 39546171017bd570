/*
 * Collects a health ID, name, date of birth, email and gender, asks the view model to verify the
 * ID, and on a non-empty transaction ID opens the OTP screen with a create request built from the
 * form. onCreate runs a fixed sequence: read the intent extras, inject the factory, obtain the
 * view model, subscribe to its LiveData outputs, then set up the views. Each network call shows
 * the full-screen loading dialog first, and the observers dismiss it when a state, error or result
 * arrives. The token and txnId from the intent are carried into every request this screen builds.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.model.AbdmCreateHealthIdRequestModel
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import unnamed.DaggerAbdmComponent
import unnamed.AbdmView
import unnamed.AbdmEnterHealthIdViewModel
import unnamed.AbdmViewModelFactory
import unnamed.AbdmModule
import unnamed.ActivityAbdmEnterHealthIdBinding
import unnamed.AppUtils2
import unnamed.UserSession
import unnamed.HealthDateFormatter
import unnamed.InputUtils
import unnamed.ErrorMessages
import unnamed.LocalizedText
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ViewState

/**
 * Passes itself to AbdmModule as the AbdmView, so the injected graph can call back into this
 * activity.
 */
class AbdmEnterHealthIdActivity : NewAbstractBaseActivity(), AbdmView {

    lateinit var binding: ActivityAbdmEnterHealthIdBinding
    lateinit var fullScreenLoadingDialog: LoadingDialog
    lateinit var mViewModel: AbdmEnterHealthIdViewModel

    /**
     * Set only from the "family_profile" extra; when present it prefills the form and supplies the
     * mobile number and jio_id used later.
     */
    var familyProfile: FamilyRelationshipModel? = null
    var createHealthIdRequest: AbdmCreateHealthIdRequestModel? = null
    /**
     * Both start empty and stay empty unless the matching extra is present; txnId is later
     * overwritten by the view model's result.
     */
    var token: String = ""
    var txnId: String = ""

    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and every later step that touches binding
        // fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abdm_enter_health_id)
        readIntentExtras()
        // Must run before initViewModel, because viewModelFactory is a lateinit field that only
        // injection fills.
        injectDependencies()
        initViewModel()
        observeViewModel()
        initViews()
    }

    private fun readIntentExtras() {
        // A missing extra, or an extra holding null, leaves the field as the empty string.
        if (intent.hasExtra("token")) token = intent.getStringExtra("token") ?: ""
        if (intent.hasExtra("txnId")) txnId = intent.getStringExtra("txnId") ?: ""
        if (intent.hasExtra("family_profile")) familyProfile = intent.getParcelableExtra("family_profile")
    }

    private fun injectDependencies() {
        // Casts the application to HealthHubApplication to reach its appComponent; any other
        // Application type fails with a ClassCastException.
        DaggerAbdmComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .abdmModule(AbdmModule(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(AbdmEnterHealthIdViewModel::class.java)
    }

    private fun observeViewModel() {
        // The state is force-unwrapped, so a null emission throws. The four handled states dismiss
        // the loading dialog, and two also show a toast; any other state leaves the dialog as it
        // is.
        mViewModel.viewState().observe(this) { state ->
            when (state!!) {
                ViewState.POPULATED -> dismissLoading()
                ViewState.NO_INTERNET -> {
                    dismissLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.noInternet)
                }
                ViewState.EMPTY -> dismissLoading()
                ViewState.ERROR_MSG -> {
                    dismissLoading()
                    AppUtils2.showShortToast(this, mViewModel.getErrorMessage())
                }
                else -> {}
            }
        }

        // An empty result is ignored. A non-empty one replaces txnId and moves to the OTP screen
        // with isHealthIdExists false.
        mViewModel.txnIdResult().observe(this) {
            if (it.isNotEmpty()) {
                txnId = it
                navigateToOtp(it, false)
            }
        }

        mViewModel.errorResult().observe(this) { error ->
            dismissLoading()
            AppUtils2.showShortToast(this, error)
        }

        // true starts a further lookup by the family member's mobile number; false only shows an
        // error toast.
        mViewModel.healthIdCheckResult().observe(this) { exists ->
            dismissLoading()
            if (exists) {
                fetchHealthIdForFamily()
            } else {
                AppUtils2.showShortToast(this, getString(R.string.abdm_health_id_error_msg))
            }
        }
    }

    private fun initViews() {
        setupToolbar()
        // showLoading and dismissLoading read this lateinit field, so either one would throw if
        // called before this line runs.
        fullScreenLoadingDialog = LoadingDialog(this)
        setLocalizedTexts()
        setListeners()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        title.text = LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setLocalizedTexts() {
        binding.tvHelp.text = LocalizedStrings.getInstance().getString("HELP_CREATE_PROFILE")
        binding.edtHealthId.hint = LocalizedStrings.getInstance().getString("ENTER_YOUR_HEALTH_ID")
        binding.btnCancel.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.btnNext.text = LocalizedStrings.getInstance().getString("NEXT")
        binding.edtName.hint = LocalizedStrings.getInstance().getString("ENTER_NAME")
        binding.edtDateOfBirth.hint = LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH")
        binding.edtEmail.hint = LocalizedStrings.getInstance().getString("ENTER_EMAIL")

        // The form is prefilled only for a family member. The email gets UserSession.email
        // rather than a value from the profile.
        familyProfile?.let { profile ->
            binding.edtName.setText(profile.name)
            // Parses the profile's date and writes it in slash form, which is the format
            // buildCreateRequest later parses back.
            val dob = HealthDateFormatter.getInstance().formatSlash(HealthDateFormatter.parseIstDate(profile.date_of_birth))
            binding.edtDateOfBirth.setText(dob)
            binding.edtEmail.setText(UserSession.email)
            // Maps the profile's gender code to its label, then checks the radio button whose text
            // equals that label.
            val gender = LocalizedText.forCode(profile.gender).label
            selectGender(gender)
        }

        // Only the listed characters can be typed: the health ID field rejects spaces, while the
        // name field allows them.
        InputUtils.setAcceptedCharsAndInputType(binding.edtHealthId, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.'@1234567890_", 1)
        InputUtils.setAcceptedCharsAndInputType(binding.edtName, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103)
        InputUtils.setAcceptedCharsAndInputType(binding.edtEmail, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#\$%&'*+-/=?^_`{|}~.", 101)
    }

    /**
     * Compares against each button's current text; a label matching no button leaves the selection
     * unchanged.
     */
    private fun selectGender(gender: String) {
        when (gender) {
            binding.rbMale.text -> binding.rbMale.isChecked = true
            binding.rbFemale.text -> binding.rbFemale.isChecked = true
            binding.rbTransgender.text -> binding.rbTransgender.isChecked = true
        }
    }

    private fun setListeners() {
        binding.btnNext.setOnClickListener {
            if (validateInputs()) {
                submitHealthId()
            }
        }
        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.rgGender.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId) as RadioButton
            // Re-checks the button that was just chosen, so the group's selection stays as the
            // user set it.
            selectGender(radioButton.text.toString())
        }
        binding.edtDateOfBirth.setOnClickListener { showDatePicker(binding.edtDateOfBirth) }
    }

    /**
     * The picker opens on today's date and caps the maximum at now, so no future date can be
     * chosen. The result is written as dd/MM/yyyy in the English locale, e.g. 5 March 1990 becomes
     * "05/03/1990".
     */
    private fun showDatePicker(text: EditText) {
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        val selectedCal = Calendar.getInstance()

        val dialog = DatePickerDialog(this, { _, y, m, d ->
            selectedCal.set(Calendar.YEAR, y)
            selectedCal.set(Calendar.MONTH, m)
            selectedCal.set(Calendar.DAY_OF_MONTH, d)
            text.setText(format.format(selectedCal.time))
        }, year, month, day)

        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    /**
     * Checks run in order and stop at the first failure. With name and ID both empty, one combined
     * toast appears; with a name but no ID, the ID prompt appears. Date of birth and gender are
     * not checked here.
     */
    private fun validateInputs(): Boolean {
        val name = binding.edtName.text.trim().toString()
        val healthId = binding.edtHealthId.text.trim().toString()
        val email = binding.edtEmail.text.trim().toString()

        if (name.isEmpty() && healthId.isEmpty()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_ALL_MANDATORY_DETAILS"))
            return false
        }
        if (name.isEmpty()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_NAME"))
            return false
        }
        if (healthId.isEmpty()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_YOUR_HEALTH_ID"))
            return false
        }
        if (InputUtils.doesNotMatch(
                "^[\\wA-Za-z0-9!#\$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#\$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})\$",
                email
            )
        ) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"))
            return false
        }
        return true
    }

    private fun fetchHealthIdForFamily() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            // With no familyProfile, no request is sent even though the loading dialog was shown.
            familyProfile?.let { mViewModel.checkHealthId(it.mobile_number) }
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), 1)
        }
    }

    private fun submitHealthId() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            val healthId = binding.edtHealthId.text.trim().toString()
            // The result arrives through txnIdResult, errorResult or viewState, and each of those
            // paths dismisses the dialog.
            mViewModel.verifyHealthId(healthId)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), 1)
        }
    }

    /**
     * Requires a checked gender button. Without a familyProfile the jio_id is sent empty. The request built here is
     * also kept in createHealthIdRequest.
     */
    private fun buildCreateRequest(): AbdmCreateHealthIdRequestModel {
        val name = binding.edtName.text.trim().toString()
        // Reads the checked button's text and turns it back into a label through
        // LocalizedText.forLabel.
        val gender = LocalizedText.forLabel(binding.rgGender.findViewById<RadioButton>(binding.rgGender.checkedRadioButtonId).text.toString()).label
        // Parses the slash-format field and reformats it with "yyyy", so only the year is sent;
        // "05/03/1990" gives "1990".
        val dob = HealthDateFormatter.formatWith(HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dateSlashFormat, binding.edtDateOfBirth.text.trim().toString()), "yyyy")
        val email = binding.edtEmail.text.trim().toString()
        val healthId = binding.edtHealthId.text.trim().toString()

        val rq = AbdmCreateHealthIdRequestModel(
            getFirstName(), getLastName(), gender, healthId, name, token, txnId, dob, email, familyProfile?.jio_id ?: ""
        )
        createHealthIdRequest = rq
        return rq
    }

    fun getFirstName(): String {
        // Re-reads the name field and takes element 0 of the split; element 1 is used for the last
        // name. Each part is trimmed of spaces and control characters.
        return AppUtils2.splitFirstWord(binding.edtName.text.trim().toString())[0].trim { it <= ' ' }
    }

    fun getLastName(): String {
        return AppUtils2.splitFirstWord(binding.edtName.text.trim().toString())[1].trim { it <= ' ' }
    }

    /**
     * The request is built from the form as it stands at navigation time. finish() removes this
     * screen, so going back from the OTP screen does not return here.
     */
    fun navigateToOtp(txnId: String, isHealthIdExists: Boolean) {
        val intent = Intent(this, AbdmEnterOtpActivity::class.java)
        intent.putExtra("health_data", buildCreateRequest())
        intent.putExtra("txnId", txnId)
        intent.putExtra("isHealthIdExists", isHealthIdExists)
        intent.putExtra("family_profile", familyProfile)
        startActivity(intent)
        finish()
    }

    /**
     * The isShowing checks make repeated show or dismiss calls have no effect, which matters
     * because several observers dismiss the dialog.
     */
    fun showLoading() { if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show() }
    fun dismissLoading() { if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss() }
}
