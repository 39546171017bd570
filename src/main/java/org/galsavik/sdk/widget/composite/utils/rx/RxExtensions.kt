@file:JvmName("RxExtensions")

package org.galsavik.sdk.widget.composite.utils.rx

import io.reactivex.Observable

/** The Kotlin callers' extension form of RxExtensionsKt.orEmpty. */
fun <T> Observable<T>?.orEmpty(): Observable<T> = RxExtensionsKt.orEmpty(this)
