/*
 * Keeps a navigator's back stack and its set of visible entries in sv4 holders, each exposed
 * read-only as a qt7 through gg2.b. Push and pop first update the visible set and then rewrite the
 * back stack under a fair ReentrantLock. The lock guards only back-stack writes. Subclasses supply
 * createBackStackEntry, and isPopping is a plain flag that callers set and read.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NavigatorState {
    @NotNull
    public final ReentrantLock lock = new ReentrantLock(true);
    @NotNull
    public final sv4<List<c15>> _backStack = st7.a(pr0.k());
    @NotNull
    public final qt7<List<c15>> backStack = gg2.b(_backStack);
    @NotNull
    public final sv4<Set<c15>> _visibleEntries = st7.a(rh7.d());
    @NotNull
    public final qt7<Set<c15>> visibleEntries = gg2.b(_visibleEntries);
    public boolean isPopping;

    @NotNull
    public final qt7<List<c15>> getBackStack() {
        return this.backStack;
    }

    @NotNull
    public final qt7<Set<c15>> getVisibleEntries() {
        return this.visibleEntries;
    }

    @NotNull
    public abstract c15 createBackStackEntry(@NotNull j15 destination, @Nullable Bundle arguments);

    public void onTransitionComplete(@NotNull c15 entry) {
        this._visibleEntries.setValue(sh7.g(this._visibleEntries.getValue(), entry));
    }

    public void push(@NotNull c15 backStackEntry) {
        c15 lastEntry = xr0.l0(this.backStack.getValue());
        if (lastEntry != null) {
            this._visibleEntries.setValue(sh7.h(this._visibleEntries.getValue(), lastEntry));
        }
        this._visibleEntries.setValue(sh7.h(this._visibleEntries.getValue(), backStackEntry));
        // Both the previous top entry and the new entry are added to the visible set before the
        // stack itself changes.
        this.pushWithTransition(backStackEntry);
    }

    public void pushWithTransition(@NotNull c15 backStackEntry) {
        this.lock.lock();
        try {
            // The read and the write happen under one lock, so concurrent pushes cannot lose an
            // entry.
            this._backStack.setValue(xr0.t0(this._backStack.getValue(), backStackEntry));
        } finally {
            this.lock.unlock();
        }
    }

    // Replaces the top of the back stack with the given entry
    public void pop(@NotNull c15 backStackEntry) {
        this.lock.lock();
        try {
            this._backStack.setValue(xr0.t0(xr0.q0(this._backStack.getValue(), xr0.k0(this._backStack.getValue())), backStackEntry));
        } finally {
            this.lock.unlock();
        }
    }

    public void popWithTransition(@NotNull c15 popUpTo, boolean saveState) {
        this._visibleEntries.setValue(sh7.h(this._visibleEntries.getValue(), popUpTo));
        List<c15> entries = this.backStack.getValue();
        ListIterator<c15> iterator = entries.listIterator(entries.size());
        c15 previousEntry = null;
        // Last entry that is not popUpTo and sits below it in the back stack
        while (iterator.hasPrevious()) {
            c15 entry = iterator.previous();
            if (!yo3.e(entry, popUpTo)
                    && this.backStack.getValue().lastIndexOf(entry) < this.backStack.getValue().lastIndexOf(popUpTo)) {
                previousEntry = entry;
                break;
            }
        }
        if (previousEntry != null) {
            this._visibleEntries.setValue(sh7.h(this._visibleEntries.getValue(), previousEntry));
        }
        this.popBackStack(popUpTo, saveState);
    }

    public void popBackStack(@NotNull c15 popUpTo, boolean saveState) {
        this.lock.lock();
        try {
            // Keep the entries below popUpTo
            List<c15> remaining = new ArrayList<>();
            for (c15 entry : this._backStack.getValue()) {
                if (yo3.e(entry, popUpTo)) {
                    // The scan stops at the first entry equal to popUpTo. For [A, B, C, D] with
                    // popUpTo C, the result is [A, B]. If popUpTo is absent, the whole stack is
                    // kept.
                    break;
                }
                remaining.add(entry);
            }
            this._backStack.setValue(remaining);
        } finally {
            this.lock.unlock();
        }
    }

    public final void setPopping(boolean popping) {
        this.isPopping = popping;
    }

    public final boolean getPopping() {
        return this.isPopping;
    }
}
