/*
 * Stops an active whiteboard share when run as a no-argument callback: it tells the meeting client
 * to stop the whiteboard for the share user recorded in the current share state, then ends the
 * share in the view model.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class WhiteBoardShareStopAction extends Lambda implements Function0 {
    public final CoreTemplateViewModel coreTemplateViewModel;

    public WhiteBoardShareStopAction(CoreTemplateViewModel coreTemplateViewModel) {
        super(0);
        this.coreTemplateViewModel = coreTemplateViewModel;
    }

    public final void stopShare() {
        // The share user id is read from the share state before stopWhiteboardShare runs on the
        // next line.
        this.coreTemplateViewModel.getJmClient().sendWhiteBoardStop(this.coreTemplateViewModel.getShareScreenState().getValue().getWhiteBoardShareUserId());
        this.coreTemplateViewModel.stopWhiteboardShare();
    }

    @Override
    public Object invoke() {
        stopShare();
        return Unit.INSTANCE;
    }
}
