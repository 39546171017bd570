package unnamed

import android.view.View

/** A widget's tracked properties: each one's value is read off the clicked view. */
class TrackingProps(private val props: Map<String, Callback3<out String?>>) {
    fun resolve(view: View): Map<String, String?> = props.mapValues { it.value.invoke(view) }

    fun build(view: View): Map<String, String?> = resolve(view)

    companion object {
        @JvmStatic
        fun from(props: Map<String, Callback3<out String?>>): TrackingProps = TrackingProps(props)
    }
}
