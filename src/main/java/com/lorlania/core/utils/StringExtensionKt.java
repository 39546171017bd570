package com.lorlania.core.utils;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class StringExtensionKt {
    /**
     * True only if non-null and something remains after trimming whitespace.
     */
    public static final boolean isValidAndNotEmpty(@Nullable String str) {
        return (str == null || StringsKt.trim(str).toString().length() == 0 || StringsKt.trim(str).toString().length() <= 0) ? false : true;
    }
}
