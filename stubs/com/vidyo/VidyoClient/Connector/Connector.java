// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Connector;

import com.vidyo.VidyoClient.Device.Device;
import com.vidyo.VidyoClient.Device.LocalCamera;
import com.vidyo.VidyoClient.Device.LocalMicrophone;
import com.vidyo.VidyoClient.Device.LocalSpeaker;
import com.vidyo.VidyoClient.Device.RemoteCamera;
import com.vidyo.VidyoClient.Device.RemoteWindowShare;
import com.vidyo.VidyoClient.Device.VideoFrame;
import com.vidyo.VidyoClient.Endpoint.ChatMessage;
import com.vidyo.VidyoClient.Endpoint.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One connection to a conference. With no server, a guest join opens a room in this process whose
 * only member is the local participant; chat messages sent reach no one. No device is found, so
 * the device and frame listeners are kept but never called.
 */
public class Connector {

    public enum ConnectorViewStyle {
        VIDYO_CONNECTORVIEWSTYLE_Tiles
    }

    public enum ConnectorState {
        VIDYO_CONNECTORSTATE_Idle,
        VIDYO_CONNECTORSTATE_Ready,
        VIDYO_CONNECTORSTATE_Connected
    }

    public enum ConnectorFailReason {
        VIDYO_CONNECTORFAILREASON_ResourceFull,
        VIDYO_CONNECTORFAILREASON_RoomLocked
    }

    public enum ConnectorDisconnectReason {
        VIDYO_CONNECTORDISCONNECTREASON_Disconnected,
        VIDYO_CONNECTORDISCONNECTREASON_ConnectionLost
    }

    public interface IConnect {
        void onSuccess();

        void onFailure(ConnectorFailReason reason);

        void onDisconnected(ConnectorDisconnectReason reason);
    }

    public interface IRegisterReconnectEventListener {
        void onReconnecting(int attempt, int attemptTimeout, ConnectorFailReason reason);

        void onReconnected();

        void onConferenceLost(ConnectorFailReason reason);
    }

    public interface IRegisterParticipantEventListener {
        void onParticipantJoined(Participant participant);

        void onParticipantLeft(Participant participant);

        void onDynamicParticipantChanged(ArrayList<Participant> participants);

        void onLoudestParticipantChanged(Participant participant, boolean audioOnly);
    }

    public interface IRegisterMessageEventListener {
        void onChatMessageReceived(Participant participant, ChatMessage chatMessage);
    }

    public interface IRegisterLocalCameraEventListener {
        void onLocalCameraAdded(LocalCamera localCamera);

        void onLocalCameraRemoved(LocalCamera localCamera);

        void onLocalCameraSelected(LocalCamera localCamera);

        void onLocalCameraStateUpdated(LocalCamera localCamera, Device.DeviceState state);
    }

    public interface IRegisterLocalMicrophoneEventListener {
        void onLocalMicrophoneAdded(LocalMicrophone localMicrophone);

        void onLocalMicrophoneRemoved(LocalMicrophone localMicrophone);

        void onLocalMicrophoneSelected(LocalMicrophone localMicrophone);

        void onLocalMicrophoneStateUpdated(LocalMicrophone localMicrophone, Device.DeviceState state);
    }

    public interface IRegisterLocalSpeakerEventListener {
        void onLocalSpeakerAdded(LocalSpeaker localSpeaker);

        void onLocalSpeakerRemoved(LocalSpeaker localSpeaker);

        void onLocalSpeakerSelected(LocalSpeaker localSpeaker);

        void onLocalSpeakerStateUpdated(LocalSpeaker localSpeaker, Device.DeviceState state);
    }

    public interface IRegisterRemoteCameraEventListener {
        void onRemoteCameraAdded(RemoteCamera remoteCamera, Participant participant);

        void onRemoteCameraRemoved(RemoteCamera remoteCamera, Participant participant);

        void onRemoteCameraStateUpdated(RemoteCamera remoteCamera, Participant participant, Device.DeviceState state);
    }

    public interface IRegisterRemoteWindowShareEventListener {
        void onRemoteWindowShareAdded(RemoteWindowShare remoteWindowShare, Participant participant);

