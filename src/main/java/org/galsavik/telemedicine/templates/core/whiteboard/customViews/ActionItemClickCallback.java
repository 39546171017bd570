/*
 * Wraps a click handler that may be null as a no-argument function for the action item's clickable
 * text. Invoking it runs the handler when one is set and does nothing otherwise.
 */
package org.galsavik.telemedicine.templates.core.whiteboard.customViews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ActionItemClickCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> $actionItemClick;

    @Override
    public Unit invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

    public final void runCallback() {
        Function0<Unit> callback = $actionItemClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public ActionItemClickCallback(Function0<Unit> actionItemClick) {
        super(0);
        this.$actionItemClick = actionItemClick;
    }
}
