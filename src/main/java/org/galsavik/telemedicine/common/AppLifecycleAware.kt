/*
 * Ties a composable to its screen's lifecycle. While the composable is shown, one observer is
 * registered with the current LifecycleOwner, and it routes resume, pause and destroy events to
 * the latest callbacks.
 */
package org.galsavik.telemedicine.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls onResume, onPause and onDestroy as the hosting lifecycle passes those events. */
@Composable
fun AppLifecycleAware(onResume: () -> Unit, onPause: () -> Unit, onDestroy: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer call the newest lambdas after recomposition without
    // being re-registered.
    val resume = rememberUpdatedState(onResume)
    val pause = rememberUpdatedState(onPause)
    val destroy = rememberUpdatedState(onDestroy)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resume.value()
                Lifecycle.Event.ON_PAUSE -> pause.value()
                Lifecycle.Event.ON_DESTROY -> destroy.value()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition or the owner changes stops it
        // from firing afterwards.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
