/*
 * Holds the dialog_confirm views, each found once from the LinearLayout root when the binding is
 * built; inflate creates the layout and passes its root to bind, which wraps it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/dialog_confirm.xml, a two-button confirmation: the views its screen looks up. */
class DialogConfirmBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val title: android.widget.TextView = rootView.requireView(R.id.title)
    @JvmField val message: android.widget.TextView = rootView.requireView(R.id.message)
    @JvmField val left: android.widget.Button = rootView.requireView(R.id.left)
    @JvmField val right: android.widget.Button = rootView.requireView(R.id.right)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.dialog_confirm, parent, attachToParent))

        /**
         * The cast means the view passed in must be a LinearLayout, or a ClassCastException is
         * thrown.
         */
        @JvmStatic
        fun bind(view: View) = DialogConfirmBinding(view as android.widget.LinearLayout)
    }
}
