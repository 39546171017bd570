package unnamed

/** What a chart marker shows for one x position: the value, its date label and the extra text. */
data class EntryDetail(
    val value: String,
    val date: String,
    val content: String
)
