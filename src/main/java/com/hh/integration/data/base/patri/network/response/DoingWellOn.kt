/*
 * Holds an id, a name and a display_name; @Keep stops code shrinking from removing or renaming it.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class DoingWellOn(
    var id: String,
    var name: String,
    var display_name: String
)
