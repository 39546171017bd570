/*
 * Turns phone-state broadcasts into native call events on the view model's shared flow. When
 * attached as a lifecycle observer, the ON_CREATE callback registers the receiver on the
 * application context for phone-state changes, and the ON_DESTROY callback unregisters it, so
 * register must run before unregister. Each received state is mapped to an end, ringing or start
 * event, which is emitted in a coroutine in the view model's scope.
 */
package org.galsavik.telemedicine.templates.core.telephony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import org.galsavik.telemedicine.libraries.Logger
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallEnd
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallRinging
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallStart

class PhoneCallReceiver(
    private val context: Context,
    private val mediaEngineViewModel: CoreTemplateViewModel
) : BroadcastReceiver(), LifecycleObserver {

    override fun onReceive(context: Context, intentOrNull: Intent?) {
        // Broadcasts without an intent or without extras are ignored, and states other than idle,
        // ringing and off-hook match no branch, so nothing is emitted for them.
        val intent = intentOrNull ?: return
        val extras = intent.extras ?: return
        if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            when (extras.getString(TelephonyManager.EXTRA_STATE, null)) {
                TelephonyManager.EXTRA_STATE_IDLE -> {
                    Logger.info(TAG, "Native call end")
                    // Launching in viewModelScope ties the emission to the view model's lifetime,
                    // and onReceive returns without waiting for the emission to finish.
                    mediaEngineViewModel.viewModelScope.launch {
                        mediaEngineViewModel.nativeCallSharedFlowEvent.invokeEvent(NativeCallEnd.INSTANCE)
                    }
                }
                TelephonyManager.EXTRA_STATE_RINGING -> {
                    mediaEngineViewModel.viewModelScope.launch {
                        mediaEngineViewModel.nativeCallSharedFlowEvent.invokeEvent(NativeCallRinging.INSTANCE)
                    }
                }
                TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                    Logger.info(TAG, "Native call started")
                    mediaEngineViewModel.viewModelScope.launch {
                        mediaEngineViewModel.nativeCallSharedFlowEvent
                            .invokeEvent(NativeCallStart.INSTANCE)
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        // Registration uses the application context, so unregister has to use that same context to
        // remove this receiver.
        context.applicationContext.registerReceiver(this, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregister() {
        context.applicationContext.unregisterReceiver(this)
    }

    companion object {
        const val TAG = "PhoneCallReceiver"
    }
}
