/*
 * Immutable value carrying one LocalCamera; data-class equality and hashCode compare that camera.
 */
package org.galsavik.sdk.libraries.vidyo.events

import org.galsavik.sdk.network.models.LocalCamera

data class LocalCameraAdded(val camera: LocalCamera)
