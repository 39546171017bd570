/*
 * A Dialog whose content is a ListView built in code and backed by an inner BaseAdapter over the
 * hospitals list. selectedIndex is shared by the row-click handler, setSelectedIndex and getView,
 * which marks the matching row as selected. Both listeners are optional and can be set after
 * construction. Until they are set, a row tap only closes the dialog and a directions tap does
 * nothing.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel

/**
 * Lists the hospitals a doctor practises at (layout hospital_picker_item rows). Tapping a row
 * reports it to the item-click listener and closes the dialog; a row's directions link goes to the
 * selection listener. The selected index is shown as the selected row.
 */
class HospitalPickerDialog(context: Context, private val hospitals: List<AffiliatedHospitalsModel>) : Dialog(context) {

    /**
     * -1 matches no position, so at first no row is marked as selected.
     */
    private var selectedIndex = -1
    private var itemClickListener: HospitalPickerListener? = null
    private var selectionListener: MapDirectionsListener? = null
    private val listView = ListView(context)

    init {
        listView.adapter = HospitalAdapter()
        listView.setOnItemClickListener { _, _, position, _ ->
            selectedIndex = position
            itemClickListener?.onHospitalSelected(hospitals[position], position)
            // The dialog closes on every row tap, even when no item-click listener is set.
            dismiss()
        }
        setContentView(listView)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        (listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    fun setItemClickListener(listener: HospitalPickerListener) {
        itemClickListener = listener
    }

    fun setSelectionListener(listener: MapDirectionsListener) {
        selectionListener = listener
    }

    private inner class HospitalAdapter : BaseAdapter() {
        override fun getCount(): Int = hospitals.size

        override fun getItem(position: Int): Any = hospitals[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // ListView may hand back a recycled row. Every text, the directions click handler and
            // the selected state are therefore set on each call, overwriting what the row showed
            // before.
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.hospital_picker_item, parent, false)
            val hospital = hospitals[position]
            row.findViewById<TextView>(R.id.hospital_name).text = hospital.name
            row.findViewById<TextView>(R.id.hospital_address).text = hospital.address
            val directions = row.findViewById<TextView>(R.id.hospital_directions)
            directions.text = LocalizedStrings.getInstance().getString("DIRECTIONS")
            // The listener is read when the click happens, so one set after the row was drawn
            // still receives it.
            directions.setOnClickListener { selectionListener?.onDirectionsClicked(hospital) }
            row.isSelected = position == selectedIndex
            return row
        }
    }
}
