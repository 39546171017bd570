package org.galsavik.sdk.widget.composite.utils.rx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.oqa;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {

    /**
     * A null argument is swapped for oqa.p(); a non-null one is returned unchanged.
     */
    @NotNull
    public static final <T> oqa<T> orEmpty(@Nullable oqa<T> observable) {
        if (observable == null) {
            observable = oqa.p();
            Intrinsics.checkNotNullExpressionValue(observable, "empty()");
        }
        return observable;
    }
}
