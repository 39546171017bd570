package org.galsavik.meet.sdkmanager.vidyo;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.vidyo.VidyoClient.Connector.Connector;
import com.vidyo.VidyoClient.Device.Device;
import com.vidyo.VidyoClient.Device.LocalCamera;
import com.vidyo.VidyoClient.Device.LocalMicrophone;
import com.vidyo.VidyoClient.Device.LocalSpeaker;
import com.vidyo.VidyoClient.Device.RemoteCamera;
import com.vidyo.VidyoClient.Device.RemoteWindowShare;
import com.vidyo.VidyoClient.Device.VideoFrame;
import com.vidyo.VidyoClient.Endpoint.Participant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.audio.VidyoAudioManager;
import org.galsavik.sdk.participants.JioParticipant;
import org.galsavik.meet.participants.ParticipantViewModel;
import org.galsavik.sdk.screenShare.ScreenShareViewModel;
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener;
import org.galsavik.meet.sdkmanager.LorlaNiaFrameListener;
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager;
import org.galsavik.meet.video.VidyoScreenShareManager;
import org.galsavik.meet.video.VidyoVideoManager;

import com.google.gson.Gson;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * This class handles Camera, microphone,speaker and Screen share.
 *
 */
public final class VidyoManager implements Connector.IRegisterRemoteWindowShareEventListener,
        Connector.IRegisterLocalSpeakerEventListener, Connector.IRegisterLocalMicrophoneEventListener,
        Connector.IRegisterLocalCameraEventListener, Connector.IRegisterLocalCameraFrameListener,
        Connector.IRegisterRemoteCameraFrameListener, Connector.IRegisterRemoteCameraEventListener {

    private final VidyoScreenShareManager vidyoScreenShare;
    private final VidyoVideoManager vidyoVideoManager;
    private final VidyoAudioManager vidyoAudioManager;
    private final String TAG;

    /**
     * This name is used as the local camera's preview label, and a null name is passed through
     * unchanged.
     */
    @Nullable
    private final String guestName;
    private final Connector vidyoConnector;
    /**
     * This field is not assigned by the constructor. Call screenShareViewModel(...) or
     * setScreenShareViewModel(...) before getScreenShareViewModel, localScreenShare or either
     * remote window share callback reads it.
     */
    public ScreenShareViewModel screenShareViewModel;

    private LocalSpeaker localSpeaker;
    private LocalCamera localCamera;
    private RemoteCamera remoteCamera;

    @Nullable
    private final FrameLayout vidyoFrameLayout;

    /**
     * This holds the last value handed to micMuteUnmute, muteCamera or unMuteCamera, including
     * null. The microphone and camera state callbacks update participant state only while it is
     * non-null.
     */
    @Nullable
    private ParticipantViewModel participantViewModel;

    public static final int MAX_VIDEO_TILES = 8;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final Gson gson;

    /**
     * Both listeners are static, so all VidyoManager instances share them. A Companion setter
     * changes them for every instance.
     */
    @Nullable
    private static LorlaNiaConnectionListener lorlaNiaConnectionListener;

    @Nullable
    private static LorlaNiaFrameListener lorlaNiaFrameListener;

    static {
        // The two listeners are read only once, when this class is first loaded. If
        // LorlaNiaSdkManager has no instance at that moment, they stay null until the Companion
        // setters assign them. A listener set on the SDK manager afterwards is not seen here.
        LorlaNiaSdkManager.Companion companion = LorlaNiaSdkManager.Companion;
        LorlaNiaSdkManager lorlaNiaSdkManager = companion.getInstance();
        lorlaNiaConnectionListener = lorlaNiaSdkManager != null ? lorlaNiaSdkManager.getLorlaNiaConnectionListener() : null;

        LorlaNiaSdkManager lorlaNiaSdkManager2 = companion.getInstance();
        lorlaNiaFrameListener = lorlaNiaSdkManager2 != null ? lorlaNiaSdkManager2.getLorlaNiaFrameListener() : null;
        gson = new Gson();
    }

    public VidyoManager(@NotNull Connector vidyoConnector,
                        @Nullable FrameLayout vidyoFrameLayout,
                        @Nullable String guestName) {

        Intrinsics.checkNotNullParameter(vidyoConnector, "vidyoConnector");

        this.vidyoConnector = vidyoConnector;
        this.vidyoFrameLayout = vidyoFrameLayout;
        this.guestName = guestName;
        TAG = VidyoManager.class.getSimpleName();

        // Without a frame layout, neither the audio manager nor the video manager is created.
        // Every method that delegates to them then does nothing.
        this.vidyoAudioManager = vidyoFrameLayout != null ? new VidyoAudioManager(vidyoConnector, vidyoFrameLayout) : null;
        this.vidyoVideoManager = vidyoFrameLayout != null ? new VidyoVideoManager(vidyoConnector, vidyoFrameLayout) : null;

        // The screen share manager needs no layout, so it is always created, even when the audio
        // and video managers are not.
        this.vidyoScreenShare = new VidyoScreenShareManager(vidyoConnector);
    }

    /**
     * This method handles the audio only mode.
     *
     * @param enable Boolean to enable and disable audio only mode.
     *
     * @see [VidyoAudioManager]
     */
    public final void audioOnlyMode(boolean enable){
        if (vidyoAudioManager != null) {
            vidyoAudioManager.audioOnlyMode(enable);
        }
    }

    /**
     * This method handles the end call.
     *
     * @param activity [Activity]
     * @param guestName Name of the user.
     * @see [VidyoVideoManager]
     *
     */
    public final void endVideoCall(@NotNull Activity activity,
                                                @NotNull String guestName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        if (vidyoVideoManager != null) {
            vidyoVideoManager.endVideoCall(activity, guestName);
        }
    }

    /**
     * This method is used to fetch the user's name.
     *
     * @return gives the guest name
     */
    @Nullable
    public final String getGuestName() {
        return guestName;
    }

    /**
     * This method is used to fetch the instance of ScreenShareViewModel.
     *
     * @return [ScreenShareViewModel]
     */
    @NotNull
    public final ScreenShareViewModel getScreenShareViewModel() {
        if (screenShareViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenShareViewModel");
        }
        return screenShareViewModel;
    }

    /**
     * This method returns the video frame layout.
     *
     * @return [FrameLayout]
     */
    @Nullable
    public final FrameLayout getVidyoFrameLayout() {
        return vidyoFrameLayout;
    }

    /**
     * This method starts the screen share.
     *
     * @param enable represents screen sharing of its true.
     * @param appActivity [Activity]
     * @param captureIntent [Intent]
     * @see VidyoScreenShareManager
     */
    public final void localScreenShare(boolean enable,
                                       @NotNull Activity appActivity,
                                       @NotNull Intent captureIntent,
                                       @Nullable MediaProjectionManager mediaProjectionManager) {

        Intrinsics.checkNotNullParameter(appActivity, "appActivity");
        Intrinsics.checkNotNullParameter(captureIntent, "captureIntent");
        if (screenShareViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenShareViewModel");
        }
        vidyoScreenShare.screenShare(enable, appActivity, captureIntent,mediaProjectionManager, screenShareViewModel);
    }

    /**
     * This method mutes or unmutes the microphone.
     *
     * @param guestName Name of the user.
     * @param enable true for mic mute and false for mic unmute.
     *
     * @see VidyoAudioManager
     *
     */
    public final void micMuteUnmute(@NotNull String guestName,
                                    boolean enable,
                                    @Nullable ParticipantViewModel participantViewModel) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        if (vidyoAudioManager != null) {
            vidyoAudioManager.micMuteUnmute(guestName, enable);
        }
        // The view model is stored even when it is null. That turns off the participant updates in
        // the state callbacks until a non-null view model is passed again.
        this.participantViewModel = participantViewModel;
    }

    /**
     * This method mutes the camera.
     *
     * @param guestName Name of the user.
     *
     * @see VidyoVideoManager
     *
     */

    public final void muteCamera(@NotNull String guestName,
                                 @Nullable ParticipantViewModel participantViewModel) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        if (vidyoVideoManager != null) {
            vidyoVideoManager.muteCamera(guestName);
        }
        // The view model is stored as given, even null, which has the same effect on the state
        // callbacks as in micMuteUnmute.
        this.participantViewModel = participantViewModel;
    }

    /**
     * This method mutes the self view.
     *
     * @param enableOverlay Boolean to enable and disable the self view.
     *
     * @see VidyoVideoManager
     *
     */
    public final void muteSelfView(boolean enableOverlay) {
        if (vidyoVideoManager != null) {
            vidyoVideoManager.muteSelfView(enableOverlay);
        }
    }

    /**
     * This method Provides frames from local Camera
     *
     * @see VidyoVideoManager
     *
     */
    @Override
    public void onLocalCameraFrame(@Nullable LocalCamera localCamera,
                                   @Nullable VideoFrame videoFrame) {
        // The listener is read from the static field on every frame, so a Companion setter takes
        // effect from the next frame. While no listener is set, frames are dropped.
        if (lorlaNiaFrameListener != null) {

            lorlaNiaFrameListener.localFrame(videoFrame);
        }
    }

    /**
     * Called once a local camera has been added
     *
     *
     */
    @Override
    public void onLocalCameraAdded(@Nullable LocalCamera localCamera) {
    }

    /**
     * Called when the device state has been updated.
     *
     * @param localCamera LoaclCamera object
     * @param deviceState State of VidyoDevice
     */
    @Override
    public void onLocalCameraStateUpdated(@Nullable LocalCamera localCamera,
                                          @NotNull Device.DeviceState deviceState) {

        Intrinsics.checkNotNullParameter(deviceState, "deviceState");

        // The preview label is reapplied on every state change, not only when the camera is
        // selected.
        if (localCamera != null) {
            localCamera.setPreviewLabel(guestName);
        }
        if (participantViewModel != null) {
            // Only Started and Stopped change the participant's camera state; any other device
            // state leaves it untouched.
            if (deviceState == Device.DeviceState.VIDYO_DEVICESTATE_Started) {
                if (participantViewModel != null) {
                    JioParticipant participant = null;
                    LiveData localParticipant = participantViewModel.getLocalParticipant();
                    // If there is no local participant LiveData, the view model is still called,
                    // with a null participant.
                    if (localParticipant != null) {
                        participant = (JioParticipant) localParticipant.getValue();
                    }
                    participantViewModel.localCameraSate(participant, true);
                }
            } else if(deviceState == Device.DeviceState.VIDYO_DEVICESTATE_Stopped){

                if (participantViewModel != null) {
                    JioParticipant participant = null;
                    LiveData localParticipant = participantViewModel.getLocalParticipant();
                    if (localParticipant != null) {
                        participant = (JioParticipant) localParticipant.getValue();
                    }
                    participantViewModel.localCameraSate(participant, false);
                }
            }
        }
    }

    /**
     * This method removes the local camera.
     *
     * @param localCamera Local Camera instance.
     *
     */
    @Override
    public void onLocalCameraRemoved(@Nullable LocalCamera localCamera) {
        // If the removed camera is the registered one, its frame listener is unregistered and the
        // reference dropped. Otherwise the stored camera keeps its registration.
        if (this.localCamera != null && this.localCamera.equals(localCamera)) {
            vidyoConnector.unregisterLocalCameraFrameListener(this.localCamera);
            this.localCamera = null;
        }
    }

    /**
     * This method registers for the frames of the selected camera.
     *
     * @param localCamera Local Camera instance.
     *
     */
    @Override
    public void onLocalCameraSelected(@Nullable LocalCamera localCamera) {

        // A null selection is ignored, and the previous camera keeps its frame registration.
        if (localCamera == null) {
            return;
        }
        // The previous camera is unregistered first, so frames arrive from only one local camera
        // at a time.
        if (this.localCamera != null) {
            vidyoConnector.unregisterLocalCameraFrameListener(this.localCamera);
        }

        this.localCamera = localCamera;
        vidyoConnector.registerLocalCameraFrameListener(this, localCamera, 1280, 720, 0);

        if (this.localCamera != null) {
            this.localCamera.setPreviewLabel(guestName);
        }
    }

    /**
     * Called once a local microphone has been added.
     *
     * @param localMicrophone Local Microphone instance.
     *
     */
    @Override
    public void onLocalMicrophoneAdded(@Nullable LocalMicrophone localMicrophone) {
        String s = " onLocalMicrophoneAdded = " + (localMicrophone != null ? localMicrophone.getVolume() : null)
                + " name = " + (localMicrophone != null ? localMicrophone.name : null);
    }

    /**
     * Called once the local microphone has been removed. See [LocalMicrophone]
     */
    @Override
    public void onLocalMicrophoneRemoved(@Nullable LocalMicrophone localMicrophone) {

        String s = " onLocalMicrophoneRemoved = " + (localMicrophone != null ? localMicrophone.getVolume() : null)
                + " name = " + (localMicrophone != null ? localMicrophone.name : null);

    }

    /**
     * This method selects the microphone and sets the echo cancellation.
     * See [LocalMicrophone]
     *
     * @param localMicrophone Local Microphone instance.
     *
     */
    @Override
    public void onLocalMicrophoneSelected(@Nullable LocalMicrophone localMicrophone) {
        if(localMicrophone!=null){
            // Echo cancellation uses whichever speaker onLocalSpeakerAdded last stored. If the
            // microphone is selected before any speaker is added, or after removeLocalSpeaker, the
            // speaker passed here is null.
            localMicrophone.setEchoCancellation(localSpeaker, true);
        }
        String s = " onLocalMicrophoneSelected = " + (localMicrophone != null ? localMicrophone.getVolume() : null)
                + " name = " + (localMicrophone != null ? localMicrophone.name : null);
    }


    /**
     * This method helps to handle the microphone state.
     *
     * @param localMicrophone Local Microphone instance.
     *
     */
    @Override
    public void onLocalMicrophoneStateUpdated(@Nullable LocalMicrophone localMicrophone,
                                              @NotNull Device.DeviceState deviceState) {

        Intrinsics.checkNotNullParameter(deviceState, "deviceState");
        if (participantViewModel != null) {
            // The mapping matches the camera callback: Started reports the mic as on, Stopped
            // reports it as off, and other states are ignored.
            if (deviceState == Device.DeviceState.VIDYO_DEVICESTATE_Started) {

                if (participantViewModel != null) {
                    JioParticipant participant = null;
                    LiveData localParticipant = participantViewModel.getLocalParticipant();
                    if (localParticipant != null) {
                        participant = (JioParticipant) localParticipant.getValue();
                    }
                    participantViewModel.localMicSate(participant, true);
                }
            } else if(deviceState == Device.DeviceState.VIDYO_DEVICESTATE_Stopped){
                if (participantViewModel != null) {
                    JioParticipant participant = null;
                    LiveData localParticipant = participantViewModel.getLocalParticipant();
                    if (localParticipant != null) {
                        participant = (JioParticipant) localParticipant.getValue();
                    }
                    participantViewModel.localMicSate(participant, false);
                }
            }
        }
    }

    /**
     * This method adds the local speaker
     *
     * @param localSpeaker Local speaker instance
     */
    @Override
    public void onLocalSpeakerAdded(@Nullable LocalSpeaker localSpeaker) {
        // Each added speaker replaces the stored one, so echo cancellation uses the last speaker
        // added, not the one selected. Its volume is set to 100 when it arrives.
        this.localSpeaker = localSpeaker;
        if(localSpeaker!=null){
            localSpeaker.setVolume(100);
        }
    }

    /**
     * This method removes the local speaker.
     *
     * @param localSpeaker Local speaker instance
     */
    @Override
    public void onLocalSpeakerRemoved(@Nullable LocalSpeaker localSpeaker) {
        // The stored speaker is not cleared here; removeLocalSpeaker is what clears it.
        String s = " onLocalSpeakerRemoved = " + (localSpeaker != null ? localSpeaker.getVolume() : null);
    }

    /**
     * This method selects the local speaker
     * @param localSpeaker Local speaker instance
     */
    @Override
    public void onLocalSpeakerSelected(@Nullable LocalSpeaker localSpeaker) {
        String s = " onLocalSpeakerSelected = " + (localSpeaker != null ? localSpeaker.getVolume() : null)
                + " name = " + (localSpeaker != null ? localSpeaker.name : null);

    }

    /**
     * This method updates the state of the device.
     * @param localSpeaker Local speaker instance
     */
    @Override
    public void onLocalSpeakerStateUpdated(@Nullable LocalSpeaker localSpeaker,
                                           @NotNull Device.DeviceState deviceState) {

        Intrinsics.checkNotNullParameter(deviceState, "deviceState");
        String s = " onLocalSpeakerStateUpdated = " + (localSpeaker != null ? localSpeaker.getVolume() : null)
                + " name = " + (localSpeaker != null ? localSpeaker.name : null);
    }

    /**
     * This method handles the addition of a remote camera
     * @param remoteCamera Remote Camera instance
     * @param participant Participant of the call.
     */
    @Override
    public void onRemoteCameraAdded(@Nullable RemoteCamera remoteCamera,
                                    @Nullable Participant participant) {

        // Every added remote camera gets its own frame registration, while the field keeps only
        // the most recent camera.
        this.remoteCamera = remoteCamera;
        vidyoConnector.registerRemoteCameraFrameListener(this, remoteCamera, 360, 640, 0);
    }

    /**
     * This method handles the state of the device
     * @param remoteCamera Remote Camera instance
     * @param state State of the Camera device
     */
    @Override
    public void onRemoteCameraStateUpdated(@Nullable RemoteCamera remoteCamera,
                                           @Nullable Participant participant,
                                           @Nullable Device.DeviceState state) {
    }

    /**
     * This method handles the frames of the Remote Camera device.
      * @param remoteCamera Remote Camera instance
     * @param participant Participant of the call.
     */
    @Override
    public void onRemoteCameraFrame(@Nullable RemoteCamera remoteCamera,
                                    @Nullable Participant participant,
                                    @Nullable VideoFrame videoFrame) {
        // This follows the same rule as onLocalCameraFrame. The participant is forwarded together
        // with each remote frame.
        if (lorlaNiaFrameListener != null) {
            lorlaNiaFrameListener.remoteFrame(videoFrame,participant);
        }

    }

    /** Called once the remote camera has been removed
     *
     * @param remoteCamera Remote Camera instance
     * @param participant Participant of the Call.
     *
     */
    @Override
    public void onRemoteCameraRemoved(@Nullable RemoteCamera remoteCamera,
                                      @Nullable Participant participant) {
        // This unregisters only the camera passed in. The stored remoteCamera field is left as it
        // was.
        vidyoConnector.unregisterRemoteCameraFrameListener(remoteCamera);
    }

    /** Called once the remote window share has been added
     *
     * @param remoteWindowShare Remote Window Share instance
     * @param participant Participant of the Call.
     *
     */
    @Override
    public void onRemoteWindowShareAdded(@Nullable RemoteWindowShare remoteWindowShare,
                                         @Nullable Participant participant) {
        // The audio manager is told before the view model. With no frame layout, only the view
        // model is updated.
        if (vidyoAudioManager != null) {
            vidyoAudioManager.remoteScreenShared(true);
        }
        if (screenShareViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenShareViewModel");
        }
        screenShareViewModel.remoteScreenShareAddedState(true);
    }

    /** Called when the remote window share's state has been updated
     *
     * @param remoteWindowShare Remote Window Share instance
     * @param participant Participant of the Call.
     *
     */
    @Override
    public void onRemoteWindowShareStateUpdated(@Nullable RemoteWindowShare remoteWindowShare,
                                                @Nullable Participant participant,
                                                @Nullable Device.DeviceState state) {
    }

    /** Called once the remote window share has been removed
     *
     * @param remoteWindowShare Remote Window Share instance
     * @param participant Participant of the Call.
     *
     */
    @Override
    public void onRemoteWindowShareRemoved(@Nullable RemoteWindowShare remoteWindowShare,
                                           @Nullable Participant participant) {
        if (vidyoAudioManager != null) {
            vidyoAudioManager.remoteScreenShared(false);
        }
        if (screenShareViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenShareViewModel");
        }
        screenShareViewModel.remoteScreenShareAddedState(false);
    }

    /** This method tells the audio manager whether a remote window share is active.
     *
     * @param remoteWindowShared pass the boolean value
     *
     */

    public final void remoteScreenShared(boolean remoteWindowShared) {
        // This updates only the audio manager. Unlike the remote window share callbacks, it leaves
        // the screen share view model untouched.
        if (vidyoAudioManager != null) {
            vidyoAudioManager.remoteScreenShared(remoteWindowShared);
        }
    }

    /**
     * This clears the speaker used for echo cancellation, so a microphone selected afterwards gets
     * a null speaker.
     */
    public final void removeLocalSpeaker(){
        localSpeaker = null;
    }

    /** This method is used to set the instance of ScreenShareViewModel.
     *
     *@param screenShareViewModel pass the ScreenShareViewModel instance.
     *
     */
    public final void screenShareViewModel(@NotNull ScreenShareViewModel screenShareViewModel) {
        Intrinsics.checkNotNullParameter(screenShareViewModel, "screenShareViewModel");
        this.screenShareViewModel = screenShareViewModel;
    }

    /**
     * This does the same assignment as screenShareViewModel(...). Either call satisfies the
     * requirement on the field.
     */
    public final void setScreenShareViewModel(@NotNull ScreenShareViewModel screenShareViewModel) {
        Intrinsics.checkNotNullParameter(screenShareViewModel, "<set-?>");
        this.screenShareViewModel = screenShareViewModel;
    }

    /** This method is used to set the speaker state.
     *
     *@param speakerOn pass the boolean value as true for speaker state on and false for its off.
     *
     */
    public final void setSpeakerState(boolean speakerOn) {
        if (vidyoAudioManager != null) {
            vidyoAudioManager.setSpeakerState(speakerOn);
        }
    }

    /** This method is used to switch the camera.
     *
     *
     */
    public final void switchCamera() {

        if (vidyoVideoManager != null) {
            vidyoVideoManager.switchCamera();
        }
    }

    /** This method is used to unmute the camera.
     *
     *@param localCameraOverlayInit passed on to the video manager.
     *@param guestName pass the GuestName instance.
     *
     *
     */

    public final void unMuteCamera(boolean localCameraOverlayInit,
                                   @NotNull String guestName,
                                   @Nullable ParticipantViewModel participantViewModel) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        if (vidyoVideoManager != null) {
            vidyoVideoManager.unMuteCamera(localCameraOverlayInit, guestName);
        }
        // The view model is stored as given, with the same effect as in muteCamera.
        this.participantViewModel = participantViewModel;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Gson getGson() {
            return VidyoManager.gson;
        }

        @Nullable
        public final LorlaNiaConnectionListener getLorlaNiaConnectionListener() {
            return VidyoManager.lorlaNiaConnectionListener;
        }

        @Nullable
        public final LorlaNiaFrameListener getLorlaNiaFrameListener() {
            return VidyoManager.lorlaNiaFrameListener;
        }

        public final void setLorlaNiaConnectionListener(@Nullable LorlaNiaConnectionListener lorlaNiaConnectionListener) {
            VidyoManager.lorlaNiaConnectionListener = lorlaNiaConnectionListener;
        }

        public final void setLorlaNiaFrameListener(@Nullable LorlaNiaFrameListener lorlaNiaFrameListener) {
            VidyoManager.lorlaNiaFrameListener = lorlaNiaFrameListener;
        }
    }
}
