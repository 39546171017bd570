/*
 * Forwards the entry/exit chime switch to the view model: the generic invoke unboxes the Boolean
 * and passes it to updatePlayEntryExitChime, so a null or non-Boolean argument fails on the cast
 * or unboxing before the view model is reached.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ChimeChanged extends Lambda implements Function1 {
    public final CoreTemplateViewModel $coreTemplateViewModel;

    @Override
    public Object invoke(Object isChecked) {
        invoke(((Boolean) isChecked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isChecked) {
        this.$coreTemplateViewModel.updatePlayEntryExitChime(isChecked);
    }

    public ChimeChanged(CoreTemplateViewModel coreTemplateViewModel) {
        super(1);
        this.$coreTemplateViewModel = coreTemplateViewModel;
    }
}
