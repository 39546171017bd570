package org.galsavik.telemedicine.templates.core.participants;

import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.ArityLambda;
import unnamed.Callback3;
import unnamed.Unit;

/**
 * Accept-button handler. The leave_party event is reported before onAcceptClick runs, so it is
 * sent even if that callback fails. If reporting throws, onAcceptClick does not run.
 */
final class LeavePartyCallback extends ArityLambda implements Callback3 {
    public final Callback3<Unit> $onAcceptClick;
    public final LorlaNiaListener $watchPartyListener;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$watchPartyListener.onAnalyticsEvent(new AnalyticsEvent("leave_party", "exit_pop_up"));
        this.$onAcceptClick.invoke();
    }

    public LeavePartyCallback(LorlaNiaListener $watchPartyListener, Callback3<Unit> $onAcceptClick) {
        super(0);
        this.$watchPartyListener = $watchPartyListener;
        this.$onAcceptClick = $onAcceptClick;
    }
}
