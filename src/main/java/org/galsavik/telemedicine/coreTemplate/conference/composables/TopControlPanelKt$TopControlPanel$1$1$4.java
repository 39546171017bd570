/*
 * Runs when the leave icon is clicked. It reports an analytics event through the listener, then
 * opens the leave dialog through the caller's callback.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TopControlPanelKt$TopControlPanel$1$1$4 extends Lambda implements Function0 {
    public final LorlaNiaListener $jmListener;
    public final Function0<Unit> $leaveWatchPartyDialogOpen;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The event, built from the fixed strings close and party_page, is sent first. If the
        // listener throws, the dialog callback is never reached.
        $jmListener.onAnalyticsEvent(new AnalyticsEvent("close", "party_page"));
        $leaveWatchPartyDialogOpen.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$4(LorlaNiaListener listener, Function0<Unit> leaveWatchPartyDialogOpen) {
        super(0);
        $jmListener = listener;
        $leaveWatchPartyDialogOpen = leaveWatchPartyDialogOpen;
    }
}
