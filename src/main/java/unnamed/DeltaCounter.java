/*
 * Mutable int counter whose equals, hashCode and toString all depend only on count. The count can
 * be set outright or shifted with add, and the no-argument constructor starts it at zero.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Mutable counter holding a single count. */
public final class DeltaCounter
{

    public int count;

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int count)
    {
        this.count = count;
    }

    public final void add(int delta)
    {
        // Plain int addition, so the count wraps on overflow; for example, Integer.MAX_VALUE plus
        // 1 gives Integer.MIN_VALUE.
        this.count += delta;
    }

    @Override
    public boolean equals(@Nullable Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof DeltaCounter))
        {
            return false;
        }
        DeltaCounter deltaCounter = (DeltaCounter)other;
        // Equality compares only count. Because count is mutable, changing a counter that is
        // stored in a hash-based collection changes its hash too.
        return this.count == deltaCounter.count;
    }

    @Override
    public int hashCode()
    {
        return this.count;
    }

    @Override
    @NotNull
    public String toString()
    {
        String string = "DeltaCounter(count=" + this.count + ")";
        return string;
    }

    public DeltaCounter(int count)
    {
        this.count = count;
    }

    public DeltaCounter(int count, int mask, DefaultConstructorMarker marker)
    {
        // Bit 1 of mask replaces count with 0. The no-argument constructor passes mask 1, so it
        // starts at 0.
        this((mask & 1) != 0 ? 0 : count);
    }

    public DeltaCounter()
    {
        this(0, 1, null);
    }
}
