/*
 * Turns an RxJava stream into a stream of current/previous pairs by folding each value against the
 * last emitted pair with scanWith, seeding every subscription with a fresh pair.
 */
package org.galsavik.sdk.widget.composite.utils.rx;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class WithPreviousObservableKt {

    @NotNull
    public static final <T> Observable<PairValues<T>> withPrevious(@NotNull Observable<T> observable, T initial) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // Starts with (initial, initial), then pairs each new value with the previous current one
        Observable<PairValues<T>> scanned = observable.scanWith(() -> new PairValues(initial, initial), (old, value) -> {
            Intrinsics.checkNotNullParameter(old, "old");
            // With initial 0 and a source emitting 1 then 2, subscribers see (0,0), (1,0), (2,1).
            return new PairValues(value, old.getCurrent());
        });
        Intrinsics.checkNotNullExpressionValue(scanned, "scanWith({ PairValues(in\u2026previous = old.current) }");
        return scanned;
    }
}
