// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Connector;

/** Package set-up: keeps the UI context the connectors run under. */
public class ConnectorPkg {
    private static Object applicationUIContext;
    private static boolean initialized;

    public static void setApplicationUIContext(Object context) {
        applicationUIContext = context;
    }

    /** Succeeds once a UI context is set; a connector can then be created. */
    public static boolean initialize() {
        initialized = applicationUIContext != null;
        return initialized;
    }

    static boolean isInitialized() {
        return initialized;
    }
}
