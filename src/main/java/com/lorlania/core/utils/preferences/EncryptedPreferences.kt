/*
 * Implements Preferences over an encrypted shared-preferences file whose master key lives in the
 * Android keystore. getPreferences builds the instance on first use and caches it, and every read,
 * write and delete goes through it. Writes use apply(), so they reach disk asynchronously. If
 * creation throws GeneralSecurityException, the file and master key are wiped and creation is
 * tried once more; a second failure propagates to the caller.
 */
package com.lorlania.core.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore

internal class EncryptedPreferences(val applicationContext: Context) : Preferences {

    /**
     * Cached encrypted instance, which stays null until getPreferences first succeeds.
     */
    var preference: SharedPreferences? = null

    @Throws(GeneralSecurityException::class, IOException::class)
    private fun createSharedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            applicationContext,
            PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun deleteSharedPreferences() {
        try {
            // The parent of filesDir is the app's data directory, so this path points to the XML
            // file backing PREFERENCES_NAME.
            val file = File(applicationContext.filesDir.parent + "/shared_prefs/$PREFERENCES_NAME.xml")
            clearSharedPreference()
            if (file.exists()) {
                file.delete()
            }
            // Removing the master key entry means the retried creation starts with a new key as
            // well as an empty file.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    override fun clearAllExcept(vararg keys: String) {
        val allKeys = getPreferences().all.keys

        // filter copies the keys to drop into a list before any delete runs, and each removal is
        // its own edit and apply. For example, keeping "a" and "b" when a, b and c are stored
        // removes only c.
        allKeys.filter { !keys.contains(it) }.forEach { delete(it) }
    }

    fun clearSharedPreference() {
        applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().clear().apply()
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    @Synchronized
    fun getPreferences(): SharedPreferences {
        preference?.let { return it }

        try {
            preference = createSharedPreferences()
        } catch (e: GeneralSecurityException) {
            // Wipe the unreadable preferences file and master key, then create them anew
            deleteSharedPreferences()
            preference = createSharedPreferences()
        }
        return preference ?: applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun clear() {
        // Unlike clearSharedPreference, this clears through the encrypted instance and creates
        // that instance if needed.
        getPreferences().edit().clear().apply()
    }

    override fun contains(key: String): Boolean = getPreferences().contains(key)

    override fun delete(key: String) {
        getPreferences().edit().remove(key).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return getPreferences().getBoolean(key, default)
    }

    override fun getInt(key: String, default: Int): Int {
        return getPreferences().getInt(key, default)
    }

    override fun getLong(key: String, default: Long): Long {
        return getPreferences().getLong(key, default)
    }

    override fun getString(key: String, default: String?): String? {
        return getPreferences().getString(key, default)
    }

    override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
        return getPreferences().getStringSet(key, default)
    }

    override fun saveBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    override fun saveInt(key: String, value: Int) {
        getPreferences().edit().putInt(key, value).apply()
    }

    override fun saveLong(key: String, value: Long) {
        getPreferences().edit().putLong(key, value).apply()
    }

    override fun saveString(key: String, value: String?) {
        getPreferences().edit().putString(key, value).apply()
    }

    override fun saveStringSet(key: String, value: Set<String>?) {
        getPreferences().edit().putStringSet(key, value).apply()
    }

    /**
     * The same name serves the encrypted store, the plain clear and the file deletion, so all of
     * them act on one file.
     */
    private companion object {
        private const val PREFERENCES_NAME = "jio_meet_preferences"
    }
}
