/*
 * Inflates the family profile form into this LinearLayout, labels its hints, gender choices and
 * done button with localized strings, and wires taps to one listener. Nothing is forwarded until
 * setButtonClickListener is called. A gender tap marks exactly one of the three gender views as
 * selected before the listener hears of it. A tap on the birth-date field first tells the
 * listener, then opens a date picker that writes the chosen date back into the field. The fields
 * stay public and nullable so the caller can read what was entered.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R
import java.util.Calendar

/**
 * Profile form of a newly registered family member (NewRegistrationUserLinkingActivity): picture,
 * name, gender, birth date (dd/MM/yyyy, from a date picker) and e-mail. Each touch goes to the
 * ButtonClickListener, which keeps the choices.
 */
class ProfileFormView(context: Context, inflater: LayoutInflater?) : LinearLayout(context) {

    /**
     * Each callback gets the tapped view; onProfileImageClick gets no view, and this class always
     * passes true to it.
     */
    interface ButtonClickListener {
        fun onProfileNameEditClick(view: View)
        fun onGenderMaleClick(view: View)
        fun onGenderFemaleClick(view: View)
        fun onGenderOtherClick(view: View)
        fun onBirthCalenderClick(view: View)
        fun onEmailClick(view: View)
        fun onProfileImageClick(showPicker: Boolean)
        fun onDoneButtonClick(view: View)
    }

    var profileImage: ImageView? = null
    var profileNameEditText: EditText? = null
    var birthDateEditText: EditText? = null
    var emailEditText: EditText? = null
    private val genderViews: List<TextView>
    private val doneButton: Button

    /**
     * Inflation comes first so every findViewById below finds its child; attaching with true makes
     * the inflated views children of this layout, and a null inflater falls back to one built from
     * the context.
     */
    init {
        (inflater ?: LayoutInflater.from(context)).inflate(R.layout.family_profile_form_view, this, true)
        profileImage = findViewById(R.id.profile_form_image)
        profileNameEditText = findViewById(R.id.profile_form_name_edit)
        birthDateEditText = findViewById(R.id.profile_form_birth_date_edit)
        emailEditText = findViewById(R.id.profile_form_email_edit)
        doneButton = findViewById(R.id.profile_form_done_button)
        // List order is fixed as male, female, other; the labels and click listeners below rely on
        // indexes 0, 1 and 2.
        genderViews = listOf(findViewById(R.id.profile_form_gender_male), findViewById(R.id.profile_form_gender_female),
            findViewById(R.id.profile_form_gender_other))
        val strings = LocalizedStrings.getInstance()
        profileNameEditText?.hint = strings.getString("ENTER_NAME")
        birthDateEditText?.hint = strings.getString("ENTER_DATE_OF_BIRTH")
        emailEditText?.hint = strings.getString("ENTER_EMAIL")
        genderViews[0].text = strings.getString("MALE")
        genderViews[1].text = strings.getString("FEMALE")
        genderViews[2].text = strings.getString("OTHERS")
        doneButton.text = strings.getString("DONE")
    }

    fun setButtonClickListener(listener: ButtonClickListener) {
        profileImage?.setOnClickListener { listener.onProfileImageClick(true) }
        profileNameEditText?.setOnClickListener { listener.onProfileNameEditClick(it) }
        emailEditText?.setOnClickListener { listener.onEmailClick(it) }
        // selectGender runs before the listener, so the listener already sees the new selection
        // state.
        genderViews[0].setOnClickListener { selectGender(it); listener.onGenderMaleClick(it) }
        genderViews[1].setOnClickListener { selectGender(it); listener.onGenderFemaleClick(it) }
        genderViews[2].setOnClickListener { selectGender(it); listener.onGenderOtherClick(it) }
        // The picker is opened here whatever the listener does with the same tap.
        birthDateEditText?.setOnClickListener { view ->
            listener.onBirthCalenderClick(view)
            pickBirthDate()
        }
        doneButton.setOnClickListener { listener.onDoneButtonClick(it) }
    }

    /** Shows the form with the name field focused. */
    fun show() {
        visibility = View.VISIBLE
        profileNameEditText?.requestFocus()
    }

    private fun selectGender(selected: View) {
        // Compared by identity, so tapping female selects it and clears male and other, and
        // tapping the selected one again keeps it selected.
        for (view in genderViews) view.isSelected = view === selected
    }

    /** A date picker up to today; the chosen date goes into the field as dd/MM/yyyy. */
    private fun pickBirthDate() {
        val calendar = Calendar.getInstance()
        // The picker opens on today's date; Calendar months are 0-based, as the picker's are, so
        // they pass through unchanged.
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // set keeps the current time of day from getInstance, but only the date reaches the
            // field.
            picked.set(year, month, day)
            birthDateEditText?.setText(HealthDateFormatter.getInstance().dateSlashFormat.format(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Dates after now cannot be picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }
}
