/*
 * Shows a conversation's shared files in a RecyclerView, one row per ChatMessage, built from the
 * first attachment of its message component. Lists are diffed through
 * ChatFileAttachmentDiffCallback, and onBindViewHolder fills in the name, size, date and icon and
 * adds a month header where the month changes. Taps go to OnItemClickListener with an action id,
 * and only the sender sees the delete option. Both removeItem overloads resubmit an edited copy of
 * currentList and tell FilesUIHelper to show the empty state once nothing is left.
 */
package org.galsavik.meet.chat.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.DateTimeUtility
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.MessageAttachment
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import unnamed.ChatFileItemBinding
import unnamed.DrawableIds
import unnamed.IdResources
import unnamed.PrefHelperFactory
import unnamed.StringResources

class ChatFileListAdapter(
    val context: Context,
    val conversationId: String,
    val onItemClickListener: OnItemClickListener,
    private val filesHelper: FilesUIHelper
) :
    ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatFileAttachmentDiffCallback()) {
    /**
     * Its ownerId is compared with each message's senderId to decide whether the delete option
     * shows.
     */
    private val mPrefHelper: PrefHelper = PrefHelperFactory.create(context)

    /**
     * Date pattern for a row's own date; SHARED_MONTH_FORMAT builds the month header and is also
     * the key for comparing neighbouring rows.
     */
    private val SHARED_DATE_FORMAT = "dd MMM yyyy"
    private val SHARED_MONTH_FORMAT = "MMMM yyyy"


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ChatFileItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }
    /**
     * Each position gets its own view type, and RecyclerView pools holders by type, so a holder is
     * only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatMessage = getItem(position)
        (holder as? ItemViewHolder)?.binding?.let { itemBinding ->
            if (chatMessage != null && chatMessage.messageComponent != null) {
                if (!chatMessage.messageComponent!!.messageAttachments.isEmpty()) {
                    val docMessage: MessageAttachment = chatMessage.messageComponent!!.messageAttachments[0]
                    // Rows without a message component or attachments skip all of this setup,
                    // click listeners included.
                    var currentDate: String? = null
                    currentDate=
                        DateTimeUtility.getCurrentTime(chatMessage.createdOn, SHARED_MONTH_FORMAT)

                    itemBinding.textMonthOfAttachment.setText(currentDate)

                    // The header shows on the first row and wherever the month differs from the
                    // row above; two June items followed by a July one show it on rows 0 and 2 and
                    // hide it on row 1.
                    if (position == 0) {
                        visible(itemBinding.textMonthOfAttachment)
                    }else {
                        val previousDate =
                            DateTimeUtility.getCurrentTime(getItem(position - 1).createdOn, SHARED_MONTH_FORMAT)
                        if (currentDate != previousDate) {
                            visible(itemBinding.textMonthOfAttachment)
                        } else {
                            gone(itemBinding.textMonthOfAttachment)
                        }
                    }

                    itemBinding.textFileName.text = docMessage.fileName
                    itemBinding.textFileSize.text =
                        HelperUtility.getHumanReadableByteSize(docMessage.fileSize.toLong())
                    itemBinding.textFileDate.text =
                        DateTimeUtility.getCurrentTime(chatMessage.createdOn, SHARED_DATE_FORMAT)

                    // Both URL branches make the same call, so the icon comes from
                    // downloadTranscodeImage when either URL is non-empty. A name containing "zip"
                    // anywhere, case-insensitively, such as "Archive.ZIP", gets the zip icon
                    // instead.
                    if (docMessage.imageTrancodedURL.isNotEmpty() &&
                        !docMessage.fileName.lowercase(Locale.getDefault())
                            .contains("zip")
                    ) {
                        downloadTranscodeImage(itemBinding.imageFileIcon, docMessage)
                    } else if (docMessage.downloadURL.isNotEmpty() &&
                        !docMessage.fileName.lowercase(Locale.getDefault())
                            .contains("zip")
                    ) {
                        downloadTranscodeImage(itemBinding.imageFileIcon, docMessage)
                    } else {
                        itemBinding.imageFileIcon.setImageResource(DrawableIds.ic_zip_file)
                    }
                }

                // This replaces the listener set in ItemViewHolder's init, because a view holds
                // only one click listener. Id 0 marks a tap on the whole row, and
                // IdResources.download_file marks a tap on the download icon.
                itemBinding.layoutFileItem.setOnClickListener {
                    onItemClickListener.onConversationImageViewClicked(
                        chatMessage,
                        0
                    )
                }
                itemBinding.imageDownloadFile.setOnClickListener {
                    onItemClickListener.onConversationImageViewClicked(
                        chatMessage,
                        IdResources.download_file
                    )
                }
                // Only the sender may delete the file
                if (mPrefHelper.ownerId != chatMessage.senderId) {
                    gone(itemBinding.textDeleteFile)
                } else {
                    visible(itemBinding.textDeleteFile)
                }

                itemBinding.textDeleteFile.setOnClickListener {
                    onItemClickListener.onDelete(chatMessage.conversationId, chatMessage)
                }
            }
        }
    }

    /**
     * Read only by the row listener in ItemViewHolder's init, which is in effect only for rows
     * whose bind skipped the attachment setup.
     */
    var onItemClick: ((ChatMessage) -> Unit)? = null

    inner class ItemViewHolder(itemView: ChatFileItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val binding = itemView

        init {
            itemView.layoutFileItem.setOnClickListener {
                onItemClick?.invoke(currentList[layoutPosition])
            }
        }
    }

    private fun downloadTranscodeImage(
        itemBinding: ImageView?,
        docMessage: MessageAttachment?
    ) {
        // When this condition fails, the icon is chosen by FileUtil from the file name; a null
        // docMessage passes a null name to it.
        if (TenantConfig.tenantConfig.onBoarding.isJioCloudEnable && docMessage != null) {
        } else itemBinding?.setImageResource(
            FileUtil.getFileThumbnailByMimeType(docMessage?.fileName)
        )
    }


    class ChatFileAttachmentDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(
            oldConversation: ChatMessage,
            newConversation: ChatMessage
        ): Boolean {
            // Identity is the message id, so an edited message with the same id is treated as a
            // change, not a new row.
            return oldConversation.messageId == newConversation.messageId
        }

        override fun areContentsTheSame(
            oldConversation: ChatMessage,
            newConversation: ChatMessage
        ): Boolean {
            // Content equality relies on ChatMessage.equals.
            return oldConversation == newConversation
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
    /**
     * messageId has to parse as a Long, or toLong throws NumberFormatException.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].messageId.toLong()
    }
    fun removeItem(chatMessage: ChatMessage) {
        val mutableList = currentList.toMutableList()
        // Removes the first element equal to chatMessage; if none matches, the same items are
        // submitted again.
        mutableList.remove(chatMessage)
        submitList(mutableList)
        // The size of the local copy is checked, not currentList, because submitList diffs
        // asynchronously and currentList may still hold the old items.
        if (mutableList.size <= 0) {
            // Show the empty state once the last file is gone
            filesHelper.setError(context.getString(StringResources.no_shared_files))
        }
    }

    fun removeItem(messageId: String) {
        val mutableList = currentList.toMutableList()
        // Find the item with the specified message ID
        val itemToRemove = mutableList.find { it.messageId ==
                messageId }
        // An unknown id changes nothing: no list is submitted and no empty state is shown.
        itemToRemove?.let { item ->
            // Remove the item from the mutable list
            mutableList.remove(item)
            submitList(mutableList)
            if (mutableList.size <= 0) {
                // Show the empty state once the last file is gone
                filesHelper.setError(context.getString(StringResources.no_shared_files))
            }

        }
    }
}
