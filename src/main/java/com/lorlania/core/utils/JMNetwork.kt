/*
 * Turns numeric quality codes into JMNetworkQuality samples and counts them per category. Either
 * checkConnection overload records a sample in realTimeQuality and bumps its counter.
 * getCurrentQuality is polled separately: it settles currentNetworkState once a counter reaches
 * its threshold, then zeroes all counters. currentNetworkState stays null until the first
 * threshold is reached.
 */
package com.lorlania.core.utils

data class JMNetwork(
    var stableQuality: Int = 0,
    var unstableQuality: Int = 0,
    var poorQuality: Int = 0,
    var detecting: Int = 0
) {
    /**
     * Only the constructor counters take part in the generated equals, hashCode, copy and
     * toString; these two properties do not.
     */
    var currentNetworkState: JMNetworkQuality? = null
    var realTimeQuality: JMNetworkQuality? = null

    private fun resetQuality() {
        stableQuality = 0
        unstableQuality = 0
        poorQuality = 0
        detecting = 0
    }

    /**
     * Any code not listed, such as 0, 6 or 7, is ignored and leaves the counters and
     * realTimeQuality unchanged.
     */
    fun checkConnection(quality: Int) {
        when (quality) {
            1, 2 -> resetQuality(JMNetworkQuality.GOOD)
            3 -> resetQuality(JMNetworkQuality.POOR)
            4, 5 -> resetQuality(JMNetworkQuality.BAD)
            8 -> resetQuality(JMNetworkQuality.DETECTING)
        }
    }

    fun getCurrentQuality(): JMNetworkQuality? {
        // The thresholds are 10 GOOD, 5 BAD, 5 POOR and 2 DETECTING samples. A hit zeroes every
        // counter, so the later checks then fail; at most one change happens per call, and earlier
        // checks win.
        if (stableQuality >= 10) {
            currentNetworkState = JMNetworkQuality.GOOD
            resetQuality()
        }
        if (unstableQuality >= 5) {
            currentNetworkState = JMNetworkQuality.BAD
            resetQuality()
        }
        if (poorQuality >= 5) {
            currentNetworkState = JMNetworkQuality.POOR
            resetQuality()
        }
        if (detecting >= 2) {
            currentNetworkState = JMNetworkQuality.DETECTING
            resetQuality()
        }
        return currentNetworkState
    }

    /**
     * Despite the name, this records a sample and does not reset anything.
     */
    private fun resetQuality(realTimeQuality: JMNetworkQuality) {
        this.realTimeQuality = realTimeQuality
        when (realTimeQuality) {
            JMNetworkQuality.GOOD -> stableQuality++
            JMNetworkQuality.POOR -> poorQuality++
            JMNetworkQuality.BAD -> unstableQuality++
            JMNetworkQuality.DETECTING -> detecting++
            else -> Unit
        }
    }

    /**
     * Order matters here. For example, tx=3 and rx=5 give BAD, because codes 4–5 are tested
     * before 3.
     */
    fun checkConnection(txQuality: Int, rxQuality: Int) {
        when {
            // For example, tx=8 and rx=3 give POOR, because POOR is tested before DETECTING, while
            // tx=2 and rx=8 give DETECTING.
            isQualityStable(txQuality, rxQuality) -> resetQuality(JMNetworkQuality.GOOD)
            isQualityUnStable(txQuality, rxQuality) -> resetQuality(JMNetworkQuality.BAD)
            isQualityPoor(txQuality, rxQuality) -> resetQuality(JMNetworkQuality.POOR)
            isQualityDetecting(txQuality, rxQuality) -> resetQuality(JMNetworkQuality.DETECTING)
        }
    }

    private fun isQualityDetecting(txQuality: Int, rxQuality: Int) =
        txQuality == 8 || rxQuality == 8

    private fun isQualityPoor(txQuality: Int, rxQuality: Int) =
        txQuality == 3 || rxQuality == 3

    private fun isQualityStable(txQuality: Int, rxQuality: Int) =
        (txQuality == 1 || txQuality == 2) && (rxQuality == 1 || rxQuality == 2)

    private fun isQualityUnStable(txQuality: Int, rxQuality: Int) =
        txQuality == 4 || rxQuality == 4 || txQuality == 5 || rxQuality == 5
}
