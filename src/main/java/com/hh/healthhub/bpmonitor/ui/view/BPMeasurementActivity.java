/*
 * Runs a camera-based blood pressure measurement screen. It asks for camera permission, then
 * starts a CameraController on the preview texture after a two-second delay, posted at most once.
 * From then on the screen reacts to numbered messages that arrive on a main-looper Handler. Those
 * messages move the views between finger-missing, measuring (countdown and progress bar) and
 * completed states, and fill the sbp, dbp and bpm fields of a BpMeasurementValue. measurementState
 * keeps the last message code, with -1 treated as idle by onResume. After Continue, a physical
 * condition sheet supplies the last field and the value is handed to the result activity.
 */
package com.hh.healthhub.bpmonitor.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.hh.healthhub.R;
import com.hh.healthhub.bpmonitor.model.BpMeasurementValue;
import com.hh.healthhub.bpmonitor.model.ConditionModel;
import com.hh.healthhub.bpmonitor.pickers.bottomsheets.FingerGuideBottomSheet;
import com.hh.healthhub.bpmonitor.pickers.bottomsheets.PhysicalConditionBottomSheet;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityBpmMeasurementBinding;
import kotlin.jvm.internal.Lambda;
import unnamed.BpMeasurementHelper;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.functions.Function0;
import unnamed.CameraController;
import unnamed.ConditionProvider;
import unnamed.ConfirmDialog;
import androidx.core.content.ContextCompat;
import unnamed.GuideImageProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.OnConditionPickedListener;
import unnamed.PermissionUtils;
import unnamed.ActivityCallback;
import kotlin.jvm.internal.StringCompanionObject;

public final class BPMeasurementActivity extends NewAbstractBaseActivity implements TextureView.SurfaceTextureListener, View.OnClickListener, OnConditionPickedListener {
    /**
     * Holds the value picked in the physical condition sheet; it stays empty until
     * onPhysicalConditionSelected runs.
     */
    @NotNull
    public String physicalCondition = "";

    /**
     * The helper is built by HelperFactory on the first getMeasurementHelper call. onDestroy calls
     * that getter too, so the helper is created there if the camera never started.
     */
    @NotNull
    public final Lazy measurementHelper$delegate = LazyKt.lazy(new HelperFactory());

    /**
     * Assigned only when message 9 arrives. Messages 4, 5 and 2 and the condition sheet read it
     * through getBpMeasurementValue, which throws if it is still unset.
     */
    public BpMeasurementValue bpMeasurementValue;
    public boolean isPaused;
    @Nullable
    public FingerGuideBottomSheet fingerGuideSheet;
    /**
     * Guards scheduleCameraStart so the delayed camera start is posted at most once. No shown code
     * resets it.
     */
    public boolean isCameraStartScheduled;
    /**
     * Assigned in onCreate; every view change in this class goes through it.
     */
    public ActivityBpmMeasurementBinding binding;

    @Nullable
    public CameraController cameraController;
    /**
     * Last msg.what seen by the handler. Messages 6 and 8 set it back to -1, and onResume only
     * restarts the waiting views when it is -1.
     */
    public int measurementState = -1;

