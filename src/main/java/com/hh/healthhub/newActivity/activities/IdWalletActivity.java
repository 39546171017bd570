/*
 * Hosts an IdWalletView list of health accounts with an add button and refreshes it when outside
 * data changes. onCreate reads screenType, and reads categoryId only when screenType is 1. It then
 * sets the layout, builds the views and finally starts a database sync and a session check. The
 * list refreshes when a probable_account broadcast arrives between onStart and onStop, or when
 * request 100 returns with REFRESH_LIST. screenType also decides where Back goes.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.newActivity.views.fab.AddFloatingActionButton;

import unnamed.AppSessionManager;
import unnamed.AppUtils;
import unnamed.IdWalletView;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.SharedPrefs;
import unnamed.Tracker;

public class IdWalletActivity extends NewAbstractBaseActivity implements View.OnClickListener {

    /**
     * Registered in onStart and removed in onStop, so refreshes arrive only while the activity is
     * started; the extra's value must equal "probable_account", ignoring case.
     */
    public BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if ("probable_account".equalsIgnoreCase(intent.getStringExtra("probable_account"))) {
                IdWalletActivity.this.walletView.refresh();
            }
        }
    };
    /**
     * Read from the intent only when screenType is 1, and passed back to HealthDataListActivity on
     * Back.
     */
    public int categoryId;
    public AddFloatingActionButton addButton;
    /**
     * Launch mode from the intent, -1 when absent; values 1 and 6 get their own Back handling.
     */
    public int screenType;
    public Toolbar toolbar;

    public IdWalletView walletView;

    public final void initWalletData() {
        // Called last in onCreate, after walletView exists; it asks LocalDatabase to sync and
        // AppSessionManager to check the session.
        LocalDatabase.getInstance(getApplicationContext()).syncData();
        AppSessionManager.getInstance().checkSession(this, false);
    }

    public final void initViews() {
        // The wallet view is created in code and appended to the vertical main layout.
        walletView = new IdWalletView(this);
        addButton = (AddFloatingActionButton) findViewById(R.id.fab_id_wallet_add_button);
        addButton.setOnClickListener(this);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.id_wallet_main_layout);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(walletView);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarText.setText(LocalizedStrings.getInstance().get("HEALTH_ACCOUNTS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IdWalletActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 100 with RESULT_OK (-1) is handled; any other result returns early.
        if (i != 100 || i2 != -1) {
            return;
        }
        boolean booleanExtra = intent.getBooleanExtra("REFRESH_LIST", false);
        if (booleanExtra) {
            this.walletView.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        int i = this.screenType;
        // Mode 1 reopens the health data list for the stored category with a custom transition,
        // then closes this screen.
        if (i == 1) {
            Intent intent = new Intent(this, HealthDataListActivity.class);
            intent.putExtra("categoryId", this.categoryId);
            startActivity(intent);
            AppUtils.overrideTransition(this, 17432576, 17432577);
            finish();
        } else if (i == 6) {
            Intent intent2 = new Intent();
            intent2.putExtra("is_refresh_required", true);
            setResult(-1, intent2);
            closeScreen();
        } else if (this.startFromIntentFlag) {
            super.onBackPressed();
        } else {
            SharedPrefs.setFlag(this, true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the add button is handled, and passing null asks the wallet view to add a new item.
        if (!view.equals(this.addButton)) {
            return;
        }
        this.walletView.addItem(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tracker.instance.trackScreen(10);
        this.screenType = getIntent().getIntExtra("screenType", -1);
        if (this.screenType == 1) {
            this.categoryId = getIntent().getIntExtra("categoryId", 0);
        }
        setContentView(R.layout.id_wallet_activity_view);
        initViews();
        initWalletData();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver(this.accountReceiver, new IntentFilter("probable_account"));
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(this.accountReceiver);
    }
}
