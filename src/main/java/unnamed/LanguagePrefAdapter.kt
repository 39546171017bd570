package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel

/**
 * Doctor languages to choose: the language sheet's tiles (a tap goes to its ItemClickListener,
 * which selects) and LanguageSelectionActivity's list of the other languages (a tap toggles the
 * language and reports the list to its Listener). A tile shows checked when active; "Other"
 * (level -1) shows how many other languages were chosen (its rank).
 */
class LanguagePrefAdapter private constructor(
    private val itemClickListener: ItemClickListener?,
    private val listener: Listener?
) : RecyclerView.Adapter<LanguagePrefAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(model: LanguagePrefModel, position: Int)
    }

    interface Listener {
        fun onLanguagePrefListChanged(langPrefList: MutableList<LanguagePrefModel>)
    }

    private var items: MutableList<LanguagePrefModel> = ArrayList()

    constructor(itemClickListener: ItemClickListener) : this(itemClickListener, null)

    constructor(context: android.content.Context, languages: ArrayList<LanguagePrefModel>?, listener: Listener) : this(null, listener) {
        items = languages ?: ArrayList()
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun updateList(list: ArrayList<LanguagePrefModel>) {
        items = list
        notifyDataSetChanged()
    }

    /** The languages shown, as a new list (the sheet appends the other languages to it). */
    fun getLanguageList(): ArrayList<LanguagePrefModel> = ArrayList(items)

    fun selectOnly(position: Int) {
        items.forEachIndexed { i, model -> model.isActive = i == position }
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        items[position].isActive = !items[position].isActive
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        holder.text.text = if (model.level == -1 && model.rank > 0) "${model.name} (${model.rank})" else model.name
        holder.text.isChecked = model.isActive
        holder.itemView.setOnClickListener {
            val at = holder.adapterPosition
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items[at], at)
            } else {
                items[at].isActive = !items[at].isActive
                notifyItemChanged(at)
                listener?.onLanguagePrefListChanged(items)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
