/*
 * View binding for the audio_options layout, whose root is a LinearLayout holding three option
 * rows, each with its own check image. Every view field is looked up by id once, while the binding
 * is built. inflate inflates the layout through inflateBinding and then hands the result to bind,
 * which wraps an already inflated view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/audio_options.xml, the call's audio-route sheet: speaker, device, headset, off: the views its screen looks up. */
class AudioOptionsBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    @JvmField val firstAudioOption: android.widget.LinearLayout = rootView.requireView(R.id.firstAudioOption)
    @JvmField val v: android.widget.ImageView = rootView.requireView(R.id.v)
    @JvmField val deviceLabel: android.widget.TextView = rootView.requireView(R.id.deviceLabel)
    @JvmField val deviceCheck: android.widget.ImageView = rootView.requireView(R.id.deviceCheck)
    @JvmField val p: android.view.View = rootView.requireView(R.id.p)
    @JvmField val secondAudioOption: android.widget.LinearLayout = rootView.requireView(R.id.secondAudioOption)
    @JvmField val w: android.widget.ImageView = rootView.requireView(R.id.w)
    @JvmField val y: android.widget.TextView = rootView.requireView(R.id.y)
    @JvmField val speakerCheck: android.widget.ImageView = rootView.requireView(R.id.speakerCheck)
    @JvmField val q: android.view.View = rootView.requireView(R.id.q)
    @JvmField val thirdAudioOption: android.widget.LinearLayout = rootView.requireView(R.id.thirdAudioOption)
    @JvmField val x: android.widget.ImageView = rootView.requireView(R.id.x)
    @JvmField val offCheck: android.widget.ImageView = rootView.requireView(R.id.offCheck)
    @JvmField val r: android.view.View = rootView.requireView(R.id.r)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.audio_options, parent, attachToParent))

        /**
         * The cast throws ClassCastException when the given view is not a LinearLayout, so bind
         * accepts only this layout's root.
         */
        @JvmStatic
        fun bind(view: View) = AudioOptionsBinding(view as android.widget.LinearLayout)
    }
}
