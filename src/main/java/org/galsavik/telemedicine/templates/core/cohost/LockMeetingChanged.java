/*
 * Forwards the lock-meeting switch to the view model: the generic invoke unboxes the Boolean and
 * lockUnlockMeeting receives the switch's new position unchanged, so a null argument fails on
 * unboxing before the view model is reached.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class LockMeetingChanged extends Lambda implements Function1 {
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke(Object isChecked) {
        invoke(((Boolean) isChecked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isChecked) {
        this.$coreTemplateViewModel.lockUnlockMeeting(isChecked);
    }

    public LockMeetingChanged(CoreTemplateViewModel coreTemplateViewModel) {
        super(1);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
