/*
 * Gives typed access to the recent-chats layout's views: inflate builds the layout through
 * inflateBinding and passes its root to bind, which wraps it, and the constructor then resolves
 * every view field from that root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/recent_chat.xml, the recent chats list: the views its screen looks up. */
class RecentChatBinding private constructor(private val rootView: android.widget.FrameLayout) : ViewBinding {
    /**
     * The five views are looked up by id once, while the binding is constructed, so the fields
     * keep the same view objects for the binding's life.
     */
    @JvmField val swipeRefresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout = rootView.requireView(R.id.swipeRefresh)
    @JvmField val recentChatList: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recentChatList)
    @JvmField val progressSpinner: android.widget.ProgressBar = rootView.requireView(R.id.progressSpinner)
    @JvmField val textNoChat: android.widget.TextView = rootView.requireView(R.id.textNoChat)
    @JvmField val fabNewChat: com.google.android.material.floatingactionbutton.FloatingActionButton = rootView.requireView(R.id.fabNewChat)

    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.recent_chat, parent, attachToParent))

        /**
         * The root must be a FrameLayout; a root of any other type makes the cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = RecentChatBinding(view as android.widget.FrameLayout)
    }
}
