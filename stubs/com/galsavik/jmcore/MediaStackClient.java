// Stand-in for libjmmediastack's Java side (com.galsavik.jmcore, a mediasoup-style client whose native
// library is absent here): keeps ids, state and stats in plain objects so the SDK code runs.
package com.galsavik.jmcore;

public class MediaStackClient {
    private static boolean initialized;
    public static void initialize(android.content.Context context) { initialized = true; }
    public static boolean isInitialized() { return initialized; }
    public static String version() { return "stand-in"; }
}
