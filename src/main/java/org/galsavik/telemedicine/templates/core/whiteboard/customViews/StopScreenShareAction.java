/*
 * Wraps a stop-sharing handler that may be null as a no-argument function for the stop button.
 * Invoking it runs the handler if one is present and otherwise does nothing, so a bar built
 * without a handler shows a button that has no effect.
 */
package org.galsavik.telemedicine.templates.core.whiteboard.customViews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class StopScreenShareAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $stopScreenShare;

    @Override
    public Unit invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

    public final void runCallback() {
        Function0<Unit> callback = $stopScreenShare;
        if (callback != null) {
            callback.invoke();
        }
    }

    public StopScreenShareAction(Function0<Unit> stopScreenShare) {
        super(0);
        this.$stopScreenShare = stopScreenShare;
    }
}
