/*
 * Holds the four views of one add-participant row, each looked up by id once when the binding is
 * made. inflate creates the row from its layout and hands it to bind, which wraps it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/item_add_participant.xml, one contact row of the add-participants list: the views its screen looks up. */
class ItemAddParticipantBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val profileImage: com.google.android.material.imageview.ShapeableImageView = rootView.requireView(R.id.profileImage)
    @JvmField val peopleText: android.widget.TextView = rootView.requireView(R.id.peopleText)
    @JvmField val nameText: android.widget.TextView = rootView.requireView(R.id.nameText)
    @JvmField val contactInfoText: android.widget.TextView = rootView.requireView(R.id.contactInfoText)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.item_add_participant, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemAddParticipantBinding(view as android.widget.LinearLayout)
    }
}
