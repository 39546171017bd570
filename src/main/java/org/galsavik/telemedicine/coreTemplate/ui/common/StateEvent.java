/*
 * Two-value marker for a one-shot event, Triggered or Consumed. Each is a single instance with a
 * private constructor, so states can be compared by identity, and nothing else is carried.
 */
package org.galsavik.telemedicine.coreTemplate.ui.common;

import org.jetbrains.annotations.NotNull;

public interface StateEvent {

    public static final class Triggered implements StateEvent {
        public static final int $stable = 0;

        @NotNull
        public static final Triggered INSTANCE = new Triggered();

        private Triggered() {
        }
    }

    public static final class Consumed implements StateEvent {
        public static final int $stable = 0;

        @NotNull
        public static final Consumed INSTANCE = new Consumed();

        private Consumed() {
        }
    }
}
