package org.galsavik.sdk.widget.composite.utils.rx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {

    /**
     * A null argument is swapped for Observable.empty(); a non-null one is returned unchanged.
     */
    @NotNull
    public static final <T> Observable<T> orEmpty(@Nullable Observable<T> observable) {
        if (observable == null) {
            observable = Observable.empty();
            Intrinsics.checkNotNullExpressionValue(observable, "empty()");
        }
        return observable;
    }
}
