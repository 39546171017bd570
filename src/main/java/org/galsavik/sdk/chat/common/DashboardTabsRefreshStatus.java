package org.galsavik.sdk.chat.common;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.sdk.chat.data.LikeStatus;
import org.galsavik.sdk.chat.data.Questions;
import org.galsavik.sdk.contacts.LocalSyncContacts;

import unnamed.LiveDataHolder;

/**
 * Process-wide set of shared change channels for the dashboard tabs and in-call chat. Every caller
 * gets the same instance, so a value one screen sets on a field is what any other screen reading
 * that field sees.
 */
public class DashboardTabsRefreshStatus {
    /**
     * Created on the first getInstance call and never replaced or cleared afterwards.
     */
    private static DashboardTabsRefreshStatus dashboardTabsRefreshStatus;
    /**
     * Every holder is final, so a reference taken once stays the one all other callers use for as
     * long as the instance lives.
     */
    public final LiveDataHolder<Boolean> callHistoryChangeMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> chatHistoryChangeMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> groupListChangeMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> inCallChatNewMessage = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> updateQnAMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> updateCommentsMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> upcomingMeetingListMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> accessPhoneContactsMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> updateThumbnailMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<LikeStatus> updateLikeLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> enableQnA  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> enableComments  = new LiveDataHolder<>();
    public final LiveDataHolder<ArrayList<String>> setDeleteForThreadId  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> refreshOnPMISettingsUpdated  = new LiveDataHolder<>();
    public final LiveDataHolder<ArrayList<String>> activeGroupIdList  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> refreshFavouritesFromLocal  = new LiveDataHolder<>();
    public final LiveDataHolder<List<LocalSyncContacts>> groupListUpdateMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<Boolean> isRecentAvailableMutableLiveData  = new LiveDataHolder<>();
    public final LiveDataHolder<String> chatFilesChangeMutableLiveData = new LiveDataHolder<>();
    public final LiveDataHolder<String> unReadChatCountMutableLiveData = new LiveDataHolder<>();
    public final LiveDataHolder<Questions> qnAMutableLiveData = new LiveDataHolder<>();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DashboardTabsRefreshStatus() {
    }

    public static DashboardTabsRefreshStatus getInstance() {
        if (dashboardTabsRefreshStatus == null) {
            dashboardTabsRefreshStatus = new DashboardTabsRefreshStatus();
        }
        return dashboardTabsRefreshStatus;
    }
}
