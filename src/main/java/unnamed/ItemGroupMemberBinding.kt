/*
 * Holds the views of item_group_member, one member row of a group's info list, using view binding
 * rather than data binding. Each field is looked up once, in declaration order, when the binding
 * is created, so later lookups read plain fields. inflate inflates the layout and hands the
 * resulting view to bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/item_group_member.xml, one member row of a group's info: the views its screen looks up. */
class ItemGroupMemberBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * All six lookups run in the constructor, so a missing id shows up when the row is created.
     */
    @JvmField val imageUserProfile: com.google.android.material.imageview.ShapeableImageView = rootView.requireView(R.id.imageUserProfile)
    @JvmField val textUserInitials: android.widget.TextView = rootView.requireView(R.id.textUserInitials)
    @JvmField val textName: android.widget.TextView = rootView.requireView(R.id.textName)
    @JvmField val textContact: android.widget.TextView = rootView.requireView(R.id.textContact)
    @JvmField val textAdmin: android.widget.TextView = rootView.requireView(R.id.textAdmin)
    @JvmField val buttonMore: android.widget.ImageButton = rootView.requireView(R.id.buttonMore)

    /**
     * The root is kept privately and exposed only through getRoot.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.item_group_member, parent, attachToParent))

        /**
         * The cast throws ClassCastException when the view is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = ItemGroupMemberBinding(view as android.widget.LinearLayout)
    }
}
