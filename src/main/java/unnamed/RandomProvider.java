/*
 * Adapts a java.util.Random that subclasses supply through getRandom to ThrowableStrategy's random
 * methods; each override makes one call on that Random and returns its result, nextBits after
 * BitUtils.takeUpperBits.
 */
package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class RandomProvider extends ThrowableStrategy {
    @NotNull
    public abstract Random getRandom();

    @Override
    public int nextBits(int i) {
        return BitUtils.takeUpperBits(getRandom().nextInt(), i);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int i) {
        return getRandom().nextInt(i);
    }
}
