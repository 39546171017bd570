package org.galsavik.sdk.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.galsavik.sdk.R
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.databinding.ItemChatParticipantBinding
import java.util.ArrayList
import java.util.Locale

class InCallChatParticipantsAdapter :
    ListAdapter<Conversation, RecyclerView.ViewHolder>(InCallChatParticipantsDiffCallback()) {

    var onItemClick: ((Conversation, Int) -> Unit)? = null
    var noParticipantsFoundFlag: ((isParticipantListEmpty: Boolean) -> Unit)? = null
    private var selectedParticipant: Conversation? = null

    /**
     * Case-insensitive substring match on the trimmed query, e.g. " ra " matches "Rahul". A blank
     * query shows every conversation. With a non-blank query, name!! throws if any conversation
     * has a null name.
     */
    fun filter(conversations: List<Conversation>, query: CharSequence) {
        val tmpParticipants = ArrayList<Conversation>()
        tmpParticipants.addAll(conversations)
        if (query.isBlank()) {
            submitList(conversations.toList())
            noParticipantsFoundFlag?.invoke(true)
            return
        }

        val result = tmpParticipants.filter {
            it.name!!.lowercase(Locale.getDefault()).contains(
                query.trim().toString().lowercase(Locale.getDefault())
            )
        }

        // The callback gets true when the query was blank or matched at least one name. It gets
        // false only when a non-blank query matched nothing.
        noParticipantsFoundFlag?.invoke(result.isNotEmpty())

        // toList passes ListAdapter a new list instance; resubmitting the same instance is ignored
        // and no diff runs.
        submitList(result.toList())
    }

    fun selectedParticipant(participant: Conversation?) {
        selectedParticipant = participant
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatParticipantBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        val viewHolder = holder as? ItemViewHolder

        viewHolder?.binding?.run {
            textName.text = currentItem.name

            // The badge shows only when the name contains "all" in any letter case and unread
            // messages exist.
            if (!currentItem.name.isNullOrEmpty() && currentItem.name.lowercase(Locale.ENGLISH)
                    .contains(
                        "all"
                    ) && currentItem.unreadCount > 0
            ) {
                visible(textUnreadMessageBadge)
                participantLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.selected_participant
                    )
                )
            } else {
                gone(textUnreadMessageBadge)
                participantLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.White
                    )
                )
            }

            // This block sets the background last, so its color is the one that stays. The
            // R.string.all check is case-sensitive.
            if (currentItem.name.isNullOrEmpty().not()
                && currentItem.name.contains(root.context.getString(R.string.all))
            ) {
                visible(imageCheck)
                participantLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.selected_participant
                    )
                )
            } else {
                gone(imageCheck)
                participantLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.White
                    )
                )
            }
        }
    }

    inner class ItemViewHolder(val binding: ItemChatParticipantBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.participantLayout.setOnClickListener {
                // layoutPosition indexes currentList, so the click reports the item as currently
                // laid out.
                onItemClick?.invoke(currentList[layoutPosition], layoutPosition)
            }
        }
    }

    class InCallChatParticipantsDiffCallback : DiffUtil.ItemCallback<Conversation>() {
        /**
         * Rows match by id. Contents compare with equals, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
