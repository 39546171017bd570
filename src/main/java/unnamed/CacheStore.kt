package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Replies of the health data service kept for the life of the process, by request key, so that
 * screens show the last reply until a refresh asks the server again. A key never stored reads as
 * null.
 */
class CacheStore private constructor() {

    private val entries = ConcurrentHashMap<String, String>()

    fun get(key: String): String? = entries[key]

    fun put(key: String, value: String) {
        entries[key] = value
    }

    fun getString(key: String): String? = get(key)

    fun putString(key: String, value: String) = put(key, value)

    companion object {
        private val instance = CacheStore()

        @JvmStatic
        fun getInstance(): CacheStore = instance
    }
}
