package com.google.firebase.perf.v1;

/**
 * Stand-in for firebase-perf's PerfMetric protobuf message (firebase-perf is not served): a metric
 * already encoded, handed to the data transport as its bytes.
 */
public final class PerfMetric {

    private final byte[] bytes;

    public PerfMetric(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
