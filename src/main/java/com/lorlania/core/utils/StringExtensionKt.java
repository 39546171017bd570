/*
 * Reports whether a string is non-null and still contains characters once leading and trailing
 * whitespace is trimmed.
 */
package com.lorlania.core.utils;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class StringExtensionKt {
    public static final boolean isValidAndNotEmpty(@Nullable String value) {
        return (value == null || StringsKt.trim(value).toString().length() == 0 || StringsKt.trim(value).toString().length() <= 0) ? false : true;
    }
}
