/*
 * Handle that wraps the given job and always reports itself as inactive, whatever the state of
 * that job.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class InactiveScope implements ActiveHandle {
    @NotNull
    public final JobHandle coroutineContext;

    public InactiveScope(@NotNull JobHandle coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @NotNull
    @Override
    public JobHandle getJob() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @NotNull
    @Override
    public String toString() {
        // Uses Object's default class-and-hash text.
        return super.toString();
    }
}
