/*
 * Click handler for the dialog's outlined button: it reports a cancel event for the exit_pop_up
 * screen to the listener, then runs the caller's onLaterClick.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class LaterCallback extends Lambda implements Function0 {
    public final Function0<Unit> $onLaterClick;
    public final LorlaNiaListener $watchPartyListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The event is sent first, so it is reported even when onLaterClick throws; the two calls
        // are not undone or retried if the second one fails.
        this.$watchPartyListener.onAnalyticsEvent(new AnalyticsEvent("cancel", "exit_pop_up"));
        this.$onLaterClick.invoke();
    }

    public LaterCallback(LorlaNiaListener $watchPartyListener, Function0<Unit> $onLaterClick) {
        super(0);
        this.$watchPartyListener = $watchPartyListener;
        this.$onLaterClick = $onLaterClick;
    }
}
