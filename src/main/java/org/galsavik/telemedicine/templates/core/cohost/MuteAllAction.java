/*
 * Click action for the mute-all row: each invocation calls enableAudioSoftMute with true, never
 * false, so this path only turns soft mute on; it has no argument and no state.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class MuteAllAction extends Lambda implements Function0 {

    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$coreTemplateViewModel.enableAudioSoftMute(true);
    }

    public MuteAllAction(CoreTemplateViewModel coreTemplateViewModel) {
        super(0);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
