/*
 * Binds a paged list of chat messages into RecyclerView rows, picking a sent or received layout by
 * comparing each sender id with the owner and guest ids kept in PrefHelper. onBindViewHolder reads
 * the items on either side of a row to choose bubble corner shapes, top spacing, sender name and
 * avatar visibility and day headers. It then renders markdown text, a system message, or
 * attachment previews with an options menu. User actions go out through OnItemClickListener. Chat
 * mode, group members and the username map are set from outside and are only read during binding,
 * so a change reaches only rows bound after it.
 */
package org.galsavik.meet.chat.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.DateTimeUtility
import org.galsavik.sdk.chat.common.utilities.ViewUtility
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.ChatMode
import org.galsavik.sdk.chat.model.ChatSystemComponent
import org.galsavik.sdk.chat.model.MessageAttachment
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.common.LocaleManager
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.loadPhoto
import org.galsavik.sdk.common.Utilities.parseHtml
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.util.markdown.editor.ChatMarkDownEditorUtil

import unnamed.BoolResources
import unnamed.DrawableIds
import unnamed.IdResources
import unnamed.ImageLoader
import unnamed.LayoutResources
import unnamed.MenuResources
import unnamed.PrefHelperFactory
import unnamed.StringResources
import unnamed.StyleResources

/**
 * Items are diffed by ChatComparator. The same holder class serves both layouts, so both inflated
 * layouts must contain every view id that ViewHolder looks up.
 */
