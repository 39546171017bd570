/*
 * Single-method contract mapping a long value and a float fraction to a long, with a nullable lx0
 * and an int argument.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ValueCalculator {
    long calculate(long value, float fraction, @Nullable lx0 composer, int changed);
}
