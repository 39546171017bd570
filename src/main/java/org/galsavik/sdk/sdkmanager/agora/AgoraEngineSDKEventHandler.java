/*
 * Adapts the Agora RTC engine's event callbacks to a single AgoraCallEventHandler given at
 * construction. Each override first runs the base IRtcEngineEventHandler implementation and then
 * forwards the event to that listener, so the listener gets events in the order and on the thread
 * the engine delivers them. It forwards a trimmed set of arguments: the elapsed values the engine
 * passes are dropped, while uids, states, reasons, channel names and stats go through unchanged.
 * The listener is the only state, shared by all callbacks and never replaced.
 */
package org.galsavik.sdk.sdkmanager.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgoraEngineSDKEventHandler extends IRtcEngineEventHandler {

    @NotNull
    private static final Companion Companion = new Companion();
    /**
     * Target of every forwarded event; it is final and set once, so using a different listener
     * means creating and registering a new handler.
     */
    @NotNull
    private final AgoraCallEventHandler agoraCallListener;
    @Deprecated
    private static final String TAG = AgoraEngineSDKEventHandler.class.getSimpleName();

    public AgoraEngineSDKEventHandler(@NotNull AgoraCallEventHandler agoraCallListener) {
        super();
        this.agoraCallListener = agoraCallListener;
    }

    @Override
    public void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
        String logMessage = "onActiveSpeaker = " + uid;
        agoraCallListener.onActiveSpeaker(uid);
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        agoraCallListener.onConnectionLost();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        String logMessage = "onConnectionStateChanged = " + state + " and reason = " + reason;
        agoraCallListener.onConnectionStateChanged(state, reason);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        agoraCallListener.onError(err);
    }

    /**
     * The channel may be null and is passed through as is, together with the uid, while the
     * elapsed value is not forwarded.
     */
    @Override
    public void onJoinChannelSuccess(@Nullable String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        String logMessage = "onJoinChannelSuccess = " + uid + " and channel = " + channel;
        agoraCallListener.onJoinChannelSuccess(channel,uid);
    }

    @Override
    public void onLeaveChannel(@Nullable RtcStats stats) {
        super.onLeaveChannel(stats);
        agoraCallListener.onLeaveChannel(stats);
    }

    @Override
    public void onRejoinChannelSuccess(@Nullable String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        String logMessage = "onRejoinChannelSuccess = " + uid +" and channel = " + channel;
        agoraCallListener.onRejoinChannelSuccess(channel,uid);
    }

    /**
     * Forwards uid, state and reason only; the elapsed value stays here, so the listener cannot
     * see the timing the engine reported.
     */
    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        String logMessage = "onRemoteAudioStateChanged = " + uid + " and state = " + state;
        agoraCallListener.onRemoteAudioStateChanged(uid, state, reason);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        String logMessage = "onRemoteVideoStateChanged = " + uid + " and state = " + state;
        agoraCallListener.onRemoteVideoStateChanged(uid, state, reason);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        String logMessage = "onUserJoined = " + uid;
        agoraCallListener.onUserJoined(uid);
    }

    /**
     * Unlike onUserJoined, the reason is kept, which lets the listener tell why a remote user went
     * offline.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        String logMessage = "onUserOffline = " + uid;
        agoraCallListener.onUserOffline(uid, reason);
    }

    /**
     * Callbacks that the owner of this handler implements; each mirrors the engine callback of the
     * same name without its elapsed argument, and channel or stats arguments may be null.
     */
    public interface AgoraCallEventHandler{

        void onUserJoined(int uid);

        void onUserOffline(int uid, int reason);

        void onLeaveChannel(@Nullable IRtcEngineEventHandler.RtcStats stats);

        void onRejoinChannelSuccess(@Nullable String channel, int uid);

        void onJoinChannelSuccess(@Nullable String channel, int uid);

        void onActiveSpeaker(int uid);

        void onRemoteVideoStateChanged(int uid, int state, int reason);

        void onRemoteAudioStateChanged(int uid, int state, int reason);

        void onConnectionStateChanged(int state, int reason);

        void onConnectionLost();

        void onError(int err);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
