// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
