// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Endpoint;

/** A chat message sent in a conference. */
public class ChatMessage {
    public String body;

    public ChatMessage(String body) {
        this.body = body;
    }
}
