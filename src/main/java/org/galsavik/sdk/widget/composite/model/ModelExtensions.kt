@file:JvmName("ModelExtensions")

package org.galsavik.sdk.widget.composite.model

/** The Kotlin callers' extension form of UserKt's and SourceKt's orEmpty. */
fun User?.orEmpty(): User = UserKt.orEmpty(this)

fun Source?.orEmpty(): Source = SourceKt.orEmpty(this)
