/*
 * Shows the signed-in user's identity as both a QR code and a Code 128 barcode, with localized
 * labels. ButterKnife binds the views in onCreate, and onResume draws both codes again from
 * UserSession each time the screen returns. Both codes encode the same text: the user id, a comma,
 * then the value of getCountryCodeDashMobile.
 */
package com.hh.healthhub.new_activity.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.BarCodeView;

import com.google.zxing.BarcodeFormat;
import unnamed.LocalizedStrings;
import unnamed.UserSession;

public class ScanCodeActivity extends NewAbstractBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that; onResume relies on the binding
     * already being done.
     */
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
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(LocalizedStrings.getInstance().getString("SCAN_CODES"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button calls onBackPressed and still falls through to super instead of
        // returning true.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Regenerated on every resume, so a change to the session data while the screen is paused
        // shows up when it returns.
        mQrImageView.displayBarcode(UserSession.userId+","+UserSession.getCountryCodeDashMobile(), BarcodeFormat.QR_CODE);
        mBarImageView.displayBarcode(UserSession.userId+","+UserSession.getCountryCodeDashMobile(), BarcodeFormat.CODE_128);
        mQrTextView.setText(LocalizedStrings.getInstance().getString("QR_CODE"));
        mOrTextView.setText(LocalizedStrings.getInstance().getString("OR"));
        mBarTextView.setText(LocalizedStrings.getInstance().getString("BARCODE"));
    }
}
