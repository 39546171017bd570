/*
 * Handles the force-mute switch: the generic invoke unboxes the Boolean, then the typed invoke
 * passes it to enableAudioHardMute.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ForceMuteAllChanged extends Lambda implements Function1 {
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    // Turning force mute on also mutes the local microphone
    public final void invoke(boolean checked) {
        this.$coreTemplateViewModel.enableAudioHardMute(checked);
        // With false only the hard mute is lifted; the local microphone is left as it is, since
        // micMute is called only for true.
        if (checked) {
            this.$coreTemplateViewModel.micMute(true);
        }
    }

    public ForceMuteAllChanged(CoreTemplateViewModel coreTemplateViewModel) {
        super(1);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
