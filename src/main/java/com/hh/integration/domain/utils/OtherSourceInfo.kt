/*
 * Pairs a preview text with its source URL, both plain strings.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class OtherSourceInfo(val preview_text: String, val source_url: String)
