/*
 * Wraps an inflated options layout whose root is a ConstraintLayout and exposes its info text and
 * its download and delete icon-and-label pairs as fields. Instances come only through bind, called
 * directly on an existing view or through inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_attachment_more_options.xml, a chat attachment's options: the views its screen looks up. */
class ChatAttachmentMoreOptionsBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    /**
     * All five fields are resolved once, while the constructor runs, so each keeps referring to
     * the view found then.
     */
    @JvmField val textViewInfo: android.widget.TextView = rootView.requireView(R.id.textViewInfo)
    @JvmField val imageDownload: android.widget.ImageView = rootView.requireView(R.id.imageDownload)
    @JvmField val textDownloadOption: android.widget.TextView = rootView.requireView(R.id.textDownloadOption)
    @JvmField val imageDelete: android.widget.ImageView = rootView.requireView(R.id.imageDelete)
    @JvmField val textDeleteOption: android.widget.TextView = rootView.requireView(R.id.textDeleteOption)

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_attachment_more_options, parent, attachToParent))

        /**
         * The cast throws ClassCastException when the given view is not a ConstraintLayout, such
         * as the root of a different layout.
         */
        @JvmStatic
        fun bind(view: View) = ChatAttachmentMoreOptionsBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
