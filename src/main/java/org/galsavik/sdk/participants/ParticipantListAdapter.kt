/*
 * A RecyclerView ListAdapter that shows participants and narrows them by a name search. DiffUtil
 * matches rows by participantID and checks their contents with data-class equality. The
 * isCoHostOwner flag is held here, not in the items, and is handed to holders when they are
 * created and again on each bind. A partial update arrives as a payload Set of change strings,
 * which updates mic or camera flags before the row is rebound.
 */
package org.galsavik.sdk.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale
import unnamed.LayoutResources
import androidx.fragment.app.FragmentActivity

class ParticipantListAdapter(private val activity: FragmentActivity,
                             private val meetingId: String,
                             private val isOwner: Boolean,
                             private var isCoHostOwner: Boolean,
                             private val noContactsView: INoContactsView,
                             private var listItemClickListener: IParticipantListListner
) : ListAdapter<JioParticipant, ParticipantViewHolder>(ParticipantDiffCallback())
{
    /**
     * This filters the list now shown, so a second query searches only the rows the previous one
     * left.
     */
    fun filter(query: CharSequence)
    {
        filter(currentList,query)
    }
    
    fun refreshCoHostStatus(coHostOwner:Boolean)
    {
        
        this.isCoHostOwner=coHostOwner
        // The flag is not part of any item, so DiffUtil would not see it change, and every row
        // must be rebound.
        notifyDataSetChanged()
    }

    
    fun filter(participants: List<JioParticipant>, query: CharSequence) {

        val listnew = ArrayList<JioParticipant>()
        listnew.addAll(participants)


        // An empty or whitespace-only query shows the whole given list.
        if (query.isNotBlank()) {



            // The query is trimmed and lowercased, so " Al " matches "Alice" and "SAL".
            val filteredList=listnew.filter { it.name!!.lowercase(Locale.getDefault()).contains(query.trim().toString().lowercase(Locale.getDefault())) }
            // The view is told whether any participant matched. This only happens for a non-blank
            // query.
            noContactsView.noParticipantInList(filteredList.isNotEmpty())
            submitList(filteredList.toList())
        }

        else
            submitList(participants.toList())
    }




    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ParticipantViewHolder {
        val view = LayoutInflater.from(activity).inflate(LayoutResources.participant_row_layout, parent, false)
        // The holder gets the coHost flag at creation, and later changes reach it through
        // bindData.
        return ParticipantViewHolder(activity, this, view,meetingId,isOwner,isCoHostOwner,listItemClickListener)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bindData(getItem(position),isCoHostOwner)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // With no payload, the row takes the full bind path.
        if (payloads.isEmpty())
        {
            super.onBindViewHolder(holder, position, payloads)
        }
        else
        {
            // Only the first payload is read, and it is expected to be a Set of change strings
            // such as "mic_mute".
            val changes = payloads.first() as Set<*>?
            changes?.let {
                for (x in it)
                {
                    when(x)
                    {
                        "mic_mute"->item.microPhoneStatus=false
                        "mic_unmute"->item.microPhoneStatus=true
                        "camera_mute"->item.cameraStatus=false
                        "camera_unmute"->item.cameraStatus=true
                        else -> super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
        // The row is rebound with the item after any mic or camera flags were changed above.
        holder.bindData(item,isCoHostOwner)
    }

    class ParticipantDiffCallback : DiffUtil.ItemCallback<JioParticipant>() {
        override fun areItemsTheSame(oldItem: JioParticipant, newItem: JioParticipant): Boolean {
            // Two participants with null IDs count as the same item.
            return oldItem.participantID == newItem.participantID;
        }

        override fun areContentsTheSame(oldItem: JioParticipant, newItem: JioParticipant): Boolean {
            // This uses data-class equality, so a change in any constructor property, even
            // ascendingOrder, makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }


}
