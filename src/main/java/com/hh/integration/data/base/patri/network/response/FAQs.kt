/*
 * Holds a title and sub_title string with an integer order_index, all mutable.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class FAQs(
    var title: String,
    var sub_title: String,
    var order_index: Int
)
