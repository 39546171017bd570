/*
 * Wraps the media preview screen's LinearLayout root, which holds a toolbar section bound through
 * a nested class, a FrameLayout container for the media, a thumbnail image and a buffering text.
 * Every field, including the toolbar's four views, is looked up once during construction. The
 * toolbar's inner lookups run before the other outer fields because layoutToolbar is declared
 * first.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_video_and_audio_preview.xml, the chat's video/audio preview: the views its screen looks up. */
class ChatVideoAndAudioPreviewBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * The toolbar section is found by id, and then its toolbar, title, download and more-options
     * views are looked up through that section view.
     */
    @JvmField val layoutToolbar = LayoutToolbarViews(rootView.requireView(R.id.layoutToolbar))
    @JvmField val mediaContainer: android.widget.FrameLayout = rootView.requireView(R.id.mediaContainer)
    @JvmField val imageFileThumbnail: android.widget.ImageView = rootView.requireView(R.id.imageFileThumbnail)
    @JvmField val textBuffering: android.widget.TextView = rootView.requireView(R.id.textBuffering)

    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * This is a separate class from ChatFilesBinding.LayoutToolbarViews and uses different ids
     * (textTitle, buttonDownload, buttonMoreOptions), so the two are not interchangeable.
     */
    class LayoutToolbarViews(private val rootView: View) : ViewBinding {
        @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
        @JvmField val textTitle: android.widget.TextView = rootView.requireView(R.id.textTitle)
        @JvmField val buttonDownload: android.widget.ImageView = rootView.requireView(R.id.buttonDownload)
        @JvmField val buttonMoreOptions: android.widget.ImageView = rootView.requireView(R.id.buttonMoreOptions)

        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * Java callers get overloads without parent or attachToParent, which default to null and
         * false before inflateBinding is called.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_video_and_audio_preview, parent, attachToParent))

        /**
         * Throws ClassCastException if view is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = ChatVideoAndAudioPreviewBinding(view as android.widget.LinearLayout)
    }
}
