package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Display precision of a metric value: {@link IntegerNum} for whole numbers, {@link CountHolder}
 * for a number of decimals.
 */
public abstract class NumValue {
    public NumValue(DefaultConstructorMarker marker) {
    }
}
