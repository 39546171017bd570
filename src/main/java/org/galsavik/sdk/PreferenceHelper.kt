/*
 * Persists SDK session strings in two app-private preference files: the app id and auth token go
 * to an encrypted file, and the guest token, history id, meeting id and meeting pin go to a plain
 * one. All handles, editors and mInstance live in the companion object, so every PreferenceHelper
 * reads and writes the same shared state. getInstance must run before any property is read,
 * because the getters go through mInstance.
 */
package org.galsavik.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class PreferenceHelper{

    constructor(){



    }
    companion object {
       lateinit var mInstance: PreferenceHelper
        private lateinit var mPref: SharedPreferences
        private var mEdit:SharedPreferences.Editor?=null
        private lateinit var mEncryptedPref: SharedPreferences
        private var mEncryptedEdit: SharedPreferences.Editor?=null

        private const val SHARED_PREF="lorlaNia_prefs"
        private const val SHARED_ENCRYPTED_PREF="lorlaNia_encrypted_prefs"
        @SuppressLint("CommitPrefEdits")
        private fun initPreferences(context:Context):PreferenceHelper
        {
            // MODE_PRIVATE limits the plain file to this app's uid.
            mPref= context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
            mEdit= mPref.edit()
            mInstance= PreferenceHelper()

            // Key names use deterministic AES256_SIV, so the same name always finds the same
            // entry. Values use AES256_GCM under a master key held in the Android Keystore.
            mEncryptedPref=EncryptedSharedPreferences.create(context
                , SHARED_ENCRYPTED_PREF
                , MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            // Each file gets one editor, which every setter reuses. Each setter puts a value and
            // then commits, which writes synchronously.
            mEncryptedEdit= mEncryptedPref.edit()
            return mInstance
        }

        /**
         * Every call runs the full setup again, replacing the shared handles, editors and
         * mInstance.
         */
        fun getInstance(context: Context) :PreferenceHelper{
            return initPreferences(context)
        }
    }


    private fun getEncryptedSafeStringPref(key:String, def:String="") :String
    {
        // Any failure, such as a value of another type stored under the key, returns def. A
        // missing key therefore reads as "".
        return try{
            mEncryptedPref.getString(key, def)!!
        }catch (e:Exception){
            def
        }
    }

    private fun getSafeStringPref(key:String, def:String="") :String
    {
        return try{
            mPref.getString(key, def)!!
        }catch (e:Exception){
            def
        }
    }


    /**
     * Values live under these exact, case-sensitive names, so renaming one leaves older values
     * unreachable.
     */
    private val APP_ID="app_id"

    private val AUTH_TOKEN="auth_token"

    private val MEETING_ID="meeting_Id"

    private val MEETING_PIN="meeting_Pin"

    private val HISTORY_ID="history_Id"

    private val GUEST_TOKEN="guest_token"

    var appId:String
        get() = mInstance.getEncryptedSafeStringPref(APP_ID)
        set(appId) {
            // Before getInstance runs, the editor is null and the write is skipped without error.
            mEncryptedEdit?.putString(APP_ID,appId)
            mEncryptedEdit?.commit()
        }

    var authToken:String
        get() = mInstance.getEncryptedSafeStringPref(AUTH_TOKEN)
        set(authToken) {
            mEncryptedEdit?.putString(AUTH_TOKEN,authToken)
            mEncryptedEdit?.commit()
        }

     /**
      * The plain-file properties follow the same pattern, using mPref and mEdit.
      */
     var guestToken:String
        get() = mInstance.getSafeStringPref(GUEST_TOKEN)
        set(mode) {
            mEdit?.putString(GUEST_TOKEN,mode)
            mEdit?.commit()
        }

    var historyId:String
        get() = mInstance.getSafeStringPref(HISTORY_ID)
        set(mode) {
            mEdit?.putString(HISTORY_ID,mode)
            mEdit?.commit()
        }


     var meetingId:String
        get() = mInstance.getSafeStringPref(MEETING_ID)
        set(mode) {
            mEdit?.putString(MEETING_ID,mode)
            mEdit?.commit()
        }
    var meetingPin:String
        get() = mInstance.getSafeStringPref(MEETING_PIN)
        set(mode) {
            mEdit?.putString(MEETING_PIN,mode)
            mEdit?.commit()
        }

}
