/*
 * A three-level video grant state with fixed integer codes 0, 1 and 2. VideoSemaphore.Record keeps
 * these codes in an AtomicInteger.
 */
package org.galsavik.sdk.widget.composite.model;

public enum SourceState {

    OFF(0),
    Limited(1),
    ON(2);

    private final int intValue;

    private SourceState(int i) {
        this.intValue = i;
    }

    public final int getIntValue() {
        return this.intValue;
    }
}
