package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.confirmation.MedicalHistoryView

/**
 * Lets the user tick the allergies of one category for a consultation. The list starts from the
 * names the category knows, with the saved ones ticked; Save writes the ticked names back into the
 * saved list and asks the view to redraw, Cancel closes without changes. The host sets the content
 * view (medical_history_selection_dialog) before showing it.
 */
class MedicalHistorySelectionDialog(
    context: Context,
    private val medicalHistoryView: MedicalHistoryView,
    private val allergyType: AllergyCategory?,
    private val savedAllergies: ArrayList<String>?
) : Dialog(context), View.OnClickListener {

    private var listView: ListView? = null
    private var names: List<String> = emptyList()

    override fun onStart() {
        super.onStart()
        names = allergyType?.itemNames?.toList() ?: emptyList()
        val list = findViewById<ListView>(R.id.listView)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, names)
        for (i in names.indices) {
            list.setItemChecked(i, savedAllergies?.contains(names[i]) == true)
        }
        listView = list
        findViewById<View>(R.id.cancelTV).setOnClickListener(this)
        findViewById<View>(R.id.saveTV).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.saveTV -> {
                val checked = listView?.checkedItemPositions
                savedAllergies?.clear()
                for (i in names.indices) {
                    if (checked?.get(i) == true) savedAllergies?.add(names[i])
                }
                medicalHistoryView.onSelectionSaved(savedAllergies)
            }
            R.id.cancelTV -> dismiss()
        }
    }
}
