// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;
    public ErrorInfo(int errorCode) { this(errorCode, ""); }
    public ErrorInfo(int errorCode, String errorDescription) { this.errorCode = errorCode; this.errorDescription = errorDescription; }
    public int getErrorCode() { return errorCode; }
    public String getErrorDescription() { return errorDescription; }
    @Override public String toString() { return "errorCode:" + errorCode + " errorDescription:" + errorDescription; }
}
