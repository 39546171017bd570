package com.lorlania.core.main.chat.paging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.f41;
import unnamed.un8;

/**
 * Contract for loading Item values in successive calls; reset takes no arguments and returns
 * nothing.
 */
public interface Paginator<Key, Item> {

    /**
     * The result is a nullable Object, so callers must handle null.
     */
    @Nullable
    Object loadNextItems(@NotNull f41<? super un8> completion);

    void reset();
}
