/*
 * A view binding for the PDF viewer layout, written by hand. The static inflate builds the layout
 * through inflateBinding and then hands the root to bind, which wraps it. Each view field is
 * looked up once while the binding is built, so later reads are plain field accesses. The
 * toolbar's children are found through a nested ToolbarLayoutViews, which searches only inside the
 * view with id toolbarLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/pdf_viewer.xml, the chat's PDF viewer: the views its screen looks up. */
class PdfViewerBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * The nested binding searches only inside this view, so the toolbar ids need only be unique
     * within it.
     */
    @JvmField val toolbarLayout = ToolbarLayoutViews(rootView.requireView(R.id.toolbarLayout))
    @JvmField val progressCircularBar: android.widget.ProgressBar = rootView.requireView(R.id.progressCircularBar)
    @JvmField val pdfContent: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.pdfContent)
    @JvmField val infoView: android.widget.LinearLayout = rootView.requireView(R.id.infoView)
    @JvmField val errorTitle: android.widget.TextView = rootView.requireView(R.id.errorTitle)
    @JvmField val errorMessage: android.widget.TextView = rootView.requireView(R.id.errorMessage)

    override fun getRoot(): android.widget.LinearLayout = rootView

    class ToolbarLayoutViews(private val rootView: View) : ViewBinding {
        @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
        @JvmField val toolbarTitle: android.widget.TextView = rootView.requireView(R.id.toolbarTitle)
        @JvmField val downloadButton: android.widget.ImageView = rootView.requireView(R.id.downloadButton)
        @JvmField val moreOptionsButton: android.widget.ImageView = rootView.requireView(R.id.moreOptionsButton)

        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * JvmOverloads gives Java callers inflate(inflater), inflate(inflater, parent) and the
         * full form; the defaults are no parent and no attaching.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.pdf_viewer, parent, attachToParent))

        /**
         * The root must be a LinearLayout; any other view type makes this cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = PdfViewerBinding(view as android.widget.LinearLayout)
    }
}
