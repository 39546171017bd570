/*
 * Six static callbacks each take an observer and an owner; the observer is never read, and the
 * owner goes to yo3.j with the label "owner".
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/**
 * Empty callback bodies for a {@link DefaultLifecycleObserver}; each only checks its owner.
 */
public final class qh1 {
    /**
     * All six bodies are identical; the methods differ only in name.
     */
    public static void a(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }

    public static void b(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }

    public static void c(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }

    public static void d(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }

    public static void e(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }

    public static void f(DefaultLifecycleObserver observer, @NotNull LifecycleOwner owner) {
        yo3.j(owner, "owner");
    }
}
