/*
 * Wraps the shared-files screen's LinearLayout root, which holds a toolbar section, an upload-stop
 * text, the file list and an empty-state section. The toolbar and empty state are each looked up
 * as one view and wrapped in a nested binding, so their inner views are reached as
 * layoutToolbar.title or layoutEmptyAttachmentView.emptyText. All lookups happen once, during
 * construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_files.xml, a chat's shared files: the views its screen looks up. */
class ChatFilesBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * The title, download and more views are looked up through the view with id layoutToolbar
     * rather than through the screen root.
     */
    @JvmField val layoutToolbar = LayoutToolbarViews(rootView.requireView(R.id.layoutToolbar))
    @JvmField val stopUploadView: android.widget.TextView = rootView.requireView(R.id.stopUploadView)
    @JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recyclerView)
    @JvmField val layoutEmptyAttachmentView = LayoutEmptyAttachmentViewViews(rootView.requireView(R.id.layoutEmptyAttachmentView))

    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * Unlike the outer class, this has a public constructor and takes any View, so no cast
     * happens. Its getRoot returns the section view, not the screen root.
     */
    class LayoutToolbarViews(private val rootView: View) : ViewBinding {
        @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
        @JvmField val title: android.widget.TextView = rootView.requireView(R.id.title)
        @JvmField val downloadButton: android.widget.ImageView = rootView.requireView(R.id.downloadButton)
        @JvmField val moreIcon: android.widget.ImageView = rootView.requireView(R.id.moreIcon)

        override fun getRoot(): View = rootView
    }

    /**
     * Follows the same pattern for the empty state: emptyView and emptyText are looked up through
     * the section view passed in.
     */
    class LayoutEmptyAttachmentViewViews(private val rootView: View) : ViewBinding {
        @JvmField val emptyView: android.widget.LinearLayout = rootView.requireView(R.id.emptyView)
        @JvmField val emptyText: android.widget.TextView = rootView.requireView(R.id.emptyText)

        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_files, parent, attachToParent))

        /**
         * Throws ClassCastException if view is not a LinearLayout. The nested bindings are built
         * inside the constructor, not here.
         */
        @JvmStatic
        fun bind(view: View) = ChatFilesBinding(view as android.widget.LinearLayout)
    }
}
