/*
 * Wraps an int count in a NumValue, with Kotlin-style default-argument constructors.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class CountHolder extends NumValue {
    public final int count;

    public CountHolder(int count) {
        super(null);
        this.count = count;
    }

    public CountHolder(int count, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 0 of the mask is set, 1 is used, so the no-argument constructor gives count 1,
        // not 0.
        this((defaultsMask & 1) != 0 ? 1 : count);
    }

    public CountHolder() {
        this(0, 1, null);
    }

    public final int getCount() {
        return this.count;
    }
}
