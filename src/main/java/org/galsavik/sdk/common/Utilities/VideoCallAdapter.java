/*
 * Builds "call" event JSON payloads for group, corporate and direct video calls, then either opens
 * a conference screen with them or sends them over the socket adapter. Each public method collects
 * the callee user ids into a "users" JSON array and a plain list, and fills a "data" object from
 * its arguments and from values stored in PrefHelper. groupCall always goes to Conference.start.
 * The two start methods do nothing while the activity is finishing; otherwise they send the
 * payload through SocketApiAdapter.callVideo when the shared static mUserIdList is non-empty or
 * mIsInCall is true, and open a conference in any other case. The private header helpers join VC
 * room names and contact names with ", " to form a corporate call's group name.
 */
package org.galsavik.sdk.common.Utilities;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.conference.Conference;
import org.galsavik.sdk.contacts.LocalSyncContacts;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.contacts.models.VideoConferenceRoomModel;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.profile.RoomDetailsResponse;
import org.galsavik.sdk.socket.SocketApiAdapter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallAdapter {
    /**
     * Static, so one list is shared by every instance; this class only reads it, and a non-empty
     * list makes both start methods send the payload over the socket instead of opening a
     * conference.
     */
    public static final ArrayList<String> mUserIdList = new ArrayList<>();
    private static final String TAG = "VideoCallAdapter";
    private final Context context;
    private final AppCompatActivity mActivity;
    private final PrefHelper mPrefHelper;
    private final SocketApiAdapter socketApiAdapter;
    /**
     * Defaults to false; when true, both start methods skip Conference.start and send the payload
     * with callVideo.
     */
    private boolean mIsInCall;

    /**
     * The activity is checked with isFinishing and hosts Conference.start; the context is used for
     * name formatting and the device IP lookup.
     */
    public VideoCallAdapter(AppCompatActivity activity, Context context, PrefHelper prefHelper,
                            SocketApiAdapter socketApiAdapter) {
        this.context = context;
        this.mActivity = activity;
        this.mPrefHelper = prefHelper;
        this.socketApiAdapter = socketApiAdapter;
    }

    /**
     * Extends headerName first with the VC room names and then with each contact name, joined by
     * ", ". For example "Ann" with rooms ["Room A"] and contacts ["Bob"] gives "Ann, Room A, Bob",
     * while an empty start gives "Room A, Bob" because no separator is added before the first
     * name.
     */
    private String getCallingHeader(String headerName, List<VideoConferenceRoomModel> tempVCList,
                                    List<LocalSyncContacts> conversation) {
        // Start with the VC room names
        headerName = getOTTCallingHeader(headerName, tempVCList);
        // A null or empty conversation leaves the header exactly as the VC step returned it.
        if (conversation != null && conversation.size() > 0) {
            for (int i = 0; i < conversation.size(); i++) {
                if (!TextUtils.isEmpty(headerName)) {
                    headerName += ", ";
                }
                headerName += conversation.get(i).getName();
            }
        }
        return headerName;
    }

    /**
     * Appends each VC room name to headerName. When the list is non-empty, headerName must be
     * non-null because contains is called on it inside the loop; a null or empty list returns
     * headerName unchanged.
     */
    private String getOTTCallingHeader(String headerName, List<VideoConferenceRoomModel> tempVCList) {
        if (tempVCList != null && tempVCList.size() > 0) {
            for (int i = 0; i < tempVCList.size(); i++) {
                Log.d("VideoCallAdapter", "last element " + headerName.contains(","));
                // The separator is added whenever the header is non-empty.
                if (!TextUtils.isEmpty(headerName)) {
                    headerName += ", ";
                }
                headerName += tempVCList.get(i).getName();
            }
        }
        return headerName;
    }

    /**
     * Starts a conference as owner for a group. The callees are the conversation or, if it is
     * null, the group's members, minus the current user, plus the group's own user id when that is
     * not the current user. Any exception thrown along the way is logged, and no conference
     * starts.
     */
    public void groupCall(RoomDetailsResponse roomDetails, String meetingId, String meetingPin,
                          GroupListModel groupListModel, ArrayList<LocalSyncContacts> conversation,
                          boolean isVideoEnabled) {
        List<LocalSyncContacts> members = conversation;
        JSONObject jsonObject = new JSONObject();
        //create title string
        StringBuilder callTitle = new StringBuilder();
        ArrayList<String> userIdList = new ArrayList<>();
        // Only a null conversation falls back to the group members; an empty list is used as
        // given, so the call then lists no members.
        if (conversation == null) {
            members = groupListModel.getMembers();
        }
        JSONArray usersJsonArray = new JSONArray();
        JSONObject userObject;
        try {
            for (LocalSyncContacts userModel : members) {
                // The case-insensitive match against the owner id keeps the current user out of
                // both the JSON array and userIdList.
                if (!userModel.getUserId().equalsIgnoreCase(mPrefHelper.getOwnerId())) {
                    try {
                        userObject = new JSONObject();
                        userObject.put("userId", userModel.getUserId());
                        usersJsonArray.put(userObject);
                        userIdList.add(userModel.getUserId());
                        callTitle.append(groupListModel.getTitle());
                        Log.d(TAG, "userObject = ");
                    } catch (JSONException e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }
                }
            }
            // The group's user id is added without a check against the member list, so if a member
            // has the same id it appears twice in both the array and userIdList.
            if (!groupListModel.getUserId().equalsIgnoreCase(mPrefHelper.getOwnerId())) {
                JSONObject ownerObject = new JSONObject();
                ownerObject.put("userId", groupListModel.getUserId());
                usersJsonArray.put(ownerObject);
                userIdList.add(groupListModel.getUserId());
            }
            jsonObject.put("event", "call");
            JSONObject data = new JSONObject();
            data.put("users", usersJsonArray);
            data.put("room_pin", roomDetails.getRoomPIN());
            data.put("owner", mPrefHelper.getName());
            data.put("title", groupListModel.getTitle());
            data.put("is_disconnect", "false");
            data.put("time", System.currentTimeMillis());
            // A null or empty group id is sent as the string "0".
            if (groupListModel.getId() != null && groupListModel.getId().length() > 0) {
                data.put("group_id", groupListModel.getId());
            } else {
                data.put("group_id", "0");
            }
            // historyId is sent only when the stored value is non-null and non-empty.
            if (mPrefHelper.getHistoryId() != null && !mPrefHelper.getHistoryId().equalsIgnoreCase("")) {
                if (mPrefHelper.getHistoryId().length() > 0) {
                    data.put("historyId", mPrefHelper.getHistoryId());
                }
            }
            // gateway_ip is sent only for corporate users who have a non-empty gateway address.
            if (mPrefHelper.getIsCorporateUser() && !TextUtils.isEmpty(mPrefHelper.getGatewayIp())) {
                data.put("gateway_ip", mPrefHelper.getGatewayIp());
            }
            data.put("meetingId", meetingId);
            // The same meetingId value is sent under both keys.
            data.put("lorlaniaId", meetingId);
            data.put("participantEndPointType", "Android");
            data.put("machineIp", NetworkConnectivity.getIpAddress(context));
            jsonObject.put("data", data);

            // The room URL comes from the owner's formatted full name, which
            // getFinalContentShareUrl combines with the stored room key and tenant URL.
            String contentShareDummyUrl = HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                    mPrefHelper.getLastName(), context);
            final String contentShareUrl = HelperUtility.getFinalContentShareUrl(contentShareDummyUrl,
                    mPrefHelper.getRoomKey(), mPrefHelper.getTanentUrl());

            Conference.Params params = new Conference.Params();
            params.roomUrl = contentShareUrl;
            params.groupId = groupListModel.getId();
            params.roomPin = roomDetails.getRoomPIN();
            params.meetingPin = meetingPin;
            params.roomId = roomDetails.getRoomID();
            params.ownerId = mPrefHelper.getOwnerId();
            params.isOwner = true;
            params.groupName = groupListModel.getTitle();
            params.canPlayRingtone = true;
            params.userIds = userIdList;
            params.isGroupCall = true;
            // The conference receives the whole serialized event, not only the data object.
            params.socketCallPayload = jsonObject.toString();
            params.ownerName = (HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                    mPrefHelper.getLastName(), context));
            params.meetingId = meetingId;
            params.source = "VideoCallAdapter#groupCall()";
            params.agoraToken = mPrefHelper.getAgoraToken();
            params.agoraRtmToken = mPrefHelper.getAgoraRtmToken();
            params.agoraUserId = mPrefHelper.getAgoraUserId();
            params.mediaEngine = mPrefHelper.getMediaEngine();
            params.speakerCount = mPrefHelper.getSpeakerCount();
            params.isVideoEnabled = isVideoEnabled;
            params.topic = groupListModel.getTitle();
            Conference.start(mActivity, params);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Builds a call payload for contacts and VC rooms. A single contact gets a title from that
     * contact's name. Any other count gets an "owner, names" title and a vcs array of room ids.
     * The payload is then sent over the socket or used to start a conference. Both conversation
     * and tempVCList must be non-null: the loops and size calls throw outside the JSONException
     * catches.
     */
    public void startCorporateVideoCall(List<VideoConferenceRoomModel> tempVCList, List<LocalSyncContacts> conversation,
                                        String meetingId, String meetingPin, String roomPin, Boolean isVideoEnabled) {
        JSONObject jsonObject = null;
        //create title string
        StringBuilder callTitle = new StringBuilder();
        ArrayList<String> userIdList = new ArrayList<>();
        JSONObject userObject;
        JSONArray usersJsonArray = null;
        try {
            usersJsonArray = new JSONArray();
            // The user list is built before the branch, so both payload shapes share the same
            // usersJsonArray.
            for (LocalSyncContacts userModel : conversation) {
                userObject = new JSONObject();
                userObject.put("userId", userModel.getUserId());
                usersJsonArray.put(userObject);
                userIdList.add(userModel.getUserId());
            }
            Log.d(TAG, "userObject = ");
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        // One callee: the title is the phone contact name when set, else the formatted full name.
        // This payload carries neither historyId nor vcs.
        if (conversation != null && conversation.size() == 1) {
            for (LocalSyncContacts userModel : conversation) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "call");
                    JSONObject data = new JSONObject();
                    if (!TextUtils.isEmpty(userModel.getPhoneContactName())) {
                        callTitle.append(userModel.getPhoneContactName());
                    } else {
                        String contactName = HelperUtility.getFullNameOfLocalSyncContact(userModel.getName(),
                                userModel.getLname(), context);
                        callTitle.append(contactName);
                    }

                    data.put("users", usersJsonArray);
                    data.put("owner", mPrefHelper.getName());
                    data.put("title", callTitle);
                    data.put("is_disconnect", "false");
                    data.put("group_id", "0");
                    data.put("time", System.currentTimeMillis());
                    if (mPrefHelper.getIsCorporateUser() && !TextUtils.isEmpty(mPrefHelper.getGatewayIp())) {
                        data.put("gateway_ip", mPrefHelper.getGatewayIp());
                    }
                    data.put("participantEndPointType", "Android");
                    data.put("machineIp", NetworkConnectivity.getIpAddress(context));
                    data.put("room_pin", roomPin);
                    data.put("meetingId", meetingId);
                    data.put("lorlaniaId", meetingId);
                    jsonObject.put("data", data);
                } catch (JSONException e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
        } else {
            // The title starts with the owner name and a bare comma, then lists the contacts. For
            // example "Ann" with ["Bob", "Carl"] gives "Ann,Bob, Carl", and an empty conversation
            // gives "Ann,".
            callTitle.append(mPrefHelper.getName());
            callTitle.append(",");
            for (int i = 0; i < conversation.size(); i++) {
                callTitle.append(conversation.get(i).getName());
                if (i != conversation.size() - 1) {
                    callTitle.append(", ");
                }
            }
            // Removing " ," turns a name with a trailing space, such as "Bob ," into "Bob,". Only
            // the payload uses this cleaned title; callTitle itself is unchanged and later becomes
            // the group name.
            String title = String.valueOf(callTitle).replaceAll(" ,", ",");
            //create vcs list
            JSONArray vcs = new JSONArray();
            // Each VC room contributes a {"vcId": id} entry; a room whose put fails is logged and
            // left out.
            if (tempVCList.size() > 0) {
                mPrefHelper.setVCCalled(true);
                for (VideoConferenceRoomModel videoConferenceRoomModel : tempVCList) {
                    JSONObject vcsObject = new JSONObject();
                    try {
                        vcsObject.put("vcId", videoConferenceRoomModel.getId());
                        vcs.put(vcsObject);
                    } catch (JSONException e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }
                }
            }

            jsonObject = new JSONObject();
            try {
                jsonObject.put("event", "call");
                JSONObject data = new JSONObject();

                data.put("users", usersJsonArray);
                data.put("owner", mPrefHelper.getName());
                data.put("title", title);
                data.put("is_disconnect", "false");
                data.put("group_id", "0");
                data.put("time", System.currentTimeMillis());
                if (mPrefHelper.getIsCorporateUser() && !TextUtils.isEmpty(mPrefHelper.getGatewayIp())) {
                    data.put("gateway_ip", mPrefHelper.getGatewayIp());
                }
                data.put("participantEndPointType", "Android");
                data.put("machineIp", NetworkConnectivity.getIpAddress(context));
                data.put("room_pin", roomPin);
                data.put("meetingId", meetingId);
                data.put("lorlaniaId", meetingId);
                if (mPrefHelper.getHistoryId() != null && !mPrefHelper.getHistoryId().equalsIgnoreCase("")) {
                    if (mPrefHelper.getHistoryId().length() > 0) {
                        data.put("historyId", mPrefHelper.getHistoryId());
                    }
                }
                // The vcs key is present only when at least one room id was added.
                if (vcs.length() > 0) {
                    data.put("vcs", vcs);
                }
                jsonObject.put("data", data);
                Log.d(TAG, "jsonObject... = ");

            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        // This repeats the flag so that it is also set on the single-contact path, which never
        // reaches the VC loop.
        if (tempVCList.size() > 0) {
            mPrefHelper.setVCCalled(true);
        }
        // No call and no socket message are sent when the activity is finishing.
        if (!mActivity.isFinishing()) {
            Log.d(TAG, "callJSONPayload = ");

            if (!mIsInCall) {
                // A non-empty shared list sends only the socket message and returns, so no
                // conference screen opens.
                if (mUserIdList != null && mUserIdList.size() > 0) {
                    socketApiAdapter.callVideo(jsonObject.toString());
                    return;
                }
                // A blank tenant URL or an empty room pin ends the method with nothing sent at
                // all. getTanentUrl must not return null here.
                if (mPrefHelper.getTanentUrl().trim().isEmpty()) {
                    return;
                }
                if (roomPin.isEmpty()) {
                    return;
                }
                String contentShareDummyUrl = HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context);
                final String contentShareUrl = HelperUtility.getFinalContentShareUrl(contentShareDummyUrl,
                        mPrefHelper.getRoomKey(), mPrefHelper.getTanentUrl());
                Conference.Params params = new Conference.Params();
                params.meetingId = meetingId;
                params.roomUrl = contentShareUrl;
                params.fromNotification = false;
                params.roomPin = roomPin;
                params.meetingPin = meetingPin;
                params.ownerId = mPrefHelper.getOwnerId();
                params.canPlayRingtone = true;
                params.isOwner = true;
                params.socketCallPayload = jsonObject.toString();
                params.isOwner = true;
                params.roomId = mPrefHelper.getRoomId();
                // With VC rooms the group name is the joined header. The block below replaces it
                // with callTitle whenever contacts exist, so the VC header remains only when the
                // conversation is empty.
                if (tempVCList.size() > 0) {
                    params.isVcCalling = true;
                    params.hasVCPayload = true;
                    params.groupName = getCallingHeader(callTitle.toString(), tempVCList, conversation);
                }
                if (conversation.size() > 0) {
                    // The conference gets its own copy of the conversation list, so later changes
                    // to the caller's list do not reach it.
                    params.userPayloadList = new ArrayList<>(conversation);
                    params.userIds = userIdList;
                    params.groupName = callTitle.toString();
                }
                params.ownerName = (HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context));
                params.isVideoEnabled = isVideoEnabled;
                params.isAudioEnabled = true;
                params.source = "VideoCallAdapter#startCorporateVideoCall()";
                params.agoraToken = mPrefHelper.getAgoraToken();
                params.agoraRtmToken = mPrefHelper.getAgoraRtmToken();
                params.agoraUserId = mPrefHelper.getAgoraUserId();
                params.mediaEngine = mPrefHelper.getMediaEngine();
                params.speakerCount = mPrefHelper.getSpeakerCount();
                params.topic = (HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context));
                Conference.start(mActivity, params);
                return;
            }

            // When mIsInCall is true, the payload is only sent over the socket.
            socketApiAdapter.callVideo(jsonObject.toString());
        }
    }

    /**
     * Direct version of startCorporateVideoCall with no VC rooms and no gateway_ip, and without
     * the tenant URL and room pin checks before starting a conference. conversation must be
     * non-null, because the first loop and the size calls throw outside the JSONException catch.
     */
    public void startVideoCall(List<LocalSyncContacts> conversation, String meetingId, String meetingPin,
                               String roomPin, Boolean isVideoEnabled) {
        JSONObject jsonObject = null;
        //create title string
        StringBuilder callTitle = new StringBuilder();
        ArrayList<String> userIdList = new ArrayList<>();
        JSONObject userObject;
        JSONArray usersJsonArray = null;
        try {
            usersJsonArray = new JSONArray();
            for (LocalSyncContacts userModel : conversation) {
                userObject = new JSONObject();
                userObject.put("userId", userModel.getUserId());
                usersJsonArray.put(userObject);
                userIdList.add(userModel.getUserId());
            }
            Log.d(TAG, "userObject = ");
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        // Unlike the corporate single-contact payload, this one includes historyId when it is
        // stored.
        if (conversation != null && conversation.size() == 1) {
            for (LocalSyncContacts userModel : conversation) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "call");
                    JSONObject data = new JSONObject();
                    if (!TextUtils.isEmpty(userModel.getPhoneContactName())) {
                        callTitle.append(userModel.getPhoneContactName());
                    } else {
                        String contactName = HelperUtility.getFullNameOfLocalSyncContact(userModel.getName(),
                                userModel.getLname(), context);
                        callTitle.append(contactName);
                    }

                    data.put("users", usersJsonArray);
                    data.put("owner", mPrefHelper.getName());
                    data.put("title", callTitle);
                    data.put("is_disconnect", "false");
                    data.put("group_id", "0");
                    data.put("time", System.currentTimeMillis());
                    data.put("participantEndPointType", "Android");
                    data.put("machineIp", NetworkConnectivity.getIpAddress(context));
                    data.put("room_pin", roomPin);
                    data.put("meetingId", meetingId);
                    data.put("lorlaniaId", meetingId);
                    if (mPrefHelper.getHistoryId() != null && !mPrefHelper.getHistoryId().equalsIgnoreCase("")) {
                        if (mPrefHelper.getHistoryId().length() > 0) {
                            data.put("historyId", mPrefHelper.getHistoryId());
                        }
                    }
                    jsonObject.put("data", data);
                } catch (JSONException e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
        } else {
            // The owner is followed by ", " here, so "Ann" with ["Bob", "Carl"] gives "Ann, Bob,
            // Carl", and the " ," cleanup changes it only when a name ends in a space.
            callTitle.append(mPrefHelper.getName());
            callTitle.append(", ");
            for (int i = 0; i < conversation.size(); i++) {
                callTitle.append(conversation.get(i).getName());
                if (i != conversation.size() - 1) {
                    callTitle.append(", ");
                }
            }
            String title = String.valueOf(callTitle).replaceAll(" ,", ",");

            jsonObject = new JSONObject();
            try {
                jsonObject.put("event", "call");
                JSONObject data = new JSONObject();

                data.put("users", usersJsonArray);
                data.put("owner", mPrefHelper.getName());
                data.put("title", title);
                data.put("is_disconnect", "false");
                data.put("group_id", "0");
                data.put("time", System.currentTimeMillis());
                data.put("participantEndPointType", "Android");
                data.put("machineIp", NetworkConnectivity.getIpAddress(context));
                data.put("room_pin", roomPin);
                data.put("meetingId", meetingId);
                data.put("lorlaniaId", meetingId);
                if (mPrefHelper.getHistoryId() != null && !mPrefHelper.getHistoryId().equalsIgnoreCase("")) {
                    if (mPrefHelper.getHistoryId().length() > 0) {
                        data.put("historyId", mPrefHelper.getHistoryId());
                    }
                }
                jsonObject.put("data", data);
                Log.d(TAG, "jsonObject... = ");

            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }

        if (!mActivity.isFinishing()) {
            if (!mIsInCall) {
                // Same routing as the corporate call: a non-empty shared list sends the socket
                // message and returns.
                if (mUserIdList != null && mUserIdList.size() > 0) {
                    socketApiAdapter.callVideo(jsonObject.toString());
                    return;
                }
                String contentShareDummyUrl = HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context);
                String contentShareUrl = HelperUtility.getFinalContentShareUrl(contentShareDummyUrl,
                        mPrefHelper.getRoomKey(), mPrefHelper.getTanentUrl());
                Conference.Params params = new Conference.Params();
                params.roomUrl = contentShareUrl;
                // The conference receives the raw callTitle, not the cleaned title that goes into
                // the payload.
                params.groupName = callTitle.toString();
                params.canPlayRingtone = true;
                params.isOwner = true;
                params.ownerId = mPrefHelper.getOwnerId();
                params.userIds = userIdList;
                params.roomId = mPrefHelper.getRoomId();
                params.socketCallPayload = jsonObject.toString();
                params.ownerName = (HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context));
                params.meetingId = meetingId;
                params.meetingPin = meetingPin;
                params.roomPin = roomPin;
                params.agoraToken = mPrefHelper.getAgoraToken();
                params.agoraUserId = mPrefHelper.getAgoraUserId();
                params.agoraRtmToken = mPrefHelper.getAgoraRtmToken();
                params.mediaEngine = mPrefHelper.getMediaEngine();
                params.speakerCount = mPrefHelper.getSpeakerCount();
                params.source = "VideoCallAdapter#startVideoCall()";
                params.isVideoEnabled = isVideoEnabled;
                params.isAudioEnabled = true;
                params.topic = (HelperUtility.getFullNameOfLocalSyncContact(mPrefHelper.getName(),
                        mPrefHelper.getLastName(), context));
                Conference.start(mActivity, params);
                return;
            }

            // When mIsInCall is true, the payload is only sent over the socket.
            socketApiAdapter.callVideo(jsonObject.toString());
        }
    }
}
