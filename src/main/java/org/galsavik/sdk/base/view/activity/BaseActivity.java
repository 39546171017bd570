/*
 * Abstract base for activities that applies the locale chosen by LocaleManager twice: through the
 * base context when the activity is attached, and on API 21 to 25 also through the override
 * configuration. On creation it builds the shared preference helper and then inflates the layout
 * id that the subclass supplies.
 */
package org.galsavik.sdk.base.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.common.LocaleManager;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.socket.DisconnectActiveCallData;

import unnamed.PrefHelperFactory;

public abstract class BaseActivity extends AppCompatActivity {

    private final static String TAG = "BaseActivity";

    public PrefHelper pre;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only API levels 21 through 25 get the locale copied into the override configuration; on
        // other levels the configuration passes to super unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(LocaleManager.getLocale(getResources()));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The activity runs on the context returned by LocaleManager.setLocale instead of the raw
        // one it was given.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is assigned before setContentView, so subclasses can use pre right after
        // calling super.onCreate.
        pre = PrefHelperFactory.create(this);
        setContentView(getLayout());
    }

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public abstract int getLayout();

    /**
     * Only logs under TAG; subclasses can override it to act on the event.
     */
    public void onDisconnectActiveCallEventReceived(DisconnectActiveCallData disconnectActiveCallData) {

        Log.d(TAG, "onDisconnectActiveCallEventReceived");
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void startVideoCallingActivity() {
    }
}
