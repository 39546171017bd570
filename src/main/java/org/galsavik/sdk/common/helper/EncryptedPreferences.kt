/*
 * Implements the SDK's Preferences interface over one lazily opened encrypted store. Every getter
 * and setter goes through prefs(), which opens the store on first use and caches it. Each write is
 * a single-key edit committed with apply, so it reaches memory at once and disk in the background.
 */
package org.galsavik.sdk.common.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.GeneralSecurityException
import org.galsavik.sdk.libraries.Preferences

/**
 * The meeting SDK's preferences, kept in EncryptedSharedPreferences (keys AES256_SIV, values
 * AES256_GCM). If the store cannot be opened (a broken key), its file is wiped and opened anew
 * once.
 */
class EncryptedPreferences(private val context: Context) : Preferences {

    private var preference: SharedPreferences? = null

    private fun create(): SharedPreferences {
        // The security library keeps the master key in the Android Keystore, so opening the store
        // needs no secret from the app.
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context,
            PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Synchronized so that two threads asking at once cannot both open the store; after the first
     * success, every call returns the cached instance.
     */
    @Synchronized
    private fun prefs(): SharedPreferences {
        preference?.let { return it }
        preference = try {
            create()
        } catch (e: GeneralSecurityException) {
            // Deleting the file drops every stored value, and the retry builds a fresh store under
            // the same name.
            context.deleteSharedPreferences(PREFERENCES_NAME)
            create()
        }
        return preference!!
    }

    override fun saveBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs().getBoolean(key, defaultValue)

    override fun saveInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    override fun getInt(key: String, defaultValue: Int): Int = prefs().getInt(key, defaultValue)

    override fun saveLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = prefs().getLong(key, defaultValue)

    override fun saveString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    override fun getString(key: String, defaultValue: String?): String? = prefs().getString(key, defaultValue)

    override fun saveStringSet(key: String, value: Set<String>?) = prefs().edit().putStringSet(key, value).apply()

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? = prefs().getStringSet(key, defaultValue)

    override fun contains(key: String): Boolean = prefs().contains(key)

    override fun delete(key: String) = prefs().edit().remove(key).apply()

    override fun clear() = prefs().edit().clear().apply()

    /**
     * Reads all keys first, then removes each one not named: with keys a, b and c,
     * clearAllExcept("b") deletes a and c through two separate edits.
     */
    override fun clearAllExcept(vararg key: String) {
        prefs().all.keys.filter { it !in key }.forEach { delete(it) }
    }

    private companion object {
        const val PREFERENCES_NAME = "jio_meet_preferences"
    }
}
