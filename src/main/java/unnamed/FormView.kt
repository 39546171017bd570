/*
 * Builds the add-family-member form from the family_form_view layout, labels it through
 * LocalizedStrings, and forwards each tap to the FormListener given to setButtonClickListener.
 * Gender and relation choices are also shown on the form itself. A gender tap marks only that view
 * as selected. setSelectedRelation writes the relation's name and flags the matching entry in
 * spinnerListItems. The birth-date field tells the listener first and then opens this view's own
 * date picker. setRelationCategoryList has to run before setSelectedRelation: spinnerListItems
 * starts empty, so an earlier call flags nothing.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.RelationCategoryModel
import java.util.Calendar

/**
 * Form of a family member without a mobile number (AddExistingMobileNumberActivity): name,
 * gender, relation (picked on the relation screen from spinnerListItems) and birth date
 * (dd/MM/yyyy, from a date picker). Each touch goes to the FormListener, which keeps the
 * choices.
 */
class FormView(context: Context, inflater: LayoutInflater) : LinearLayout(context) {

    /**
     * Callbacks the host screen implements; the tap handlers pass along the view that was touched.
     */
    interface FormListener {
        fun onProfileNameEditClick(view: View)
        fun onGenderMaleClick(v: View)
        fun onGenderFemaleClick(v: View)
        fun onGenderOtherClick(v: View)
        fun onBirthCalenderClick(view: View)
        fun openRelationSelection()
        fun onRelationCategorySelected(relationCategoryModel: RelationCategoryModel)
        fun onDoneButtonClick(view: View)
    }

    var profileNameEditText: EditText? = null
    var birthDateEditText: EditText? = null

    /** The relations the member can have, as loaded by the screen. */
    var spinnerListItems: ArrayList<RelationCategoryModel> = ArrayList()

    /**
     * The order is fixed as male, female, other, and both init and setButtonClickListener pick a
     * label or callback by that index.
     */
    private val genderViews: List<TextView>
    private val relationText: TextView
    private val doneButton: Button

    init {
        inflater.inflate(R.layout.family_form_view, this, true)
        profileNameEditText = findViewById(R.id.form_name_edit)
        birthDateEditText = findViewById(R.id.form_birth_date_edit)
        relationText = findViewById(R.id.form_relation_text)
        doneButton = findViewById(R.id.form_done_button)
        genderViews = listOf(findViewById(R.id.form_gender_male), findViewById(R.id.form_gender_female),
            findViewById(R.id.form_gender_other))
        // Labels are looked up by key only here at construction, so later changes in the string
        // table do not reach an existing form.
        val strings = LocalizedStrings.getInstance()
        profileNameEditText?.hint = strings.getString("ENTER_NAME")
        birthDateEditText?.hint = strings.getString("ENTER_DATE_OF_BIRTH")
        relationText.hint = strings.getString("RELATION")
        genderViews[0].text = strings.getString("MALE")
        genderViews[1].text = strings.getString("FEMALE")
        genderViews[2].text = strings.getString("OTHERS")
        doneButton.text = strings.getString("DONE")
    }

    /**
     * init sets no click handlers, so taps do nothing until this runs. A second call replaces
     * every handler with ones bound to the new listener.
     */
    fun setButtonClickListener(listener: FormListener) {
        profileNameEditText?.setOnClickListener { listener.onProfileNameEditClick(it) }
        // selectGender runs before the callback, so the listener already sees the tapped view in
        // its selected state.
        genderViews[0].setOnClickListener { selectGender(it); listener.onGenderMaleClick(it) }
        genderViews[1].setOnClickListener { selectGender(it); listener.onGenderFemaleClick(it) }
        genderViews[2].setOnClickListener { selectGender(it); listener.onGenderOtherClick(it) }
        relationText.setOnClickListener { listener.openRelationSelection() }
        // One tap does two things: the listener is told first, and then this view opens its own
        // picker.
        birthDateEditText?.setOnClickListener { view ->
            listener.onBirthCalenderClick(view)
            pickBirthDate()
        }
        doneButton.setOnClickListener { listener.onDoneButtonClick(it) }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to its isSelected flags
     * show in the caller's list too.
     */
    fun setRelationCategoryList(list: ArrayList<RelationCategoryModel>) {
        spinnerListItems = list
    }

    fun setSelectedRelation(relation: RelationCategoryModel) {
        relationText.text = relation.name
        // Sets isSelected on every entry whose id equals the chosen one and clears it on all
        // others. For ids 1, 2, 3 and a relation with id 2, only the second entry stays selected.
        for (item in spinnerListItems) item.isSelected = item.id == relation.id
    }

    private fun selectGender(selected: View) {
        // Compares by reference, so exactly the tapped view ends up selected and the other two are
        // cleared.
        for (view in genderViews) view.isSelected = view === selected
    }

    /** A date picker up to today; the chosen date goes into the field as dd/MM/yyyy. */
    private fun pickBirthDate() {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // DatePicker months are zero-based, like Calendar's, so the month passes through with
            // no offset. Picking 5 March 2021 gives month 2, and set(2021, 2, 5) yields 5 March.
            picked.set(year, month, day)
            birthDateEditText?.setText(HealthDateFormatter.getInstance().dateSlashFormat.format(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Dates after the current moment cannot be picked, so a future birth date can't be
        // entered.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }
}
