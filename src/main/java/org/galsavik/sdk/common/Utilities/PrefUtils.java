/*
 * Copies a room details response into the preference store. For corporate users the room id and
 * extension are stored as strings, and the dial-in number is stored as the landline number. For
 * other users the room id is passed on as the response returns it. In both cases the store then
 * receives the media engine, the speaker count, and the media session user id and tokens.
 */
package org.galsavik.sdk.common.Utilities;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.profile.RoomDetailsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class PrefUtils {
    
    @NotNull
    private static final String LOG_TAG;
    
    @NotNull
    public static final PrefUtils INSTANCE;
    
    private PrefUtils() {
        super();
    }
    
    public static void setCorpRoomValues(@NotNull PrefHelper pre, @NotNull RoomDetailsResponse response) {
        Intrinsics.checkNotNullParameter(pre, "pre");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // Both branches set the room url, key, ids, gateway and extension; only the corporate
            // branch also writes the landline number.
            if (pre.getIsCorporateUser()) {
                pre.setTanentUrl(response.getRoomurl());
                pre.setRoomKey(response.getRoomkey());
                pre.setRoomId(String.valueOf(response.getRoomid()));
                pre.setGateWayIp(response.getGatewayip());
                pre.setExtension(String.valueOf(response.getExtension()));
                pre.setLandlineNumber(response.getDial_in_no());
                pre.setOwnerRoomId(String.valueOf(response.getRoomid()));
                pre.setOwnerRoomKey(response.getRoomkey());
            } else {
                pre.setTanentUrl(response.getRoomurl());
                pre.setRoomKey(response.getRoomkey());
                pre.setRoomId(response.getRoomid());
                pre.setOwnerRoomId(response.getRoomid());
                pre.setOwnerRoomKey(response.getRoomkey());
                pre.setExtension(String.valueOf(response.getExtension()));
                pre.setGateWayIp(response.getGatewayip());
            }
            pre.setAgoraUserId(response.getAgoraUid());
            pre.setAgoraToken(response.getAgoraToken());
            pre.setAgoraRtmToken(response.getAgoraRtmToken());
            pre.setMediaEngine(response.getMediaEngine());
            pre.setSpeakerCount(response.getSpeakerCount());
            
        } catch (Exception e) {
            Logger.error(LOG_TAG, "setCorpRoomValues", e);
        }
    }
    
    static {
        LOG_TAG = "PrefUtils";
        PrefUtils prefUtils = new PrefUtils();
        INSTANCE = prefUtils;
    }
}
