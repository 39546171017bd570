/*
 * Turns WebRTC statistics JSON into a 1–5 network quality score for a media session, with packet
 * loss and jitter. For each remote user's consumers it works out loss over the interval since the
 * previous sample, and averages the per-peer downlink results into mRemoteStats. Local sending
 * tracks are scored the same way from a supplied stats array into mLocalStats. getNetworkQuality
 * and getNetworkInfo then combine the two sides. initNetworkStats must run first, because it
 * creates the prior-sample records and both Stats accumulators that the other methods dereference.
 * Each computing call also moves those prior records forward.
 */
package com.galsavik.jmmediasdk.core.stats;

import com.galsavik.jmcore.Consumer;
import com.galsavik.jmcore.Logger;
import com.galsavik.jmcore.MediaStackException;
import com.galsavik.jmcore.Producer;
import com.galsavik.jmmediasdk.NetworkStatistics;
import com.galsavik.jmmediasdk.core.room.RoomStore;
import com.galsavik.jmmediasdk.core.user.RemoteUser;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packet loss percentage of a sample = packets lost since the previous sample * 100
 * / (packets counted since the previous sample + packets lost since the previous sample).
 * For local stats, repaired packets are not counted as lost.
 */

public final class NetworkStats {
    /**
     * Log tag passed to every Logger.d call in this class.
     */
    @NotNull
    private final String TAG = "NetworkStats";

    /**
     * Set by initNetworkStats; getProducerStats reads stats from this producer and the camera
     * producer only when they are non-null.
     */
    @Nullable
    private Producer mMicProducer;
    @Nullable
    private Producer mCamProducer;
    /**
     * Written only by initNetworkStats and the NetworkStats() method, and read through
     * getInitialised.
     */
    private boolean initialised;
    /**
     * Raw cumulative counters from the previous local audio sample; localPacketLossPercentage
     * subtracts them from the next sample and then overwrites them.
     */
    @Nullable
    private localPriorData mLocalAPriorData;
    /**
     * Created zeroed by initNetworkStats along with the other local prior records.
     */
    @Nullable
    private localPriorData mLocalASPriorData;
    /**
     * Uplink accumulator; getLocalProducerStats overwrites its fields in place and returns this
     * same instance, so any holder of the reference sees later updates.
     */
    @Nullable
    private Stats mLocalStats;
    /**
     * Previous raw counters for the "video" entry of the local stats array.
     */
    @Nullable
    private localPriorData mLocalVPriorData;
    /**
     * Previous raw counters for the "share" entry of the local stats array.
     */
    @Nullable
    private localPriorData mLocalVSPriorData;
    /**
     * Averaged downlink result written by getConsumerStats; it keeps its previous values when no
     * peer qualifies on a given call.
     */
    @Nullable
    private Stats mRemoteStats;
    /**
     * Keyed by consumer id; each value holds that consumer's last raw packetsLost and
     * packetsReceived, so the loss can be worked out per interval.
     */
    @Nullable
    private HashMap<String, remotePriorData> remoteAudioPriorStats;
    @Nullable
    private HashMap<String, remotePriorData> remoteAudioSharePriorStats;
    /**
     * Used for video consumers; the VideoShare map below is the one passed for share consumers.
     */
    @Nullable
    private HashMap<String, remotePriorData> remoteVideoPriorStats;
    @Nullable
    private HashMap<String, remotePriorData> remoteVideoSharePriorStats;

