/*
 * View binding for the call's participant list layout. bind casts the given view to
 * ConstraintLayout and looks up each child by id through requireView. The header and host controls
 * become nested bindings over the view found under their ids. inflate inflates the layout through
 * inflateBinding and then binds it. parent and attachToParent default to null and false, and
 * JvmOverloads gives Java callers the shorter forms.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/participant_main_layout_new.xml, the call's participant list: the views its screen looks up. */
class ParticipantMainLayoutNewBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    /**
     * HeaderViews then looks up closeButton and titleText from the view found here, not from the
     * whole layout.
     */
    @JvmField val header = HeaderViews(rootView.requireView(R.id.header))
    @JvmField val hostControls = HostControlsViews(rootView.requireView(R.id.hostControls))
    /**
     * All lookups run once, in declaration order, while the constructor runs from bind; reading a
     * field later is plain field access.
     */
    @JvmField val searchLayout: android.widget.LinearLayout = rootView.requireView(R.id.searchLayout)
    @JvmField val searchEditText: android.widget.EditText = rootView.requireView(R.id.searchEditText)
    @JvmField val searchCloseButton: android.widget.ImageView = rootView.requireView(R.id.searchCloseButton)
    @JvmField val usersHeaderText: android.widget.TextView = rootView.requireView(R.id.usersHeaderText)
    @JvmField val sortButton: android.widget.ImageView = rootView.requireView(R.id.sortButton)
    @JvmField val participantRecyclerView: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.participantRecyclerView)
    @JvmField val searchRecyclerView: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.searchRecyclerView)
    @JvmField val noSearchResultText: android.widget.TextView = rootView.requireView(R.id.noSearchResultText)

    /**
     * Narrows ViewBinding's getRoot to the ConstraintLayout the binding was built on.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    class HeaderViews(private val rootView: View) : ViewBinding {
        @JvmField val closeButton: android.widget.ImageView = rootView.requireView(R.id.closeButton)
        @JvmField val titleText: android.widget.TextView = rootView.requireView(R.id.titleText)

        override fun getRoot(): View = rootView
    }

    class HostControlsViews(private val rootView: View) : ViewBinding {
        @JvmField val muteAllButton: android.widget.Button = rootView.requireView(R.id.muteAllButton)
        @JvmField val forceMuteButton: android.widget.Button = rootView.requireView(R.id.forceMuteButton)
        @JvmField val moreOptionsButton: android.widget.ImageView = rootView.requireView(R.id.moreOptionsButton)

        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.participant_main_layout_new, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ParticipantMainLayoutNewBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
