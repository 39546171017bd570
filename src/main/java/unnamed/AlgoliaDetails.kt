package unnamed

/**
 * What the medicine search needs to reach its Algolia index: the application id, the search
 * key and the name of the medicines index.
 */
data class AlgoliaDetails(
    val appId: String,
    val apiKey: String,
    val algMedIndex: String
)
