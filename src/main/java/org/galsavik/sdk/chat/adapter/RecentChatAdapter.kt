package org.galsavik.sdk.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.galsavik.sdk.chat.common.utilities.DateTimeUtility
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import unnamed.ItemRecentChatBinding

/**
 * The recent chats: one row a conversation with its name, last message, time and unread count. A
 * tapped row goes to the item-click block; after each submit or search the no-chats block hears
 * whether any row is shown.
 */
class RecentChatAdapter : ListAdapter<Conversation, RecentChatAdapter.ViewHolder>(DIFF) {
    private var onItemClick: (Conversation) -> Unit = {}
    private var onChatsFound: (Boolean) -> Unit = {}

    fun setOnItemClick(block: (Conversation) -> Unit) {
        onItemClick = block
    }

    fun setNoChatsFound(block: (Boolean) -> Unit) {
        onChatsFound = block
    }

    override fun submitList(list: List<Conversation>?) {
        super.submitList(list?.toList())
        onChatsFound(!list.isNullOrEmpty())
    }

    /** Shows the conversations whose name contains query, ignoring case; an empty query shows all. */
    fun filter(conversations: List<Conversation>, query: String) {
        submitList(if (query.isEmpty()) conversations else conversations.filter { it.name?.contains(query, true) == true })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemRecentChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = getItem(position)
        with(holder.binding) {
            textName.text = conversation.name
            textLastMessage.text = conversation.lastMessageComponent?.messageComponent?.text
            textTime.text = DateTimeUtility.getTime(conversation.modifiedOn)
            textUnreadCount.text = conversation.unreadCount.toString()
            if (conversation.unreadCount > 0) textUnreadCount.visible() else textUnreadCount.gone()
            root.setOnClickListener { onItemClick(conversation) }
        }
    }

    class ViewHolder(val binding: ItemRecentChatBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Conversation>() {
            override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem == newItem
        }
    }
}
