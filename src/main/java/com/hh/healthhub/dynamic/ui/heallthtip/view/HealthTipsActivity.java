/*
 * Shows the articles screen: sets the layout, titles the toolbar with the localized ARTICLES
 * string, and puts a new HealthTipsListFragment into the health_tip_fragment container.
 */
package com.hh.healthhub.dynamic.ui.heallthtip.view;

import android.os.Bundle;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import androidx.fragment.app.FragmentTransaction;
import unnamed.LocalizedStrings;

public class HealthTipsActivity extends NewAbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_tips_activity);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("ARTICLES"));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HealthTipsListFragment healthTipsListFragment = new HealthTipsListFragment();
        // replace removes any fragment already in the container. The tag lets the fragment be
        // found later by name.
        fragmentTransaction.replace(R.id.health_tip_fragment, healthTipsListFragment, "HealthTipsListFragment");
        fragmentTransaction.commit();
    }

}