    /**
     * Scores one remote user's downlink. Each consumer that is present gets interval loss and
     * jitter from getRemotePacketLossPercentage, and an absent consumer leaves an all-zero Stats.
     * The worse of the audio and video loss is mapped onto a 1–5 scale, and one level is taken off
     * when the combined jitter exceeds 40 ms. Each call advances the prior records of the
     * consumers it reads.
     */
    private final Stats getPeerStats(RemoteUser user) throws JSONException, MediaStackException {
        Stats remoteAPL = new Stats();
        Stats remoteVPL = new Stats();
        Stats remoteVideoShareIL = new Stats();
        Stats remoteShareIL = new Stats();
        Stats peerStats = new Stats();
        // Audio Consumer
        if (user.getAudioConsumer() != null) {
            remoteAPL = (this.getRemotePacketLossPercentage(user.getAudioConsumer(), this.remoteAudioPriorStats));
        }

        // Video Consumer
        if (user.getVideoConsumer() != null) {
            remoteVPL = (this.getRemotePacketLossPercentage(user.getVideoConsumer(), this.remoteVideoPriorStats));
        }

        // Share Consumer
        if (user.getShareConsumer() != null) {
            remoteShareIL = (this.getRemotePacketLossPercentage(user.getShareConsumer(), this.remoteVideoSharePriorStats));
        }
        // The share consumer adds only jitter; its loss does not affect the score. Example: audio
        // loss 2 and video loss 12 give 12.
        int packetLossPerce = Math.max(remoteAPL.getPacketLossPercentage(), remoteVPL.getPacketLossPercentage());

        // Every int value falls in exactly one bucket: anything at or below 1, including
        // negatives, gives 5, and anything over 15 gives 1. Example: a loss of 12 is above 10 and
        // at most 15, so the quality is 2.
        int downlinkQuality = 0;
        //Check packet-loss of Audio & Video
        if (packetLossPerce <= 1) {
            downlinkQuality = 5;
        } else if (packetLossPerce <= 3) {
            downlinkQuality = 4;
        } else if (packetLossPerce <= 10) {
            downlinkQuality = 3;
        } else if (packetLossPerce <= 15) {
            downlinkQuality = 2;
        } else if (packetLossPerce > 15) {
            downlinkQuality = 1;
        }

        peerStats.setPacketLossPercentage(packetLossPerce);
        // Takes the jitter of whichever of audio and video has strictly higher loss (video on a
        // tie), then adds the share jitter. Example: audio loss 2 with 0.01 s, video loss 5 with
        // 0.03 s, share 0.005 s gives 0.035 s, which is 35 ms after scaling.
        double jitter = ((remoteAPL.getPacketLossPercentage() > remoteVPL.getPacketLossPercentage()) ? remoteAPL.getJitter() : remoteVPL.getJitter()) + remoteShareIL.getJitter();
        jitter *= 1000.0; //convert from seconds to milliseconds
        peerStats.setJitter(jitter);
        //Check jitter of Audio/Video & Share
        if (downlinkQuality > 0) {
            if (jitter / 1 > 40.0) {
                downlinkQuality -= 1;
            }
        }
        peerStats.setDownLinkQuality(downlinkQuality);

        Logger.d(TAG, "RemoteStats of a Peer : DownlinkQuality: " + downlinkQuality + " PacketLoss: " + packetLossPerce + " Jitter: " + jitter);

        return peerStats;
    }


    /**
     * Reads the camera and microphone producers' stats and logs the jitter and packetsLost of
     * their remote-inbound-rtp entries. The Stats it returns is the fresh instance with all fields
     * at zero; the parsed values only reach the log.
     */
    private final Stats getProducerStats() throws MediaStackException, JSONException {
        Stats localProducerStats = new Stats();

        // Camera Producer
        if (this.mCamProducer != null) {
            // Get Stats of Camera Producer
            String localVStats = this.mCamProducer.getStats();
            JSONArray localVStatsArray = new JSONArray(localVStats);

            int statsArraySize2 = localVStatsArray.length();

            for (int i = 0; i < statsArraySize2; ++i) {
                // Iterate on JSON array elements to get stats
                final JSONObject jsnObj = localVStatsArray.getJSONObject(i);
                // The camera loop stops at the first remote-inbound-rtp entry. The microphone loop
                // below has no break, so the last matching entry's values are the ones logged.
                if (jsnObj.getString("type").equals("remote-inbound-rtp")) {
                    int localVideoJitter = jsnObj.getInt("jitter");
                    int localVideopacketsLost = jsnObj.getInt("packetsLost");
                    Logger.d(TAG, "MediaSoup localVideopacketsLoss: " + localVideopacketsLost + " localVideoJitter: " + localVideoJitter);
                    break;
                }
            }
        }

        //Mic Produced
        if (this.mMicProducer != null) {
            String localAStats = this.mMicProducer.getStats();
            JSONArray localAStatsArray = new JSONArray(localAStats);

            int localAudioJitter = 0;
            int localAudiopacketsLost = 0;

            int statsArraySize1 = localAStatsArray.length();
            for (int i = 0; i < statsArraySize1; ++i) {
                // Iterate on JSON array elements to get stats
                JSONObject jsnObj1 = localAStatsArray.getJSONObject(i);
                if (jsnObj1.getString("type").equals("remote-inbound-rtp")) {
                    localAudioJitter = jsnObj1.getInt("jitter");
                    localAudiopacketsLost = jsnObj1.getInt("packetsLost");
                }
            }
            Logger.d(TAG, "localAudioStats stats : localAudioJitter = " + localAudioJitter + " localAudiopacketsLost = " + localAudiopacketsLost);
        }
        return localProducerStats;
    }

