/*
 * Turns a tap on one bottom-bar control into a no-argument callback. It holds the view model, the
 * tapped item and the options listener that were captured when the row cell was built, and on
 * invoke hands all three to bottomBarActionListener.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImages;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class BottomControlPanelKt$BottomControlPanel$1$1$1$1 extends Lambda implements Function0 {
    public final ConferenceOptionsListener $conferenceOptionsListener;
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final CoreConferenceBottomControlImages $imageData;

    /**
     * A separate instance is created for each drawn cell, so each handler stays bound to the
     * control it was built for.
     */
    public BottomControlPanelKt$BottomControlPanel$1$1$1$1(CoreTemplateViewModel coreTemplateViewModel, CoreConferenceBottomControlImages coreConferenceBottomControlImages, ConferenceOptionsListener conferenceOptionsListener) {
        super(0);
        this.$coreTemplateViewModel = coreTemplateViewModel;
        this.$imageData = coreConferenceBottomControlImages;
        this.$conferenceOptionsListener = conferenceOptionsListener;
    }

    @Override
    public Object invoke() {
        // invoke_2 does the work, and invoke only adapts it to Function0's Object return by
        // yielding Unit.INSTANCE.
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        BottomControlPanelKt.bottomBarActionListener(this.$coreTemplateViewModel, this.$imageData, this.$conferenceOptionsListener);
    }
}
