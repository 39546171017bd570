package unnamed

/** The symptoms a user has recorded, one entry per date. */
data class SymptomsList(val jhhId: String, val items: List<SymptomEntry>)
