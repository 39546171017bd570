/*
 * Shows the current user's identifier as both a QR code and a CODE_128 barcode, with localized
 * captions. onCreate binds the annotated views through ButterKnife and sets up the toolbar with a
 * back arrow. onResume regenerates both codes and resets the labels each time the screen comes to
 * the foreground, so they use the values current at that moment.
 */
package com.hh.healthhub.newActivity.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.BarCodeView;

import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.LocalizedStrings;
import com.google.zxing.BarcodeFormat;

public class ScanCodeActivity extends NewAbstractBaseActivity {

    @BindView(R.id.imageView_qr)
    public BarCodeView mQrImageView;
    @BindView(R.id.imageView_bar)
    public BarCodeView mBarImageView;
    @BindView(R.id.textView_qr)
    public TextView mQrTextView;
    @BindView(R.id.textView_or)
    public TextView mOrTextView;
    @BindView(R.id.textView_bar)
    public TextView mBarTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        AppUtils.configureWindow(this);
        // Binding must follow setContentView, because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(LocalizedStrings.getInstance().getString("SCAN_CODES"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Home triggers onBackPressed, and the item is still passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both codes encode the same text: BASE_URL and the user path joined by a comma. A base of
        // "A" and a path of "B" give "A,B".
        mQrImageView.generate(AppPaths.BASE_URL + "," + AppPaths.getUserPath(), BarcodeFormat.QR_CODE);
        mBarImageView.generate(AppPaths.BASE_URL + "," + AppPaths.getUserPath(), BarcodeFormat.CODE_128);
        mQrTextView.setText(LocalizedStrings.getInstance().getString("QR_CODE"));
        mOrTextView.setText(LocalizedStrings.getInstance().getString("OR"));
        mBarTextView.setText(LocalizedStrings.getInstance().getString("BARCODE"));
    }
}
