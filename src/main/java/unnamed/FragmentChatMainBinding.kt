/*
 * Wraps the root ConstraintLayout of fragment_chat_main and resolves the chat screen's views once
 * at construction. These are the toolbar, the reconnection banner, the ongoing-meeting panel with
 * its rejoin button, a progress spinner, the start-chat image and button, the message list, and
 * the message editor. The toolbar, the reconnection banner and the editor are included layouts.
 * Each one gets its own nested class that searches only under the view it was given. The editor in
 * turn nests a restricted-layout wrapper. inflate goes through bind, and bind casts the view and
 * builds the whole tree of wrappers in one step.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/fragment_chat_main.xml, the chat screen: the views its screen looks up. */
class FragmentChatMainBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    /**
     * Resolved by id through the root like any other view, so it is a distinct field from the root
     * returned by getRoot.
     */
    @JvmField val constraintRootLayout: androidx.constraintlayout.widget.ConstraintLayout = rootView.requireView(R.id.constraintRootLayout)
    /**
     * Lookups for the toolbar's children run inside this included view, so they need the toolbar
     * view to be found first.
     */
    @JvmField val toolbar = ToolbarViews(rootView.requireView(R.id.toolbar))
    @JvmField val layoutReconnection = LayoutReconnectionViews(rootView.requireView(R.id.layoutReconnection))
    @JvmField val constraintMeetingInProgress: android.widget.LinearLayout = rootView.requireView(R.id.constraintMeetingInProgress)
    @JvmField val textJoinBackCall: android.widget.TextView = rootView.requireView(R.id.textJoinBackCall)
    @JvmField val buttonJoinOngoingMeeting: android.widget.Button = rootView.requireView(R.id.buttonJoinOngoingMeeting)
    @JvmField val progressSpinner: android.widget.ProgressBar = rootView.requireView(R.id.progressSpinner)
    @JvmField val imageStartChat: android.widget.ImageView = rootView.requireView(R.id.imageStartChat)
    @JvmField val buttonStartChat: android.widget.Button = rootView.requireView(R.id.buttonStartChat)
    @JvmField val recyclerChat: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recyclerChat)
    /**
     * The editor wrapper resolves all twenty of its views, plus the nested restricted layout, when
     * this field initialises, which happens after every field above it.
     */
    @JvmField val chatEditor = ChatEditorViews(rootView.requireView(R.id.chatEditor))

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    /**
     * Scope of lookups is the toolbar view passed in, so its ids need only be unique within that
     * include.
     */
    class ToolbarViews(private val rootView: View) : ViewBinding {
        @JvmField val toolbarChat: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbarChat)
        @JvmField val textTitle: android.widget.TextView = rootView.requireView(R.id.textTitle)
        @JvmField val textChatTitle: android.widget.TextView = rootView.requireView(R.id.textChatTitle)
        @JvmField val imageFiles: android.widget.ImageView = rootView.requireView(R.id.imageFiles)
        @JvmField val buttonMeet: android.widget.ImageView = rootView.requireView(R.id.buttonMeet)
        @JvmField val buttonCall: android.widget.ImageView = rootView.requireView(R.id.buttonCall)
        @JvmField val buttonMore: android.widget.ImageView = rootView.requireView(R.id.buttonMore)

        override fun getRoot(): View = rootView
    }

    /**
     * Holds only the reconnecting label found under the reconnection view.
     */
    class LayoutReconnectionViews(private val rootView: View) : ViewBinding {
        @JvmField val labelReconnecting: android.widget.TextView = rootView.requireView(R.id.labelReconnecting)

        override fun getRoot(): View = rootView
    }

    /**
     * Covers the formatting buttons, the attachment upload preview with its cancel button, the
     * message field, and the send buttons found under the editor view.
     */
    class ChatEditorViews(private val rootView: View) : ViewBinding {
        @JvmField val constraintInCallChatLayout: android.widget.LinearLayout = rootView.requireView(R.id.constraintInCallChatLayout)
        /**
         * The restricted-layout wrapper is built while the editor wrapper initialises, and it
         * searches only under the restrictedLayout view.
         */
        @JvmField val restrictedLayout = RestrictedLayoutViews(rootView.requireView(R.id.restrictedLayout))
        @JvmField val buttonMarkdown: android.widget.ImageView = rootView.requireView(R.id.buttonMarkdown)
        @JvmField val groupEditor: android.widget.LinearLayout = rootView.requireView(R.id.groupEditor)
        @JvmField val groupEditorExtra: android.widget.LinearLayout = rootView.requireView(R.id.groupEditorExtra)
        @JvmField val buttonBold: android.widget.ImageView = rootView.requireView(R.id.buttonBold)
        @JvmField val buttonItalic: android.widget.ImageView = rootView.requireView(R.id.buttonItalic)
        @JvmField val buttonStrikeThrough: android.widget.ImageView = rootView.requireView(R.id.buttonStrikeThrough)
        @JvmField val buttonUnderline: android.widget.ImageView = rootView.requireView(R.id.buttonUnderline)
        @JvmField val constraintUploadImage: android.widget.LinearLayout = rootView.requireView(R.id.constraintUploadImage)
        @JvmField val imageFileThumbnail: android.widget.ImageView = rootView.requireView(R.id.imageFileThumbnail)
        @JvmField val textFileName: android.widget.TextView = rootView.requireView(R.id.textFileName)
        @JvmField val textUploadStatus: android.widget.TextView = rootView.requireView(R.id.textUploadStatus)
        @JvmField val buttonCancelUpload: android.widget.ImageView = rootView.requireView(R.id.buttonCancelUpload)
        @JvmField val buttonAttachment: android.widget.ImageView = rootView.requireView(R.id.buttonAttachment)
        @JvmField val buttonAttachmentOpen: android.widget.ImageView = rootView.requireView(R.id.buttonAttachmentOpen)
        /**
         * Typed as a custom EditText subclass, so the layout has to declare that class for this
         * id.
         */
        @JvmField val editTextMessage: org.galsavik.sdk.common.customview.CutCopyPasteEditText = rootView.requireView(R.id.editTextMessage)
        @JvmField val buttonChatSend: android.widget.ImageView = rootView.requireView(R.id.buttonChatSend)
        @JvmField val buttonChatAttachmentSend: android.widget.ImageView = rootView.requireView(R.id.buttonChatAttachmentSend)
        @JvmField val buttonSendMessage: android.widget.ImageView = rootView.requireView(R.id.buttonSendMessage)
        @JvmField val buttonSend: android.widget.ImageView = rootView.requireView(R.id.buttonSend)

        override fun getRoot(): View = rootView

        /**
         * A second level of nesting, rooted at the restricted view inside the editor.
         */
        class RestrictedLayoutViews(private val rootView: View) : ViewBinding {
            @JvmField val constraintParentRestricted: android.widget.LinearLayout = rootView.requireView(R.id.constraintParentRestricted)

            override fun getRoot(): View = rootView
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.fragment_chat_main, parent, attachToParent))

        /**
         * Throws ClassCastException when the view is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentChatMainBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
