/*
 * Immutable value wrapping one LocalCamera; copy() can swap the camera while keeping the type.
 */
package org.galsavik.sdk.libraries.vidyo.events

import org.galsavik.sdk.network.models.LocalCamera

data class LocalCameraSelected(val camera: LocalCamera)
