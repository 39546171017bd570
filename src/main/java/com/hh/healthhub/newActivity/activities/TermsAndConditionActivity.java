/*
 * Shows the terms and conditions page in a WebPageViewLayOut placed inside the main content
 * layout. launchTermsScreen starts the screen only when the network is available and otherwise
 * shows a connectivity error toast. With resultBackToAccount set, the screen starts with
 * FLAG_ACTIVITY_NO_HISTORY, so it is not kept in the back stack. onCreate reads the
 * return-to-account flag, and when it is set, back navigation opens MyAccountActivity before
 * finishing normally. The page view's connectivity receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.WebPageViewLayOut;

import unnamed.ApiUrls;
import unnamed.AnalyticsActions;
import unnamed.AnalyticsEvents;
import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.LocalizedStrings;
import unnamed.Tracker;

public class TermsAndConditionActivity extends NewAbstractBaseActivity {

    public LinearLayout contentLayout;
    public WebPageViewLayOut webPageView;
    public Toolbar toolbar;
    public boolean returnToAccount;

    public static void launchTermsScreen(Context context,boolean resultBackToAccount){
        // A null context does nothing at all, not even the toast.
        if(context !=null){
            if(AppUtils.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, TermsAndConditionActivity.class);
                if(resultBackToAccount){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                context.startActivity(intent);
            } else {
                AppUtils.showErrorToast(context,LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    /**
     * method to read the Return account key from intent
     */
    public final void readReturnFlag() {
        // A missing extra leaves returnToAccount false.
        if(getIntent().hasExtra(AnalyticsEvents.RETURN_TO_ACCOUNT_KEY)){
            returnToAccount=getIntent().getBooleanExtra(AnalyticsEvents.RETURN_TO_ACCOUNT_KEY,false);
        }else{
            returnToAccount =false;
        }
    }

    public final void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(returnToAccount){
            // The account screen is started first, then super finishes this activity as usual.
            MyAccountActivity.launchScreen(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page_displayer);
        initToolbar();
        readReturnFlag();
        contentLayout=(LinearLayout)findViewById(R.id.main_content_view);
        webPageView=new WebPageViewLayOut(this,contentLayout);
        contentLayout.addView(webPageView);
        // Registration uses the application context, and onDestroy must unregister with the same
        // context.
        webPageView.registerConnectivityReceiver(getApplicationContext());
        // The page loads once, in onCreate, from the fixed terms URL.
        webPageView.loadPage(ApiUrls.TERMS_AND_CONDITIONS_URL);
        EventTracker.trackEvent(AnalyticsActions.ACTION_TERMS,null,0L);
        Tracker.INSTANCE.trackScreen(33);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webPageView.unregisterConnectivityReceiver(getApplicationContext());
    }
}
