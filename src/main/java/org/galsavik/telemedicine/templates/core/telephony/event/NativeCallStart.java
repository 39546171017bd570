/*
 * Singleton event for a native call starting; INSTANCE is the only object, since the constructor
 * is private.
 */
package org.galsavik.telemedicine.templates.core.telephony.event;

import org.jetbrains.annotations.NotNull;

public final class NativeCallStart implements NativeCallEvent {
    @NotNull
    public static final NativeCallStart INSTANCE;
    public static final int $stable = 0;

    private NativeCallStart() {

    }

    static {
        INSTANCE = new NativeCallStart();
    }
}
