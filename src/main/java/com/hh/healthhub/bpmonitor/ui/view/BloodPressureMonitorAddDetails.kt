/*
 * Collects the details for a blood pressure check: first and last name, gender, height, weight and
 * age. It then hands them to BloodPressureGuideActivity as a BPAddDetailsModel. The field fromPage
 * comes from the required "frompage" extra and is changed by the Myself and Other buttons. In
 * updateForm it picks the mode: "other" gives empty editable fields, and any other value locks the
 * fields and fills them from the loaded ProfileDto. In profile mode with an incomplete profile,
 * updateForm opens EditProfileActivity through editProfileLauncher, and onEditProfileResult then
 * either refills the form and goes to the guide or closes this screen. bindLabels must run before
 * updateForm because it creates profileDto.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BPAddDetailsModel
import com.hh.healthhub.new_activity.activities.EditProfileActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import unnamed.ActivityRegisterBinding
import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import unnamed.LocalizedStrings
import unnamed.ProfileDetailsChecker
import unnamed.ProfileDto
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
class BloodPressureMonitorAddDetails : NewAbstractBaseActivity() {
    lateinit var binder: ActivityRegisterBinding
    private var profileDto: ProfileDto? = null
    /**
     * Holds "other" or "myself"; updateForm treats any value other than "other" as the
     * profile-backed mode.
     */
    private var fromPage: String = "other";
    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val editProfileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onEditProfileResult(
            result
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = DataBindingUtil.setContentView(this, R.layout.activity_bpm_add_details)
        setupToolbar()
        bindLabels()
        setupClickListeners()
        // Must run before updateForm, which branches on fromPage.
        readFromPage()
        updateForm()
    }


    private fun readFromPage() {
        // The extra is required: if it is missing, !! throws and onCreate fails;
        // BloodPressureMonitorChooseForWhom always supplies it.
        fromPage = intent.getStringExtra("frompage")!!
    }

    private fun onEditProfileResult(result: ActivityResult) {
        // A result other than RESULT_OK still continues if the profile has become complete. The
        // form is refilled only when the profile is complete, so RESULT_OK with an incomplete
        // profile sends the current field contents. Any other outcome closes this screen.
        if (result.resultCode == RESULT_OK || ProfileDetailsChecker.Companion.isProfileComplete(this)) {
            if (ProfileDetailsChecker.Companion.isProfileComplete(this)) updateForm()
            navigateToGuide();
        } else {
            finish()
        }
    }

    private fun onSaveClick(view: View) {
        if(isFormValid())
            navigateToGuide()
        else {
            Toast.makeText(this, "Please fill all the details", Toast.LENGTH_SHORT).show()
        }
    }
    private fun onOtherSelected(view:View) {
        // Acts only when the click left the Other button checked. It then unchecks Myself and
        // reruns updateForm, which clears and unlocks every input. Example: switching from Myself
        // to Other wipes the profile values and resets gender to MALE.
        if (binder.optionFourButton.isChecked) {
            fromPage = "other"
            binder.optionThreeButton.isChecked = false
            binder.optionFourButton.isChecked = true
            updateForm()
        }
    }

    private fun onMyselfSelected(view:View) {
        // Switching to Myself reruns updateForm, which either fills and locks the inputs from the
        // profile or opens the profile editor if the profile is incomplete.
        if (binder.optionThreeButton.isChecked) {
            fromPage = "myself"
            binder.optionFourButton.isChecked = false
            binder.optionThreeButton.isChecked = true
            updateForm()
        }

    }

    private fun navigateToGuide() {
        // Gives "0" when the MALE-labelled optionTwoButton is checked, and "1" otherwise,
        // including when no gender button is checked.
        val gender = if (binder.genderGroup.getCheckedRadioButtonId() == binder.optionTwoButton.getId()) "0" else "1"
        // Values are taken as typed, without the trimming isFormValid applies for its own check.
        val addDetailsModel = BPAddDetailsModel(
            binder.emailInput.getText().toString(),
            binder.addressInput.getText().toString(),
            gender,
            binder.phoneInput.getText().toString(),
            binder.notesInput.getText().toString(),
            binder.nameInput.getText().toString(),
            binder.emailInput.getText().toString(),
        )
       // fromPage is forwarded under the same "frompage" key, and finish() below removes this form
       // from the back stack.
       startActivity(Intent(this, BloodPressureGuideActivity::class.java).setFlags(
           Intent.FLAG_ACTIVITY_CLEAR_TOP)
           .putExtra("user_data", addDetailsModel)
           .putExtra("frompage",fromPage));

        finish()
    }
    private fun launchEditProfile() {
        editProfileLauncher.launch(
            Intent(this, EditProfileActivity::class.java)
                .putExtra("finish_on_back_press", true)
                .putExtra("SHOULD_SHOW_ENTER_HEIGHT_WEIGHT_TOAST", true)
        )
    }

    private fun isFormValid(): Boolean {
        val firstName = binder.emailInput.getText().toString()
        val lastName = binder.phoneInput.getText().toString()
        val age = binder.notesInput.getText().toString()
        val height = binder.nameInput.getText().toString()

        // True only if the inputs hinted for first name, height, weight and age are all non-blank
        // after trimming; the last-name input and gender are not checked. Example: an age of "  "
        // makes it false.
        return !(firstName.trim().isEmpty() || lastName.trim().isEmpty() || age.trim().isEmpty() || height.trim().isEmpty())
    }
    private fun getFirstName(): String {
        if (profileDto != null){
            // Takes element 0 of splitFirstWord's result for the trimmed profile name and trims it
            // again; trim { it <= ' ' } strips spaces and control characters.
            return AppUtils2.splitFirstWord(profileDto!!.name.trim { it <= ' ' }).get(0).trim { it <= ' ' };
        }
        return ""
    }

    private fun getLastName(): String {
        if (profileDto != null){
            // Works like getFirstName but takes element 1 of the same split.
            return AppUtils2.splitFirstWord(profileDto!!.name.trim { it <= ' ' }).get(1).trim { it <= ' ' };
        }
        return ""
    }

    private fun setupToolbar() {

        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val txtTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        txtTitle.text = LocalizedStrings.getInstance().getString("BP_MONITOR_TITLE");
        txtTitle.setTextColor(ContextCompat.getColor(this, R.color.color_08332C))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1ECCB0))
        toolbar.setNavigationIcon(R.drawable.toolbar_back_arrow)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { onToolbarBackClick(it) })
    }

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    private fun bindLabels() {
        binder.footerLabel.text = LocalizedStrings.getInstance().getString("FOR_WHOM_ARE_YOU_ARE_TAKING_THIS_ASSESSMENT")
        binder.optionThreeButton.text = LocalizedStrings.getInstance().getString("MYSELF")
        binder.optionFourButton.text = LocalizedStrings.getInstance().getString("OTHER")
        binder.summaryLabel.text = LocalizedStrings.getInstance().getString("FIRST_NAME")
        binder.valueLabel.text = LocalizedStrings.getInstance().getString("LAST_NAME")
        binder.emailInput.setHint(LocalizedStrings.getInstance().getString("ENTER_FIRST_NAME"))
        binder.addressInput.setHint(LocalizedStrings.getInstance().getString("ENTER_LAST_NAME"))
        binder.errorLabel.text = LocalizedStrings.getInstance().getString("GENDER")
        binder.optionTwoButton.text = LocalizedStrings.getInstance().getString("MALE")
        binder.optionOneButton.text = LocalizedStrings.getInstance().getString("FEMALE")
        binder.hintLabel.text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binder.unitLabel.text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binder.phoneInput.setHint(LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"))
        binder.notesInput.setHint(LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"))
        binder.headerLabel.text = LocalizedStrings.getInstance().getString("AGE")
        binder.nameInput.setHint(LocalizedStrings.getInstance().getString("ENTER_AGE"))
        binder.captionLabel.text = Html.fromHtml("<b>NOTE:</b> All the details modified above, will also be updated in ‘HealthPatri’.")
        binder.titleLabel.text = LocalizedStrings.getInstance().getString("CONTINUE")
        binder.subtitleLabel.text = LocalizedStrings.getInstance().getString("EDIT_AND_CONTINUE")
        // Created empty here; updateForm fills it through loadProfile each time it runs.
        profileDto = ProfileDto()
    }

    private fun setupClickListeners() {
        binder.titleLabel.setOnClickListener { onSaveClick(it) }
        // subtitleLabel is shown only in profile mode, since updateForm hides it for "other".
        binder.subtitleLabel.setOnClickListener { onEditAndContinueClick(it) }
        binder.optionFourButton.setOnClickListener { onOtherSelected(it) }
        binder.optionThreeButton.setOnClickListener { onMyselfSelected(it) }
    }
    private fun onEditAndContinueClick(view: View) {
        launchEditProfile()
    }

    private fun updateForm() {
        // Reloads the saved profile on every call, including after returning from the profile
        // editor.
        profileDto!!.loadProfile(this@BloodPressureMonitorAddDetails);
        // Other mode shows only Continue, unlocks and clears every input and defaults gender to
        // MALE.
        if(fromPage == "other"){
            binder.titleLabel.visibility = View.VISIBLE
            binder.subtitleLabel.visibility = View.GONE
            binder.optionFourButton.setChecked(true)
            binder.optionThreeButton.setChecked(false)
            binder.emailInput.setEnabled(true)
            binder.addressInput.setEnabled(true)
            binder.phoneInput.setEnabled(true)
            binder.notesInput.setEnabled(true)
            binder.nameInput.setEnabled(true)
            binder.optionTwoButton.setEnabled(true)
            binder.optionOneButton.setEnabled(true)
            binder.emailInput.setText("")
            binder.addressInput.setText("")
            binder.phoneInput.setText("")
            binder.notesInput.setText("")
            binder.nameInput.setText("")
            binder.optionTwoButton.setChecked(true)
        }
        else{
            binder.subtitleLabel.visibility = View.VISIBLE
            binder.titleLabel.visibility = View.VISIBLE
            binder.optionThreeButton.setChecked(true)
            // Incomplete profile: let the user fill it in first
            if(!ProfileDetailsChecker.Companion.isProfileComplete(this)) {
                launchEditProfile()
            }
            else{
                // Complete profile: the inputs are locked so the form shows the profile's values
                // as they are.
                binder.emailInput.setEnabled(false)
                binder.addressInput.setEnabled(false)
                binder.phoneInput.setEnabled(false)
                binder.notesInput.setEnabled(false)
                binder.nameInput.setEnabled(false)
                binder.optionTwoButton.setEnabled(false)
                binder.optionOneButton.setEnabled(false)
                binder.emailInput.setText(getFirstName())
                binder.addressInput.setText(getLastName())
                binder.phoneInput.setText(profileDto!!.height)
                binder.notesInput.setText(profileDto!!.weight)
                // Age is computed from the profile's date of birth on each call and shown as text.
                binder.nameInput.setText(profileDto!!.calculateAge(profileDto!!.dateOfBirth).toString())

                // Only "Male" or "M" select MALE, because Kotlin == is case-sensitive; any other
                // value, including null or "male", selects FEMALE.
                if (profileDto!!.gender == "Male" || profileDto!!.gender == "M"){
                    binder.optionTwoButton.setChecked(true)
                }
                else{
                    binder.optionOneButton.setChecked(true)
                }
            }
        }
    }
}
