package unnamed

/**
 * Custom dimensions of an analytics event, by dimension index (for example 2 = the relation of a
 * family member). Passed as the attributes of AnalyticsEvents.trackEvent(event, label, attributes).
 */
class AnalyticsParams {

    private val dimensions = HashMap<Int, String>()

    fun put(index: Int, value: String) {
        dimensions[index] = value
    }

    operator fun set(index: Int, value: String) {
        put(index, value)
    }
}
