/*
 * Holds a JSON response body whose only field is a nullable success flag, mapped by Gson.
 */
package org.galsavik.sdk.network.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults to false, but the type allows null, so callers must handle null too.
 */
data class SuccessResponse(@SerializedName("success")
                           var success: Boolean? = false,) {


}
