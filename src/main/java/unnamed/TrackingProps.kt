package unnamed

import android.view.View

/** A widget's tracked properties: each one's value is read when [view] is clicked. */
class TrackingProps(private val props: Map<String, Function0<String?>>) {
    fun resolve(view: View): Map<String, String?> = props.mapValues { it.value.invoke() }

    fun build(view: View): Map<String, String?> = resolve(view)

    companion object {
        @JvmStatic
        fun from(props: Map<String, Function0<String?>>): TrackingProps = TrackingProps(props)
    }
}
