/*
 * Lists the two media engines with the text each one is known by, and maps that text back to a
 * constant through the companion's fromString, which the static fromString forwards to.
 */
package com.lorlania.core.main;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MediaEngine {
    AGORA("agora"),
    JMMEDIA("jm-media");
    
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private final String value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Scans the constants in declaration order for an exact, case-sensitive match of the
         * stored text and returns null when none matches; "jm-media" gives JMMEDIA, while "Agora"
         * gives null.
         */
        @Nullable
        public final MediaEngine fromString(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            MediaEngine[] values = MediaEngine.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return null;
                }
                MediaEngine mediaEngine = values[i];
                if (Intrinsics.areEqual(mediaEngine.getValue(), value)) {
                    return mediaEngine;
                }
                i++;
            }
        }
    }

    /**
     * Static form of Companion.fromString, for Kotlin callers.
     */
    @Nullable
    public static MediaEngine fromString(@NotNull String value) {
        return Companion.fromString(value);
    }

    private MediaEngine(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
