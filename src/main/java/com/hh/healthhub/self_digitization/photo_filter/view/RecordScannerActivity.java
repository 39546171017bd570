/*
 * A host screen that chooses its content from the intent's "fragment_type" extra: 1 loads the
 * scanner fragment into the container, and any other value or a missing extra closes this screen
 * and opens the shuffle screen, passing on the chosen folder. A new intent with the extra runs the
 * same choice again. The scanner fragment is also kept as a ScannerCallback so back presses reach
 * it first.
 */
package com.hh.healthhub.self_digitization.photo_filter.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.self_digitization.scanner.view.RecordScannerFragment;
import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;

public class RecordScannerActivity extends NewAbstractBaseActivity {

    public ScannerCallback scannerCallback;

    @Override
    public void onBackPressed() {
        // The callback is set only when the scanner fragment was loaded.
        if (scannerCallback != null)
            scannerCallback.onScannerBack();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_scanner_activity);
        initUi();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getIntExtra("fragment_type", -1) != -1)
            handleNewIntent(intent);
    }

    public final void loadFragment() {
        Fragment fragment;
        if (getFragmentType() == RecordScannerActivity.FragmentType.SCANNER_FRAGMENT) {
            fragment = createFragment();
            // The cast needs the scanner fragment to implement ScannerCallback.
            this.scannerCallback = (ScannerCallback) fragment;
        } else {
            openShuffleActivity();
            fragment = null;
        }

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.record_scanner_container, fragment, fragment.getClass().getSimpleName()).commit();
        } else {
            // On the shuffle branch there is no fragment, so this screen closes.
            finish();
        }

    }

    public final Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    public final Fragment createFragment() {
        Fragment fragment = RecordScannerFragment.newInstance();
        // Every extra of the current intent goes to the fragment as its arguments.
        fragment.setArguments(getIntentExtras());
        return fragment;
    }

    public final FragmentType getFragmentType() {
        // The default -1 means a missing extra gives PHOTO_FRAGMENT, which leads to the shuffle
        // screen.
        if (getIntent().getIntExtra("fragment_type", -1) == 1) {
            return FragmentType.SCANNER_FRAGMENT;
        } else {
            return FragmentType.PHOTO_FRAGMENT;
        }
    }

    public final void setupToolbar() {
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("");
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    public final void initUi() {
        setupToolbar();
        loadFragment();
    }

    public enum FragmentType {
        PHOTO_FRAGMENT,
        SCANNER_FRAGMENT
    }

    public interface ScannerCallback {
        void onScannerBack();
    }

    public void openShuffleActivity() {
        finish();
        Intent intent = new Intent(this, RecordShuffleActivity.class);
        // Marks the shuffle screen as opened from scanning; SINGLE_TOP keeps an instance already
        // on top from being stacked again.
        intent.putExtra("scanning_started_from", 1);
        //Keep current folder id and Name
        intent.putExtra("intent_selected_folder_name_id", getIntent().getIntExtra("intent_selected_folder_name_id", 0));
        intent.putExtra("intent_selected_folder_name", getIntent().getStringExtra("intent_selected_folder_name"));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final void handleNewIntent(Intent intent) {
        // The new intent replaces the old one first, because getFragmentType and createFragment
        // read getIntent.
        setIntent(intent);
        loadFragment();
    }
}
