package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel

/**
 * The list of family members (the family sheet, the linked-by-me and linked-to-me tabs, the
 * vaccination profile picker). Taps go to the listener given at construction, or to the function
 * set with setOnItemClick.
 */
class FamilyMemberAdapter(
    private var members: List<FamilyRelationshipModel>,
    private var listener: FamilyMemberViewHolder.ItemClickListener?
) : RecyclerView.Adapter<FamilyMemberViewHolder>() {

    constructor(members: List<FamilyRelationshipModel>) : this(members, null)

    constructor(listener: FamilyMemberViewHolder.ItemClickListener, context: android.content.Context) : this(emptyList(), listener)

    fun updateList(members: List<FamilyRelationshipModel>) {
        this.members = members
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (FamilyRelationshipModel) -> Unit) {
        listener = object : FamilyMemberViewHolder.ItemClickListener {
            override fun onItemClicked(model: FamilyRelationshipModel, position: Int) {
                onItemClick(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.family_member_item, parent, false)
        return FamilyMemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: FamilyMemberViewHolder, position: Int) {
        holder.bind(members[position], position, listener)
    }

    override fun getItemCount(): Int = members.size
}
