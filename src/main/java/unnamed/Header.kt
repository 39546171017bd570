package unnamed

/** One SimpleTable column header, as read from the header JSON: [{"text": "Name"}, ...]. */
data class Header(val text: String?)
