/*
 * Pairs a reader with a writer for each stored value, so callers never handle keys; only saveInt
 * and saveString at the end take one. Values come back as non-null String, Int, Boolean or Set,
 * except the owner, cloud-logging and text Agora values, which are nullable properties.
 */
package com.lorlania.core.utils.preferences

/**
 * The SDK's stored settings: meeting and guest ids, tokens, chat counters, Agora credentials and
 * the downloaded engine files.
 */
interface PreferenceHelper {
    /**
     * Takes no keys to keep, unlike Preferences.clearAllExcept, so what survives is up to the
     * implementation.
     */
    fun clearAll()
    fun getAppHistoryId(): String
    fun getChatThreadUserIdSet(): Set<String>
    fun getChatTotalCount(): Int
    fun getChatUnreadCount(): Int
    fun getClientToken(): String
    fun getConversationId(): String
    fun getCurrentMeetingId(): String
    fun getGuestToken(): String
    fun getGuestUserId(): String
    fun getJwtGuestToken(): String
    fun getMeetingId(): String
    fun getMeetingPin(): String
    fun getRetryCount(): Int
    fun getSdkSoFilesNames(): Set<String>
    fun getSoFilesDestinationPath(): String
    fun getUserChosenBackgroundImages(): Set<String>
    fun isSoFilesDownloaded(): Boolean
    fun putAppHistoryId(appHistoryId: String)
    fun putChatTotalCount(count: Int)
    fun putChatUnreadCount(count: Int)
    fun putClientToken(clientToken: String)
    fun putConversationId(conversationId: String)
    fun putCurrentMeetingId(currentMeetingId: String)
    fun putGuestToken(guestToken: String)
    fun putGuestUserId(guestUserId: String)
    fun putJwtGuestToken(jwtGuestToken: String)
    fun putMeetingId(meetingId: String)
    fun putMeetingPin(meetingPin: String)
    fun putRetryCount(count: Int)
    fun putSdkSoFilesNames(sdkSoFilesName: Set<String>)
    fun putSoFilesDestinationPath(soFilesDestinationPath: String)
    fun putSoFilesDownloaded(downloaded: Boolean)
    /**
     * Only the current meeting id has a remover; the plain meeting id can only be overwritten
     * through putMeetingId.
     */
    fun removeCurrentMeetingId()
    fun setChatThreadUserIdSet(localUserIdSet: Set<String>)
    fun setSelectedVirtualBackgroundHash(hash: String?)
    /**
     * Reads what setSelectedVirtualBackgroundHash stores; the setter accepts null but this returns
     * a non-null String.
     */
    fun getGetSelectedVirtualBackgroundHash(): String
    fun setUserChosenBackgroundImages(backgroundImages: Set<String>)
    fun saveCloudLoggingConfig(config: String?)
    /**
     * Properties named get... are read from Kotlin without parentheses, while Java sees
     * getGetCloudLoggingConfig().
     */
    val getCloudLoggingConfig: String?
    fun setOwnerId(ownerId: String?)
    val getOwnerId: String?
    val getAgoraToken: String?
    val getAgoraChannelName: String?
    val getAgoraAppID: String?
    val getAgoraUserId: Int
    val getAgoraRtmToken: String?
    val getScreenShareToken: String?
    val getAgoraScreenShareUserID: Int
    /**
     * Takes a nullable Int though getAgoraUserId is a non-null Int, so the implementation picks
     * what a stored null reads back as.
     */
    fun setAgoraUserId(userId: Int?)
    fun setAgoraToken(token: String?)
    fun setAgoraRtmToken(token: String?)
    fun setAgoraScreenShareToken(token: String?)
    fun setAgoraAppID(appId: String?)
    fun setAgoraChannelName(channelName: String?)
    fun setAgoraScreenShareUserId(userId: Int?)
    val isPlayEntryExitChime: Boolean
    fun setPlayEntryExitChime(enabled: Boolean)
    /**
     * Same signatures as Preferences.saveInt and saveString, so a class implementing both
     * interfaces satisfies both with one method each.
     */
    fun saveInt(key: String, value: Int)
    fun saveString(key: String, value: String?)
}
