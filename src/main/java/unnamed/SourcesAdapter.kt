/*
 * Shows each Sources entry as one row of item_condition_source, with its displayName in
 * sourceNameText. A tap on a row hands that entry's url to the SourceClickListener. The list is
 * fixed at construction, so the row count and order follow it as given.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.patri.Sources

/** The sources of a condition's description; a tap opens the source's link. */
class SourcesAdapter(
    private val sources: List<Sources>,
    private val listener: SourceClickListener
) : RecyclerView.Adapter<SourcesAdapter.SourceViewHolder>() {

    interface SourceClickListener {
        fun openUrl(item: String)
    }

    class SourceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.sourceNameText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_condition_source, parent, false)
        return SourceViewHolder(view)
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        val source = sources[position]
        holder.nameText.text = source.displayName
        // The click handler is set again on every bind, so a recycled row always reports the
        // source now at its position.
        holder.itemView.setOnClickListener { listener.openUrl(source.url!!) }
    }

    override fun getItemCount(): Int = sources.size
}
