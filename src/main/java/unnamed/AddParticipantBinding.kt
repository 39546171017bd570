/*
 * Holds the add-participants layout's views as fields, each looked up once when the binding is
 * built. Instances come only from the companion: inflate inflates the layout, with parent and
 * attach defaulting to null and false, and hands the root view to bind, which casts it to
 * LinearLayout. The JvmField, JvmStatic and JvmOverloads annotations let Java callers read the
 * fields directly and call the inflate overloads.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/add_participant.xml, the chat's add-participants screen: the views its screen looks up. */
class AddParticipantBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Field initialisers run in declaration order inside the constructor, so every view is looked
     * up once, when bind runs, never on later reads.
     */
    @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
    @JvmField val searchToolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.searchToolbar)
    @JvmField val layoutSearch: android.widget.LinearLayout = rootView.requireView(R.id.layoutSearch)
    @JvmField val editSearch: androidx.appcompat.widget.AppCompatEditText = rootView.requireView(R.id.editSearch)
    @JvmField val scrollView: android.widget.HorizontalScrollView = rootView.requireView(R.id.scrollView)
    @JvmField val chipGroup: com.google.android.material.chip.ChipGroup = rootView.requireView(R.id.chipGroup)
    @JvmField val divider: android.view.View = rootView.requireView(R.id.divider)
    @JvmField val progressSpinner: android.widget.ProgressBar = rootView.requireView(R.id.progressSpinner)
    @JvmField val textNoResult: android.widget.TextView = rootView.requireView(R.id.textNoResult)
    @JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView = rootView.requireView(R.id.recyclerView)
    @JvmField val buttonCreateGroup: android.widget.Button = rootView.requireView(R.id.buttonCreateGroup)

    /**
     * Returns the LinearLayout that was passed to bind, so callers can set it as the screen's
     * content.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.add_participant, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = AddParticipantBinding(view as android.widget.LinearLayout)
    }
}