        void onRemoteWindowShareRemoved(RemoteWindowShare remoteWindowShare, Participant participant);

        void onRemoteWindowShareStateUpdated(RemoteWindowShare remoteWindowShare, Participant participant, Device.DeviceState state);
    }

    public interface IRegisterLocalCameraFrameListener {
        void onLocalCameraFrame(LocalCamera localCamera, VideoFrame videoFrame);
    }

    public interface IRegisterRemoteCameraFrameListener {
        void onRemoteCameraFrame(RemoteCamera remoteCamera, Participant participant, VideoFrame videoFrame);
    }

    private ConnectorState state = ConnectorState.VIDYO_CONNECTORSTATE_Ready;
    private IConnect connectListener;
    private Participant localParticipant;
    private boolean reportLocalParticipantOnJoined;
    private boolean microphonePrivacy;
    private boolean speakerPrivacy;
    private boolean cameraPrivacy;
    private boolean previewShown = true;
    private final List<String> advancedOptions = new ArrayList<>();
    private IRegisterParticipantEventListener participantListener;
    private IRegisterMessageEventListener messageListener;
    private IRegisterReconnectEventListener reconnectListener;
    private IRegisterLocalCameraEventListener localCameraListener;
    private IRegisterLocalMicrophoneEventListener localMicrophoneListener;
    private IRegisterLocalSpeakerEventListener localSpeakerListener;
    private IRegisterRemoteCameraEventListener remoteCameraListener;
    private IRegisterRemoteWindowShareEventListener remoteWindowShareListener;

    /** Needs ConnectorPkg.initialize() to have succeeded first. */
    public Connector(Object viewId, ConnectorViewStyle viewStyle, int remoteParticipants,
                     String logFileFilter, String logFileName, long userData) {
        // All six arguments are ignored in this stub, whereas the Vidyo SDK uses them to set up
        // the view, the log file and the number of remote tiles.
        if (!ConnectorPkg.isInitialized()) {
            throw new IllegalStateException("ConnectorPkg is not initialized");
        }
    }

    public String getVersion() {
        // A fixed string in this stub, where the Vidyo SDK returns its own version.
        return "stand-in";
    }

    public ConnectorState getState() {
        return state;
    }

    /** Joins as a guest; answers through the listener. Returns false when already in a call. */
    public boolean connectToRoomAsGuest(String host, String displayName, String roomKey, String roomPin,
                                        IConnect listener) {
        if (state != ConnectorState.VIDYO_CONNECTORSTATE_Ready) {
            return false;
        }
        connectListener = listener;
        localParticipant = new Participant(UUID.randomUUID().toString(), displayName, "Guest_" + displayName, true);
        state = ConnectorState.VIDYO_CONNECTORSTATE_Connected;
        // onSuccess runs on the caller's thread before this method returns, whereas the Vidyo SDK
        // reports the result through the listener only after the conference server answers.
        listener.onSuccess();
        if (reportLocalParticipantOnJoined && participantListener != null) {
            participantListener.onParticipantJoined(localParticipant);
        }
        return true;
    }

    public boolean disconnect() {
        if (state != ConnectorState.VIDYO_CONNECTORSTATE_Connected) {
            return false;
        }
        state = ConnectorState.VIDYO_CONNECTORSTATE_Ready;
        if (participantListener != null) {
            participantListener.onParticipantLeft(localParticipant);
        }
        localParticipant = null;
        connectListener.onDisconnected(ConnectorDisconnectReason.VIDYO_CONNECTORDISCONNECTREASON_Disconnected);
        return true;
    }

    /** Only a call in progress takes messages. */
    public boolean sendChatMessage(String message) {
        return state == ConnectorState.VIDYO_CONNECTORSTATE_Connected;
    }

    public boolean setAdvancedOptions(String options) {
        return advancedOptions.add(options);
    }

    public boolean setMicrophonePrivacy(boolean privacy) {
        // This stub only stores the flag, where the Vidyo SDK also stops sending microphone audio.
        microphonePrivacy = privacy;
        return true;
    }

