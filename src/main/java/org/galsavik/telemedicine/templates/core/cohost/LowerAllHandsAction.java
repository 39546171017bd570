/*
 * Click action for the lower-all-hands row: each invocation calls lowerAllParticipantHand on the
 * view model once and returns Unit; it takes no argument and keeps no state of its own.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class LowerAllHandsAction extends Lambda implements Function0 {
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$coreTemplateViewModel.lowerAllParticipantHand();
    }

    public LowerAllHandsAction(CoreTemplateViewModel coreTemplateViewModel) {
        super(0);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
