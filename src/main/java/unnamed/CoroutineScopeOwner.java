/*
 * Holds a coroutine scope, checked non-null with yo3.j in the constructor, and hands it to v51.d
 * from both c and d with the same arguments. a does nothing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineScopeOwner implements ys6 {
    @NotNull
    public final u51 coroutineScope;

    public CoroutineScopeOwner(@NotNull u51 coroutineScope) {
        yo3.j(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
    }

    @NotNull
    public final u51 getCoroutineScope() {
        return this.coroutineScope;
    }

    @Override  // ys6
    public void c() {
        v51.d(this.coroutineScope, null, 1, null);
    }

    @Override  // ys6
    public void a() {
    }

    @Override  // ys6
    public void d() {
        v51.d(this.coroutineScope, null, 1, null);
    }
}
