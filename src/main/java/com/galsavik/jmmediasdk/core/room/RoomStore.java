/*
 * Keeps the client-side view of a media room: one local user built from the constructor's id, and
 * a map of remote users keyed by peer id that is filled from signalling JSON. createRemoteUser
 * must run for a peer before newProducerInRoom or removeProducer name it, because both look the
 * peer up and require it to exist; removeUser drops it again. Producer ids recorded on the users
 * feed getProducersList. The number of remote users holding a video or share consumer picks the
 * tier returned by the two getLayerPreference methods. Share state is tracked apart from the
 * users, through the remote sharer id and two flags set from outside.
 */
package com.galsavik.jmmediasdk.core.room;

import com.galsavik.jmcore.Consumer;
import com.galsavik.jmcore.Logger;
import com.galsavik.jmmediasdk.core.user.JMUser;
import com.galsavik.jmmediasdk.core.user.LocalUser;
import com.galsavik.jmmediasdk.core.user.RemoteUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomStore {
    @NotNull
    public static final RoomStore.Companion Companion = new RoomStore.Companion((DefaultConstructorMarker)null);
    @NotNull
    private static final String TAG = "JMMedia_" + RoomStore.class.getSimpleName();
    /**
     * Last value computed by getVideoConsumersCount; it is overwritten on every call and is not
     * otherwise kept in step with the map.
     */
    private int mVideoConsumersCount;
    @NotNull
    private String mLocalUserId;
    @NotNull
    private LocalUser mLocalUser;
    @NotNull
    private HashMap<String, RemoteUser> mRemoteUsers;
    private boolean mRoomLocalShareStatus;
    private boolean mRoomRemoteShareStatus;
    /**
     * Peer id of the remote user whose share producer was last announced; newProducerInRoom sets
     * it for any share producer and removeProducer clears it when any share producer ends.
     */
    @Nullable
    private String mRemoteShareUserId;
    /**
     * Both flags start true in the constructor, and no method of this class changes them.
     */
    private boolean mIsConsume;
    private boolean mIsProduce;

    /**
     * Copies producer entries from a user's JSON array onto the remote user already in the map, so
     * the user must be stored first. Each entry needs share, mediaType and producerId, plus paused
     * for non-share entries. A share entry only counts when its mediaType is video, and any
     * non-share mediaType other than video is taken as audio. A JSONException on entry i logs and
     * stops, keeping entries before i: with three entries where the second lacks producerId, only
     * the first is applied.
     */
    private final void addProducersInUser(String userId, JSONArray producers) {
        Object remoteUser = this.mRemoteUsers.get(userId);
        Intrinsics.checkNotNull(remoteUser);
        JMUser user = (JMUser) remoteUser;
        int i = 0;

        while (true) {
            try {
                // A null array ends the loop at once, just as reaching the end does.
                if (producers == null || i >= producers.length()) {
                    return;
                }

                JSONObject curProducerJson = producers.getJSONObject(i);
                boolean isShareProducer = curProducerJson.getBoolean("share");
                String mediaType = curProducerJson.getString("mediaType");
                if (isShareProducer) {
                    if (mediaType.equals("video")) {
                        user.setShareProducerId(curProducerJson.getString("producerId"));
                    }
                } else if (mediaType.equals("video")) {
                    user.setVideoProducerId(curProducerJson.getString("producerId"));
                    user.setVideoPaused(curProducerJson.getBoolean("paused"));
                } else {
                    user.setAudioProducerId(curProducerJson.getString("producerId"));
                    user.setAudioPaused(curProducerJson.getBoolean("paused"));
                }
            } catch (JSONException e) {
                Logger.d(TAG, e.getMessage());
                return;
            }

            ++i;
        }
    }

    // Counts remote users that currently have a video or share consumer.
    private final int getVideoConsumersCount() {
        this.mVideoConsumersCount = 0;
        Iterator<RemoteUser> iterator = this.mRemoteUsers.values().iterator();

        while (iterator.hasNext()) {
            RemoteUser user = iterator.next();
            // A user with both a video and a share consumer adds one, not two.
            if (user.getVideoConsumer() != null || user.getShareConsumer() != null) {
                ++this.mVideoConsumersCount;
            }
        }

        return this.mVideoConsumersCount;
    }

    /**
     * Builds a RemoteUser from displayName, the optional device and metaData objects and an
     * optional producers array. A missing displayName throws before the map is touched, so no user
     * is added. The user is put into the map before its producers are read, because
     * addProducersInUser looks it up there. A bad producer entry leaves the user stored with the
     * entries parsed so far.
     */
    public final void createRemoteUser(@NotNull String userId, @NotNull JSONObject user) {
        Logger.d(TAG, String.valueOf(user));

        try {
            String userName = user.getString("displayName");
            JSONObject device = user.optJSONObject("device");
            JSONObject metaData = user.optJSONObject("metaData");
            RemoteUser newUser = new RemoteUser(userId);
            newUser.setUserName(userName);
            newUser.setUserDevice(device);
            newUser.setUserMetaData(metaData);
            this.mRemoteUsers.put(userId, newUser);
            if (user.has("producers")) {
                JSONArray producers = user.getJSONArray("producers");
                if (producers.length() > 0) {
                    this.addProducersInUser(userId, producers);
                }
            }
        } catch (JSONException e) {
            Logger.d(TAG, "Error in CreateRemoteUser " + e.getMessage());
        }

    }

    /**
     * Logs one line per remote user with its producer ids and its audio and video consumer ids,
     * printing null where a consumer is absent; share ids are not included.
     */
    public final void dumpRemoteUsers() {
        Logger.d(TAG, "Dumping remote users");
        Iterator<RemoteUser> iterator = this.mRemoteUsers.values().iterator();

        while (iterator.hasNext()) {
            RemoteUser ru = iterator.next();
            StringBuilder builder = new StringBuilder()
                    .append("Id ").append(ru.getUserId())
                    .append(" Name ").append(ru.getUserName())
                    .append(" Audio Producer ").append(ru.getAudioProducerId())
                    .append(" Video Producer ").append(ru.getVideoProducerId())
                    .append(" Audio Consumer ");
            Consumer audioConsumer = ru.getAudioConsumer();
            builder.append(audioConsumer != null ? audioConsumer.getId() : null)
                    .append(" Video Consumer ");
            Consumer videoConsumer = ru.getVideoConsumer();
            builder.append(videoConsumer != null ? videoConsumer.getId() : null);
            Logger.d(TAG, builder.append('\n').toString());
        }

    }

    /**
     * isLocalShare does not affect the result here; only the consumer count does.
     */
    @NotNull
    public final MediaLayerRange getLayerPreferenceForOTT(boolean isLocalShare) {
        // Up to 2 video consumers: HIGH, 3 to 4: MEDIUM, more: LOW.
        int videoConsumersCount = this.getVideoConsumersCount();
        if (videoConsumersCount <= 2) {
            return MediaLayerRange.HIGH;
        }

        // Counts of 2 or less have already returned, so the lower bound always holds here; a count
        // of 4 gives MEDIUM and 5 falls through to LOW.
        if (3 <= videoConsumersCount && videoConsumersCount < 5) {
            return MediaLayerRange.MEDIUM;
        }

        return MediaLayerRange.LOW;
    }

    /**
     * A local share fixes the tier at MEDIUM without counting consumers, which leaves
     * mVideoConsumersCount at its previous value. Otherwise up to 15 video consumers give HIGH and
     * 16 or more give MEDIUM, so this method never returns LOW.
     */
    @NotNull
    public final MediaLayerRange getLayerPreferenceForPRO(boolean isLocalShare) {
        MediaLayerRange range;
        if (isLocalShare) {
            range = MediaLayerRange.MEDIUM;
        } else if (this.getVideoConsumersCount() <= 15) {
            range = MediaLayerRange.HIGH;
        } else {
            range = MediaLayerRange.MEDIUM;
        }

        return range;
    }

    /**
     * Collects every non-null video, audio and share producer id across the remote users into a
     * new list, in that order for each user; the order of users follows HashMap iteration and is
     * unspecified.
     */
    @NotNull
    public final List<String> getProducersList() {
        List<String> producers = new ArrayList<>();
        Iterator<RemoteUser> iterator = this.mRemoteUsers.values().iterator();

        while (iterator.hasNext()) {
            JMUser user = iterator.next();
            if (user.getVideoProducerId() != null) {
                producers.add(user.getVideoProducerId());
            }

            if (user.getAudioProducerId() != null) {
                producers.add(user.getAudioProducerId());
            }

            if (user.getShareProducerId() != null) {
                producers.add(user.getShareProducerId());
            }
        }

        return producers;
    }

    /**
     * Returns null for an unknown peer id.
     */
    @Nullable
    public final RemoteUser getRemoteUser(@NotNull String userId) {
        return this.mRemoteUsers.get(userId);
    }

    /**
     * Records one newly announced producer on the peer named by peerId. The peer must already be
     * in the map; otherwise checkNotNull throws a NullPointerException, which the JSONException
     * handler here does not catch. Unlike addProducersInUser, no paused flag is read.
     */
    public final void newProducerInRoom(@NotNull JSONObject newProducer) {
        Logger.d(TAG, "NewProducerInRoom() " + newProducer);

        try {
            String userId = newProducer.getString("peerId");
            Object remoteUser = this.mRemoteUsers.get(userId);
            Intrinsics.checkNotNull(remoteUser);
            JMUser user = (JMUser) remoteUser;
            boolean isShareProducer = newProducer.getBoolean("share");
            String mediaType = newProducer.getString("mediaType");
            if (isShareProducer) {
                if (mediaType.equals("video")) {
                    user.setShareProducerId(newProducer.getString("producerId"));
                }

                // Set for any share producer, including a non-video one whose id is not stored.
                this.mRemoteShareUserId = user.getUserId();
            } else if (mediaType.equals("video")) {
                user.setVideoProducerId(newProducer.getString("producerId"));
            } else {
                user.setAudioProducerId(newProducer.getString("producerId"));
            }
        } catch (JSONException e) {
            Logger.d(TAG, "Error in NewProducerInRoom()");
        }

    }

    /**
     * Clears one producer on its peer through the RemoteUser remove methods. This handler catches
     * Exception, so a missing peer or field is logged rather than thrown.
     */
    public final void removeProducer(@NotNull JSONObject endProducer) {
        try {
            boolean isShareProducer = endProducer.getBoolean("share");
            String producerId = endProducer.getString("producerId");
            String userId = endProducer.getString("peerId");
            String mediaType = endProducer.getString("mediaType");
            Object remoteUser = this.mRemoteUsers.get(userId);
            Intrinsics.checkNotNull(remoteUser);
            RemoteUser user = (RemoteUser) remoteUser;
            if (isShareProducer) {
                if (mediaType.equals("video")) {
                    user.removeShare(producerId);
                }

                // Cleared whenever any share producer ends, whichever peer had been recorded as
                // the sharer.
                this.mRemoteShareUserId = null;
            } else if (mediaType.equals("video")) {
                user.removeVideo(producerId);
            } else {
                user.removeAudio(producerId);
            }
        } catch (Exception e) {
            Logger.d(TAG, "Error in RemoveProducer()");
        }

    }

    /**
     * An unknown id is a no-op; otherwise deleteRemoteUser runs on the user before its map entry
     * is removed.
     */
    public final void removeUser(@NotNull String userId) {
        Logger.d(TAG, "In RemoveUser()");
        RemoteUser user = this.mRemoteUsers.get(userId);
        if (user == null) {
            return;
        }

        user.deleteRemoteUser();
        this.mRemoteUsers.remove(userId);
    }

    /**
     * Returns the store's own map, not a copy, so changes made through it alter the room state.
     */
    @NotNull
    public final HashMap<String, RemoteUser> getRemoteUser() {
        return this.mRemoteUsers;
    }

    @NotNull
    public final LocalUser getJMLocalUser() {
        return this.mLocalUser;
    }

    @Nullable
    public final String getmRemoteShareUserId() {
        return this.mRemoteShareUserId;
    }

    public final boolean isConsume() {
        return this.mIsConsume;
    }

    public final boolean isLocalShare() {
        return this.mRoomLocalShareStatus;
    }

    public final boolean isProduce() {
        return this.mIsProduce;
    }

    /**
     * The two share flags change only through setLocalShare and setRemoteShare; producer events do
     * not update them.
     */
    public final boolean isRemoteShare() {
        return this.mRoomRemoteShareStatus;
    }

    public final void setLocalShare(boolean mRoomLocalShareStatus) {
        this.mRoomLocalShareStatus = mRoomLocalShareStatus;
    }

    public final void setRemoteShare(boolean mRoomRemoteShareStatus) {
        this.mRoomRemoteShareStatus = mRoomRemoteShareStatus;
    }

    public RoomStore(@NotNull String mLocalUserId) {
        this.mLocalUserId = mLocalUserId;
        this.mLocalUser = new LocalUser(this.mLocalUserId);
        this.mRemoteUsers = new HashMap<>();
        this.mRoomLocalShareStatus = false;
        this.mRoomRemoteShareStatus = false;
        this.mRemoteShareUserId = null;
        this.mIsConsume = true;
        this.mIsProduce = true;
    }

    /**
     * Quality tiers returned by the layer-preference methods, listed from lowest to highest.
     */
    public static enum MediaLayerRange {
        LOW,
        MEDIUM,
        HIGH;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
