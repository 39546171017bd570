// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

/** Progress of a file upload or download. */
public class RtmMediaOperationProgress {
    public long totalSize;
    public long currentSize;
}
