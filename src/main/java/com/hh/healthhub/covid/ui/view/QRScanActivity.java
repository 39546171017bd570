/*
 * Reuses the barcode library's capture screen as is, adding no behavior of its own.
 */
package com.hh.healthhub.covid.ui.view;

import com.journeyapps.barcodescanner.CaptureActivity;

public class QRScanActivity extends CaptureActivity {
}
