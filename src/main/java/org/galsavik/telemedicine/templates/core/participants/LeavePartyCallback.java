/*
 * Click handler for the dialog's filled primary button: it reports a leave_party event for the
 * exit_pop_up screen to the listener, then runs the caller's onAcceptClick.
 */
package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class LeavePartyCallback extends Lambda implements Function0 {
    public final Function0<Unit> $onAcceptClick;
    public final LorlaNiaListener $watchPartyListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The event goes out before the callback, so it is recorded even when onAcceptClick
        // throws. Nothing is retried if either call fails.
        this.$watchPartyListener.onAnalyticsEvent(new AnalyticsEvent("leave_party", "exit_pop_up"));
        this.$onAcceptClick.invoke();
    }

    /**
     * super(0) declares this as a zero-argument lambda, matching Function0.
     */
    public LeavePartyCallback(LorlaNiaListener $watchPartyListener, Function0<Unit> $onAcceptClick) {
        super(0);
        this.$watchPartyListener = $watchPartyListener;
        this.$onAcceptClick = $onAcceptClick;
    }
}
