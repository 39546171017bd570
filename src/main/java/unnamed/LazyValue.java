package unnamed;

/**
 * Represents lazy retrieved value of {@link Record}
 */
public class LazyValue {

    public volatile Record cachedValue;
    public volatile SolarTimes source;

    public static final EmptySource EMPTY = EmptySource.create();

    /**
     * Double-checked locking: the fields are volatile so the unlocked read sees a fully published
     * value, and the locked re-check keeps the source from being read twice.
     */
    public final Record getValue() {
        if (cachedValue != null) return cachedValue;

        synchronized (this) {
            if (cachedValue != null) return cachedValue;

            if (source == null) {
                cachedValue = Record.EMPTY;
            } else {
                cachedValue = source.getRecord();
            }
            return cachedValue;
        }
    }

    public final void setSource(SolarTimes solarTimes) {
        // The first non-null source wins; later calls return without taking the lock.
        if (source != null) return;  // already assigned
        synchronized (this) {
            if (source == null) {
                try {
                    source = solarTimes;
                } finally {
                    cachedValue = null;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Constant so that instances considered equal always share a hash code
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LazyValue)) return false;

        LazyValue that = (LazyValue) obj;

        // Each volatile source is read once into a local, so the null checks and the comparisons
        // below use the same value.
        BaseSolarTimes mySource = source;
        BaseSolarTimes thatSource = that.source;

        if (mySource == null && thatSource == null) {
            // neither instance has a source
            return getValue().equals(that.getValue());
        }

        if (mySource != null && thatSource != null) {
            // both instances contain sources
            return mySource.equals(thatSource);
        }

        // only one of the instances has a source;
        // the other one receives one derived from it
        if (mySource != null) {
            that.setSource(mySource.getSolarTimes());
            return mySource.equals(that.source);
        } else {
            setSource(thatSource.getSolarTimes());
            return source.equals(thatSource);
        }
    }

    /**
     * Returns the length of the cached value, else the size of the source, else 0.
     */
    public final int getSize() {
        // Assumes the cached Record is a RecordData; any other subtype throws ClassCastException.
        if (cachedValue != null) return ((RecordData) cachedValue).values.length;
        if (source != null) return source.getSize();
        return 0;
    }
}
