/*
 * Wraps the root of fragment_chat_image_preview and resolves its download progress bar, its image
 * view, and the included toolbar. The toolbar is wrapped in ChatToolbarViews, which resolves the
 * title and the download and more buttons inside that toolbar's own view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/fragment_chat_image_preview.xml, the chat's image preview: the views its screen looks up. */
class FragmentChatImagePreviewBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * The toolbar's children are looked up inside the chatToolbar view, not the whole screen, so
     * ids that repeat elsewhere in the layout do not collide.
     */
    @JvmField val chatToolbar = ChatToolbarViews(rootView.requireView(R.id.chatToolbar))
    @JvmField val pbFileDownload: android.widget.ProgressBar = rootView.requireView(R.id.pbFileDownload)
    @JvmField val ivImageView: android.widget.ImageView = rootView.requireView(R.id.ivImageView)

    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * A nested binding whose root is the included toolbar view rather than a view that it
     * inflates.
     */
    class ChatToolbarViews(private val rootView: View) : ViewBinding {
        @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
        @JvmField val tvPageTitle: android.widget.TextView = rootView.requireView(R.id.tvPageTitle)
        @JvmField val btnDownload: android.widget.ImageView = rootView.requireView(R.id.btnDownload)
        @JvmField val btnMore: android.widget.ImageView = rootView.requireView(R.id.btnMore)

        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.fragment_chat_image_preview, parent, attachToParent))

        /**
         * Fails with ClassCastException unless the view is a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentChatImagePreviewBinding(view as android.widget.LinearLayout)
    }
}
