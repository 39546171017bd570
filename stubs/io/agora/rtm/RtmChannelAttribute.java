// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

public class RtmChannelAttribute {
    private String key;
    private String value;
    public RtmChannelAttribute(String key, String value) { this.key = key; this.value = value; }
    public String getKey() { return key; }
    public String getValue() { return value; }
}
