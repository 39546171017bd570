/*
 * Shows family members as rows of a name and a check box, and hands each tap on the box or the row
 * to the listener, along with the row's position and its check box; the listener owns the
 * selection rules. Each bind also tells the listener the row was bound and asks it to refresh its
 * selection state. The adapter itself only reads isSelected, to set the box and to collect the
 * selected members.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel

/**
 * Family members that can come along to a consultation, one row each with a check box. The screen
 * decides what a tap does (it keeps the two-companion limit); getSelectedMembers gives the members
 * marked selected.
 */
class CompanionAdapter(
    private val members: List<FamilyRelationshipModel>,
    private val listener: FamilyMemberSelection.FamilyMemberSelectionListener
) : RecyclerView.Adapter<CompanionAdapter.CompanionViewHolder>() {

    class CompanionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.filterName)
        val checkBox: CheckBox = view.findViewById(R.id.filterNameCheckBox)
    }

    /**
     * A new list of the members whose isSelected is true, in list order; it is empty when none is
     * selected.
     */
    fun getSelectedMembers(): ArrayList<FamilyRelationshipModel> =
        ArrayList(members.filter { it.isSelected })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanionViewHolder =
        CompanionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.companion_child_layout, parent, false))

    override fun onBindViewHolder(holder: CompanionViewHolder, position: Int) {
        val model = members[position]
        holder.name.text = model.name
        // The adapter never writes isSelected, so on each bind the box mirrors the model's flag.
        holder.checkBox.isChecked = model.isSelected
        holder.checkBox.setOnClickListener {
            // adapterPosition is read at tap time, so it gives the row's current place rather than
            // the position it was bound at.
            listener.onCheckBoxClicked(model, holder.adapterPosition, holder.checkBox)
        }
        holder.itemView.setOnClickListener {
            listener.onItemClicked(model, holder.adapterPosition, holder.checkBox)
        }
        listener.onItemBound(model, holder.checkBox)
        // Runs on every bind, so the listener hears about each row as it is bound, including rows
        // scrolled back into view.
        listener.onSelectionRefresh()
    }

    override fun getItemCount(): Int = members.size
}