    //For audio, video & share
    private final Stats getRemotePacketLossPercentage(Consumer consumer, HashMap<String, remotePriorData> remotePriorStats) throws MediaStackException, JSONException {
        int remotePacketLoss = 0;
        int remotePacketReceived = 0;
        float remotePPLosspercentage = 0.0F;
        int totalRemotePacketCount = 0;
        int newPacketsReceived;
        int newPacketsLost;

        Stats remoteStats = new Stats();

        String remoteAStats = consumer.getStats();
        JSONArray remoteAStatsArray = new JSONArray(remoteAStats);

        // A zeroed record is stored only the first time this consumer id is seen; on later calls
        // the new instance is dropped and the stored one is used.
        remotePriorData priorRecord = new remotePriorData();
        if (!remotePriorStats.containsKey(consumer.getId())) {
            remotePriorStats.put(consumer.getId(), priorRecord);
        }

        int remoteAudioSize = remoteAStatsArray.length();

        // Only the first inbound-rtp entry counts. If there is none, both counters stay 0 and the
        // jitter stays at its default 0.
        for (int j = 0; j < remoteAudioSize; ++j) {
            final JSONObject jsnObj2 = remoteAStatsArray.getJSONObject(j);
            if (jsnObj2.getString("type").equals("inbound-rtp")) {
                remoteStats.setJitter(jsnObj2.getDouble("jitter"));
                remotePacketLoss = jsnObj2.getInt("packetsLost");
                remotePacketReceived = jsnObj2.getInt("packetsReceived");
                break;
            }
        }

        // Counters are cumulative; only count what changed since the previous sample
        if (remotePacketReceived >= remotePriorStats.get(consumer.getId()).getMPriorRemotePacketsReceived()) {
            newPacketsReceived = remotePacketReceived - remotePriorStats.get(consumer.getId()).getMPriorRemotePacketsReceived();
        } else {
            // A counter below the stored one, as after the stats source restarts, is taken whole
            // as this interval's count instead of going negative.
            newPacketsReceived = remotePacketReceived;
        }

        if (newPacketsReceived == 0) {
            remoteStats.setPacketLossPercentage(100);
        }

        if (remotePacketLoss >= remotePriorStats.get(consumer.getId()).getMPriorRemotePacketLoss()) {
            newPacketsLost = remotePacketLoss - remotePriorStats.get(consumer.getId()).getMPriorRemotePacketLoss();
        } else {
            newPacketsLost = remotePacketLoss;
        }

        // Raw cumulative values are stored, not the deltas, so the next call differences against
        // them. Example: stored 1000 received and 10 lost, now 1190 and 20, gives 190 new received
        // and 10 new lost.
        remotePriorStats.get(consumer.getId()).setMPriorRemotePacketsReceived(remotePacketReceived);
        remotePriorStats.get(consumer.getId()).setMPriorRemotePacketLoss(remotePacketLoss);
        totalRemotePacketCount = newPacketsReceived + newPacketsLost;
        // A total of zero leaves the percentage at 0.0. Continuing the example, 10 * 100 / 200 =
        // 5.
        if (totalRemotePacketCount > 0) {
            // This is integer division done before widening to float, so 7 lost out of 200 yields
            // 3, not 3.5.
            remotePPLosspercentage = newPacketsLost * 100 / totalRemotePacketCount;
        }
        remoteStats.setPacketLossPercentage(Math.round(remotePPLosspercentage));
        return remoteStats;
    }


