package com.galsavik.jmmediasdk;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public interface IJMMediaEngineEventHandler {

    /**
     * Triggered when the device joins media services successfully
     * @param token
     */
    void onJoinSuccess(@NotNull String token);

    /**
     * Occurs when the Connection state changes
     * @param connectionState
     */
    void onConnectionStateChanged(@NotNull JMCONNECTIONSTATE connectionState);

    /**
     *Triggered when there is an error
     * @param description
     */
    void onError(@NotNull String description);

    /**
     * Triggered when network quality metrices is recieved
     * @param statistics
     */
    void onNetworkQuality(@NotNull NetworkStatistics statistics);

    /**
     * Triggered to recieve top active speakers when Active Speaker feature has started
     * @param listActiveParticipant
     */
    void onTopSpeakers(@NotNull List<ActiveParticipant> listActiveParticipant);

    /**
     * Triggered when a remote user has joined in the channel
     * @param user
     */
    void onUserJoined(@NotNull UserInfo user);

    /**
     * Triggered when a remote user has left for the channel
     * @param userId
     * @param reason
     */
    void onUserLeft(@NotNull String userId,@NotNull String reason);

    /**
     * Triggered when a remote user or host publishes a local audio/video stream
     * @param userId
     * @param type
     */
    void onUserPublished(@NotNull String userId,@NotNull String type);

    /**
     * Triggered when a remote user or host is unavailable
     * @param userId
     */
    void onVideoUnavailable(@NotNull String userId);

    /**
     * Triggered when a remote user or host unpublishes a local audio/video stream
     * @param userId
     * @param type
     */
    void onUserUnPublished(@NotNull String userId,@NotNull String type);


    /**
     * Triggered when Camera Failed
     * @param message
     */
    void onCamFailed(@NotNull String message);
    /**
     * Triggered when Mic Failed
     * @param message
     */
    void onMicFailed(@NotNull String message);



    /**
     * Triggered when Device Changed
     * @param devices
     */
    void onDeviceChanged(@NotNull HashMap<String,JSONObject> devices);


    /**
     * Callback will be triggered with broadcast messages
     * @param msg
     */
    void onBroadcastMessage(@NotNull JSONObject msg);

    /* Callback will be triggered with broadcast messages to a particular to peer
     * @param msg
     */
    void onBroadcastMessageToPeer(@NotNull JSONObject msg);


     /**
      * Static bodies that an implementer can delegate to, passing itself as $this, for callbacks
      * it does not handle. $this is never read. The interface declares no Java default methods, so
      * every callback must still be overridden; these bodies only make that override one line.
      */
     final class DefaultImpls {
        /**
         * Each body passes every argument, with a label, to yo3.j and does nothing else. The label
         * need not match the Java parameter name: token goes with "id" here, and description with
         * "errorMsg" below.
         */
        public static void onJoinSuccess(@NotNull IJMMediaEngineEventHandler $this, @NotNull String token) {
           Intrinsics.checkNotNullParameter(token, "id");
        }

        public static void onConnectionStateChanged(@NotNull IJMMediaEngineEventHandler $this, @NotNull JMCONNECTIONSTATE connectionState) {
           Intrinsics.checkNotNullParameter(connectionState, "state");
        }

        public static void onError(@NotNull IJMMediaEngineEventHandler $this, @NotNull String description) {
           Intrinsics.checkNotNullParameter(description, "errorMsg");
        }

        public static void onNetworkQuality(@NotNull IJMMediaEngineEventHandler $this, @NotNull NetworkStatistics statistics) {
           Intrinsics.checkNotNullParameter(statistics, "stats");
        }

        public static void onTopSpeakers(@NotNull IJMMediaEngineEventHandler $this, @NotNull List<ActiveParticipant> listActiveParticipant) {
           Intrinsics.checkNotNullParameter(listActiveParticipant, "listActiveParticipant");
        }

        public static void onUserJoined(@NotNull IJMMediaEngineEventHandler $this, @NotNull UserInfo user) {
           Intrinsics.checkNotNullParameter(user, "user");
        }

        /**
         * Two arguments give two calls, made in parameter order: userId first, then reason.
         */
        public static void onUserLeft(@NotNull IJMMediaEngineEventHandler $this, @NotNull String userId, @NotNull String reason) {
           Intrinsics.checkNotNullParameter(userId, "id");
           Intrinsics.checkNotNullParameter(reason, "reason");
        }

        public static void onUserPublished(@NotNull IJMMediaEngineEventHandler $this, @NotNull String userId, @NotNull String type) {
           Intrinsics.checkNotNullParameter(userId, "id");
           Intrinsics.checkNotNullParameter(type, "type");
        }

        public static void onVideoUnavailable(@NotNull IJMMediaEngineEventHandler $this, @NotNull String userId) {
           Intrinsics.checkNotNullParameter(userId, "userId");
        }

        public static void onUserUnPublished(@NotNull IJMMediaEngineEventHandler $this, @NotNull String userId, @NotNull String type) {
           Intrinsics.checkNotNullParameter(userId, "id");
           Intrinsics.checkNotNullParameter(type, "type");
        }
        public static void onCamFailed(@NotNull IJMMediaEngineEventHandler $this, @NotNull String message) {
           Intrinsics.checkNotNullParameter(message, "message");
        }
        public static void onMicFailed(@NotNull IJMMediaEngineEventHandler $this, @NotNull String message) {
           Intrinsics.checkNotNullParameter(message, "message");
        }

         /**
          * No entry of devices is read, so an empty map and a full one take the same path.
          */
         public static void onDeviceChanged(@NotNull IJMMediaEngineEventHandler $this, @NotNull HashMap<String,JSONObject> devices) {
             Intrinsics.checkNotNullParameter(devices, "devices");
         }
        public static void onBroadcastMessage(@NotNull IJMMediaEngineEventHandler $this, @NotNull JSONObject msg) {
             Intrinsics.checkNotNullParameter(msg, "msg");
         }
         /**
          * Same body as onBroadcastMessage; nothing here tells a peer message apart from a
          * broadcast.
          */
         public static void onBroadcastMessageToPeer(@NotNull IJMMediaEngineEventHandler $this, @NotNull JSONObject msg) {
             Intrinsics.checkNotNullParameter(msg, "msg");
         }
    }
}
