package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.RelationCategoryModel

/**
 * The relations a family member can be linked as (layout relation_category_item). One row at a
 * time is selected: selectItem flags it and clears the others' flags, and the row shows the flag
 * as its selected state.
 */
class RelationCategoryAdapter(private val listener: RelationCategoryAdapterContract.OnItemClickListener) :
    RecyclerView.Adapter<RelationCategoryAdapter.RelationViewHolder>() {

    private var relations: MutableList<RelationCategoryModel> = ArrayList()

    fun updateList(relations: MutableList<RelationCategoryModel>) {
        this.relations = relations
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        for (i in relations.indices) {
            relations[i].isSelected = i == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.relation_category_item, parent, false)
        return RelationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RelationViewHolder, position: Int) {
        val item = relations[position]
        holder.nameText.text = item.name
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener { listener.onItemClick(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = relations.size

    class RelationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.relation_name)
    }
}