    /**
     * Goes over every remote user in the store that has consumers and averages their downlink
     * quality, loss and jitter into mRemoteStats. Peers scored 0 are left out of both the sums and
     * the count. mRemoteStats must already exist, which initNetworkStats ensures. Results are read
     * back through getMRemoteStats or getNetworkQuality, since this method returns nothing.
     */
    public final void getConsumerStats(@NotNull RoomStore jioStore) throws MediaStackException, JSONException {
        Stats remoteQuality = new Stats();

        int countRemoteUsersWithConsumers = 0;
        int downlinkQuality = 0;
        int packetLossPerce = 0;
        float jitter = 0.0f;

        for (RemoteUser user : jioStore.getRemoteUser().values()) {
            if (user.hasConsumers()) {
                Stats peerStats = getPeerStats(user);
                int temp = peerStats.getDownLinkQuality();
                if (temp > 0) {
                    countRemoteUsersWithConsumers += 1;
                    downlinkQuality += temp;
                    packetLossPerce += peerStats.getPacketLossPercentage();
                    jitter += (float) peerStats.getJitter();
                }
            }
        }

        if (countRemoteUsersWithConsumers > 0) {
            // Quality and loss are averaged with int division, so quality sums of 9 over 2 peers
            // give 4. Jitter uses float division, so 30 ms and 50 ms average to 40.0.
            this.mRemoteStats.setDownLinkQuality(Math.round(downlinkQuality / countRemoteUsersWithConsumers));
            this.mRemoteStats.setPacketLossPercentage(packetLossPerce / countRemoteUsersWithConsumers);
            this.mRemoteStats.setJitter((double) (jitter / countRemoteUsersWithConsumers));
        }

        Logger.d(this.TAG, "RemoteAvgStats -> DownlinkQuality: " + this.mRemoteStats.getDownLinkQuality() + " PacketLoss: " + this.mRemoteStats.getPacketLossPercentage() + " Jitter: " + this.mRemoteStats.getJitter());
    }

