/*
 * A single-result job attached to an optional parent. accepts hands each offered item to
 * completeWith and reports its answer, and receive waits for the stored value through awaitValue.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletableResult<T> extends JobBase implements Filter2<T> {
    public CompletableResult(@Nullable Job parent) {
        super(true);
        this.attachParent(parent);
    }

    @Override
    @Nullable
    public Object receive(@NotNull Continuation<? super T> completion) {
        Object result = this.awaitValue((Continuation) completion);
        return result;
    }

    @Override
    public boolean accepts(T item) {
        return this.completeWith(item);
    }

    @Override
    public boolean isConflated() {
        return true;
    }
}
