/*
 * Abstract Throwable callback whose subclasses supply onError, which may receive null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public abstract class ThrowableHandler implements Function1<Throwable, Unit> {
    public abstract void onError(@Nullable Throwable error);
}
