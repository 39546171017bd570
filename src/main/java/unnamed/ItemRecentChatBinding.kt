/*
 * Wraps one recent-chat row whose root is a LinearLayout, fetching its four text views by id once,
 * when the binding is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/item_recent_chat.xml, one conversation row of the recent chats: the views its screen looks up. */
class ItemRecentChatBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val textName: android.widget.TextView = rootView.requireView(R.id.textName)
    @JvmField val textLastMessage: android.widget.TextView = rootView.requireView(R.id.textLastMessage)
    @JvmField val textTime: android.widget.TextView = rootView.requireView(R.id.textTime)
    @JvmField val textUnreadCount: android.widget.TextView = rootView.requireView(R.id.textUnreadCount)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.item_recent_chat, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemRecentChatBinding(view as android.widget.LinearLayout)
    }
}
