/*
 * Holds one action record as seven strings plus a Boolean flag, and @Keep stops code shrinking
 * from renaming or removing its fields.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Action(
    var id: String,
    var content: String,
    var action: String,
    var action_android: String,
    var action_type: String,
    var title: String,
    var sendUserDetails: Boolean,
    var icon_url: String
)