    public boolean setSpeakerPrivacy(boolean privacy) {
        speakerPrivacy = privacy;
        return true;
    }

    public boolean setCameraPrivacy(boolean privacy) {
        cameraPrivacy = privacy;
        return true;
    }

    public boolean showPreview(boolean preview) {
        previewShown = preview;
        return true;
    }

    /** There is no camera to switch to. */
    public boolean cycleCamera() {
        return false;
    }

    public boolean assignViewToCompositeRenderer(Object viewId, ConnectorViewStyle viewStyle, int remoteParticipants) {
        // Nothing is attached here and success is still reported, where the Vidyo SDK attaches its
        // composite renderer to the given view.
        return true;
    }

    public boolean showViewAt(Object viewId, int x, int y, int width, int height) {
        // No view is moved or resized in this stub, yet it returns true.
        return true;
    }

    public boolean selectLocalCamera(LocalCamera localCamera) {
        return localCamera == null;
    }

    public boolean selectLocalMicrophone(LocalMicrophone localMicrophone) {
        return localMicrophone == null;
    }

    public boolean selectLocalSpeaker(LocalSpeaker localSpeaker) {
        return localSpeaker == null;
    }

    public boolean reportLocalParticipantOnJoined(boolean report) {
        reportLocalParticipantOnJoined = report;
        return true;
    }

    public boolean registerParticipantEventListener(IRegisterParticipantEventListener listener) {
        participantListener = listener;
        return true;
    }

    public boolean unregisterParticipantEventListener() {
        participantListener = null;
        return true;
    }

    public boolean registerMessageEventListener(IRegisterMessageEventListener listener) {
        messageListener = listener;
        return true;
    }

    public boolean registerReconnectEventListener(IRegisterReconnectEventListener listener) {
        reconnectListener = listener;
        return true;
    }

    public boolean unregisterReconnectEventListener() {
        reconnectListener = null;
        return true;
    }

    public boolean registerLocalCameraEventListener(IRegisterLocalCameraEventListener listener) {
        localCameraListener = listener;
        return true;
    }

    public boolean unregisterLocalCameraEventListener() {
        localCameraListener = null;
        return true;
    }

    public boolean registerLocalMicrophoneEventListener(IRegisterLocalMicrophoneEventListener listener) {
        localMicrophoneListener = listener;
        return true;
    }

    public boolean registerLocalSpeakerEventListener(IRegisterLocalSpeakerEventListener listener) {
        localSpeakerListener = listener;
        return true;
    }

    public boolean unregisterLocalMicrophoneEventListener() {
        localMicrophoneListener = null;
        return true;
    }

    public boolean unregisterLocalSpeakerEventListener() {
        localSpeakerListener = null;
        return true;
    }

    /** Ends the connector's use: it goes idle, and connect refuses from then on. */
    public void disable() {
        state = ConnectorState.VIDYO_CONNECTORSTATE_Idle;
    }

    public boolean registerRemoteCameraEventListener(IRegisterRemoteCameraEventListener listener) {
        remoteCameraListener = listener;
        return true;
    }

    public boolean unregisterRemoteCameraEventListener() {
        remoteCameraListener = null;
        return true;
    }

    public boolean registerRemoteWindowShareEventListener(IRegisterRemoteWindowShareEventListener listener) {
        remoteWindowShareListener = listener;
        return true;
    }

    public boolean unregisterRemoteWindowShareEventListener() {
        remoteWindowShareListener = null;
        return true;
    }

    /** No camera gives frames, so nothing is registered. */
    public boolean registerLocalCameraFrameListener(IRegisterLocalCameraFrameListener listener, LocalCamera localCamera,
                                                    int width, int height, long frameInterval) {
        return false;
    }

    public boolean unregisterLocalCameraFrameListener(LocalCamera localCamera) {
        return false;
    }

    public boolean registerRemoteCameraFrameListener(IRegisterRemoteCameraFrameListener listener, RemoteCamera remoteCamera,
                                                     int width, int height, long frameInterval) {
        return false;
    }

    public boolean unregisterRemoteCameraFrameListener(RemoteCamera remoteCamera) {
        return false;
    }
}
