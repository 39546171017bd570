@file:JvmName("StringChecks")

package org.galsavik.sdk.common.Utilities

/** isValidAndNotEmpty as the callers that pass the string write it. */
fun isValidAndNotEmpty(text: String?): Boolean = ExtenstionKt.isValidAndNotEmpty(text)
