/*
 * Immutable value carrying one LocalCamera; two instances are equal when their cameras are equal.
 */
package org.galsavik.sdk.libraries.vidyo.events

import org.galsavik.sdk.network.models.LocalCamera

data class LocalCameraRemoved(val camera: LocalCamera)
