package unnamed

/**
 * The medicine search's Algolia account. Its values are hidden (StringDecoder payloads that the
 * tree lacks), like the backend urls.
 */
object AlgoliaDetailsProvider {
    @JvmStatic
    fun get(): AlgoliaDetails = AlgoliaDetails(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
}
