/*
 * Stores and reads the app's session, meeting, chat-count, call and downloaded-library settings in
 * one SharedPreferences instance supplied by the caller, behind the PreferenceHelper interface.
 * Public methods map each setting to a fixed key from the companion object and delegate to a few
 * private typed readers and writers, or to the public saveInt and saveString. Each write opens its
 * own editor and ends with apply(), so the in-memory value changes at once while the disk write
 * happens later. Each key must be read with the type it was written with, since SharedPreferences
 * throws ClassCastException on a mismatch.
 */
package com.lorlania.core.utils.preferences

import android.content.SharedPreferences

class PreferenceHelperImpl(private val sharedPreferences: SharedPreferences) : PreferenceHelper {

    /**
     * Private keys are reached only through the typed methods below; the public ones are also
     * visible to other code, which can pass them to saveInt or saveString.
     */
    companion object {
        /**
         * Changing any key string makes values saved under the old string unreachable, though
         * clearAll still removes them.
         */
        private const val APP_HISTORY_ID = "appHistoryId"
        private const val CHAT_TOTAL_COUNT = "chatTotalCount"
        private const val CHAT_UNREAD_COUNT = "chatUnreadCount"
        private const val CLIENT_TOKEN = "clientToken"
        private const val CONVERSATION_ID = "conversationId"
        private const val CURRENT_MEETING_ID = "currentMeetingId"
        private const val GUEST_TOKEN = "guestToken"
        private const val GUEST_USER_ID = "guestUserId"
        private const val JWT_GUEST_TOKEN = "jwtGuestToken"
        private const val MEETING_ID = "meetingId"
        private const val MEETING_PIN = "meetingPin"
        private const val RETRY_COUNT = "downloadRetryCount"
        private const val SO_FILES_DESTINATION_PATH = "soFilesDestinationPath"
        private const val SO_FILES_DOWNLOADED = "soFilesDownloaded"
        private const val CHAT_THREAD_USER_ID = "chat_user_id"
        private const val VIRTUAL_BACKGROUNDS = "virtual_background"
        private const val SDK_SO_FILES_NAME = "sdkSoFilesNames"
        private const val SELECTED_VIRTUAL_BACKGROUND = "selected_virtual_background"
        const val CLOUD_LOGGING_CONFIG = "cloud_logging_config"
        const val OWNER_ID = "ownerId"
        const val AGORA_TOKEN = "agora_token"
        const val AGORA_CHANNEL_NAME = "agora_channel_name"
        const val AGORA_APP_ID = "agora_app_id"
        const val AGORA_USER_ID = "agora_user_id"
        const val AGORA_RTM_TOKEN = "agora_rtm_token"
        const val AGORA_SCREEN_SHARE_TOKEN = "agora_screen_share_token"
        const val AGORA_SCREEN_SHARE_USER_ID = "agora_screen_share_user_id"
        const val PLAY_ENTRY_EXIT_CHIME = "play_entry_exit_chime"
        const val ONGOING_CALL_MEDIAENGINE = "ongoing_call_media_engine"

        const val AGORA_LOG_LEVEL = "agora_log_level"

        const val AGORA_AREA_CODE = "agora_area_code"

        const val AGORA_LOG_FILE_SIZE = "agora_log_file_size"

        const val SHOW_AGORA_CALL_DETAILS = "show_agora_call_details"
    }

