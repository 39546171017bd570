/*
 * A zero-argument function object whose invoke returns the held response's string form. When the
 * response is null, Kotlin's nullable toString returns "null".
 */
package org.galsavik.sdk.conference.view.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.galsavik.sdk.conference.model.RoomDetailsWithPinResponse

class RoomDetailsWithPinLambda(private val response: RoomDetailsWithPinResponse?) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String= response.toString()

}
