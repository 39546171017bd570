/*
 * Declares typed key-value access where each getter takes a fallback default, and the string and
 * string-set getters may return null.
 */
package com.lorlania.core.utils.preferences

/**
 * Key-value storage behind the SDK's settings.
 */
interface Preferences {
    /**
     * Keys are varargs, so a call with none passes an empty array.
     */
    fun clearAllExcept(vararg keys: String)
    fun clear()
    fun contains(key: String): Boolean
    fun delete(key: String)
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, default: String?): String?
    fun getStringSet(key: String, default: Set<String>?): Set<String>?
    fun saveBoolean(key: String, value: Boolean)
    fun saveInt(key: String, value: Int)
    fun saveLong(key: String, value: Long)
    fun saveString(key: String, value: String?)
    fun saveStringSet(key: String, value: Set<String>?)
}
