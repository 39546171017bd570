/*
 * Lists each AttentionItem's display name as an underlined, comma-separated entry and forwards
 * taps on an entry, through onRowClicked, to the given ItemClickListener.
 */
package unnamed

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AttentionNeededAdapter(
    private val listRowData: List<AttentionItem>,
    private val clickListener: ItemClickListener
) : RecyclerView.Adapter<AttentionNeededAdapter.AttentionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttentionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.attention_needed_on_item, null, false)
        return AttentionViewHolder(view)
    }
    override fun getItemCount() = listRowData.size

    override fun onBindViewHolder(holder: AttentionViewHolder, position: Int) {
        val item = listRowData[position]
        val label : String
        // Each label starts with a space, and all but the last get a trailing comma, so with three
        // items positions 0 and 1 read " Name," and position 2 reads " Name".
        label = if (position == itemCount -1 ){
            " " + item.displayName
        }else{
            " " + item.displayName + ","
        }
        val spanableString = SpannableString(label)
        // Starting the span at index 1 leaves the leading space plain while the name and any comma
        // are underlined.
        spanableString.setSpan(UnderlineSpan(),1, spanableString.length,0)
        holder.textView.text = spanableString
        holder.textView.setOnClickListener { onRowClicked(item) }
    }

    interface ItemClickListener { fun onItemClick(item: AttentionItem) }

    private fun onRowClicked(item: AttentionItem){ clickListener.onItemClick(item) }

    class AttentionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = itemView.findViewById(ViewIds2.attention_needed_on_text)
    }

}
