/*
 * Contract for turning a string into a HashMap; implementations may return null.
 */
package org.galsavik.sdk.chat.util;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapParser<K, V> {
    @Nullable
    HashMap<K, V> parse(@NotNull String data);
}