    @Nullable
    public final Stats getLocalProducerStats(@NotNull JSONArray statsArray) throws JSONException {
        Logger.d(TAG, "getLocalProducerStats()..");

        int uplinkQuality;
        uplinkQuality = 0;

        Stats localAudioStats = new Stats();
        Stats localVideoStats = new Stats();
        Stats localShareStats = new Stats();

        int i = 0;
        for (int statsCount = statsArray.length(); i < statsCount; ++i) {
            // A missing "mediaType" reads as an empty string from optString and matches no branch.
            JSONObject statObject = statsArray.optJSONObject(i);

            if (statObject.optString("mediaType").equals("audio")) {
                JSONArray statsArray1 = statObject.optJSONArray("stats");

                // localPacketLossPercentage updates mLocalAPriorData in place, so the log lines
                // below show the raw cumulative counters just stored, not the interval deltas.
                localAudioStats = this.localPacketLossPercentage(statsArray1, this.mLocalAPriorData);
                String tag = this.TAG;
                localPriorData audioPriorData = this.mLocalAPriorData;
                int packets = audioPriorData.getMPriorLocalPackets();
                audioPriorData = this.mLocalAPriorData;
                int packetLoss = audioPriorData.getMPriorLocalPacketLoss();
                audioPriorData = this.mLocalAPriorData;
                Logger.d(tag, "LocalAudioStats : Packets " + packets + " PacketLoss: " + packetLoss + " PacketsRepaired: " + audioPriorData.getMPriorlocalPacketsRepaired());
            } else if (statObject.optString("mediaType").equals("video")) {
                JSONArray statsArray1 = statObject.optJSONArray("stats");
                localVideoStats = this.localPacketLossPercentage(statsArray1, this.mLocalVPriorData);
                String tag = this.TAG;
                localPriorData videoPriorData = this.mLocalVPriorData;
                int packets = videoPriorData.getMPriorLocalPackets();
                videoPriorData = this.mLocalVPriorData;
                int packetLoss = videoPriorData.getMPriorLocalPacketLoss();
                videoPriorData = this.mLocalVPriorData;
                Logger.d(tag, "LocalVideoStats : Packets " + packets + " PacketLoss: " + packetLoss + " PacketsRepaired: " + videoPriorData.getMPriorlocalPacketsRepaired());
            } else if (statObject.optString("mediaType").equals("share")) {
                JSONArray statsArray1 = statObject.optJSONArray("stats");
                localShareStats = this.localPacketLossPercentage(statsArray1, this.mLocalVSPriorData);
                String tag = this.TAG;
                localPriorData sharePriorData = this.mLocalVSPriorData;
                int packets = sharePriorData.getMPriorLocalPackets();
                sharePriorData = this.mLocalVSPriorData;
                int packetLoss = sharePriorData.getMPriorLocalPacketLoss();
                sharePriorData = this.mLocalVSPriorData;
                Logger.d(tag, "LocalShareStats : Packets " + packets + " PacketLoss: " + packetLoss + " PacketsRepaired: " + sharePriorData.getMPriorlocalPacketsRepaired());
            }
        }

        // Same bucketing as getPeerStats, again from audio and video only; the share entry adds
        // only jitter.
        int packetLossPerce = Math.max(localVideoStats.getPacketLossPercentage(), localAudioStats.getPacketLossPercentage());

        //Check packet-loss of Audio & Video
        if (packetLossPerce <= 1) {
            uplinkQuality = 5;
        } else if (packetLossPerce <= 3) {
            uplinkQuality = 4;
        } else if (packetLossPerce <= 10) {
            uplinkQuality = 3;
        } else if (packetLossPerce <= 15) {
            uplinkQuality = 2;
        } else if (packetLossPerce > 15) {
            uplinkQuality = 1;
        }

        Stats localJitter = this.mLocalStats;
        localJitter.setPacketLossPercentage(packetLossPerce);

        // Same selection as on the downlink path, including video winning a tie. No scaling to
        // milliseconds is applied here, so the 40.0 test uses the jitter as it comes in the input.
        double jitter = ((localAudioStats.getPacketLossPercentage() > localVideoStats.getPacketLossPercentage()) ? localAudioStats.getJitter() : localVideoStats.getJitter()) + localShareStats.getJitter();
        localJitter = this.mLocalStats;
        localJitter.setJitter(jitter);


        //Check jitter of Audio/Video & Share
        if (uplinkQuality > 0) {
            // An uplink score of 1 becomes 0 here, and getNetworkQuality then treats the uplink
            // side as having no score.
            if (jitter / 1 > 40.0) {
                --uplinkQuality;
            }
        }

        localJitter = this.mLocalStats;
        localJitter.setUpLinkQuality(uplinkQuality);
        Logger.d(this.TAG, "LocalAvgStats -> UplinkQuality: " + uplinkQuality + " PacketLoss: " + packetLossPerce + " Jitter: " + (this.mLocalStats).getJitter());

        return this.mLocalStats;
    }

    /**
     * Combines uplink and downlink exactly as getNetworkQuality does, but only logs the result.
     */
    public final void getNetworkInfo() {
        //calculate Final Network-Quality
        int networkQuality;
        int packetLoss;
        double jitter;
        if (this.mRemoteStats.getDownLinkQuality() != 0 && this.mLocalStats.getUpLinkQuality() != 0) {
            networkQuality = Math.min(this.mRemoteStats.getDownLinkQuality(), this.mLocalStats.getUpLinkQuality());
            packetLoss = (this.mRemoteStats.getPacketLossPercentage() + this.mLocalStats.getPacketLossPercentage()) / 2;
            jitter = (this.mRemoteStats.getJitter() + this.mLocalStats.getJitter()) / (double) 2;
        } else if (this.mRemoteStats.getDownLinkQuality() > 0) {
            networkQuality = this.mRemoteStats.getDownLinkQuality();
            packetLoss = this.mRemoteStats.getPacketLossPercentage();
            jitter = this.mRemoteStats.getJitter();
        } else {
            networkQuality = this.mLocalStats.getUpLinkQuality();
            packetLoss = this.mLocalStats.getPacketLossPercentage();
            jitter = this.mLocalStats.getJitter();
        }

        Logger.d(this.TAG, "-----Final NetworkQuality -> " + networkQuality + " packetLoss: " + packetLoss + " jitter: " + jitter + " -----");
    }

