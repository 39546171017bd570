/*
 * Pairs a status string with the index page body it returns.
 */
package com.hh.healthhub.dynamic.ui

import androidx.annotation.Keep

@Keep
data class GetIndexPageResponse (
    var status: String,
    var contents: BodyResponseIndexPage
)
