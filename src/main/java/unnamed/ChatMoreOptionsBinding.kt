/*
 * Wraps the more-options sheet's ConstraintLayout root and exposes its three text entries (info,
 * media files and star group), resolved once while the constructor runs. Use inflate for a new
 * view or bind for one already inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_more_options.xml, a chat's more-options sheet: the views its screen looks up. */
class ChatMoreOptionsBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    @JvmField val moreViewInfo: android.widget.TextView = rootView.requireView(R.id.moreViewInfo)
    @JvmField val moreMediaFiles: android.widget.TextView = rootView.requireView(R.id.moreMediaFiles)
    @JvmField val moreStarGroup: android.widget.TextView = rootView.requireView(R.id.moreStarGroup)

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * Inflates chat_more_options through inflateBinding with the given parent and attach flag,
         * which default to null and false, then binds the result.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_more_options, parent, attachToParent))

        /**
         * Throws ClassCastException if view is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View) = ChatMoreOptionsBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
