/*
 * Base type for chat actions; its one subtype here, OnFileChooserClicked, holds no state and is
 * used through its single INSTANCE, so identity comparison suffices.
 */
package org.galsavik.sdk.chat.data;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ActionType {
    private ActionType() {
    }

    public ActionType(DefaultConstructorMarker marker) {
        this();
    }

    public static final class OnFileChooserClicked extends ActionType {
        @NotNull
        public static final ActionType.OnFileChooserClicked INSTANCE = new ActionType.OnFileChooserClicked();

        private OnFileChooserClicked() {
            super(null);
        }

    }
}
