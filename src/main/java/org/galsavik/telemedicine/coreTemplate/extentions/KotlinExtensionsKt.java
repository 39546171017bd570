/*
 * Null-safe String checks: the Empty pair tests for length zero, while the Blank pair uses
 * StringsKt.isBlank, so a whitespace-only string counts as blank.
 */
package org.galsavik.telemedicine.coreTemplate.extentions;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class KotlinExtensionsKt {
    public static final boolean isNotNullOrEmpty(@Nullable String this_) {
        String it = this_;
        return it != null && it.length() > 0;
    }

    public static final boolean isNullOrEmpty(@Nullable String this_) {
        String it = this_;
        return it == null || it.length() == 0;
    }

    public static final boolean isNotNullOrBlank(@Nullable String this_) {
        String it = this_;
        // For example, " " makes isNotNullOrEmpty true but isNotNullOrBlank false.
        return !(it == null || StringsKt.isBlank(it));
    }

    public static final boolean isNullOrBlank(@Nullable String this_) {
        String it = this_;
        return it == null || StringsKt.isBlank(it);
    }
}