    // Receives measurement progress and finger detection events from the camera controller.
    @SuppressLint({"HandlerLeak"})
    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Saves msg.what as the state first, then runs each matching if block. Unknown codes only
        // update the state.
        @Override
        public void handleMessage(@NotNull Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            BPMeasurementActivity.this.setMeasurementState(msg.what);
            // The order matters here: updateViewVisibility(VISIBLE) hides disturbedLayout, so it
            // has to run before disturbedLayout is shown again.
            if (msg.what == 6) {
                Logger3.log("camera>>>>> MESSAGE_FINGER_REMOVED" + msg.obj);
                BPMeasurementActivity.this.updateViewVisibility(View.VISIBLE);
                BPMeasurementActivity.this.updateInstruction(msg.what);
                binding.disturbedLayout.setVisibility(View.VISIBLE);
                binding.noFingerLayout.setVisibility(View.VISIBLE);
                if (cameraController != null) {
                    cameraController.stop();
                }
                // Restart the camera so measuring can begin again once the finger is back.
                cameraController = new CameraController(BPMeasurementActivity.this, binding.cameraTexture, this);
                // The new controller takes this Handler, so its messages keep arriving here, and
                // it reuses the same lazily created helper.
                cameraController.start(binding.previewTexture, BPMeasurementActivity.this.getMeasurementHelper());
                BPMeasurementActivity.this.setMeasurementState(-1);
            }

            // Finger not placed: shows the waiting instruction and the no-finger views, and the
            // state stays 7.
            if (msg.what == 7) {
                Logger3.log("camera>>>>> MESSAGE_FINGER_NOT_PLACE" + msg.obj);
                BPMeasurementActivity.this.updateInstruction(msg.what);
                BPMeasurementActivity.this.updateViewVisibility(View.VISIBLE);
            }

            // Camera available: shows the place-finger instruction and marks the state idle again.
            if (msg.what == 8) {
                Logger3.log("camera>>>>> MESSAGE_CAMERA_AVAILABLE" + msg.obj);
                BPMeasurementActivity.this.updateInstruction(msg.what);
                BPMeasurementActivity.this.updateViewVisibility(View.VISIBLE);
                BPMeasurementActivity.this.setMeasurementState(-1);
            }

            // Starts a fresh value with "0" fields. msg.obj must print as an integer, because
            // parseInt throws NumberFormatException otherwise; that integer becomes the progress
            // bar maximum.
            if (msg.what == 9) {
                BPMeasurementActivity.this.setBpMeasurementValue(new BpMeasurementValue("0", "0", "0", ""));
                Logger3.log("camera>>>>> MESSAGE_START_MEASURE");
                BPMeasurementActivity.this.setProgressMax(Integer.parseInt(msg.obj.toString()));
            }

            // Messages 4 and 5 write sbp and dbp into the value that message 9 created.
            if (msg.what == 4) {
                BPMeasurementActivity.this.getBpMeasurementValue().setSbp(msg.obj.toString());
            }

            if (msg.what == 5) {
                BPMeasurementActivity.this.getBpMeasurementValue().setDbp(msg.obj.toString());
            }

            // Final result: stops the camera and stores bpm. updateViewVisibility(INVISIBLE) shows
            // measuringLayout, so the GONE calls after it are what actually hide that layout and
            // show only the completed layout.
            if (msg.what == 2) {
                Logger3.log("camera>>>>> MESSAGE_UPDATE_FINAL");
                if (cameraController != null) {
                    cameraController.stop();
                }
                BPMeasurementActivity.this.updateViewVisibility(View.INVISIBLE);
                BPMeasurementActivity.this.getBpMeasurementValue().setBpm(msg.obj.toString());
                binding.completedLayout.setVisibility(View.VISIBLE);
                binding.measuringLayout.setVisibility(View.GONE);
                binding.disturbedLayout.setVisibility(View.GONE);
                binding.previewTexture.setVisibility(View.GONE);
                binding.frameIcon.setVisibility(View.GONE);
                binding.guideMeButton.setVisibility(View.INVISIBLE);
            }

            // msg.obj is parsed as a long count of remaining seconds. INVISIBLE switches the
            // screen into its red measuring look.
            if (msg.what == 10) {
                BPMeasurementActivity.this.updateCountdown(Long.parseLong(msg.obj.toString()));
                BPMeasurementActivity.this.updateViewVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Both conditions are needed. Without camera permission nothing is posted and the flag stays
     * false, so a call after permission is granted can still schedule the start. The start runs
     * 2000 ms later on the main looper.
     */
    public final void scheduleCameraStart() {
        if (!this.isCameraStartScheduled && PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            this.isCameraStartScheduled = true;
            Handler delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.postDelayed(() -> setupCameraPreview(BPMeasurementActivity.this), 2000L);
        }
    }

    /**
     * Static and given the activity by the delayed lambda. The controller is always created, but
     * it is only started if previewTexture already has a SurfaceTexture. A missing flash only
     * shows a Snackbar warning and does not stop the start. The preview surface is handed to the
     * helper before start is called.
     */
    public static final void setupCameraPreview(BPMeasurementActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.cameraController = new CameraController(activity, activity.binding.cameraTexture, activity.handler);
        SurfaceTexture surfaceTexture = activity.binding.previewTexture.getSurfaceTexture();
        if (surfaceTexture != null) {
            Surface surface = new Surface(surfaceTexture);
            boolean hasFlash = activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
            if (!hasFlash) {
                Snackbar.make(activity.binding.cameraFrame, activity.getString(R.string.noFlashWarning), Snackbar.LENGTH_LONG).show();
            }
            activity.getMeasurementHelper().setPreviewSurface(surface);
            CameraController controller = activity.cameraController;
            Intrinsics.checkNotNull(controller);
            controller.start(activity.binding.previewTexture, activity.getMeasurementHelper());
        }
    }

    /**
     * CLEAR_TOP plus finish() leaves the result screen in place of this one. user_data and
     * frompage are forwarded only when user_data was passed in.
     */
    public final void startResultActivity() {
        Intent resultIntent = (new Intent(this, BloodPressureMonitorGenerateResultActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intrinsics.checkNotNullExpressionValue(resultIntent, "Intent(this, BloodPressu\u2026.FLAG_ACTIVITY_CLEAR_TOP)");
        resultIntent.putExtra("measurement_data", getBpMeasurementValue());
        if (this.getIntent().hasExtra("user_data")) {
            resultIntent.putExtra("user_data", this.getIntent().getSerializableExtra("user_data"));
            resultIntent.putExtra("frompage", this.getIntent().getStringExtra("frompage"));
        }

        this.startActivity(resultIntent);
        this.finish();
    }

    /**
     * INVISIBLE means measuring: the guide sheet is dismissed if showing, measuringLayout is shown
     * and the frame is tinted red2. Any other value means waiting: the measuring and disturbed
     * layouts are hidden and the frame is tinted color_e5e5e5. noFingerText and noFingerLayout
     * simply take the given visibility.
     */
    public final void updateViewVisibility(int visibility) {
        binding.noFingerText.setVisibility(visibility);
        binding.noFingerLayout.setVisibility(visibility);


        if (visibility == View.INVISIBLE) {
            if (fingerGuideSheet != null && fingerGuideSheet.isVisible()) {
                fingerGuideSheet.dismiss();
            }

            binding.measuringLayout.setVisibility(View.VISIBLE);
            binding.cameraFrame.setBackgroundColor(this.getResources().getColor(R.color.red2));
            binding.frameIcon.setColorFilter(ContextCompat.getColor(this, R.color.red2), PorterDuff.Mode.SRC_IN);
        } else {
            binding.measuringLayout.setVisibility(View.INVISIBLE);
            binding.disturbedLayout.setVisibility(View.INVISIBLE);
            binding.cameraFrame.setBackgroundColor(this.getResources().getColor(R.color.color_e5e5e5));
            binding.frameIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_e5e5e5), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Runs after Continue on the completed screen. It stores the picked value on the measurement
     * and moves to the result screen, so bpMeasurementValue must already exist.
     */
    @Override
    public void onPhysicalConditionSelected(@NotNull ConditionModel reminderModel) {
        Intrinsics.checkNotNullParameter(reminderModel, "reminderModel");
        this.physicalCondition = reminderModel.getValue();
        this.getBpMeasurementValue().setPhysicalCondition(this.physicalCondition);
        this.startResultActivity();
    }

    /**
     * Only the camera permission is checked. When it is already held, the method goes straight to
     * scheduleCameraStart; otherwise it requests with code 2, which onRequestPermissionsResult
     * matches.
     */
    @TargetApi(23)
    public final void requestCameraPermission() {
        ArrayList permissionsToRequest = new ArrayList();
        if (!PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            permissionsToRequest.add("android.permission.CAMERA");
        }

        if (permissionsToRequest.size() == 0) {
            this.scheduleCameraStart();
        } else {
            this.requestPermissions((String[]) permissionsToRequest.toArray(new String[0]), 2);
        }
    }

    /**
     * Preselects the first entry from ConditionProvider, so an empty condition list makes get(0)
     * throw. This activity receives the pick as the listener.
     */
    public final void showPhysicalConditionSheet() {
        PhysicalConditionBottomSheet physicalConditionBottomSheet = new PhysicalConditionBottomSheet(this);
        physicalConditionBottomSheet.setCancelable(true);
        String firstCondition = (String) ConditionProvider.INSTANCE.getConditions().get(0);
        physicalConditionBottomSheet.setConditionValue(firstCondition);
        physicalConditionBottomSheet.setOnConditionPickedListener(this);
        physicalConditionBottomSheet.show(this.getSupportFragmentManager(), "PhysicalConditionBottomSheet");
    }

    /**
     * The surface listener can also call scheduleCameraStart, and the isCameraStartScheduled flag
     * keeps those calls from posting twice.
     */
    public final void bindListeners() {
        binding.previewTexture.setSurfaceTextureListener(this);
        binding.backButton.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        binding.guideMeButton.setOnClickListener(this);
    }

    /**
     * The max comes from message 9, and progress restarts at zero.
     */
    public final void setProgressMax(int max) {
        binding.progressBar.setMax(max);
        binding.progressBar.setProgress(0);
    }

    /**
     * All label texts come from LocalizedStrings keys; the guide image is loaded into guideImage
     * with Glide.
     */
    public final void setLabelTexts() {
        binding.noFingerText.setText(LocalizedStrings.getInstance().getString("NO_FINGER_DETECTED"));
        binding.screeningDisturbedText.setText(LocalizedStrings.getInstance().getString("SCREENING_DISTURBED"));
        binding.placeFingerText.setText(LocalizedStrings.getInstance().getString("PLEASE_PLACE_A_FINGER_ON_CAMERA_WITHOUT_MOVEMENT"));
        binding.guideMeButton.setText(LocalizedStrings.getInstance().getString("GUIDE_ME"));
        binding.relaxText.setText(LocalizedStrings.getInstance().getString("PLEASE_RELAX_HOLD_YOUR_FINGER_OVER_THE_CAMERA_IN_THE_SAME_POSITION"));
        binding.measuringStatusText.setText(LocalizedStrings.getInstance().getString("MEASURING"));
        binding.completedTitle.setText(LocalizedStrings.getInstance().getString("BP_MEASUREMENT_COMPLETED_SUCCESSFULLY"));
        binding.completedMessage.setText(LocalizedStrings.getInstance().getString("YOU_CAN_NOW_REMOVE_YOUR_FINGER_FROM_THE_BACK_CAMERA_THANK_YOU_FOR_YOUR_PATIENCE"));
        binding.continueButton.setText(LocalizedStrings.getInstance().getString("CONTINUE"));
        Glide.with(this).load(GuideImageProvider.INSTANCE.getImage(this)).into(binding.guideImage);
    }

    /**
     * Codes 6 and 7 show the finger-detection text and image, because case 6 runs on into case 7.
     * Code 8 shows the press-the-camera text. Any other code leaves the instruction unchanged.
     */
    public final void updateInstruction(int state) {
        switch (state) {
            case 6:
                binding.instructionText.setText(LocalizedStrings.getInstance().getString("MEASUREMENT_WILL_BEGIN_ONCE_YOUR_FINGER_IS_DETECTED"));
                binding.instructionImage.setImageResource(R.drawable.ic_finger_detect);
            case 7:
                binding.instructionText.setText(LocalizedStrings.getInstance().getString("MEASUREMENT_WILL_BEGIN_ONCE_YOUR_FINGER_IS_DETECTED"));
                binding.instructionImage.setImageResource(R.drawable.ic_finger_detect);
                break;
            case 8:
                binding.instructionText.setText(LocalizedStrings.getInstance().getString("GENTLY_PRESS_THE_BACK_MAIN_CAMERA_WITH_YOUR_FINGER"));
                binding.instructionImage.setImageResource(R.drawable.ic_place_finger);
            default:
        }
    }

    /**
     * mills is time minus whole minutes, that is, the seconds within the current minute. For
     * example, time 75 gives remainig 1 and mills "15", and progress becomes max minus 75; time 60
     * gives "0".
     */
    public final void updateCountdown(long time) {
        long intValue = time;
        long remainig = intValue / 60;
        String mills = String.valueOf(intValue - remainig * (long) 60);
        binding.countdownText.setText(String.valueOf(mills));
        binding.progressBar.setProgress((int) (binding.progressBar.getMax() - intValue));
        // Status text changes at fixed points of the countdown.
        CharSequence countdown = binding.countdownText.getText();
        // The check reads back the displayed text, so any time whose seconds part is 15, 11 or 7
        // (such as 75 or 15) triggers these changes.
        if (Intrinsics.areEqual(countdown, "15")) {
            binding.measuringStatusText.setText(LocalizedStrings.getInstance().getString("MEASURING"));
        } else if (Intrinsics.areEqual(countdown, "11")) {
            binding.measuringStatusText.setText(LocalizedStrings.getInstance().getString("DETECTING_REFLECTED_LIGHT_FROM_YOUR_BLOOD_VESSELS"));
        } else if (Intrinsics.areEqual(countdown, "7")) {
            binding.measuringStatusText.setText(LocalizedStrings.getInstance().getString("PICKING_THE_BEST_SIGNALS_FROM_YOUR_FINGER"));
        }
    }

    /**
     * Closes the finger guide sheet if it is showing before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (fingerGuideSheet != null && this.fingerGuideSheet.isVisible()) {
            fingerGuideSheet.dismiss();
        }

        super.onBackPressed();
    }

    /**
     * checkNotNull throws on a null view. The three buttons are told apart by comparing view ids.
     */
    @Override
    public void onClick(@Nullable View v) {
        Intrinsics.checkNotNull(v);
        int id = v.getId();
        if (id == binding.backButton.getId()) {
            onBackPressed();
        } else if (id == binding.continueButton.getId()) {
            showPhysicalConditionSheet();
        } else if (id == binding.guideMeButton.getId()) {
            // The guide screen gets the same user_data and frompage extras that this screen
            // received.
            startActivity(new Intent(this, BloodPressureGuideActivity.class).putExtra("user_data", getIntent().getSerializableExtra("user_data")).putExtra("frompage", getIntent().getStringExtra("frompage")));
        }

    }

    /**
     * binding must be set before updateViewVisibility runs, because that method reads it.
     * Listeners are bound last, after the permission request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_bpm_measurement);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.l\u2026activity_bpm_measurement)");
        binding = (ActivityBpmMeasurementBinding) contentView;
        this.setContentView(binding.getRoot());
        this.updateViewVisibility(View.VISIBLE);
        this.requestCameraPermission();
        this.setLabelTexts();
        this.bindListeners();
    }

    /**
     * Only the positive button does anything: it calls requestCameraPermission again. The other
     * callbacks are empty.
     */
    public final void showPermissionDialog(String message) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onPositiveClick() {
                BPMeasurementActivity.this.requestCameraPermission();
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }
        }, 58, message);
    }

    /**
     * Releases the helper first, then stops the controller if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getMeasurementHelper().release();
        if (this.cameraController != null) {
            CameraController controller = this.cameraController;
            Intrinsics.checkNotNull(controller);
            controller.stop();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    /**
     * Request code 2 is the camera request from requestCameraPermission. If granted,
     * requestCameraPermission runs again, now finds the permission and schedules the start. If
     * denied, a rationale dialog is shown when the platform asks for one; otherwise a permanent
     * denial gets a settings dialog with the formatted message. Every request code is still passed
     * on to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == 2) {
            if (PermissionUtils.isGranted(grantResults)) {
                this.requestCameraPermission();
            } else if (PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA")) {
                String message = this.getResources().getString(R.string.camera_msg);
                Intrinsics.checkNotNullExpressionValue(message, "this.resources.getString(R.string.camera_msg)");
                this.showPermissionDialog(message);
            } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                StringCompanionObject formatter = StringCompanionObject.INSTANCE;
                String format = LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC");
                Intrinsics.checkNotNullExpressionValue(format, "getInstance().getString(\u2026N_FORCE_DENIED_SPECIFIC\")");
                String deniedMessage = String.format(format, Arrays.copyOf(new Object[]{this.getString(R.string.permission_camera)}, 1));
                Intrinsics.checkNotNullExpressionValue(deniedMessage, "format(format, *args)");
                PermissionUtils.showSettingsDialog(this, deniedMessage);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only an idle state of -1 reschedules the camera and shows the waiting views. While a
     * measurement is running, resuming leaves the screen as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        if (this.measurementState == -1) {
            this.scheduleCameraStart();
            this.updateViewVisibility(View.VISIBLE);
        }

    }

    /**
     * Throws UninitializedPropertyAccessException until setBpMeasurementValue has been called,
     * which first happens on message 9.
     */
    @NotNull
    public final BpMeasurementValue getBpMeasurementValue() {
        BpMeasurementValue value = this.bpMeasurementValue;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bpMeasurementValue");
        }

        return value;
    }

    /**
     * The first call creates the helper through HelperFactory, and later calls return that same
     * instance.
     */
    public final BpMeasurementHelper getMeasurementHelper() {
        return (BpMeasurementHelper) measurementHelper$delegate.getValue();
    }

    /**
     * This is one of three triggers for scheduleCameraStart, alongside the permission path and
     * onResume.
     */
    @Override
    public void onSurfaceTextureAvailable(@NotNull SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.scheduleCameraStart();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NotNull SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * Returning true lets the view release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NotNull SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NotNull SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * Called by the handler on message 9 with a new zeroed value.
     */
    public final void setBpMeasurementValue(@NotNull BpMeasurementValue value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.bpMeasurementValue = value;
    }

    /**
     * Written only by the handler, which passes msg.what or -1.
     */
    public final void setMeasurementState(int state) {
        this.measurementState = state;
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public BPMeasurementActivity() {
    }

    // Lazily creates the measurement helper bound to this activity and its handler.
    private final class HelperFactory extends Lambda<BpMeasurementHelper> implements Function0<BpMeasurementHelper> {

        /**
         * The helper gets this activity and the same handler, so its messages reach handleMessage
         * like the controller's.
         */
        @Override
        @NotNull
        public final BpMeasurementHelper invoke() {
            return new BpMeasurementHelper(BPMeasurementActivity.this, BPMeasurementActivity.this.handler);
        }

        /**
         * The 0 is the arity of the Function0 lambda.
         */
        HelperFactory() {
            super(0);
        }
    }
}