    @NotNull
    public final NetworkStatistics getNetworkQuality() {
        //calculate Final Network-Quality
        int networkQuality;
        int packetLoss;
        double jitter;
        if (this.mRemoteStats.getDownLinkQuality() != 0 && this.mLocalStats.getUpLinkQuality() != 0) {
            networkQuality = Math.min(this.mRemoteStats.getDownLinkQuality(), this.mLocalStats.getUpLinkQuality());
            packetLoss = (this.mRemoteStats.getPacketLossPercentage() + this.mLocalStats.getPacketLossPercentage()) / 2;
            jitter = (this.mRemoteStats.getJitter() + this.mLocalStats.getJitter()) / (double) 2;
        } else if (this.mRemoteStats.getDownLinkQuality() > 0) {
            networkQuality = this.mRemoteStats.getDownLinkQuality();
            packetLoss = this.mRemoteStats.getPacketLossPercentage();
            jitter = this.mRemoteStats.getJitter();
        } else {
            networkQuality = this.mLocalStats.getUpLinkQuality();
            packetLoss = this.mLocalStats.getPacketLossPercentage();
            jitter = this.mLocalStats.getJitter();
        }

        // The remote and local loss values go into the result separately. The jitter cast to int
        // truncates, so 37.9 becomes 37.
        return new NetworkStatistics(networkQuality, this.mRemoteStats.getPacketLossPercentage(), this.mLocalStats.getPacketLossPercentage(), (int) jitter);
    }

    /**
     * Must precede every computing method. It replaces all prior records and both accumulators
     * with zeroed instances, so calling it again restarts the interval tracking, and the next
     * sample counts its full cumulative totals. Either producer may be null.
     */
    public final void initNetworkStats(@Nullable Producer micProducer, @Nullable Producer camProducer) {
        this.mMicProducer = micProducer;
        this.mCamProducer = camProducer;
        this.initialised = true;

        this.mLocalAPriorData = new localPriorData();
        this.mLocalVPriorData = new localPriorData();
        this.mLocalASPriorData = new localPriorData();
        this.mLocalVSPriorData = new localPriorData();
        this.remoteAudioPriorStats = new HashMap<>();
        this.remoteVideoPriorStats = new HashMap<>();
        this.remoteAudioSharePriorStats = new HashMap<>();
        this.remoteVideoSharePriorStats = new HashMap<>();

        this.mLocalStats = new Stats();
        this.mRemoteStats = new Stats();
    }

    //For audio, video & share
    @NotNull
    public final Stats localPacketLossPercentage(@Nullable JSONArray statsArray, @Nullable localPriorData mLocalPriorData) throws JSONException {
        Stats localStats = new Stats();

        if (statsArray == null) {
            return localStats;
        }

        int localPacketLoss = 0;
        int localPacketReceived = 0;
        int localPacketsRepaired = 0;
        float localPPLosspercentage = 0.0f;
        int totalRemotePacketCount = 0;
        double localJitter = 0.0d;
        JSONObject jsnObj = null;
        if (statsArray.length() != 0) {
            jsnObj = statsArray.getJSONObject(0);
        }

        if (jsnObj == null) {
            return localStats;
        }

        // optDouble returns NaN when "jitter" is absent, and that NaN carries into the jitter sum.
        // Missing int keys read as 0.
        localJitter = jsnObj.optDouble("jitter");
        localPacketLoss = jsnObj.optInt("packetsLost");
        localPacketsRepaired = jsnObj.optInt("packetsRepaired");
        localPacketReceived = jsnObj.optInt("packetCount");

        // Counters are cumulative; only count what changed since the previous sample
        if (localPacketReceived >= mLocalPriorData.getMPriorLocalPackets()) {
            localPacketReceived -= mLocalPriorData.getMPriorLocalPackets();
        }

        if (localPacketReceived == 0) {
            localStats.setPacketLossPercentage(100);
        }

        // As with the packet count, a lost or repaired value below the stored one is kept as it is
        // rather than differenced.
        if (localPacketLoss >= mLocalPriorData.getMPriorLocalPacketLoss()) {
            localPacketLoss -= mLocalPriorData.getMPriorLocalPacketLoss();
        }

        if (localPacketsRepaired >= mLocalPriorData.getMPriorlocalPacketsRepaired()) {
            localPacketsRepaired -= mLocalPriorData.getMPriorlocalPacketsRepaired();
        }

        // The locals now hold deltas, so the raw cumulative values are read again from the JSON
        // for storage.
        mLocalPriorData.setMPriorLocalPackets(jsnObj.optInt("packetCount"));
        mLocalPriorData.setMPriorLocalPacketLoss(jsnObj.optInt("packetsLost"));
        mLocalPriorData.setMPriorlocalPacketsRepaired(jsnObj.optInt("packetsRepaired"));

        // Repairs offset losses, with a floor of zero. Example: 8 lost and 3 repaired in the
        // interval leave 5, while 4 lost and 10 repaired leave 0.
        if (localPacketsRepaired > localPacketLoss) {
            localPacketLoss = 0;
        } else localPacketLoss = localPacketLoss - localPacketsRepaired;

        totalRemotePacketCount = localPacketReceived + localPacketLoss;
        if (totalRemotePacketCount > 0) {
            // Integer division again. Example: 5 lost and 195 counted gives 500 / 200 = 2.
            localPPLosspercentage = localPacketLoss * 100 / totalRemotePacketCount;
        }

        localStats.setJitter(localJitter);
        localStats.setPacketLossPercentage(Math.round(localPPLosspercentage));

        return localStats;
    }


