/*
 * A shared zero-argument function that always returns false, passed to getOrElse as the default
 * for the Selected key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultFalseSupplierB extends ArityLambda<Boolean> implements NoArgFunction<Boolean> {
   public static final DefaultFalseSupplierB INSTANCE = new DefaultFalseSupplierB();

    @Override
    @NotNull
    public final Boolean invoke() {
        return false;
    }

    public DefaultFalseSupplierB() {
        super(0);
    }
}
