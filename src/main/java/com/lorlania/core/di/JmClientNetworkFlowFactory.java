/*
 * Zero-argument Kotlin function that returns a new SharedEventFlow of JmClientEvent on each call.
 * SharedFlowModuleImpl wraps INSTANCE in a lazy delegate, so each module builds it once.
 */
package com.lorlania.core.di;

import com.lorlania.core.main.event.JmClientEvent;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JmClientNetworkFlowFactory extends Lambda<SharedEventFlow<JmClientEvent>> implements Function0<SharedEventFlow<JmClientEvent>> {
    public static final JmClientNetworkFlowFactory INSTANCE = new JmClientNetworkFlowFactory();

    @Override
    @NotNull
    public final SharedEventFlow<JmClientEvent> invoke() {
        // The result is not cached here.
        return new SharedEventFlow<>();
    }

    public JmClientNetworkFlowFactory() {
        super(0);
    }
}
