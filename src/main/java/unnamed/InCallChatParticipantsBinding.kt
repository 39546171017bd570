/*
 * Holds the seven views of the in-call participant picker, each looked up by id once when the
 * binding is built. Screens can then read the fields instead of searching the view tree again.
 * inflate builds the layout and passes it to bind, and bind wraps an already inflated view; both
 * end in the private constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/in_call_chat_participants.xml, the in-call chat's participant picker: the views its screen looks up. */
class InCallChatParticipantsBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout) : ViewBinding {
    @JvmField val imageBack: android.widget.ImageView = rootView.requireView(R.id.imageBack)
    @JvmField val labelSelectParticipant: androidx.appcompat.widget.AppCompatTextView = rootView.requireView(R.id.labelSelectParticipant)
    @JvmField val imageSearch: android.widget.ImageView = rootView.requireView(R.id.imageSearch)
    @JvmField val editTextSearch: android.widget.EditText = rootView.requireView(R.id.editTextSearch)
    @JvmField val imageClearSearch: android.widget.ImageView = rootView.requireView(R.id.imageClearSearch)
    @JvmField val textNoParticipant: androidx.appcompat.widget.AppCompatTextView = rootView.requireView(R.id.textNoParticipant)
    @JvmField val recyclerViewParticipants: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recyclerViewParticipants)

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * With JvmOverloads, Java callers also get inflate(inflater) and inflate(inflater,
         * parent), which default to no parent and no attaching.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.in_call_chat_participants, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = InCallChatParticipantsBinding(view as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
