package unnamed

/** What a user did to a tracked widget. */
enum class TrackingAction { Click }
