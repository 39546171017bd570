/*
 * Four video states, each tagged with a fixed integer code, from Off at 0 up to On at 3, which
 * getIntValue returns.
 */
package org.galsavik.sdk.widget.composite.model;

public enum SourceVideoState {
    Off(0),
    Limited(1),
    Requested(2),
    On(3);

    private final int intValue;

    SourceVideoState(int i) {
        this.intValue = i;
    }

    public final int getIntValue() {
        return this.intValue;
    }
}
