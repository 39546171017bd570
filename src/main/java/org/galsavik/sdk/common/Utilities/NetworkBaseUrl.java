/*
 * Maps the SDK manager's selected environment to server hosts. getBaseUrl builds the HTTP base
 * address by prefixing NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN to the environment's host,
 * while getBaseSocketUrl returns the bare host for socket use. Both methods read the environment
 * again on every call and cache nothing, so a change on the manager shows up in later results.
 * Both treat a missing manager or environment like STAGE2.
 */
package org.galsavik.sdk.common.Utilities;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.constants.NetworkConstants;
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager;

public final class NetworkBaseUrl {
    @NotNull
    public static final NetworkBaseUrl INSTANCE;

    private NetworkBaseUrl() {
    }

    static {
        NetworkBaseUrl networkBaseUrl = new NetworkBaseUrl();
        INSTANCE = networkBaseUrl;
    }

    @NotNull
    public final String getBaseUrl() {
        LorlaNiaSdkManager instance = LorlaNiaSdkManager.Companion.getInstance();
        // A missing manager instance and a manager with no environment both yield null here and
        // take the staging fallback below.
        LorlaNiaSdkManager.ENVIRONMENT environment = instance != null ? instance.getEnvironment() : null;
        String baseUrl;

        // The null case and the default branch both give the STAGE2 host, so an unset environment
        // talks to that staging server.
        if (environment == null) {
            baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
        } else {
            switch (environment) {
                case DEV:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "confdev.conference.example";
                    break;
                case STAGE1:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "confstage.conference.example";
                    break;
                case STAGE2:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
                    break;
                case RC:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "rc.conference.carrier.example";
                    break;
                case PREPROD:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "preprod.conferencepro.carrier.example";
                    break;
                case PROD:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "conferencepro.carrier.example";
                    break;
                // LOCAL is the only case that skips the prefix and returns a complete literal
                // address, and that address points at the RC host.
                case LOCAL:
                    baseUrl = "https://rc.conference.carrier.example";
                    break;
                case JIO_HH_BETA:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "healthhub.conference.example";
                    break;
                case JIO_HH_PROD:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "conferencehh.carrier.example";
                    break;
                case CLOUD:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "cloud.conference.example";
                    break;
                case PRESTAGE:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "prestage.conference.example";
                    break;
                // Reached only for environment constants not listed above.
                default:
                    baseUrl = NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
                    break;
            }
        }

        return baseUrl;
    }


    @NotNull
    public final String getBaseSocketUrl() {
        LorlaNiaSdkManager instance = LorlaNiaSdkManager.Companion.getInstance();
        LorlaNiaSdkManager.ENVIRONMENT environment = instance != null ? instance.getEnvironment() : null;
        // Starts at the STAGE2 host, which is kept when the environment is null.
        String socketUrl = "stage.conference.example";

        if (environment != null) {
            // Each case uses the same host that getBaseUrl joins to its prefix, so the two methods
            // agree for every environment except LOCAL.
            switch (environment) {
                case DEV:
                    socketUrl = "confdev.conference.example";
                    break;
                case STAGE1:
                    socketUrl = "confstage.conference.example";
                    break;
                case STAGE2:
                    socketUrl = "stage.conference.example";
                    break;
                case RC:
                    socketUrl = "rc.conference.carrier.example";
                    break;
                case PREPROD:
                    socketUrl = "preprod.conferencepro.carrier.example";
                    break;
                case PROD:
                    socketUrl = "conferencepro.carrier.example";
                    break;
                // For LOCAL the socket address is a local one carrying its own scheme and port,
                // while getBaseUrl targets the RC host.
                case LOCAL:
                    socketUrl = "http://localhost:9000";
                    break;
                case JIO_HH_BETA:
                    socketUrl = "healthhub.conference.example";
                    break;
                case JIO_HH_PROD:
                    socketUrl = "conferencehh.carrier.example";
                    break;
                case CLOUD:
                    socketUrl = "cloud.conference.example";
                    break;
                case PRESTAGE:
                    socketUrl = "prestage.conference.example";
                    break;
                default:
                    socketUrl = "stage.conference.example";
                    break;
            }
        }

        return socketUrl;
    }

}