class ChatMessagesAdapter(
    val context: Context,
    val userModel: LocalSyncContacts?,
    private val onItemClickListener: OnItemClickListener,
    val isGuest: Boolean,
    private val isInCallChat: Boolean,
    var usernameList: HashMap<String, String>?
) :
    PagedListAdapter<ChatMessage, ChatMessagesAdapter.ViewHolder>(ChatComparator) {

    /**
     * Overwritten by every downloadTranscodeImage call with the file-type placeholder drawable it
     * resolved.
     */
    private var animationDrawable: Drawable? = null

    /**
     * Both strings are formatted once in init with requiredDateFormat. They are compared by string
     * equality with each message's formatted day, so they keep the date on which the adapter was
     * created.
     */
    private lateinit var TODAY: String
    private lateinit var YESTERDAY: String

    /**
     * Group members searched by userId; the first source used for a received message's name and
     * initials.
     */
    private var listGroupUsersData: ArrayList<LocalSyncContacts>? = null
    /**
     * Stays null until setChatMode runs, and always stays null for in-call chat. Null is not
     * NORMAL_CHAT, so received rows then show sender name and avatar.
     */
    private var chatMode: ChatMode? = null
    /**
     * Each options-icon tap replaces this with a fresh menu; it is kept so dismissPopupMenu can
     * close the last one shown.
     */
    private var popup: PopupMenu? = null
    /**
     * Supplies ownerId and guestUserId for the sent/received split, the owner's name for sent
     * initials, and the chatAttachmentEnable flag.
     */
    private var mPrefHelper: PrefHelper = PrefHelperFactory.getInstance(context)

    /**
     * onConversationImageViewClicked gets 0 for a plain tap, or a menu item id for download or
     * file information. onDelete gets a one-element list holding the message.
     */
    interface OnItemClickListener {
        fun onDelete(conversationId: String, messages: MutableList<ChatMessage>)
        fun onAttachmentOptionClicked(chatMessage: ChatMessage)
        fun onConversationImageViewClicked(chatMessage: ChatMessage, id: Int)
        fun setRefreshTokenExpired(isExpired: Boolean)
    }

    /**
     * Views are found once per holder. Because each property has a non-null type, an id missing
     * from the inflated layout throws when the holder is constructed.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chatBubbleLayout: ConstraintLayout =
            itemView.findViewById(IdResources.layout_chatBubble)
        val messageTextView: TextView =
            itemView.findViewById(IdResources.id_message)
        val timeStampTextView: TextView =
            itemView.findViewById(IdResources.id_time)
        val dateHeaderGroup: Group =
            itemView.findViewById(IdResources.group_dateHeader)
        val dateHeader: TextView =
            itemView.findViewById(IdResources.dateHeader)
        val userInitials: TextView =
            itemView.findViewById(IdResources.usernameCircleText)
        val userName: TextView =
            itemView.findViewById(IdResources.username)
        val profilePicture: ShapeableImageView =
            itemView.findViewById(IdResources.userProfileImage)
        val relativeLayoutImage: RelativeLayout =
            itemView.findViewById(IdResources.relativeLayoutImage)
        val downloadedImage: ImageView = itemView.findViewById(IdResources.download_image)
        val optionsImage: ImageView = itemView.findViewById(IdResources.options_image)
        val playIcon: ImageView = itemView.findViewById(IdResources.icon_on_top)
        val systemMessage: TextView = itemView.findViewById(IdResources.system_message)
        val newAttachmentLayout: ConstraintLayout = itemView.findViewById(IdResources.newAttachmentLayout)
        val newThumbnail: ImageView = itemView.findViewById(IdResources.uploadedFileThumbnailImage)
        val newThumbnailTitle: TextView = itemView.findViewById(IdResources.fileTitleText)
        val messageLayout: ConstraintLayout = itemView.findViewById(IdResources.messageLayout)
        val moreOption: ImageView = itemView.findViewById(IdResources.moreOptionImage)
    }

    /**
     * The extension is everything after the first dot, so "a.zip" gives "zip" but "a.b.zip" gives
     * "b.zip". A null attachment or fileName throws at the !!.
     */
    private fun downloadTranscodeImage(
        imageView: ImageView,
        attachment: MessageAttachment?,
        conversationId: String?
    ) {
        val fileExtension =
            if (attachment?.fileName!!.toString().contains(".")) attachment.fileName.substring(
                attachment.fileName.indexOf(
                    "."
                ) + 1,
                attachment.fileName.length
            ) else null

        // A name with no extension gets the generic file icon; otherwise the drawable matches the
        // file's mime type.
        animationDrawable = if (fileExtension.isNullOrEmpty()) {
            ContextCompat.getDrawable(context, DrawableIds.ic_file)!!
        } else {
            ContextCompat.getDrawable(
                context,
                FileUtil.getFileThumbnailByMimeType(attachment.fileName)
            )!!
        }

        // Zip files get a fixed icon and nothing is loaded. All other files have downloadURL
        // loaded with the mime-type thumbnail id passed along, cropped to fill the view.
        if (fileExtension.equals("zip")) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, DrawableIds.ic_zip_file
                )!!
            )
        } else {
            ImageLoader.load(
                imageView,
                attachment.downloadURL,
                FileUtil.getFileThumbnailByMimeType(attachment.fileName),
                ImageView.ScaleType.CENTER_CROP
            )
        }
    }


    /**
     * The default pattern, replaced in init before any row is bound. Row days and TODAY/YESTERDAY
     * share one pattern so their string comparison can match.
     */
    private var requiredDateFormat = "dd MMM, yyyy"

    /**
     * getTodayYesterdayDate reads requiredDateFormat, so it runs after the locale-specific
     * pattern is assigned and sees that pattern.
     */
    init {
        requiredDateFormat = LocaleManager.getDateFormatForChatMultilingual(context)
        getTodayYesterdayDate()
    }


    /**
     * A placeholder (null) item has a null sender. It counts as received unless the stored owner
     * or guest id is also null.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return if (mPrefHelper.ownerId == message?.senderId || message?.senderId == mPrefHelper.guestUserId) {
            VIEW_TYPE_MESSAGE_SENT
        } else {
            VIEW_TYPE_MESSAGE_RECEIVED
        }
    }

    /**
     * Ignored when the adapter was built for in-call chat.
     */
    fun setChatMode(chatMode: ChatMode) {
        if (!isInCallChat) {
            this.chatMode = chatMode
        }
    }


    fun setGroupUserData(listGroupUsersData: java.util.ArrayList<LocalSyncContacts>) {
        this.listGroupUsersData = listGroupUsersData
    }

    fun setUserNameMap(usernameList: HashMap<String, String>?) {
        this.usernameList = usernameList
    }

    /**
     * These values are what onCreateViewHolder switches on to choose the sent or received layout.
     */
    private val VIEW_TYPE_MESSAGE_SENT = 1
    private val VIEW_TYPE_MESSAGE_RECEIVED = 2

    public override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        // Placeholders become "". The neighbour helpers also return "" past either end, so edge
        // rows never match a real sender.
        val senderId = item?.senderId ?: ""

        val lastChatMessageSenderId = getLastChatMessageSenderId(position)
        val nextChatMessageSenderId = getNextChatMessageSenderId(position)
        // Spacing depends only on the next item's sender.
        setSeparationMargin(viewHolder, nextChatMessageSenderId, senderId)

        val isSent = mPrefHelper.ownerId == senderId || senderId == mPrefHelper.guestUserId

        if (isSent) {
            when {
                // Corners follow the run of same-sender messages. With A,A,A at positions 0–2:
                // position 1 has matching neighbours on both sides (square corners), position 0
                // matches only next (top corner square), and position 2 matches only last (bottom
                // corner square). A lone message gets the plain sender bubble.
                lastChatMessageSenderId == nextChatMessageSenderId && senderId == nextChatMessageSenderId -> {
                    setMessageLayoutBackground(viewHolder, DrawableIds.bg_chat_right_corner_square)
                }

                lastChatMessageSenderId == senderId -> {
                    setMessageLayoutBackground(
                        viewHolder, DrawableIds.bg_chat_right_bottom_corner_square
                    )
                }

                nextChatMessageSenderId == senderId -> {
                    setMessageLayoutBackground(
                        viewHolder, DrawableIds.bg_chat_right_top_corner_square
                    )
                }

                else -> {
                    setMessageLayoutBackground(viewHolder, DrawableIds.bg_chat_sender_message)
                }
            }
        } else {
            // Same rules as the sent branch, using the left-side drawables.
            when {
                lastChatMessageSenderId == nextChatMessageSenderId && senderId == nextChatMessageSenderId -> {
                    setMessageLayoutBackground(viewHolder, DrawableIds.bg_chat_left_corner_sqaure)
                }

                lastChatMessageSenderId == senderId -> {
                    setMessageLayoutBackground(
                        viewHolder, DrawableIds.bg_chat_left_bottom_corner_square
                    )
                }

                nextChatMessageSenderId == senderId -> {
                    setMessageLayoutBackground(
                        viewHolder, DrawableIds.bg_chat_left_top_corner_square
                    )
                }

                else -> {
                    setMessageLayoutBackground(viewHolder, DrawableIds.bg_chat_reciever_message)
                }
            }
        }

        // Holders are reused, so everything is made visible again first. The system-message and
        // attachment steps below may hide parts again.
        viewHolder.messageLayout.visible()
        viewHolder.messageTextView.visible()
        viewHolder.chatBubbleLayout.visible()
        viewHolder.systemMessage.gone()

        (viewHolder.itemView.context).let {
            // The text is trimmed, newlines become <br/>, and one &nbsp; is appended before HTML
            // parsing. For example, "hi\nall " becomes "hi<br/>all&nbsp;".
            ChatMarkDownEditorUtil.getMarkDown(it)
                .setMarkdown(
                    viewHolder.messageTextView,
                    item?.messageComponent?.text.toString().trim().replace("\n","<br/>").plus("&nbsp;").parseHtml()
                )
        }

        // Returning true consumes the long press, so the TextView's default long-press handling
        // never runs.
        viewHolder.messageTextView.setOnLongClickListener {
            return@setOnLongClickListener true
        }

        // The bubble's left and right constraints are rebuilt on each bind. Both branches attach
        // it to the parent's left edge with no margin. The set is applied only after the name and
        // avatar visibility below is decided.
        val constraints = ConstraintSet()
        constraints.clone(viewHolder.itemView as ConstraintLayout)

        constraints.clear(viewHolder.chatBubbleLayout.id, ConstraintSet.LEFT)
        constraints.clear(viewHolder.chatBubbleLayout.id, ConstraintSet.RIGHT)

        // The day label in requiredDateFormat. It is reused for the TODAY/YESTERDAY check and
        // compared with the next item's day for the header.
        val dateText =
            DateTimeUtility.getChatMessageTimeStamp(item?.createdOn, requiredDateFormat)

        if (isSent) {
            // The timestamp shows time of day only, as 12-hour time with an AM/PM marker.
            viewHolder.timeStampTextView.text = getDateText(item, dateText)

            constraints.connect(
                viewHolder.chatBubbleLayout.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                0
            )

            // Sent rows use the owner's first and last name from preferences and never show a
            // sender name or avatar.
            viewHolder.userInitials.setText(
                HelperUtility.contactNameInitials(
                    (mPrefHelper.name + " " + mPrefHelper.lastName),
                    context
                )
            )

            viewHolder.userName.gone()
            viewHolder.relativeLayoutImage.gone()

        } else {
            viewHolder.timeStampTextView.text = getDateText(item, dateText)
            constraints.connect(
                viewHolder.chatBubbleLayout.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                0
            )

            // Names and avatars show in every mode other than NORMAL_CHAT, including a null mode.
            // The neighbour check further down may hide them again.
            if (chatMode != ChatMode.NORMAL_CHAT) {
                viewHolder.userName.visible()
                viewHolder.relativeLayoutImage.visible()

            } else {
                viewHolder.userName.gone()
                viewHolder.relativeLayoutImage.gone()
            }

            if (null != item) {
                val senderMsgId = item.senderId
                when {
                    // This writes "" into the message object held by the paged list, so the last
                    // name is no longer null on later binds.
                    item.creatorsLName == null -> {
                        item.creatorsLName = ""
                    }
                }
                // Name lookup order is group member first, then the usernameList entry, then the
                // creator names stored on the message.
                val user = getGroupUserData(senderMsgId)

                if (user != null) {
                    showUserInitials(
                        viewHolder.userInitials,
                        user.name,
                        user.lname
                    )

                    viewHolder.userName.text = HelperUtility.getFullNameOfLocalSyncContact(
                        user.name,
                        user.lname,
                        context
                    )

                } else if (!usernameList.isNullOrEmpty() && (usernameList?.containsKey(senderMsgId) == true)) {
                    // The map holds one display string. It is passed as the first name with an
                    // empty last name.
                    showUserInitials(
                        viewHolder.userInitials,
                        usernameList?.get(senderMsgId) ?: "",
                        ""
                    )

                    viewHolder.userName.text = usernameList?.get(senderMsgId)

                } else {
                    showUserInitials(
                        viewHolder.userInitials,
                        item.creatorsName ?: "",
                        item.creatorsLName ?: ""
                    )

                    viewHolder.userName.text = HelperUtility.getFullNameOfLocalSyncContact(
                        item.creatorsName,
                        item.creatorsLName,
                        context
                    )

                }
            }
        }

        val chatMessage = getItem(position)

        val listSize = itemCount

        var hasSystemMessage = false

        // The next row counts as a system message when its system text is non-blank. That
        // suppresses the sender-change check below.
        if (listSize > position.plus(1)) {
            hasSystemMessage =
                getItem(position.plus(1))?.chatSystemComponent?.systemComponentMessage?.isNotBlank() == true
        }

        // A sender's name and avatar appear only on the last row of a run before the sender
        // changes. With senders A,A,B at 0–2: position 0 hides them, position 1 shows them and
        // loads A's photo, and position 2, being last, only loads B's photo.
        if (position != listSize - 1 && !hasSystemMessage) {
            if (senderId != getItem(position + 1)?.senderId) {
                if (!isSent && chatMode != ChatMode.NORMAL_CHAT) {
                    viewHolder.userName.visible()
                    viewHolder.relativeLayoutImage.visible()
                }
                viewHolder.timeStampTextView.visibility =
                    View.VISIBLE
                item?.let {
                    loadProfilePhoto(viewHolder, it)
                }
            } else {
                viewHolder.userName.gone()
                viewHolder.relativeLayoutImage.gone()
            }

        } else {
            item?.let {
                loadProfilePhoto(viewHolder, it)
            }
        }

        // Applied after visibility changes so the cloned set is written back to this row's layout.
        constraints.applyTo(viewHolder.itemView as ConstraintLayout)

        // The last position always gets a header. Other rows get one only when the next item's day
        // differs, so each day shows one header. A day equal to TODAY or YESTERDAY is replaced by
        // the localized word.
        when {
            position == listSize - 1 -> {
                viewHolder.dateHeader.text =
                    when (dateText) {
                        TODAY -> {
                            context.resources.getString(StringResources.today)
                        }

                        YESTERDAY -> {
                            context.resources.getString(StringResources.yesterday)
                        }

                        else -> {
                            dateText
                        }
                    }

                viewHolder.dateHeaderGroup.visibility = View.VISIBLE
            }

            position < listSize - 1 -> {
                if (dateText != DateTimeUtility.getChatMessageTimeStamp(
                        getItem(position + 1)?.createdOn,
                        requiredDateFormat
                    )
                ) {
                    when (dateText) {
                        TODAY -> {
                            viewHolder.dateHeader.text =
                                context.resources.getString(StringResources.today)
                        }

                        YESTERDAY -> {
                            viewHolder.dateHeader.text =
                                context.resources.getString(StringResources.yesterday)
                        }

                        else -> viewHolder.dateHeader.text = dateText
                    }

                    viewHolder.dateHeaderGroup.visibility = View.VISIBLE
                } else {
                    viewHolder.dateHeaderGroup.visibility = View.GONE
                }
            }
        }

        // A non-blank system message replaces the bubble entirely. A component with blank text
        // restores the bubble.
        if (item != null && item.chatSystemComponent != null && item.chatSystemComponent.toString().isNotEmpty()) {
            val systemComponent: ChatSystemComponent = item.chatSystemComponent!!
            if (systemComponent.systemComponentMessage.trim().isNotEmpty()) {
                viewHolder.systemMessage.visibility = View.VISIBLE
                viewHolder.chatBubbleLayout.visibility = View.GONE
                viewHolder.systemMessage.text = systemComponent.systemComponentMessage

            } else {
                viewHolder.chatBubbleLayout.visibility = View.VISIBLE
                viewHolder.systemMessage.visibility = View.GONE
            }
        }

        // The item and its messageComponent must be non-null here; the !! throws otherwise.
        val attachmentCount = item?.messageComponent?.messageAttachments?.size!!

        // Only the first attachment's downloadURL decides whether the row is treated as plain
        // text.
        if (attachmentCount == 0 || item.messageComponent?.messageAttachments?.get(0)?.downloadURL?.isEmpty()!!) {
            viewHolder.messageTextView.visible()

            viewHolder.downloadedImage.gone()

            viewHolder.newAttachmentLayout.gone()

            viewHolder.optionsImage.gone()

            viewHolder.playIcon.gone()

        } else {
            // Each pass rebinds the same holder views with attachment i, so a later pass
            // overwrites what an earlier one set. The URL checks, click callbacks and menu act on
            // the first attachment or the whole item.
            var i = 0
            if (attachmentCount > 0) {
                do {
                    // Text starting with "ct-" in any case, such as "CT-1", is hidden.
                    if (item.messageComponent?.text.toString().startsWith("ct-", true)) {
                        viewHolder.messageTextView.visibility = View.GONE
                    } else {
                        if (item.messageComponent?.text.toString().isNotEmpty()) {
                            viewHolder.messageTextView.visibility = View.VISIBLE
                        } else {
                            viewHolder.messageTextView.visibility = View.GONE
                        }
                    }
                    // With attachments enabled, the text is hidden whatever was just decided.
                    // manageViewForTextWithAttachment shows it again when the message has text.
                    if (mPrefHelper.chatAttachmentEnable) {
                        viewHolder.messageTextView.gone()

                        viewHolder.downloadedImage.visibility = View.VISIBLE

                        // Any non-empty streaming, document or download URL on the first
                        // attachment gives an inline image preview. Otherwise a file card with
                        // title and thumbnail is shown.
                        if (item.messageComponent?.messageAttachments?.get(0)?.streamingURL?.isNotEmpty() == true || item.messageComponent?.messageAttachments?.get(
                                0
                            )?.documentURL?.isNotEmpty() == true || item.messageComponent?.messageAttachments?.get(
                                0
                            )?.downloadURL?.isNotEmpty() == true
                        ) {
                            viewHolder.downloadedImage.let { imageView ->
                                downloadTranscodeImage(
                                    imageView,
                                    item.messageComponent?.messageAttachments!![i],
                                    item.conversationId
                                )
                            }

                            // A long press on the preview opens the attachment options through the
                            // listener.
                            viewHolder.downloadedImage.setOnLongClickListener {
                                onItemClickListener.onAttachmentOptionClicked(item)
                                return@setOnLongClickListener true
                            }

                            viewHolder.newAttachmentLayout.gone()

                            viewHolder.downloadedImage.visible()

                            // Passing false keeps the bubble visible even when the message has no
                            // text, so the image stays framed.
                            manageViewForTextWithAttachment(viewHolder, item, false)

                        } else {
                            viewHolder.newAttachmentLayout.visible()

                            // Passing true hides the bubble layout when there is no text, leaving
                            // only the file card.
                            manageViewForTextWithAttachment(viewHolder, item, true)

                            viewHolder.downloadedImage.gone()

                            viewHolder.moreOption
                                .setOnClickListener {
                                    onItemClickListener.onAttachmentOptionClicked(item)
                                }

                            viewHolder.newAttachmentLayout.setOnClickListener {
                                onItemClickListener.onConversationImageViewClicked(
                                    item,
                                    0
                                )
                            }

                            viewHolder.newThumbnailTitle.setText(item.messageComponent?.messageAttachments!![i].fileName)

                            downloadTranscodeImage(
                                viewHolder.newThumbnail,
                                item.messageComponent?.messageAttachments!![i],
                                item.conversationId
                            )
                        }

                        // 0 marks a plain tap, as opposed to the menu item ids passed by the
                        // options menu.
                        viewHolder.downloadedImage.setOnClickListener {
                            onItemClickListener.onConversationImageViewClicked(
                                item,
                                0
                            )
                        }

                        // The play icon marks attachment i as streamable.
                        if (item.messageComponent != null) {
                            if (item.messageComponent!!.messageAttachments[i].streamingURL.isNotEmpty()) {
                                viewHolder.playIcon.visible()
                            } else {
                                viewHolder.playIcon.gone()
                            }
                        } else {
                            viewHolder.playIcon.gone()
                        }

                    } else {
                        // With attachments disabled, a "ct-" or empty-text message hides the whole
                        // bubble, so nothing of the row shows.
                        viewHolder.downloadedImage.visibility = View.GONE
                        viewHolder.optionsImage.gone()

                        if (item.messageComponent?.text.toString().startsWith("ct-", true)) {
                            viewHolder.chatBubbleLayout.visibility = View.GONE
                        } else {
                            if (item.messageComponent?.text.toString().isNotEmpty()) {
                                viewHolder.messageTextView.visibility = View.VISIBLE
                            } else {
                                viewHolder.chatBubbleLayout.visibility = View.GONE
                            }
                        }
                    }

                    // A new menu is built on each tap. Delete stays visible only when the message
                    // sender equals the stored guest user id.
                    viewHolder.optionsImage.setOnClickListener {
                        popup = PopupMenu(
                            context,
                            viewHolder.optionsImage,
                            Gravity.END,
                            0,
                            StyleResources.MyPopupMenu
                        )
                        popup?.inflate(MenuResources.menu_chat_attachment_options)

                        if (mPrefHelper.guestUserId != item.senderId) {
                            popup?.menu?.findItem(IdResources.delete_file)?.isVisible = false
                        }

                        popup?.setOnMenuItemClickListener { menuItem ->
                            var actionId = -1

                            // Download and file information pass the chosen menu id to the
                            // listener. Delete wraps the message in a new one-element list.
                            when (menuItem.itemId) {
                                IdResources.download_file -> {
                                    actionId = IdResources.download_file

                                    onItemClickListener.onConversationImageViewClicked(
                                        item,
                                        actionId
                                    )

                                    return@setOnMenuItemClickListener true
                                }

                                IdResources.delete_file -> {
                                    item.conversationId.let { conversationId ->
                                        ArrayList<ChatMessage>()
                                            .also {
                                                it.add(item)

                                                onItemClickListener.onDelete(conversationId, it)
                                            }
                                    }

                                    return@setOnMenuItemClickListener true
                                }

                                IdResources.file_information -> {
                                    actionId = IdResources.file_information

                                    onItemClickListener.onConversationImageViewClicked(item, actionId)

                                    return@setOnMenuItemClickListener true
                                }

                                else -> return@setOnMenuItemClickListener false
                            }

                        }

                        popup?.show()
                    }

                    i++
                } while (i < attachmentCount)
            }
        }
    }

    /**
     * The background is replaced on every bind, so a recycled holder never keeps the previous
     * row's corner shape.
     */
    private fun setMessageLayoutBackground(
        holder: ViewHolder, dropableId: Int
    ) {
        holder.messageLayout.background = ContextCompat.getDrawable(context, dropableId)
    }

    /**
     * With text present, the layout, text and timestamp are shown. Without text, the text and
     * timestamp are hidden, and the layout is hidden only when attachmentTextgone is true. For
     * example, an image with no caption keeps its bubble, while a file card with no caption loses
     * it.
     */
    private fun manageViewForTextWithAttachment(
        holder: ViewHolder,
        item: ChatMessage,
        attachmentTextgone: Boolean
    ) {
        if (!item.messageComponent?.text.isNullOrEmpty()) {
            holder.messageLayout.visible()
            holder.messageTextView.visible()
            holder.timeStampTextView.visible()
        } else {
            if (attachmentTextgone) {
                holder.messageLayout.gone()
            } else {
                holder.messageLayout.visible()
            }

            holder.messageTextView.gone()
            holder.timeStampTextView.gone()
        }
    }

    /**
     * Guests never load photos. When show_welcome_client_ui is set, the name passed is the text
     * already in userInitials. That text is written earlier in onBindViewHolder, so this must run
     * after the initials are set.
     */
    private fun loadProfilePhoto(holder: ViewHolder, item: ChatMessage) {
        if (!isGuest) {
            var firstName = item.creatorsName
            var lastName = item.creatorsLName
            if (context.resources.getBoolean(BoolResources.show_welcome_client_ui)) {
                firstName = holder.userInitials.text.toString()
                lastName = ""
            }
            holder.profilePicture.loadPhoto(
                HelperUtility.getProfilePicOfUser(
                    context,
                    item.senderId,
                ),
                holder.userInitials,
                HelperUtility.getFullNameOfLocalSyncContact(
                    firstName,
                    lastName,
                    context
                ),
                item.modifiedOn
            )
        }
    }

    /**
     * The bounds check uses currentList, and a null list counts as size 0. At the end of the list
     * it returns "", which matches no real sender.
     */
    private fun getNextChatMessageSenderId(currentItemPosition: Int): String {
        return if (currentItemPosition.plus(1) < (currentList?.size ?: 0)) {
            getItem(currentItemPosition.plus(1))?.senderId ?: ""
        } else {
            ""
        }
    }

    /**
     * Position 0 has no previous item and yields "".
     */
    private fun getLastChatMessageSenderId(position: Int): String {
        return if (position > 0) getItem(position - 1)?.senderId ?: "" else ""
    }


    private fun getDateText(message: ChatMessage?, stringDate: String?): String {
        return DateTimeUtility.getChatMessageTimeStamp(
            message?.createdOn,
            "hh:mm a"
        )
    }


    /**
     * The margin is reset to 0 first because holders are recycled. It becomes 12dp only when the
     * next sender passes isValidAndNotEmpty and differs from this sender. With senders A then B,
     * A's row gets the gap.
     */
    private fun setSeparationMargin(
        holder: ViewHolder,
        nextItemUser: String,
        userMsgId: String
    ) {
        val layoutParams = holder.chatBubbleLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 0

        if (nextItemUser.isValidAndNotEmpty() && nextItemUser != userMsgId) {
            layoutParams.topMargin =
                ViewUtility.convertDpToPixel(12f, context)
        }

        holder.chatBubbleLayout.layoutParams = layoutParams
    }

    /**
     * English month names keep these strings comparable with the row days. Subtracting one day
     * from the calendar handles month and year rollover.
     */
    private fun getTodayYesterdayDate() {
        val sdf = SimpleDateFormat(requiredDateFormat, Locale.ENGLISH)
        val calendar: Calendar = Calendar.getInstance()
        TODAY = sdf.format(calendar.time)
        calendar.add(Calendar.DATE, -1)
        YESTERDAY = sdf.format(calendar.time)
    }

    /**
     * Returns the first member whose userId matches, or null when there is no list or no match.
     */
    private fun getGroupUserData(userId: String?): LocalSyncContacts? {
        return listGroupUsersData?.find { contact -> contact.userId == userId }
    }


    /**
     * Clears the text so a recycled holder does not keep the previous message's spans.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        holder.messageTextView.setText(
            SpannableString(""),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Initials are taken from the full name built from both parts. On API 23 and above they are
     * also drawn in an oval.
     */
    private fun showUserInitials(
        userInitials: TextView,
        firstName: String?,
        lastName: String?
    ) {
        userInitials.text = HelperUtility.contactNameInitials(
            HelperUtility.getFullNameOfLocalSyncContact(firstName, lastName, context),
            context
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HelperUtility.setTextInOval(context, userInitials, userInitials.text.toString())
        }
    }

    /**
     * Closes the last menu only while it still has visible items; the reference itself is kept.
     */
    fun dismissPopupMenu() {
        if (popup?.menu?.hasVisibleItems() == true) {
            popup?.dismiss()
        }
    }


    /**
     * Rows match by messageId, and their contents count as equal when modifiedOn is equal. A
     * change to any other field without a new modifiedOn therefore does not rebind the row.
     */
    companion object ChatComparator : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem.messageId == newItem.messageId
        }


        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem.modifiedOn == newItem.modifiedOn
        }
    }


    /**
     * viewType comes from getItemViewType, so sent messages get the send layout and all others get
     * the received layout.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            viewHolder = ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_chat_message_send, parent, false)
            )
        } else {
            viewHolder = ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_chat_message, parent, false)
            )
        }

        return viewHolder
    }


}
