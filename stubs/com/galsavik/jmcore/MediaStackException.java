// Stand-in for libjmmediastack's Java side (com.galsavik.jmcore, a mediasoup-style client whose native
// library is absent here): keeps ids, state and stats in plain objects so the SDK code runs.
package com.galsavik.jmcore;

public class MediaStackException extends Exception {
    public MediaStackException(String message) { super(message); }
}
