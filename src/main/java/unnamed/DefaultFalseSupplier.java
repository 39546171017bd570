/*
 * A shared zero-argument function that always returns false, passed to getOrElse as the default
 * for a missing boolean key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultFalseSupplier extends ArityLambda<Boolean> implements NoArgFunction<Boolean> {
   public static final DefaultFalseSupplier INSTANCE = new DefaultFalseSupplier();

    @Override
    @NotNull
    public final Boolean invoke() {
        return false;
    }

    public DefaultFalseSupplier() {
        super(0);
    }
}
