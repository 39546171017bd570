package unnamed

/** One tracked user action: what was done, to which named widget, with the widget's properties. */
data class TrackingEvent @JvmOverloads constructor(
    val action: TrackingAction,
    val name: String?,
    val payload: Map<String, String?>,
    val extras: Map<String, Any?>? = null,
)
