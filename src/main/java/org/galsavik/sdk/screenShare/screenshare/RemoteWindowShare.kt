/*
 * Describes a remote window share by id and name; width, height and frame interval default to -1,
 * and the callback to null.
 */
package org.galsavik.sdk.screenShare.screenshare

data class RemoteWindowShare constructor(
        val width:Int = -1,
        val height:Int = -1,
        val frameInterval:Long = -1L,
        val id: String,
        val name: String,
        val windowShare: Any,
        val callback:Callback? = null
) {
    interface Callback{
        fun onSuccess(value: Any)
    }
}
