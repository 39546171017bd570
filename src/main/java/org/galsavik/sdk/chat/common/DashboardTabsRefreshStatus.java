/*
 * Holds one shared set of LiveData channels that parts of the chat SDK use to tell dashboard tabs
 * and in-call screens to refresh: call and chat history, groups, Q&A, comments, meetings,
 * contacts, thumbnails, likes and unread counts. Code obtains the single instance through
 * getInstance, sets or posts a value on a field, and observers of that field react. Boolean fields
 * act as refresh signals, while typed fields such as like status, thread ids, group ids, contacts
 * and questions carry the data itself.
 */
package org.galsavik.sdk.chat.common;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.sdk.chat.data.LikeStatus;
import org.galsavik.sdk.chat.data.Questions;
import org.galsavik.sdk.contacts.LocalSyncContacts;

import androidx.lifecycle.MutableLiveData;

public class DashboardTabsRefreshStatus {
    /**
     * Created on the first getInstance call and kept for the rest of the process; nothing here
     * clears it, so each LiveData field keeps its latest value and hands it to observers that
     * attach later.
     */
    private static DashboardTabsRefreshStatus dashboardTabsRefreshStatus;
    public final MutableLiveData<Boolean> callHistoryChangeMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> chatHistoryChangeMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> groupListChangeMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inCallChatNewMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateQnAMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateCommentsMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> upcomingMeetingListMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> accessPhoneContactsMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> updateThumbnailMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<LikeStatus> updateLikeLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableQnA  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableComments  = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<String>> setDeleteForThreadId  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshOnPMISettingsUpdated  = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<String>> activeGroupIdList  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshFavouritesFromLocal  = new MutableLiveData<>();
    public final MutableLiveData<List<LocalSyncContacts>> groupListUpdateMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRecentAvailableMutableLiveData  = new MutableLiveData<>();
    public final MutableLiveData<String> chatFilesChangeMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> unReadChatCountMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<Questions> qnAMutableLiveData = new MutableLiveData<>();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DashboardTabsRefreshStatus() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller observes and updates the same LiveData fields.
     */
    public static DashboardTabsRefreshStatus getInstance() {
        if (dashboardTabsRefreshStatus == null) {
            dashboardTabsRefreshStatus = new DashboardTabsRefreshStatus();
        }
        return dashboardTabsRefreshStatus;
    }
}
