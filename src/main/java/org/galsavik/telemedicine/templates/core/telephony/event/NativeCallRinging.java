/*
 * Singleton event for a ringing native call; the private constructor leaves INSTANCE, built at
 * class load, as the only object.
 */
package org.galsavik.telemedicine.templates.core.telephony.event;

import org.jetbrains.annotations.NotNull;

public final class NativeCallRinging implements NativeCallEvent {
    @NotNull
    public static final NativeCallRinging INSTANCE;
    public static final int $stable = 0;

    private NativeCallRinging() {

    }

    static {
        INSTANCE = new NativeCallRinging();
    }
}
