package org.galsavik.sdk.libraries

/**
 * Keyed store for Boolean, Int, Long, String and String-set values. Each getter takes a fallback
 * that defaults to false, 0, 0L or null. The String and set getters can return null, and their
 * save methods accept null, which is also their default value. clearAllExcept takes any number of
 * keys, including none, whose data is kept while the rest is cleared.
 */
interface Preferences {
    /**
     * To save a boolean value.
     * @param key Key of the data, value of the data.
     * */
    fun saveBoolean(key: String, value: Boolean = false)

    /**
     * To get a boolean value.
     * @param key Key of the data, default value of the data.
     * @return [Boolean] The stored value.
     * */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    /**
     * To save a integer value.
     * @param key Key of the data, value of the data.
     * */
    fun saveInt(key: String, value: Int = 0)

    /**
     * To get a integer value.
     * @param key Key of the data, default value of the data.
     * @return [Int] The stored value.
     * */
    fun getInt(key: String, defaultValue: Int = 0): Int

    /**
     * To save a Long value.
     * @param key Key of the data, value of the data.
     * */
    fun saveLong(key: String, value: Long = 0L)

    /**
     * To get a LongValue.
     * @param key Key of the data, default value of the data.
     * @return [Long] The stored value.
     * */
    fun getLong(key: String, defaultValue: Long = 0L): Long

    /**
     * To save a String value.
     * @param key Key of the data, value of the data.
     * */
    fun saveString(key: String, value: String? = null)

    /**
     * To get a String value.
     * @param key Key of the data, default value of the data.
     * @return [String] The stored value.
     * */
    fun getString(key: String, defaultValue: String? = null): String?

    /**
     * To save a set of String value.
     * @param key Key of the data, value of the data.
     * */
    fun saveStringSet(key: String, value: Set<String>? = null)

    /**
     * To get a set of String value.
     * @param key Key of the data, default value of the data.
     * @return [Set] of [String] The stored value.
     * */
    fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>?

    /**
     * To check is data is available.
     * @param key Key of the data.
     * @return [Boolean] true if data is saved, else false.
     * */
    fun contains(key: String): Boolean

    /**
     * To delete single data.
     * @param key Key of the data.
     * */
    fun delete(key: String)

    /**
     * To clear all the data.
     * */
    fun clear()

    /**
     * To clear all the data except the given keys.
     * @param [key] array of [String] to keep the data.
     * */
    fun clearAllExcept(vararg key: String)
}
