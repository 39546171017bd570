/*
 * Wraps the new-message layout, whose root must be a LinearLayout, and looks up its four views
 * once at construction so each field is ready for the screen.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/new_message.xml, the new-chat screen: the views its screen looks up. */
class NewMessageBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
    @JvmField val layoutNewGroup: android.widget.LinearLayout = rootView.requireView(R.id.layoutNewGroup)
    @JvmField val progressSpinner: android.widget.ProgressBar = rootView.requireView(R.id.progressSpinner)
    @JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recyclerView)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.new_message, parent, attachToParent))

        /**
         * The cast throws ClassCastException when the view is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = NewMessageBinding(view as android.widget.LinearLayout)
    }
}
