/*
 * Holds a pair of negative and positive counts as mutable integers.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class CountValue(var Negative: Int, var Positive: Int)
