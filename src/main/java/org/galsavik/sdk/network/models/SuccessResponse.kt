package org.galsavik.sdk.network.models

import unnamed.lt3

/**
 * Defaults to false rather than null, so constructing it without arguments yields an unsuccessful
 * result.
 */
data class SuccessResponse(@lt3("success")
                           var success: Boolean? = false,) {


}
