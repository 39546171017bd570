/*
 * Shows a camera QR scanner, passes the first new code to VaccinationPatientDetailsActivity and
 * then closes itself. onCreate sets up the toolbar, reads whether the screen was opened from the
 * dashboard and finds the views before it checks camera permission. Scanning starts only once the
 * permission is held, either right away or from the permission result. Request code 101 ties
 * together the request, the rationale dialog's retry and the result handler. Back navigation
 * either returns normally or, when opened from the dashboard, restarts the dashboard in a cleared
 * task.
 */
package com.hh.healthhub.myconsult.ui.vaccination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import unnamed.ActivityCallback;
import unnamed.IntentKeys;
import unnamed.LocalizedStrings;
import com.google.zxing.ResultPoint;
import unnamed.PermissionUtils;
import unnamed.ConfirmDialog;

public class VaccineScannerActivity extends NewAbstractBaseActivity{

   public DecoratedBarcodeView barcodeView;
    /**
     * The last code passed on; a repeat of it is ignored, and a result with request code 1 clears
     * it.
     */
    public String scannedCode = "";
    public boolean fromDashboard = false ;

    /**
     * Continuous decoding calls this for each decoded frame, so null text and the code already
     * sent are skipped to avoid opening the details screen more than once.
     */
    public final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            if(barcodeResult.getText()==null || barcodeResult.getText().equals(scannedCode)){
                return;
            }
            scannedCode = barcodeResult.getText();
            Intent intent = new Intent(VaccineScannerActivity.this, VaccinationPatientDetailsActivity.class);
            intent.putExtra("qr_code", scannedCode);
            startActivity(intent);
            // Finishing removes the scanner from the back stack, so back from the details screen
            // does not return here.
            finish();
        }
        @Override
        public void possibleResultPoints(List<ResultPoint> list) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vaccine_code_scanner);
        setupToolbar();
        readIntentExtras();
        initViews();
        // Must come after initViews, because starting the scan uses barcodeView.
        checkCameraPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera preview while the screen is in the background; onResume restarts it.
        this.barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 101:
                // Checks in order: granted starts scanning; a denial that can still be explained
                // shows the rationale; a permanent denial points to settings with a localized
                // message filled with the permission name; anything else shows a toast.
                if(PermissionUtils.allGranted(grantResults)) {
                    this.startScanning();
                } else if(PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA")) {
                    showPermissionRationale(getResources().getString(R.string.camera_msg));
                } else if(PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    String msg = LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC");
                    msg = String.format(msg, new Object[]{this.getString(R.string.permission_camera)});
                    PermissionUtils.showSettingsDialog(this, msg);
                } else {
                    Toast.makeText(this, "Camera Permission required for QR code scan", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    private void onNavigationClick(View v){
        onBackPressed();
    }

    public final void showPermissionRationale(String msg){
        ConfirmDialog.show(this, new ActivityCallback(){
            @Override
            public void onDismiss() {
            }

            @Override
            public void onNegativeClick() {
                // Declining the rationale leaves the screen through the same back handling as the
                // toolbar.
                VaccineScannerActivity.this.onBackPressed();
            }

            @Override
            public void onPositiveClick() {
                // Retries with request code 101 so the answer comes back to
                // onRequestPermissionsResult.
                PermissionUtils.requestPermission(VaccineScannerActivity.this, "android.permission.CAMERA", 101);
            }

            @Override
            public void onNeutralClick() {
            }

        }, 58, msg);
    }

    public final void initViews(){
        barcodeView = findViewById(R.id.qrCodeScanner);
        ((TextView)findViewById(R.id.textViewName)).setText(LocalizedStrings.getInstance().getString("NAME"));
        ((TextView)findViewById(R.id.textViewStatus)).setText(LocalizedStrings.getInstance().getString("STATUS"));
        ((TextView)findViewById(R.id.textViewDateTime)).setText(LocalizedStrings.getInstance().getString("DATE"));
    }

    public final void startScanning(){
        // Limits decoding to QR codes only.
        List<BarcodeFormat> supportedCodeFormats = Collections.singletonList(BarcodeFormat.QR_CODE);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(supportedCodeFormats));
        // Applies any scanner options carried in this activity's launch intent before decoding
        // starts.
        barcodeView.initializeFromIntent(getIntent());
        barcodeView.decodeContinuous(barcodeCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 clears the last code so the same QR code can be accepted again.
        if (requestCode == 1) {
            scannedCode = "";
        }
    }


    public final void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(LocalizedStrings.getInstance().getString("SCAN_CODES"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The platform title is hidden because the custom title TextView shows the localized text;
        // requireNonNull throws if no action bar was set.
        Objects.requireNonNull(ab).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }


    public final void checkCameraPermission(){
        if (PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            startScanning();
        }
        else {
            PermissionUtils.requestPermission(this, "android.permission.CAMERA", 101);
        }
    }

    public final void readIntentExtras(){
        Intent data = getIntent();
        // fromDashboard stays false when there is no intent or the extra is absent.
        if(data!=null && data.hasExtra(IntentKeys.FROM_DASHBOARD))
            fromDashboard = getIntent().getBooleanExtra(IntentKeys.FROM_DASHBOARD,false);
    }

    @Override
    public void onBackPressed() {
        if (fromDashboard) {
            Intent data = new Intent(this, VaccinationDashboardActivity.class);
            // NEW_TASK with CLEAR_TASK starts the dashboard as the only activity in a fresh task,
            // and finishAffinity closes this activity and those below it that share its affinity.
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(data);
            finishAffinity();
        }
        else
            super.onBackPressed();
    }

}
