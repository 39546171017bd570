package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel

/**
 * One family member row (layout family_member_item): name and relation. A tap on the row reports
 * the member and its position to the listener.
 */
class FamilyMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameText: TextView = itemView.findViewById(R.id.member_name)
    private val relationText: TextView = itemView.findViewById(R.id.member_relation)

    fun bind(model: FamilyRelationshipModel, position: Int, listener: ItemClickListener?) {
        nameText.text = model.name
        relationText.text = model.family_master_relationship.name
        itemView.setOnClickListener { listener?.onItemClicked(model, position) }
    }

    interface ItemClickListener {
        fun onItemClicked(model: FamilyRelationshipModel, position: Int)
    }
}
