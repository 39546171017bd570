/*
 * Runs one measurement session against the shared DeviceManager and turns its listener callbacks
 * into progress-dialog and button changes on the hosting MeasurementActivity. The fragment
 * registers as a listener when its view is inflated, opens a progress dialog, and asks the
 * activity to start measuring once view state is restored. Device status, connection and result
 * callbacks update a shared measuring flag; result callbacks go through a weak-referencing handler
 * and then the UI thread. On finish, the current index's results are sorted by parameter key and
 * mapped through labelIds and unitIds into MeasurementResult objects for the activity. Both stop
 * paths arm a five-second timer that closes the activity unless onMeasurementFinished has set
 * isOnMeasurementFinishedCalled first.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.singularsdkdemo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.AppLogger;
import unnamed.ConnectivityHelper;
import unnamed.DeviceManager;
import unnamed.DeviceStatus;
import unnamed.LayoutIds3;
import unnamed.LocalizedStrings;
import unnamed.MeasurementListener;
import unnamed.MeasurementProgressDialog;
import unnamed.MeasurementResult;
import unnamed.StringResourceIds;

public class MeasurementFragment extends Fragment implements MeasurementListener {
    /**
     * Set true by device status 2 or by the first data message of a session; cleared by idle,
     * finger-wait, interrupt, detach and stop paths, and by any non-connected state change.
     * onConnectionStateChanged reads it to pick the disconnect-during-measurement message.
     */
    public boolean measuring = false;
    /**
     * Assigned in onCreateView; destroyVariables and onDetach use it without a null check, so they
     * rely on onCreateView having run.
     */
    public DeviceManager deviceManager;
    public ArrayList<Fragment> fragments;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment. It holds the fragment only weakly, so queued messages do not
     * keep the fragment alive.
     */
    public final MeasurementHandler uiHandler = new MeasurementHandler(this);

    /**
     * Indexed by the integer keys of DeviceManager.getResults, 33 entries; key 0 gives the
     * heart-rate label and unitIds[0] its beats-per-minute unit. A key outside 0..32 throws
     * ArrayIndexOutOfBoundsException wherever results are mapped.
     */
    public static final int[] labelIds = new int[]{
            StringResourceIds.hemna_hr,
            StringResourceIds.hemna_spo2,
            StringResourceIds.chart_type_sys,
            StringResourceIds.chart_type_dia,
            StringResourceIds.bm_cbg,
            StringResourceIds.hemto_hgb,
            StringResourceIds.bg_po2,
            StringResourceIds.bg_pco2,
            StringResourceIds.hemto_hct,
            StringResourceIds.hemna_bv,
            StringResourceIds.hemna_co,
            StringResourceIds.hemna_map,
            StringResourceIds.bg_ph,
            StringResourceIds.bm_co2,
            StringResourceIds.hemto_rbc,
            StringResourceIds.hemna_sv,
            StringResourceIds.bm_hba1c,
            StringResourceIds.bg_o2,
            StringResourceIds.bm_wbc,
            StringResourceIds.bm_plt,
            StringResourceIds.bm_k,
            StringResourceIds.bm_na,
            StringResourceIds.bm_ca,
            StringResourceIds.bm_cl,
            StringResourceIds.bm_bili,
            StringResourceIds.bm_alb,
            StringResourceIds.bm_hpi,
            StringResourceIds.bm_blvct,
            StringResourceIds.bm_hco3,
            StringResourceIds.bm_svo2,
            StringResourceIds.param4,
            StringResourceIds.param5,
            StringResourceIds.hemna_bp,
    };

    // Unit string for each entry of labelIds, same index
    public static final int[] unitIds = new int[]{
            StringResourceIds.unit_beats_min,
            StringResourceIds.unit_per,
            StringResourceIds.unit_mmhg,
            StringResourceIds.unit_mmhg,
            StringResourceIds.unit_mg_dl,
            StringResourceIds.unit_g_dl,
            StringResourceIds.unit_mmhg,
            StringResourceIds.unit_mmhg,
            StringResourceIds.unit_per,
            StringResourceIds.unit_per,
            StringResourceIds.unit_l_min,
            StringResourceIds.unit_mmhg,
            StringResourceIds.unit_not_sure,
            StringResourceIds.unit_mmol_l,
            StringResourceIds.unit_m_ul,
            StringResourceIds.unit_ml_beat,
            StringResourceIds.unit_per,
            StringResourceIds.unit_ml_dl,
            StringResourceIds.unit_109_l,
            StringResourceIds.unit_109_l,
            StringResourceIds.unit_meq_l,
            StringResourceIds.unit_meq_l,
            StringResourceIds.unit_mg_dl,
            StringResourceIds.unit_meq_l,
            StringResourceIds.unit_mg_dl,
            StringResourceIds.unit_mg_dl,
            StringResourceIds.unit_per,
            StringResourceIds.unit_cm_sec,
            StringResourceIds.unit_mmol_l,
            StringResourceIds.unit_per,
            StringResourceIds.unit_not_sure,
            StringResourceIds.unit_not_sure,
            StringResourceIds.unit_mmhg,
    };

    /**
     * Null until initProgressHelper and again after hideMeasurementDialog, so every use checks for
     * null first.
     */
    public MeasurementProgressDialog progressHelper = null;

    public MeasurementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(LayoutIds3.fragment_measurement, container, false);
        // Registering here means the listener is in place before onViewCreated shows the dialog
        // and before onViewStateRestored asks for a measurement to start.
        initDeviceManager();
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.log("VELNOVEL", "measurementfragment onViewCreated");
        initProgressHelper();
        showMeasurementDialog();
    }

    @Override
    public void onDestroy() {
        // Closing the dialog before super.onDestroy keeps it from outliving the fragment; if
        // onDestroyView already closed it, this call does nothing.
        hideMeasurementDialog();
        super.onDestroy();
        AppLogger.log("VELNOVEL", "measurementfragment onDestroy");
        // Any Throwable from cleanup is caught so the rest of destruction still completes.
        try {
            destroyVariables();
        } catch (Throwable throwable) {
            new StringBuilder().append("destroyVariables ").append(throwable.getMessage());
        }
    }

    public final void destroyVariables() throws Throwable {
        // After this, device callbacks no longer reach this fragment.
        deviceManager.removeListener(this);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }

        // commitAllowingStateLoss does not throw the IllegalStateException that commit raises once
        // the activity's state has been saved.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // hideMeasurementDialog nulls progressHelper, so the later call in onDestroy is a no-op.
        hideMeasurementDialog();
        AppLogger.log("VELNOVEL", "onDestroyView hideVELNOVELMeasurementInProgressDialog");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // In the fragment lifecycle onDetach follows onDestroy, so the listener is already removed
        // when the device manager is released here.
        measuring = false;
        deviceManager.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("VELNOVEL", "measurementfragment onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("VELNOVEL", "measurementfragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("VELNOVEL", "measurementfragment onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.log("VELNOVEL", "measurementfragment onStop");
    }

    public final void initDeviceManager() {
        deviceManager = DeviceManager.getInstance(getContext());
        deviceManager.addListener(this);
    }

    // 1001 = connected, 1002 = disconnected, 1003 = connection failed
    @Override
    public void onConnectionStateChanged(int deviceID) {
        if (deviceID == 1001) {
            if (this.isResumed())
                this.showStatusMessage(getContext(),
                        this.getString(StringResourceIds.connection_success));
        } else {
            // An active measurement takes priority: any non-1001 code, including 1003, shows the
            // disconnect-during-measurement message and ends the session. The success and failure
            // messages appear only while the fragment is resumed; the plain disconnect message
            // does not check this.
            if (measuring) {
                this.showStatusMessage(getContext(),
                        this.getString(StringResourceIds.measure_ble_disconnect_content));
                measuring = false;
            } else if (deviceID == 1003) {
                if (this.isResumed())
                    this.showStatusMessage(getContext(),
                            this.getString(StringResourceIds.connection_failed));
            } else if (deviceID == 1002) {
                this.showStatusMessage(getContext(),
                        this.getString(StringResourceIds.connection_disconnected));
            }
        }
    }

    public final void showStatusMessage(Context context, String message) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        AppLogger.log("VELNOVEL", " onDeviceStatusChanged status.getMedicalStatus(): " + status.getMedicalStatus());
        // Only codes 1, 2 and 4 are handled; any other status is logged and ignored.
        switch (status.getMedicalStatus()) {
            case 1: // idle
                AppLogger.log("VELNOVEL", " Received measurement stop sign");
                this.measuring = false;
                // The dialog then shows the wait text without its action button until either the
                // finished callback or the timer below ends the wait.
                getMeasurementActivity().requestStopMeasurement();
                if (progressHelper != null) {
                    progressHelper.showError(LocalizedStrings.getInstance().getString("PLEASE_WAIT"));
                    progressHelper.hideActionButton();
                }
                // new Handler() posts on the looper of the thread delivering this status, so that
                // thread must have one. Unlike onIdleTimeout, this timeout path reports no
                // sync-error event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log("VELNOVEL", "onDeviceStatusChanged MEDICAL_STATUS_IDLE timer out  isOnMeasurementFinishedCalled=" + isOnMeasurementFinishedCalled);
                        // isOnMeasurementFinishedCalled is set in onMeasurementFinished; once it
                        // is true the timer does nothing, so results that arrive within five
                        // seconds keep the activity open.
                        if (!isOnMeasurementFinishedCalled && getActivity() != null && !getActivity().isDestroyed()) {
                            AppLogger.log("VELNOVEL", "onDeviceStatusChanged MEDICAL_STATUS_IDLE timer out finish");
                            ConnectivityHelper.showToast(getContext(), LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_DATA_NOT_FETCH_TRY_AGAIN"));
                            getActivity().finish();
                        }
                    }
                }, 5000L);

                break;
            case 2: // measuring
                AppLogger.log("MeasurementFragment", "((MeasurementActivity) getActivity()).insertFingerError: " + ((MeasurementActivity) getActivity()).insertFingerPromptShown);
                // If the activity had shown the insert-finger prompt, the dialog is rebuilt: the
                // old one is dismissed and nulled, a new one created, switched to its measurement
                // display and shown. Otherwise the existing dialog, if any, is just switched.
                if (((MeasurementActivity) getActivity()).insertFingerPromptShown) {
                    ((MeasurementActivity) getActivity()).dismissStatusDialog();
                    if (AppContext.analytics != null) {
                        AppContext.analytics.trackEvent("Device Sync", "Manage devices", "VELNOVEL", 0L);
                    }

                    hideMeasurementDialog();
                    initProgressHelper();
                    hideProgressText();
                    showMeasurementDialog();
                } else if (progressHelper != null) {
                    progressHelper.startMeasurement();
                }

                ((MeasurementActivity) getActivity()).showStopButton();
                AppLogger.log("VELNOVEL", " MEDICAL_STATUS_MEASURING");
                this.measuring = true;
                break;
            case 4: // waiting for a finger
                if (progressHelper != null) {
                    // The finger prompt is shown in the dialog and the session counts as not
                    // measuring until status 2 arrives.
                    progressHelper.showError(LocalizedStrings.getInstance().getString("ENTER_FINGER_TAP_MEASURE"));
                }
                measuring = false;
                break;

        }
    }

    /**
     * Sends the sync-error analytics event only when the tracker is set; onIdleTimeout calls it on
     * timeout.
     */
    public final void reportDeviceSyncError() {
        AnalyticsTracker analyticsTracker = AppContext.analytics;
        if (analyticsTracker != null)
            analyticsTracker.trackEvent("Device Sync Error", "Manage devices", "VELNOVEL", 0L);
    }

    @Override
    public void onMeasurementResultsAvailable(int index) {
        AppLogger.log("VELNOVEL", "onMeasurementResultsAvailable isMeasuring=" + measuring);
        // The callback is handed to uiHandler so the flag and dialog changes run on the handler's
        // looper rather than on the calling thread.
        Message message = uiHandler.obtainMessage();
        message.what = ON_DATA_AVAILABLE;
        message.arg1 = index;
        uiHandler.sendMessage(message);
    }

    @Override
    public void onMeasurementFinished() {
        AppLogger.log("VELNOVEL", "onMeasurementFinished: start");
        ((MeasurementActivity) getActivity()).showStartButton();

        if (getActivity() != null) {
            // Set before reading results so any pending five-second timer sees it and leaves the
            // activity open, even if no results are found below.
            isOnMeasurementFinishedCalled = true;
            clearMeasurementState();
            int currentTrunk = deviceManager.getCurrentIndex();
            HashMap<Integer, Object> map = deviceManager.getResults(currentTrunk);

            // With a null or empty result map the activity receives no result list.
            if (null != map && !map.isEmpty()) {
                // TreeMap orders by parameter key; for {3=80, 0=72} the list becomes heart rate 72
                // then the diastolic entry 80.
                Map<Integer, Object> result = new TreeMap<>(map);
                ArrayList<MeasurementResult> measurementResults = new ArrayList<>();
                for (int type : result.keySet()) {
                    MeasurementResult pn = new MeasurementResult();
                    pn.setUnit(getString(unitIds[type]));
                    // The result's code is its label (no separate code list is kept).
                    pn.setCode(getString(labelIds[type]));
                    pn.setName(getString(labelIds[type]));
                    // Each value is converted with toString, so a null value throws
                    // NullPointerException.
                    pn.setValue(result.get(type).toString());
                    measurementResults.add(pn);
                }
                AppLogger.log("VELNOVEL", "onMeasurementFinished: process");
                getMeasurementActivity().handleMeasurementResult(measurementResults, getMeasurementActivity().getMeasurementStatus());
            }
        }
    }

    // Interrupt types 1-4 are forwarded to the handler as messages 1005-1008
    @Override
    public void onConnectionInterrupt(int type) {
        // Any type outside 1..4 only clears the flag and sends no message.
        measuring = false;
        if (type == 3) {
            uiHandler.sendEmptyMessage(1007);
        } else if (type == 2) {
            uiHandler.sendEmptyMessage(1006);
        } else if (type == 1) {
            uiHandler.sendEmptyMessage(1005);
        } else if (type == 4) {
            uiHandler.sendEmptyMessage(1008);
        }
    }

    /**
     * Static so it keeps no implicit reference to the fragment; the fragment is reached only
     * through fragmentRef.
     */
    public static class MeasurementHandler extends Handler {
        public final WeakReference<MeasurementFragment> fragmentRef;

        public MeasurementHandler(MeasurementFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            MeasurementFragment fragment = fragmentRef.get();

            // Messages still queued after the fragment is garbage-collected are dropped here.
            if (null == fragment) {
                return;
            }

            switch (msg.what) {
                case ON_DATA_AVAILABLE:
                    AppLogger.log("VELNOVEL", "ON_DATA_AVAILABLE fragment.isMeasuring=" + fragment.measuring);
                    // Only the first data message of a session switches the dialog and shows the
                    // stop button; later ones skip straight to the UI-thread update.
                    if (!fragment.measuring) {
                        fragment.measuring = true;
                        if (fragment.progressHelper != null) {
                            fragment.progressHelper.startMeasurement();
                        }
                        if (null != fragment.getActivity()) {
                            ((MeasurementActivity) fragment.getActivity()).showStopButton();
                        }
                        AppLogger.log("VELNOVEL", " ON_DATA_AVAILABLE isMeasuring=" + fragment.measuring);
                    }
                    fragment.postDataAvailable();
                    break;
                case ON_MEASURE_FINISH:
                    AppLogger.log("VELNOVEL", "ON_MEASURE_FINISH");
                    fragment.measuring = false;
                    // Drops any further ON_MEASURE_FINISH messages still queued so the finish is
                    // handled once.
                    removeMessages(ON_MEASURE_FINISH);
                    break;
                case 1005:
                    fragment.measuring = false;
                    fragment.logConnectionInterrupt(1);
                    break;
                case 1006:
                    fragment.measuring = false;
                    fragment.logConnectionInterrupt(2);
                    break;
                // 1007 and 1008 leave the flag alone here, but onConnectionInterrupt has already
                // cleared it before sending them.
                case 1007:
                    fragment.logConnectionInterrupt(3);
                    break;
                case 1008:
                    fragment.logConnectionInterrupt(4);
                    break;
            }
        }
    }

    /**
     * listener state
     */
    private static final int ON_DATA_AVAILABLE = 1001;
    /**
     * These codes share the handler's what values with the interrupt codes 1005 to 1008 and must
     * stay distinct from them.
     */
    private static final int ON_MEASURE_FINISH = 1002;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The fragment lifecycle calls this after onViewCreated even when savedInstanceState is
        // null, so a start is requested on first creation as well as after restoration.
        getMeasurementActivity().requestStartMeasurement();
    }

    public void initProgressHelper() {
        // The dialog is built on the hosting activity, so this needs the fragment to be attached.
        progressHelper = new MeasurementProgressDialog(getMeasurementActivity());
    }

    public final MeasurementActivity getMeasurementActivity() {
        return (MeasurementActivity) getActivity();
    }

    public final void clearMeasurementState() {
    }

    /**
     * Used with wrapBold to build the HTML string in logMeasurementAsText.
     */
    public final String wrapBlueFont(String text) {
        return "<font color=blue>" + text + "</font>";
    }

    public final String wrapBold(String text) {
        return "<B>" + text + "</B>";
    }

    public boolean isOnMeasurementFinishedCalled;

    /**
     * Switches an existing dialog to its measurement display through startMeasurement; with no
     * dialog it does nothing.
     */
    public void hideProgressText() {
        if (null != progressHelper) {
            progressHelper.startMeasurement();
        }
    }

    public void hideMeasurementDialog() {
        // Nulling after dismiss makes repeat calls no-ops and keeps a dismissed dialog from being
        // reused; showMeasurementDialog needs initProgressHelper before it shows anything again.
        if (null != progressHelper) {
            progressHelper.dismiss();
            final String TAG = "VELNOVEL";
            AppLogger.log(TAG, "hideVELNOVELMeasurementInProgressDialog dialog dismissed");
            progressHelper = null;
        }
    }

    public void showMeasurementDialog() {
        final String TAG = "VELNOVEL";
        AppLogger.log(TAG, "showVELNOVELMeasurementInProgressDialog");
        if (null != progressHelper) {
            progressHelper.show();
        }
    }

    public void showInsertFingerError(String error) {
        final String TAG = "VELNOVEL";
        AppLogger.log(TAG, "Measurementfragment onInsertYourFingerError");
        if (null != progressHelper) {
            progressHelper.showError(error);
        }
    }

    /** Ends the session on this side: no longer measuring, the progress dialog closed. */
    public void cancelMeasurement() {
        // Unlike stopAndWait, nothing is sent to the activity and no timer is armed.
        measuring = false;
        hideMeasurementDialog();
    }

    public void stopAndWait() {
        measuring = false;
        // The request, the wait text and the timer are all skipped if the activity is gone or
        // destroyed, leaving only the cleared flag.
        if (getMeasurementActivity() != null && !getMeasurementActivity().isDestroyed()) {
            getMeasurementActivity().requestStopMeasurement();

            if (progressHelper != null) {
                progressHelper.showError(LocalizedStrings.getInstance().getString("PLEASE_WAIT"));
                progressHelper.hideActionButton();
            }

            // Same five-second wait as device status 1, but its timeout also reports a sync error.
            new Handler().postDelayed(() -> onIdleTimeout(), 5000L);
        }

    }

    private void onIdleTimeout() {
        AppLogger.log("VELNOVEL", "onDeviceStatusChanged MEDICAL_STATUS_IDLE timer out  isOnMeasurementFinishedCalled=" + isOnMeasurementFinishedCalled);
        // Runs only if no finish callback has arrived and the activity still exists; it then
        // reports the error, shows a toast and closes the activity.
        if (!isOnMeasurementFinishedCalled && getActivity() != null && !getActivity().isDestroyed()) {
            if (AppContext.analytics != null) {
                reportDeviceSyncError();
            }
            AppLogger.log("VELNOVEL", "onDeviceStatusChanged MEDICAL_STATUS_IDLE timer out finish");
            ConnectivityHelper.showToast(getContext(), LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_DATA_NOT_FETCH_TRY_AGAIN"));
            getActivity().finish();
        }
    }

    public final void logMeasurementAsText() {
        if (getActivity() != null) {

            // Uses the same current index as onMeasurementFinished, so the log shows the readings
            // that would be handed over at finish.
            int currentTrunk = deviceManager.getCurrentIndex();
            HashMap<Integer, Object> map = deviceManager.getResults(currentTrunk);
            if (null != map && !map.isEmpty()) {
                Map<Integer, Object> result = new TreeMap<>(map);

                final String logPattern = "HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(logPattern, Locale.ENGLISH);
                String currentTime = sdf.format(new Date());
                // Example: index 7 at 14:05:09 with one heart-rate value of 72 builds
                // "[Index:<B>0007</B>] 14:05:09&emsp;<font color=blue>label</font>：72unit<BR>".
                // Html.fromHtml strips the tags before logging. Locale.ENGLISH keeps the time
                // digits ASCII.
                String log = "[Index:" + wrapBold(String.format("%04d", currentTrunk)) + "] " + currentTime;
                // Parameters are appended in ascending key order, each as an em space, a blue
                // label, a fullwidth colon, the value and its unit with no space.
                for (int type : result.keySet()) {
                    log += "&emsp;" + wrapBlueFont(getString(labelIds[type])) + "\uff1a" + result.get(type).toString() + getString(unitIds[type]);
                }
                log += "<BR>";

                final String TAG = "VELNOVEL";
                AppLogger.log(TAG, "showMeasurementAsText:: " + Html.fromHtml(log));
            }
        }
    }

    public final void postDataAvailable() {
        if (getActivity() != null) {
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise; with no activity the update is skipped.
            getActivity().runOnUiThread(this::onDataAvailable);
        }
    }

    private void onDataAvailable() {
        AppLogger.log("VELNOVEL", "onOneDataAvailable");
        ((MeasurementActivity) getActivity()).showStopButton();
        logMeasurementAsText();
    }

    public final void logConnectionInterrupt(int error) {
        final String TAG = "VELNOVEL";
        // Interrupts are only logged here; the flag changes happen in onConnectionInterrupt and
        // the handler.
        AppLogger.log(TAG, "ConnectionInterrupt type:" + error);
    }

    public boolean isMeasuring() {
        return measuring;
    }
}
