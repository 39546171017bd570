package unnamed

/** Builds the payload of a TrackingEvent from a widget's tracked properties. */
object TrackingPayloads {
    object Builder {
        @JvmStatic
        fun fromProps(props: Map<String, Function0<String?>>): TrackingProps = TrackingProps.from(props)
    }
}
