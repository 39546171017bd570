/*
 * Supplies the Context from a ContextHolder, looked up again on every get();
 * Preconditions.checkNotNull throws NullPointerException if the holder returns null.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Preconditions;

public final class ContextProvider2 implements Supplier<Context> {

    public final ContextHolder holder;

    public ContextProvider2(ContextHolder holder2) {
        this.holder = holder2;
    }

    public static Context unwrapContext(ContextHolder contextHolder) {
        Context context = contextHolder.getContext();
        Preconditions.checkNotNull(context);
        return context;
    }

    @Override
    public final Context get() {
        return unwrapContext(this.holder);
    }
}
