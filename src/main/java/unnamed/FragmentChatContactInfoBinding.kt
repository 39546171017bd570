/*
 * Gives the contact-info screen typed access to the views of fragment_chat_contact_info: close
 * button, profile picture and initials, favourite icon, name, email and phone with their dividers,
 * and the row of chat, audio call, video call and files buttons. All lookups run once when bind
 * wraps the root, and the companion's inflate goes through bind, so both paths give the same
 * result.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/fragment_chat_contact_info.xml, a chat contact's info: the views its screen looks up. */
class FragmentChatContactInfoBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val closeButton: android.widget.ImageView = rootView.requireView(R.id.closeButton)
    @JvmField val imageProfilePicture: android.widget.ImageView = rootView.requireView(R.id.imageProfilePicture)
    @JvmField val textProfileImage: android.widget.TextView = rootView.requireView(R.id.textProfileImage)
    @JvmField val imageFavourites: android.widget.ImageView = rootView.requireView(R.id.imageFavourites)
    @JvmField val textName: android.widget.TextView = rootView.requireView(R.id.textName)
    @JvmField val textEmail: android.widget.TextView = rootView.requireView(R.id.textEmail)
    @JvmField val headerDividerEmail: android.view.View = rootView.requireView(R.id.headerDividerEmail)
    @JvmField val textPhone: android.widget.TextView = rootView.requireView(R.id.textPhone)
    @JvmField val headerDividerPhone: android.view.View = rootView.requireView(R.id.headerDividerPhone)
    @JvmField val layoutActionContainer: android.widget.LinearLayout = rootView.requireView(R.id.layoutActionContainer)
    @JvmField val chatButton: android.widget.ImageView = rootView.requireView(R.id.chatButton)
    @JvmField val audioCallButton: android.widget.ImageView = rootView.requireView(R.id.audioCallButton)
    @JvmField val videoCallButton: android.widget.ImageView = rootView.requireView(R.id.videoCallButton)
    @JvmField val filesButton: android.widget.ImageView = rootView.requireView(R.id.filesButton)

    /**
     * Returns the same LinearLayout that bind received.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.fragment_chat_contact_info, parent, attachToParent))

        /**
         * The cast throws ClassCastException if the view handed in is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentChatContactInfoBinding(view as android.widget.LinearLayout)
    }
}
