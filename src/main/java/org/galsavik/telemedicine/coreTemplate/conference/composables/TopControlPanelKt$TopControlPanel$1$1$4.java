package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.Callback3;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Leave icon click: reports a "close" event on "party_page", then opens the leave dialog.
 */
final class TopControlPanelKt$TopControlPanel$1$1$4 extends Lambda implements Callback3 {
    public final LorlaNiaListener $jmListener;
    public final Callback3<Unit> $leaveWatchPartyDialogOpen;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The event goes to the listener first, so it is sent even if the dialog callback throws.
        $jmListener.onAnalyticsEvent(new AnalyticsEvent("close", "party_page"));
        $leaveWatchPartyDialogOpen.invoke();
    }

    public TopControlPanelKt$TopControlPanel$1$1$4(LorlaNiaListener listener, Callback3<Unit> leaveWatchPartyDialogOpen) {
        super(0);
        $jmListener = listener;
        $leaveWatchPartyDialogOpen = leaveWatchPartyDialogOpen;
    }
}