    /**
     * Picks the editor call from the runtime type of value, so a Kotlin Int is stored as an int
     * and must be read back with getInt. For example, put(RETRY_COUNT, 3) followed by
     * getInt(RETRY_COUNT) yields 3. Any other type, such as a Double or a Set, throws
     * IllegalArgumentException before apply() runs, so nothing is written.
     */
    private fun put(key: String, value: Any) {
        sharedPreferences.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Invalid data type")
            }
        }.apply()
    }

    /**
     * Readers return their default when the key is absent. For example, getInt(CHAT_UNREAD_COUNT)
     * is 0 on a fresh install or after clearAll.
     */
    private fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    private fun getFloat(key: String, defaultValue: Float = 0f): Float =
        sharedPreferences.getFloat(key, defaultValue)

    private fun getInt(key: String, defaultValue: Int = 0): Int =
        sharedPreferences.getInt(key, defaultValue)

    private fun getLong(key: String, defaultValue: Long = 0): Long =
        sharedPreferences.getLong(key, defaultValue)

    /**
     * The elvis covers the nullable platform return, so callers of this helper never see null; an
     * absent key gives an empty string.
     */
    private fun getString(key: String, defaultValue: String = ""): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Callers must not modify the set SharedPreferences returns. Copy it, change the copy, and
     * save it back through putStringSet.
     */
    private fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String> =
        sharedPreferences.getStringSet(key, defaultValue) ?: defaultValue

    /**
     * Replaces any previous set under the key as a whole rather than merging into it.
     */
    private fun putStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    /**
     * Later reads of the removed key fall back to their defaults.
     */
    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * Wipes every key in this preferences file, including sets, keys written through saveInt and
     * saveString, and anything else stored in the same instance.
     */
    override fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }

    override fun getAppHistoryId(): String = getString(APP_HISTORY_ID)

    override fun getChatThreadUserIdSet(): Set<String> = getStringSet(CHAT_THREAD_USER_ID)

    override fun getChatTotalCount(): Int = getInt(CHAT_TOTAL_COUNT)

    override fun getChatUnreadCount(): Int = getInt(CHAT_UNREAD_COUNT)

    override fun getClientToken(): String = getString(CLIENT_TOKEN)

    override fun getConversationId(): String = getString(CONVERSATION_ID)

    override fun getCurrentMeetingId(): String = getString(CURRENT_MEETING_ID)

    override fun getGuestToken(): String = getString(GUEST_TOKEN)

    override fun getGuestUserId(): String = getString(GUEST_USER_ID)

    override fun getJwtGuestToken(): String = getString(JWT_GUEST_TOKEN)

    override fun getMeetingId(): String = getString(MEETING_ID)

    override fun getMeetingPin(): String = getString(MEETING_PIN)

    override fun getRetryCount(): Int = getInt(RETRY_COUNT)

    override fun getSdkSoFilesNames(): Set<String> = getStringSet(SDK_SO_FILES_NAME)

    override fun getSoFilesDestinationPath(): String = getString(SO_FILES_DESTINATION_PATH)

    override fun getUserChosenBackgroundImages(): Set<String> = getStringSet(VIRTUAL_BACKGROUNDS)

    /**
     * Stays false until putSoFilesDownloaded(true) has run.
     */
    override fun isSoFilesDownloaded(): Boolean = getBoolean(SO_FILES_DOWNLOADED)

    override fun putAppHistoryId(appHistoryId: String) {
        put(APP_HISTORY_ID, appHistoryId)
    }

    override fun putChatTotalCount(count: Int) {
        put(CHAT_TOTAL_COUNT, count)
    }

    override fun putChatUnreadCount(count: Int) {
        put(CHAT_UNREAD_COUNT, count)
    }

    override fun putClientToken(clientToken: String) {
        put(CLIENT_TOKEN, clientToken)
    }

    override fun putConversationId(conversationId: String) {
        put(CONVERSATION_ID, conversationId)
    }

    override fun putCurrentMeetingId(currentMeetingId: String) {
        put(CURRENT_MEETING_ID, currentMeetingId)
    }

    override fun putGuestToken(guestToken: String) {
        put(GUEST_TOKEN, guestToken)
    }

    override fun putGuestUserId(guestUserId: String) {
        put(GUEST_USER_ID, guestUserId)
    }

    override fun putJwtGuestToken(jwtGuestToken: String) {
        put(JWT_GUEST_TOKEN, jwtGuestToken)
    }

    override fun putMeetingId(meetingId: String) {
        put(MEETING_ID, meetingId)
    }

    override fun putMeetingPin(meetingPin: String) {
        put(MEETING_PIN, meetingPin)
    }

    override fun putRetryCount(count: Int) {
        put(RETRY_COUNT, count)
    }

    override fun putSdkSoFilesNames(sdkSoFilesName: Set<String>) {
        putStringSet(SDK_SO_FILES_NAME, sdkSoFilesName)
    }

    override fun putSoFilesDestinationPath(soFilesDestinationPath: String) {
        put(SO_FILES_DESTINATION_PATH, soFilesDestinationPath)
    }

    override fun putSoFilesDownloaded(downloaded: Boolean) {
        put(SO_FILES_DOWNLOADED, downloaded)
    }

    /**
     * Afterwards getCurrentMeetingId returns an empty string, not null.
     */
    override fun removeCurrentMeetingId() {
        remove(CURRENT_MEETING_ID)
    }

    override fun setChatThreadUserIdSet(localUserIdSet: Set<String>) {
        putStringSet(CHAT_THREAD_USER_ID, localUserIdSet)
    }

    /**
     * Passing null removes the key, because putString with null acts as remove.
     * getGetSelectedVirtualBackgroundHash then returns an empty string.
     */
    override fun setSelectedVirtualBackgroundHash(hash: String?) {
        saveString(SELECTED_VIRTUAL_BACKGROUND, hash)
    }

    override fun getGetSelectedVirtualBackgroundHash(): String =
        getString(SELECTED_VIRTUAL_BACKGROUND)

    override fun setUserChosenBackgroundImages(backgroundImages: Set<String>) {
        putStringSet(VIRTUAL_BACKGROUNDS, backgroundImages)
    }

    /**
     * put() takes a non-null Any, so a nullable config goes straight to putString, where null
     * removes the key.
     */
    override fun saveCloudLoggingConfig(config: String?) {
        sharedPreferences.edit().putString(CLOUD_LOGGING_CONFIG, config).apply()
    }

    /**
     * Unlike the private getString helper, this returns null when the key is absent.
     */
    override val getCloudLoggingConfig: String?
        get() = sharedPreferences.getString(CLOUD_LOGGING_CONFIG, null)

    override fun setOwnerId(ownerId: String?) {
        saveString(OWNER_ID, ownerId)
    }

    override val getOwnerId: String?
        get() = sharedPreferences.getString(OWNER_ID, null)

    override val getAgoraToken: String?
        get() = sharedPreferences.getString(AGORA_TOKEN, null)
    /**
     * Falls back to a built-in non-null channel name when the key is absent, including after
     * setAgoraChannelName(null) has removed it.
     */
    override val getAgoraChannelName: String?
        get() = sharedPreferences.getString(AGORA_CHANNEL_NAME, "lorlania")
    override val getAgoraAppID: String?
        get() = sharedPreferences.getString(AGORA_APP_ID, null)
    /**
     * -1 marks an unset user id, while getAgoraScreenShareUserID below defaults to 0 instead.
     */
    override val getAgoraUserId: Int
        get() = sharedPreferences.getInt(AGORA_USER_ID, -1)
    override val getAgoraRtmToken: String?
        get() = sharedPreferences.getString(AGORA_RTM_TOKEN, null)
    override val getScreenShareToken: String?
        get() = sharedPreferences.getString(AGORA_SCREEN_SHARE_TOKEN, null)
    override val getAgoraScreenShareUserID: Int
        get() = sharedPreferences.getInt(AGORA_SCREEN_SHARE_USER_ID, 0)

    /**
     * A null id is ignored, so any previously stored id stays; the nullable string setters differ,
     * because for them null removes the key.
     */
    override fun setAgoraUserId(userId: Int?) {
        if (userId != null) {
            saveInt(AGORA_USER_ID, userId)
        }
    }

    override fun setAgoraToken(token: String?) {
        saveString(AGORA_TOKEN, token)
    }

    override fun setAgoraRtmToken(token: String?) {
        saveString(AGORA_RTM_TOKEN, token)
    }

    override fun setAgoraScreenShareToken(token: String?) {
        saveString(AGORA_SCREEN_SHARE_TOKEN, token)
    }

    override fun setAgoraAppID(appId: String?) {
        saveString(AGORA_APP_ID, appId)
    }

    override fun setAgoraChannelName(channelName: String?) {
        saveString(AGORA_CHANNEL_NAME, channelName)
    }

    /**
     * Same null handling as setAgoraUserId: null keeps the old value, so getAgoraScreenShareUserID
     * keeps returning it, or 0 if none was ever saved.
     */
    override fun setAgoraScreenShareUserId(userId: Int?) {
        if (userId != null) {
            saveInt(AGORA_SCREEN_SHARE_USER_ID, userId)
        }
    }

    /**
     * Stays false until setPlayEntryExitChime(true) has been called, and again after clearAll.
     */
    override val isPlayEntryExitChime: Boolean
        get() = getBoolean(PLAY_ENTRY_EXIT_CHIME)

    override fun setPlayEntryExitChime(enabled: Boolean) {
        put(PLAY_ENTRY_EXIT_CHIME, enabled)
    }

    /**
     * Writes under any caller-given key; if other code reads that key with a non-int getter, the
     * read fails with ClassCastException.
     */
    override fun saveInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * A null value removes the key, which is how the nullable setters above clear their entries.
     */
    override fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
