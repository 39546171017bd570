/*
 * Feeds hand-built JSON stats reports to TransportStats and checks the NetworkStatistics it
 * returns: the link's quality level, and the local and remote packet losses as whole percents.
 */
package com.galsavik.jmmediasdk.core.stats;

import static org.junit.Assert.assertEquals;

import com.galsavik.jmmediasdk.NetworkStatistics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportStatsTest {

    /**
     * Builds a report of two entries, one per transport id, each holding a single stats object;
     * getTransportStats gets the send and receive ids to pick its entries.
     */
    private static JSONArray report(String sendId, JSONObject up, String recvId, JSONObject down) throws Exception {
        return new JSONArray()
                .put(new JSONObject().put("transport", sendId).put("stats", new JSONArray().put(up)))
                .put(new JSONObject().put("transport", recvId).put("stats", new JSONArray().put(down)));
    }

    @Test
    public void worseDirectionRatesTheLinkAndLossesAreKeptPerDirection() throws Exception {
        TransportStats stats = new TransportStats();
        // 3.4 % sent loss is level 2 up; 12 % received loss is level 4 down.
        NetworkStatistics result = stats.getTransportStats(
                report("send", new JSONObject().put("rtpPacketLossSent", 0.034),
                        "recv", new JSONObject().put("rtpPacketLossReceived", 0.12)),
                "send", "recv");
        // The link takes the worse direction's level, 4.
        assertEquals(4, result.getNetworkQuality());
        // Remote loss holds the received fraction and local loss the sent one, as whole percents:
        // 0.12 gives 12 and 0.034 gives 3.
        assertEquals(12, result.getRemotePacketLoss());
        assertEquals(3, result.getLocalPacketLoss());
    }

    @Test
    public void reportForOtherTransportsKeepsTheLastValues() throws Exception {
        TransportStats stats = new TransportStats();
        stats.getTransportStats(
                report("send", new JSONObject().put("rtpPacketLossSent", 0.0),
                        "recv", new JSONObject().put("rtpPacketLossReceived", 0.05)),
                "send", "recv");
        // The second report names only other transports, so none of its entries match and the
        // result repeats the first call's values kept in the instance: quality 3, remote loss 5
        // and local loss 0.
        NetworkStatistics result = stats.getTransportStats(
                report("old-send", new JSONObject().put("rtpPacketLossSent", 0.5),
                        "old-recv", new JSONObject().put("rtpPacketLossReceived", 0.5)),
                "send", "recv");
        assertEquals(3, result.getNetworkQuality());
        assertEquals(5, result.getRemotePacketLoss());
        assertEquals(0, result.getLocalPacketLoss());
    }
}
