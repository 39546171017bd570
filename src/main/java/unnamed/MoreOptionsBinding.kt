/*
 * Gives typed access to the views of the more-options layout, whose root must be a LinearLayout.
 * requireView resolves each property once, in declaration order, while the binding is constructed.
 * inflate inflates the layout through inflateBinding and then calls bind. bind only casts the view
 * and runs the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/more_options.xml, the call's more-options sheet: the views its screen looks up. */
class MoreOptionsBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * JvmField exposes each view as a plain field, so Java callers write binding.cameraOption
     * instead of calling a getter.
     */
    @JvmField val firstOptionItem: android.widget.LinearLayout = rootView.requireView(R.id.firstOptionItem)
    @JvmField val llHostOption: android.widget.LinearLayout = rootView.requireView(R.id.llHostOption)
    @JvmField val cameraOption: android.widget.LinearLayout = rootView.requireView(R.id.cameraOption)
    @JvmField val control_mute_selfView: android.widget.ImageView = rootView.requireView(R.id.control_mute_selfView)
    @JvmField val control_mute_selfView_text: android.widget.TextView = rootView.requireView(R.id.control_mute_selfView_text)
    @JvmField val q: android.view.View = rootView.requireView(R.id.q)
    @JvmField val handRaiseOption: android.widget.LinearLayout = rootView.requireView(R.id.handRaiseOption)
    @JvmField val raiseHandLayout: android.widget.LinearLayout = rootView.requireView(R.id.raiseHandLayout)
    @JvmField val raiseHandText: android.widget.TextView = rootView.requireView(R.id.raiseHandText)
    @JvmField val handRaiseLabel: android.widget.TextView = rootView.requireView(R.id.handRaiseLabel)
    @JvmField val u: android.view.View = rootView.requireView(R.id.u)
    @JvmField val v: android.view.View = rootView.requireView(R.id.v)
    @JvmField val z: android.widget.TextView = rootView.requireView(R.id.z)
    @JvmField val screenShareOption: android.widget.LinearLayout = rootView.requireView(R.id.screenShareOption)
    @JvmField val shareScreenLayout: android.widget.LinearLayout = rootView.requireView(R.id.shareScreenLayout)
    @JvmField val shareScreenIcon: android.widget.ImageView = rootView.requireView(R.id.shareScreenIcon)
    @JvmField val shareScreenText: android.widget.TextView = rootView.requireView(R.id.shareScreenText)
    @JvmField val shareScreenLabel: android.widget.TextView = rootView.requireView(R.id.shareScreenLabel)
    @JvmField val shareDetailsOption: android.widget.LinearLayout = rootView.requireView(R.id.shareDetailsOption)
    @JvmField val D: android.widget.TextView = rootView.requireView(R.id.D)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * JvmOverloads generates Java overloads that take the inflater alone, the inflater and
         * parent, or all three. The defaults are no parent and not attached.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.more_options, parent, attachToParent))

        /**
         * The cast throws a ClassCastException when the view is not a LinearLayout, before any
         * view lookup runs.
         */
        @JvmStatic
        fun bind(view: View) = MoreOptionsBinding(view as android.widget.LinearLayout)
    }
}
