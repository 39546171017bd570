/*
 * Wraps an inflated file_details root and reads its eight child views from it once, as the binding
 * is built, so callers use the fields directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/file_details.xml, the chat file's details dialog: the views its screen looks up. */
class FileDetailsBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val tvTitle: android.widget.TextView = rootView.requireView(R.id.tvTitle)
    @JvmField val fileName: android.widget.TextView = rootView.requireView(R.id.fileName)
    @JvmField val fileType: android.widget.TextView = rootView.requireView(R.id.fileType)
    @JvmField val fileSize: android.widget.TextView = rootView.requireView(R.id.fileSize)
    @JvmField val fileDate: android.widget.TextView = rootView.requireView(R.id.fileDate)
    @JvmField val sharedBy: android.widget.TextView = rootView.requireView(R.id.sharedBy)
    @JvmField val btnCancel: android.widget.Button = rootView.requireView(R.id.btnCancel)
    @JvmField val tvCancel: android.widget.TextView = rootView.requireView(R.id.tvCancel)

    /**
     * Returns the same root the fields were read from.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.file_details, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FileDetailsBinding(view as android.widget.LinearLayout)
    }
}
