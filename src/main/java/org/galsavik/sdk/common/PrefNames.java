/*
 * Collects the string keys under which shared preference values are stored and read, grouped
 * loosely into user and session, app settings, cloud storage, rooms, and tenant feature flags.
 */
package org.galsavik.sdk.common;

/**
 * This helper class will define all the Shared Preference Keys which are shared Across the Client.
 * Add any new shared Preference keys to be added here.
 */
public class PrefNames {
    /**
     * The string values, not the constant names, are what ends up in storage. Changing a value
     * leaves anything already saved under the old key unreadable through the new one.
     */
    public static final String USER_NAME = "username";
    public static final String USER_LAST_NAME = "userLastName";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String JWT_TOKEN = "jwtToken";
    public static final String JWT_GUEST_TOKEN = "jwtGuestToken";
    public static final String ROOM_ID = "roomId";
    public static final String OWNER_ID = "ownerId";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String MEDIAENGINE = "mediaEngine";
    public static final String GUEST_USER_ID = "guestuserid";
    public static final String ATTACHMENT_COUNT = "attachmentCount";
    public static final String USER_EMAIL = "useremail";

    public static final String APP_ID = "app_id";
    public static final String APP_LANDLINE = "landlineNumber";
    public static final String APP_TOKEN_ID = "tokenId";
    public static final String APP_EXTENSION = "extension";
    public static final String APP_CORPORATE_USER = "corporate_user";
    public static final String APP_GATEWAYIP = "gatewayip";
    public static final String APP_FOREGROUND = "foregroundApp";
    public static final String APP_VC_ROOM = "vcroom";


    /**
     * Keys for cloud-storage credentials: the encrypted key, the public key, the session key and
     * the user ID.
     */
    public static final String ENCRYPTED_KEY = "jiocloud_encrypted_key";
    public static final String PUBLIC_KEY = "jiocloud_public_key";
    public static final String JIOCLOUD_SESSION_KEY = "jiocloud_session_key";
    public static final String JC_USER_ID = "jiocloud_user_id";

    public static final String JIO_CLOUD_BP_USER_ID = "jio_cloud_bp_user_id";

    public static final String TANENT_URL = "tanent_url";

    public static final String DEVICE_ID = "device_id";

    public static final String ROOM_KEY = "roomKey";
    public static final String AGORA_SPEAKER_COUNT = "agora_speaker_count";
    public static final String OWNER_ROOM_ID = "owner_room_id";
    public static final String OWNER_ROOM_KEY = "owner_room_key";
    public static final String VIDEO_SHARE = "videoShare";
    /**
     * Keys from here down mix camel case and snake case, so copy the exact string rather than
     * deriving it from the constant name.
     */
    public static final String IS_TEMP_USER = "isTempUser";

    public static final String IS_GA_EVENTS_CAPTURE_ENABLED = "isGAEventsCaptureEnabled";

    public static final String CHAT_ATTACHMENT_ENABLE ="chat_attachment_enable";

    public static final String IS_DATA_PROTECTION_ENABLED_FOR_TENANT ="isDataProtectionEnabled";

    public static final String PROFILE_PHOTO_SET = "is_profile_photo_set";
    public static final String PROFILE_PIC_MODIFIED_TIME = "profile_picture_modified_time";


    /**
     * Its value differs from that of CHAT_ATTACHMENT_ENABLE, so the two flags are kept as separate
     * entries.
     */
    public static final String TANENT_FILE_ATTACHMENT_ENABLED = "isTanentFileAttachementEnabled";
}
