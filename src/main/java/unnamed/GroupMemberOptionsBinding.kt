/*
 * View binding for a group member's options layout, whose root is a ConstraintLayout. The three
 * option views are looked up under the root once, when the binding is built, and are reached only
 * through inflate or bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/group_member_options.xml, a group member's options: the views its screen looks up. */
class GroupMemberOptionsBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    /**
     * The three lookups run in declaration order during construction.
     */
    @JvmField val moreViewProfile: android.widget.TextView = rootView.requireView(R.id.moreViewProfile)
    @JvmField val moreChatPrivately: android.widget.TextView = rootView.requireView(R.id.moreChatPrivately)
    @JvmField val moreRemoveMember: android.widget.TextView = rootView.requireView(R.id.moreRemoveMember)

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.group_member_options, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = GroupMemberOptionsBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
