/*
 * Holds the state of one chat screen, as handed in by its factory: the conversation, member IDs,
 * meeting and group IDs, a username map, and guest and in-call flags. Each value has a getter, and
 * all but the application and the tag have a setter. A preferences helper is created at
 * construction and is read only by the private login step, which fetches the cloud public key and
 * user ID. isUserLoggedIn records the requested cloud operation and its attachment in a one-entry
 * map and always returns true.
 */
package org.galsavik.sdk.chat.viewModel;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.appconfig.TenantConfig;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.model.ConversationEntity;
import org.galsavik.sdk.chat.model.JioCloudOperation;
import org.galsavik.sdk.chat.model.MessageAttachment;
import org.galsavik.sdk.chat.util.ChatUtil;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.CallCallbacks;
import unnamed.PrefHelperFactory;

public final class ChatViewModel extends ViewModel implements CallCallbacks {

    @NotNull
    private final Application application;
    @Nullable
    private ConversationEntity conversationEntity;
    @Nullable
    private List<String> members;
    private boolean isInCallChat;
    @NotNull
    private String meetingId;
    private boolean isGuest;
    @NotNull
    private String groupId;
    @Nullable
    private HashMap<String, String> usernameList;

    @NotNull
    private final String TAG = "ChatViewModel";
    /**
     * Maps each cloud operation to the attachment it concerns, and this class never posts to it.
     * The setter swaps the whole object, so observers attached to the old instance see nothing
     * sent to its replacement.
     */
    @NotNull
    private MutableLiveData<HashMap<JioCloudOperation, MessageAttachment>> jioCloudLoginStatusLiveData = new MutableLiveData<HashMap<JioCloudOperation, MessageAttachment>>();
    /**
     * Never holds more than one entry, because isUserLoggedIn clears it before each put. The
     * attachment stored may be null.
     */
    @NotNull private HashMap<JioCloudOperation, MessageAttachment> operationMap = new HashMap<JioCloudOperation, MessageAttachment>();
    /**
     * Set once in the constructor and used only by loginUser, which does nothing when it is null.
     */
    @Nullable private PrefHelper mPrefHelper;

    public ChatViewModel(@NotNull Application application, @Nullable ConversationEntity conversationEntity, @Nullable List<String> members, boolean isInCallChat, @NotNull String meetingId, boolean isGuest, @NotNull String groupId, @Nullable HashMap<String, String> usernameList) {
        super();
        this.application = application;
        this.conversationEntity = conversationEntity;
        this.members = members;
        this.isInCallChat = isInCallChat;
        this.meetingId = meetingId;
        this.isGuest = isGuest;
        this.groupId = groupId;
        this.usernameList = usernameList;

        // Runs at construction, so the helper is already in place before any method reads it.
        this.mPrefHelper = PrefHelperFactory.create(application);
    }

    /**
     * Reads the cloud public key and user ID from preferences and passes both, with the context,
     * to ChatUtil to obtain the encrypted token. Any exception is printed and swallowed, so a
     * failure leaves the model's state unchanged.
     */
    private final void loginUser(Context context) {
        PrefHelper mPrefHelper = this.mPrefHelper;
        if (mPrefHelper != null) {
            mPrefHelper.getJcUserId();
            try {
                ChatUtil util = ChatUtil.INSTANCE;
                String jioCloudPublicKey = this.mPrefHelper.getJioCloudPublicKey();
                String bpUserID = this.mPrefHelper.getBPUserID();
                util.getJioCloudEncTokenValue(jioCloudPublicKey, bpUserID, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NotNull
    public final Application getApplication() {
        return this.application;
    }

    @Nullable
    public final ConversationEntity getConversationEntity() {
        return this.conversationEntity;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final MutableLiveData<HashMap<JioCloudOperation, MessageAttachment>> getJioCloudLoginStatusLiveData() {
        return jioCloudLoginStatusLiveData;
    }

    @NotNull
    public final String getMeetingId() {
        return this.meetingId;
    }

    @Nullable
    public final List<String> getMembers() {
        return this.members;
    }

    @NotNull
    public final String getTAG() {
        return TAG;
    }

    @Nullable
    public final HashMap<String, String> getUsernameList()
    {
        return this.usernameList;
    }

    public final boolean isGuest() {
        return this.isGuest;
    }

    public final boolean isInCallChat() {
        return this.isInCallChat;
    }

    /**
     * Replaces the pending-operation record with this one operation and attachment, then returns
     * true whatever the context or tenant setting. For example, two calls in a row leave only the
     * second operation in operationMap.
     */
    public final boolean isUserLoggedIn(@NotNull Context context,
                                        @NotNull JioCloudOperation jioCloudOperation,
                                        @Nullable MessageAttachment attachment) {
        operationMap.clear();
        operationMap.put(jioCloudOperation, attachment);

        // The tenant's JioCloud setting is read, but the user always counts as logged in
        TenantConfig.Companion.getTenantConfig().getOnBoarding().isJioCloudEnable();
        return true;
    }

    public final void refreshToken(@NotNull Context context) {
    }

    public final void setConversationEntity(@Nullable ConversationEntity conversationEntity) {
        this.conversationEntity = conversationEntity;
    }

    public final void setGroupId(@NotNull String groupId) {
        this.groupId = groupId;
    }

    public final void setGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public final void setInCallChat(boolean isInCallChat) {
        this.isInCallChat = isInCallChat;
    }

    public final void setJioCloudLoginStatusLiveData(@NotNull MutableLiveData<HashMap<JioCloudOperation, MessageAttachment>> jioCloudLoginStatusLiveData) {
        this.jioCloudLoginStatusLiveData = jioCloudLoginStatusLiveData;
    }

    public final void setMeetingId(@NotNull String meetingId) {
        this.meetingId = meetingId;
    }

    public final void setMembers(@Nullable List<String> members) {
        this.members = members;
    }

    public final void setUsernameList(@Nullable HashMap<String, String> usernameList)
    {
        this.usernameList = usernameList;
    }

}
