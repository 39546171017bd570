/*
 * Adds each created screen to the shared SysApplication activity list right after the core
 * activity setup runs.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.common;

import android.os.Bundle;

import com.hh.core.shared.ui.CoreUIActivity;

public class FinalActivity extends CoreUIActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
    }
}
