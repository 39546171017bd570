/*
 * Implements every PeerConnection.Observer callback with an empty body. A subclass can then
 * override only the events it handles.
 */
package com.galsavik.jmmediasdk.core.p2p;

import org.jetbrains.annotations.NotNull;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

/**
 * Events left un-overridden, such as new ICE candidates, incoming data channels, added tracks and
 * renegotiation requests, are dropped without effect.
 */
public class P2PConnectionObserver implements PeerConnection.Observer {
    @Override
    public void onSignalingChange(@NotNull PeerConnection.SignalingState signalingState) {

    }

    @Override
    public void onIceConnectionChange(@NotNull PeerConnection.IceConnectionState iceConnectionState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override
    public void onIceGatheringChange(@NotNull PeerConnection.IceGatheringState iceGatheringState) {

    }

    /**
     * Gathered candidates reach no one unless a subclass overrides this.
     */
    @Override
    public void onIceCandidate(@NotNull IceCandidate iceCandidate) {

    }

    @Override
    public void onIceCandidatesRemoved(@NotNull IceCandidate[] iceCandidates) {

    }

    @Override
    public void onAddStream(@NotNull MediaStream mediaStream) {

    }

    @Override
    public void onRemoveStream(@NotNull MediaStream mediaStream) {

    }

    /**
     * Data channels opened by the remote side are ignored here.
     */
    @Override
    public void onDataChannel(@NotNull DataChannel dataChannel) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onAddTrack(@NotNull RtpReceiver rtpReceiver, @NotNull MediaStream[] mediaStreams) {

    }

    /**
     * Connection state changes pass silently unless a subclass overrides this.
     */
    @Override
    public void onConnectionChange(@NotNull PeerConnection.PeerConnectionState newState) {

    }

    @Override
    public void onStandardizedIceConnectionChange(@NotNull PeerConnection.IceConnectionState newState) {

    }

    @Override
    public void onSelectedCandidatePairChanged(@NotNull CandidatePairChangeEvent event) {

    }

    @Override
    public void onRemoveTrack(@NotNull RtpReceiver receiver) {

    }

    @Override
    public void onTrack(@NotNull RtpTransceiver transceiver) {

    }
}
