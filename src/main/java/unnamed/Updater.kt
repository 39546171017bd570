/*
 * Java-callable forms of Compose's Updater and SkippableUpdater members (value-class members whose
 * JVM names Java cannot call), for the decompiled composables of org.galsavik.telemedicine.
 */
@file:JvmName("Updater")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

fun constructorImpl(composer: Composer): Composer = composer

fun <T, V> setImpl(composer: Composer, value: V, block: Function2<T, V, Unit>) {
    androidx.compose.runtime.Updater<T>(composer).set(value) { block(this, it) }
}

/** The boxed SkippableUpdater that a materializer lambda takes (a generic result is always boxed). */
@Suppress("UNCHECKED_CAST")
fun <R> skippable(composer: Composer): R = SkippableUpdater<Any>(composer) as R
