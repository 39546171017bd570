/*
 * Pairs an Int image value with a title and a description text.
 */
package com.hh.healthhub.bpmonitor.model

import androidx.annotation.Keep

@Keep
data class BpDiagnosticCutOffModel(val image: Int, val title:String, val desc:String)