    /**
     * This is declared void, so it is an ordinary method, not a constructor. The class relies on
     * the default constructor, which leaves every reference field null until initNetworkStats
     * runs.
     */
    public final void NetworkStats() {
        this.initialised = false;
    }

    public final boolean getInitialised() {
        return this.initialised;
    }

    public final void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }

    @Nullable
    public final localPriorData getMLocalAPriorData() {
        return this.mLocalAPriorData;
    }

    public final void setMLocalAPriorData(@Nullable localPriorData mLocalAPriorData) {
        this.mLocalAPriorData = mLocalAPriorData;
    }

    @Nullable
    public final localPriorData getMLocalASPriorData() {
        return this.mLocalASPriorData;
    }

    public final void setMLocalASPriorData(@Nullable localPriorData mLocalASPriorData) {
        this.mLocalASPriorData = mLocalASPriorData;
    }

    /**
     * Returns the same instance that getLocalProducerStats writes into and returns.
     */
    @Nullable
    public final Stats getMLocalStats() {
        return this.mLocalStats;
    }

    public final void setMLocalStats(@Nullable Stats mLocalStats) {
        this.mLocalStats = mLocalStats;
    }

    @Nullable
    public final localPriorData getMLocalVPriorData() {
        return this.mLocalVPriorData;
    }

    public final void setMLocalVPriorData(@Nullable localPriorData mLocalVPriorData) {
        this.mLocalVPriorData = mLocalVPriorData;
    }

    @Nullable
    public final localPriorData getMLocalVSPriorData() {
        return this.mLocalVSPriorData;
    }

    public final void setMLocalVSPriorData(@Nullable localPriorData mLocalVSPriorData) {
        this.mLocalVSPriorData = mLocalVSPriorData;
    }

    @Nullable
    public final Stats getMRemoteStats() {
        return this.mRemoteStats;
    }

    /**
     * getConsumerStats, getNetworkInfo and getNetworkQuality dereference this field with no null
     * check, so it must hold a Stats whenever they run.
     */
    public final void setMRemoteStats(@Nullable Stats mRemoteStats) {
        this.mRemoteStats = mRemoteStats;
    }

    @Nullable
    public final HashMap<String, remotePriorData> getRemoteAudioPriorStats() {
        return this.remoteAudioPriorStats;
    }

    public final void setRemoteAudioPriorStats(@Nullable HashMap<String, remotePriorData> remoteAudioPriorStats) {
        this.remoteAudioPriorStats = remoteAudioPriorStats;
    }

    @Nullable
    public final HashMap<String, remotePriorData> getRemoteAudioSharePriorStats() {
        return this.remoteAudioSharePriorStats;
    }

    public final void setRemoteAudioSharePriorStats(@Nullable HashMap<String, remotePriorData> remoteAudioSharePriorStats) {
        this.remoteAudioSharePriorStats = remoteAudioSharePriorStats;
    }

    @Nullable
    public final HashMap<String, remotePriorData> getRemoteVideoPriorStats() {
        return this.remoteVideoPriorStats;
    }

    public final void setRemoteVideoPriorStats(@Nullable HashMap<String, remotePriorData> remoteVideoPriorStats) {
        this.remoteVideoPriorStats = remoteVideoPriorStats;
    }

    @Nullable
    public final HashMap<String, remotePriorData> getRemoteVideoSharePriorStats() {
        return this.remoteVideoSharePriorStats;
    }

    public final void setRemoteVideoSharePriorStats(@Nullable HashMap<String, remotePriorData> remoteVideoSharePriorStats) {
        this.remoteVideoSharePriorStats = remoteVideoSharePriorStats;
    }

    public final void getTransportStats() {

    }

    /**
     * Plain value holder whose fields start at zero. Only the local path sets upLinkQuality and
     * only the remote path sets downLinkQuality; both are 0–5 as produced here. Loss is a whole
     * percent. Jitter is in milliseconds on the remote path and in the input's own unit on the
     * local path.
     */
    public static final class Stats {
        private double jitter;
        private int upLinkQuality;
        private int downLinkQuality;
        private int packetLossPercentage;


        public final double getJitter() {
            return this.jitter;
        }

        public final void setJitter(double jitter) {
            this.jitter = jitter;
        }

        public final int getUpLinkQuality() {
            return this.upLinkQuality;
        }

        public final void setUpLinkQuality(int upLinkQuality) {
            this.upLinkQuality = upLinkQuality;
        }

        public final int getDownLinkQuality() {
            return this.downLinkQuality;
        }

        public final void setDownLinkQuality(int downLinkQuality) {
            this.downLinkQuality = downLinkQuality;
        }

        public final int getPacketLossPercentage() {
            return this.packetLossPercentage;
        }

        public final void setPacketLossPercentage(int packetLossPercentage) {
            this.packetLossPercentage = packetLossPercentage;
        }
    }

    /**
     * Holds the last raw cumulative packetCount, packetsLost and packetsRepaired for one local
     * media type. The constructor sets the same zeros Java would give by default.
     */
    public static final class localPriorData {
        private int mPriorLocalPackets;
        private int mPriorLocalPacketLoss;
        private int mPriorlocalPacketsRepaired;

        public localPriorData() {
            this.mPriorLocalPackets = 0;
            this.mPriorLocalPacketLoss = 0;
            this.mPriorlocalPacketsRepaired = 0;
        }

        public final int getMPriorLocalPackets() {
            return this.mPriorLocalPackets;
        }

        public final void setMPriorLocalPackets(int mPriorLocalPackets) {
            this.mPriorLocalPackets = mPriorLocalPackets;
        }

        public final int getMPriorLocalPacketLoss() {
            return this.mPriorLocalPacketLoss;
        }

        public final void setMPriorLocalPacketLoss(int mPriorLocalPacketLoss) {
            this.mPriorLocalPacketLoss = mPriorLocalPacketLoss;
        }

        public final int getMPriorlocalPacketsRepaired() {
            return this.mPriorlocalPacketsRepaired;
        }

        public final void setMPriorlocalPacketsRepaired(int mPriorlocalPacketsRepaired) {
            this.mPriorlocalPacketsRepaired = mPriorlocalPacketsRepaired;
        }
    }

    /**
     * Holds the last raw cumulative packetsLost and packetsReceived for one remote consumer. Both
     * start at Java's default of zero, so a consumer's first interval is its full total.
     */
    public static final class remotePriorData {
        private int mPriorRemotePacketLoss;
        private int mPriorRemotePacketsReceived;

        public final int getMPriorRemotePacketLoss() {
            return mPriorRemotePacketLoss;
        }

        public final int getMPriorRemotePacketsReceived() {
            return mPriorRemotePacketsReceived;
        }

        public final void setMPriorRemotePacketLoss(int mPriorRemotePacketLoss) {
            this.mPriorRemotePacketLoss = mPriorRemotePacketLoss;
        }

        public final void setMPriorRemotePacketsReceived(int mPriorRemotePacketsReceived) {
            this.mPriorRemotePacketsReceived = mPriorRemotePacketsReceived;
        }
    }
}
