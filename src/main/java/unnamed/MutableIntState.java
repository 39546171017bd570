/*
 * Integer state on a shared-flow base, seeded with the constructor value; reads and increments
 * both lock on the instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MutableIntState extends SharedFlowBase<Integer> implements ReadableState<Integer>
{
    
    public MutableIntState(final int n) {
        super(1, Integer.MAX_VALUE, OverflowStrategy.DROP_OLDEST);
        this.trySetValue(n);
    }
    
    @Override
    @NotNull
    public Integer getValue() {
        synchronized (this) {
            return ((Number)this.getCurrentValue()).intValue();
        }
    }
    
    /**
     * Reading and writing under one lock keeps concurrent adds from losing updates; the sum wraps
     * silently, so MAX_VALUE plus 1 stores MIN_VALUE.
     */
    public final boolean addValue(final int n) {
        synchronized (this) {
            return this.trySetValue(((Number)this.getCurrentValue()).intValue() + n);
        }
    }
}
