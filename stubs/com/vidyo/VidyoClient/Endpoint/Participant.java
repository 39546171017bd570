// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Endpoint;

/** A member of a conference. */
public class Participant {
    public String id;
    public String name;
    public String userId;
    private final boolean local;

    public Participant(String id, String name, String userId, boolean local) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }
}
