/*
 * Click action for the recording row: it reads the view model's recording flag at click time and
 * writes back its negation, so it does not depend on the value captured when the row was drawn.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class RecordingToggleAction extends Lambda implements Function0 {

    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    // Flips the current recording state
    public final void invoke_2() {
        CoreTemplateViewModel model = this.$coreTemplateViewModel;
        // A null current value would fail when it is unboxed here.
        model.isRecording(!((Boolean) model.isRecording().getValue()).booleanValue());
    }

    public RecordingToggleAction(CoreTemplateViewModel coreTemplateViewModel) {
        super(0);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
