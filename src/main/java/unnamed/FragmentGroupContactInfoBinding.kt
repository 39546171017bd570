/*
 * Resolves the views of fragment_group_contact_info once, when bind wraps its LinearLayout root.
 * These are the close and edit icons, the title and name, the favourite icon, the message and join
 * buttons, the member count with its label, the add-member row, the member list, and the leave
 * label. inflate passes its result straight to bind, so both paths give identical field sets.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/fragment_group_contact_info.xml, a group's info: the views its screen looks up. */
class FragmentGroupContactInfoBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val closeBtn: android.widget.ImageView = rootView.requireView(R.id.closeBtn)
    @JvmField val editIcon: android.widget.ImageView = rootView.requireView(R.id.editIcon)
    @JvmField val titleTxt: android.widget.TextView = rootView.requireView(R.id.titleTxt)
    @JvmField val nameTxt: android.widget.TextView = rootView.requireView(R.id.nameTxt)
    @JvmField val favoriteLayout: android.widget.ImageView = rootView.requireView(R.id.favoriteLayout)
    @JvmField val messageBtn: android.widget.Button = rootView.requireView(R.id.messageBtn)
    @JvmField val joinNowBtn: android.widget.Button = rootView.requireView(R.id.joinNowBtn)
    @JvmField val joinWithVideoBtn: android.widget.Button = rootView.requireView(R.id.joinWithVideoBtn)
    @JvmField val membersCount: android.widget.TextView = rootView.requireView(R.id.membersCount)
    @JvmField val membersCountTxt: android.widget.TextView = rootView.requireView(R.id.membersCountTxt)
    @JvmField val addMemberLayout: android.widget.LinearLayout = rootView.requireView(R.id.addMemberLayout)
    @JvmField val membersList: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.membersList)
    @JvmField val leaveLabelTxt: android.widget.TextView = rootView.requireView(R.id.leaveLabelTxt)

    /**
     * The same LinearLayout instance that was handed to bind.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.fragment_group_contact_info, parent, attachToParent))

        /**
         * The cast throws ClassCastException for a root that is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentGroupContactInfoBinding(view as android.widget.LinearLayout)
    }
}
