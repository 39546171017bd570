/*
 * Carries a status and its contents, both plain, mutable strings.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class IsBookmakDataUpdated(var status:String,var contents:String)
