/*
 * Shows the privacy policy page in a WebPageViewLayOut under a toolbar, logging a view event and
 * screen 39 on create. launch checks connectivity before starting the screen. A flag read from the
 * launching intent makes back navigation reopen the account screen first.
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
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.EventNames;
import unnamed.EventTracker;
import unnamed.LocalizedStrings;
import unnamed.Tracker;

public class PrivacyPolicyActivity extends NewAbstractBaseActivity {
	public Toolbar toolBar;
	public LinearLayout mainViewContainer;
	public WebPageViewLayOut mPrivacyPolicyView;
	public boolean isReturnToAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setUpActionBar, which finds the toolbar in it.
		setContentView(R.layout.web_page_displayer);

		//SetUp ActionBar
		setUpActionBar();

		// Check if Should return to MyAccount Screen
		readReturnFlag();

		mainViewContainer =  (LinearLayout)findViewById(R.id.main_content_view);
		// The page view is attached to the container and registers its connectivity receiver on
		// the application context, the same context onDestroy uses to unregister it.
		mPrivacyPolicyView = new WebPageViewLayOut(this,mainViewContainer);
		mainViewContainer.addView(mPrivacyPolicyView);
		//Register Connectivity Receiver
		mPrivacyPolicyView.registerConnectivityReceiver(getApplicationContext());
		mPrivacyPolicyView.loadPage(ApiUrls.PRIVACY_POLICY_URL);
		EventTracker.logEvent(EventNames.PRIVACY_POLICY_VIEWED, null, 0L);
		Tracker.INSTANCE.trackScreen(39);

	}

	/**
	 * A missing extra and a false extra both give false.
	 */
	public final void readReturnFlag() {
		if (getIntent().hasExtra(AppConstants.EXTRA_RETURN_TO_ACCOUNT)) {
			isReturnToAccount = getIntent().getBooleanExtra(AppConstants.EXTRA_RETURN_TO_ACCOUNT, false);
		} else {
			isReturnToAccount = false;
		}
	}

	public final void setUpActionBar(){
		toolBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView tbTitle = (TextView) toolBar.findViewById(R.id.toolbar_title);
		tbTitle.setText(LocalizedStrings.getInstance().getString("PRIVACY_POLICY"));
		toolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolBar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		toolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrivacyPolicyActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * This will override the onBack Pressed
	 */
	@Override
	public void onBackPressed() {
		// With the flag set, the account screen is launched before the default back handling
		// finishes this one.
		if(isReturnToAccount){
			MyAccountActivity.launchScreen(this);
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// The receiver registered in onCreate is unregistered after super, using the same
		// application context.
		super.onDestroy();
		//Un-registering the Connectivity Receiver
		mPrivacyPolicyView.unregisterConnectivityReceiver(this.getApplicationContext());
	}
	
	/**
	 * Launches Privacy Policy Activity.
	 */
	public static void launch( Context context )
	{
		// A null context is ignored. When offline, a localized error toast is shown and nothing
		// starts.
		if(null == context)
		{
			return;
		}

		if(AppUtils.isOnline(context) == false)
		{
			AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
			return;
		}
	    
	    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
	    context.startActivity(intent);
	}
	
}
