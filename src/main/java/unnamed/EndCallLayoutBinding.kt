/*
 * Kotlin view binding for end_call_layout: it wraps a LinearLayout root and looks up the leave,
 * end-for-all and cancel texts when it is constructed. inflate inflates the layout and then binds
 * it; bind casts the given view to LinearLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/end_call_layout.xml, the leave-call sheet: leave, end for all, cancel: the views its screen looks up. */
class EndCallLayoutBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * All three lookups run in the constructor, in field order.
     */
    @JvmField val tvLeaveMeeting: android.widget.TextView = rootView.requireView(R.id.tvLeaveMeeting)
    @JvmField val tvEndCallForAll: android.widget.TextView = rootView.requireView(R.id.tvEndCallForAll)
    @JvmField val tvCancel: android.widget.TextView = rootView.requireView(R.id.tvCancel)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.end_call_layout, parent, attachToParent))

        /**
         * A view that is not a LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = EndCallLayoutBinding(view as android.widget.LinearLayout)
    }
}
