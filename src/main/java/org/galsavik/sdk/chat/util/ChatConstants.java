/*
 * Holds chat constants as static finals: argument keys, paging sizes, chat labels, an upload limit
 * and integer request codes. The private constructor leaves INSTANCE as the only object.
 */
package org.galsavik.sdk.chat.util;

import org.jetbrains.annotations.NotNull;

public final class ChatConstants {

    /**
     * Created eagerly as the only instance; every value is static, so the instance holds no state.
     */
    @NotNull
    public static final ChatConstants INSTANCE = new ChatConstants();

    private ChatConstants() {}

    public static final long FETCHING_INTERVAL = 1000L;

    public static final int DELAY = 300;

    @NotNull
    public static final String ARG_SELECTED_LIST = "selected_list";

    @NotNull
    public static final String ARG_EXISTING_LIST = "existing_list";

    @NotNull
    public static final String ARG_EDIT_CHAT = "for_edit_chat";

    public static final int PAGE_SIZE = 20;

    public static final int INITIAL_PAGE_LOAD_SIZE = 20;

    public static final int SELECTED_USER_LIST_INDEX = 1;

    @NotNull
    public static final String CHAT = "Chat";

    @NotNull
    public static final String GROUP_CHAT = "Group Chat";

    @NotNull
    public static final String PRIVATE_CHAT = "Private Chat";

    /**
     * Evaluates to 31,457,280; the int product stays far below Integer.MAX_VALUE, so it cannot
     * overflow.
     */
    public static final int MAX_UPLOAD_SIZE = 30 * 1024 * 1024;

    public static final int FILE_SELECT_CODE = 0;

    /**
     * The four permission request codes run from 200 to 203, so a result handler can tell which
     * request answered.
     */
    public static final int PERMISSION_REQUEST_CODE = 200;
    public static final int PERMISSION_REQUEST_CODE_DOWNLOAD = 201;
    public static final int PERMISSION_REQUEST_OPENING_TASK = 202;
    public static final int PERMISSION_REQUEST_CODE_SHARE_FILE = 203;

    public static final int GET_RESULT_FROM_VIDEO_PREVIEW = 111;
    public static final int CLOSE_CHAT_ACTIVITY = 300;
    public static final int REMOVE_DOWNLOADED_FILE_CODE = 300;
    public static final int REQ_CODE_ADD_PARTICIPANT = 107;
    /**
     * A negative sentinel, so it can never equal a real invite count.
     */
    public static final int UNLIMITED_INVITES = -1;
}
