/*
 * Shows a list of plain strings in a RecyclerView, one inflated bp_important_notes_item row per
 * string, with the string set as that row's important_notes_tv text. The adapter keeps the list in
 * items. onCreateViewHolder inflates through the holder's create factory, and onBindViewHolder
 * passes items[position] to bindText.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

class ImportantNotesAdapter(listRowData: ArrayList<String>) : RecyclerView.Adapter<ImportantNotesAdapter.ImportantNoteViewHolder>() {

    /**
     * This list is public and can be reassigned. Nothing here notifies the adapter after it is
     * replaced or changed, so the caller must do that.
     */
    var items = listRowData

    override fun onBindViewHolder(holder: ImportantNoteViewHolder, position: Int) {
        holder.bindText(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportantNoteViewHolder {
        return ImportantNoteViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ImportantNoteViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {

        fun bindText(model: String) {
            val textView = itemView.findViewById<TextView>(R.id.important_notes_tv)
            textView.text = model
        }

        companion object {
            fun create(parent: ViewGroup): ImportantNoteViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.bp_important_notes_item, parent, false)
                return ImportantNoteViewHolder(view, parent.context)
            }
        }
    }
}
