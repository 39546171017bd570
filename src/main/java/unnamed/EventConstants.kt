package unnamed

/**
 * Keys of the attribute maps sent with analytics events.
 */
object EventConstants {
    const val KEY_VALUE = "value"
}
