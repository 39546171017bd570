package org.galsavik.sdk.widget.composite.utils.rx

/**
 * Data class to maintain stateful value changes that is required to compare, current set of values with previous values
 * @param current Current set of values
 * @param previous Previous set of values that is emitted
 */

data class PairValues<T>(val current: T, val previous: T)
