/*
 * Binds one participant row of the chat picker. inflate builds the row through inflateBinding and
 * passes its root to bind, which wraps it, and the constructor looks up each child view once so
 * callers reach them as fields.
 */
package org.galsavik.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.galsavik.sdk.R
import unnamed.inflateBinding
import unnamed.requireView

/** View binding of layout/item_chat_participant.xml, one participant row of the in-call chat's picker: the views its screen looks up. */
class ItemChatParticipantBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * These initializers run in the private constructor, so every field is set as soon as bind
     * returns.
     */
    @JvmField val participantLayout: android.widget.LinearLayout = rootView.requireView(R.id.participantLayout)
    @JvmField val textUnreadMessageBadge: android.widget.TextView = rootView.requireView(R.id.textUnreadMessageBadge)
    @JvmField val imageCheck: android.widget.ImageView = rootView.requireView(R.id.imageCheck)
    @JvmField val textName: android.widget.TextView = rootView.requireView(R.id.textName)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.item_chat_participant, parent, attachToParent))

        /**
         * The root must be a LinearLayout; any other view fails the cast with a
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ItemChatParticipantBinding(view as android.widget.LinearLayout)
    }
}
