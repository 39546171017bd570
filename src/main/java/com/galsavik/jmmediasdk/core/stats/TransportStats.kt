/*
 * Turns a per-transport stats JSON array into a NetworkStatistics snapshot. getTransportStats
 * expects the send transport entry at index 0 and the receive entry at index 1, and checks each
 * against the expected transport id. It passes the first stats object of each matching entry to
 * qualityAndPacketLoss, which maps a loss fraction to a level from 1 to 5. The combined results
 * are kept in fields, so a call where either side fails to match returns the last stored values.
 */
package com.galsavik.jmmediasdk.core.stats

import com.galsavik.jmmediasdk.NetworkStatistics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

class TransportStats {
    private var initialised: Boolean = true
    private var mNetworkQuality = 0
    private var mDownlinkPacketLoss = 0
    private var mUplinkPacketLoss = 0

    data class Stats(val quality: Int, val packetLoss: Int)


    @Throws(JSONException::class)
    fun getTransportStats(
        statsArray: JSONArray,
        sendTransportId: String,
        receiveTransportId: String
    ): NetworkStatistics? {
        if (initialised) {
            val sendTransportEntry = statsArray[0] as JSONObject
            val receiveTransportEntry = statsArray[1] as JSONObject

            var upStats: Stats? = null
            var downStats: Stats? = null
            // A mismatched id leaves this side null, and the field update further down is then
            // skipped.
            if (sendTransportId == sendTransportEntry.getString("transport")) {
                val sendStats = sendTransportEntry.getJSONArray("stats")[0] as JSONObject
                upStats = qualityAndPacketLoss(sendStats)
            }

            if (receiveTransportId == receiveTransportEntry.getString("transport")) {
                val receiveStats = receiveTransportEntry.getJSONArray("stats")[0] as JSONObject
                downStats = qualityAndPacketLoss(receiveStats)
            }

            if (upStats != null && downStats != null) {
                // When both levels are nonzero the higher (worse) one wins, e.g. up 2 and down 4
                // give 4; otherwise the nonzero one is used, e.g. up 0 and down 3 give 3.
                if (upStats.quality != 0 && downStats.quality != 0) {
                    mNetworkQuality = max(upStats.quality, downStats.quality)
                } else {
                    mNetworkQuality =
                        if (upStats.quality > 0) upStats.quality else downStats.quality
                }
                mUplinkPacketLoss = upStats.packetLoss
                mDownlinkPacketLoss = downStats.packetLoss
            }

            return NetworkStatistics(mNetworkQuality, mDownlinkPacketLoss, mUplinkPacketLoss, 0)
        }
        return null
    }

    // Quality level rises with the packet loss percentage; 0 when no loss value is reported.
    private fun qualityAndPacketLoss(stats: JSONObject): Stats {
        var quality = 0
        var packetLoss = 0
        // The sent-side key is used whenever it is present. optDouble yields NaN for a missing or
        // non-numeric value, which leaves both results at 0.
        val percentageLoss = if (!stats.has("rtpPacketLossSent")) {
            stats.optDouble("rtpPacketLossReceived")
        } else {
            stats.optDouble("rtpPacketLossSent")
        }
        if (!percentageLoss.isNaN()) {
            // The value is treated as a fraction and toInt truncates: 0.12 becomes 12 and gives
            // level 4, and 0.019 becomes 1 and gives level 1.
            val lossPercent = percentageLoss * 100
            packetLoss = lossPercent.toInt()
            quality = when {
                (packetLoss <= 1) -> 1
                (packetLoss in 2..3) -> 2
                (packetLoss in 4..10) -> 3
                (packetLoss in 11..15) -> 4
                (packetLoss > 15) -> 5
                else -> {
                    packetLoss = 0
                    0
                }
            }
        }
        return Stats(quality, packetLoss)
    }

    companion object {
        private const val TAG = "TransportStats"
    }
}
