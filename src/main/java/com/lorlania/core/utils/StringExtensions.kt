@file:JvmName("StringExtensions")

package com.lorlania.core.utils

/**
 * Kotlin callers' form of StringExtensionKt.isValidAndNotEmpty: true only if non-null and
 * something remains after trimming whitespace.
 */
fun String?.isValidAndNotEmpty(): Boolean = StringExtensionKt.isValidAndNotEmpty(this)
