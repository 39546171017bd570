/*
 * Wraps the confirmation dialog's LinearLayout root and exposes its title, message, cancel and
 * confirm views as fields, each resolved once while the constructor runs. inflate and bind are the
 * only ways to build one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/chat_dialog_delete_file.xml, the image preview's delete confirmation: the views its screen looks up. */
class ChatDialogDeleteFileBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val tvTitle: android.widget.TextView = rootView.requireView(R.id.tvTitle)
    @JvmField val tvMessage: android.widget.TextView = rootView.requireView(R.id.tvMessage)
    @JvmField val buttonCancel: android.widget.Button = rootView.requireView(R.id.buttonCancel)
    @JvmField val buttonOk: android.widget.Button = rootView.requireView(R.id.buttonOk)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * Passes the inflater, this layout's id, the parent and the attach flag to inflateBinding,
         * then binds the View it returns. When omitted, parent defaults to null and attachToParent
         * to false.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.chat_dialog_delete_file, parent, attachToParent))

        /**
         * Throws ClassCastException if view is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = ChatDialogDeleteFileBinding(view as android.widget.LinearLayout)
    }
}
