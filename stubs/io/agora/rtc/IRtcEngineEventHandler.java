// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
        public int users;
        public int lastmileDelay;
        public int txPacketLossRate;
        public int rxPacketLossRate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) { }
    public void onLeaveChannel(RtcStats stats) { }
    public void onUserJoined(int uid, int elapsed) { }
    public void onUserOffline(int uid, int reason) { }
    public void onActiveSpeaker(int uid) { }
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }
    public void onConnectionLost() { }
    public void onConnectionStateChanged(int state, int reason) { }
    public void onError(int err) { }
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onRtcStats(RtcStats stats) { }
}
