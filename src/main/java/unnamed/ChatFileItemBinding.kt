/*
 * Wraps one file row's LinearLayout root. It exposes the month header text, the inner item layout,
 * the file icon, the name, size and date texts, and the download and delete views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_file_item.xml, one shared-file row: the views its screen looks up. */
class ChatFileItemBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Fields are resolved in declaration order while the constructor runs, and each keeps
     * referring to the view found then.
     */
    @JvmField val textMonthOfAttachment: android.widget.TextView = rootView.requireView(R.id.textMonthOfAttachment)
    @JvmField val layoutFileItem: android.widget.LinearLayout = rootView.requireView(R.id.layoutFileItem)
    @JvmField val imageFileIcon: android.widget.ImageView = rootView.requireView(R.id.imageFileIcon)
    @JvmField val textFileName: android.widget.TextView = rootView.requireView(R.id.textFileName)
    @JvmField val textFileSize: android.widget.TextView = rootView.requireView(R.id.textFileSize)
    @JvmField val textFileDate: android.widget.TextView = rootView.requireView(R.id.textFileDate)
    @JvmField val imageDownloadFile: android.widget.ImageView = rootView.requireView(R.id.imageDownloadFile)
    @JvmField val textDeleteFile: android.widget.TextView = rootView.requireView(R.id.textDeleteFile)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_file_item, parent, attachToParent))

        /**
         * Throws ClassCastException if view is not a LinearLayout, for example when handed one of
         * the row's ImageViews instead of its root.
         */
        @JvmStatic
        fun bind(view: View) = ChatFileItemBinding(view as android.widget.LinearLayout)
    }
}
