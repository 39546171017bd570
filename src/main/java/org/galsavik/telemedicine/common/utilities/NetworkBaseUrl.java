/*
 * Maps the environment reported by LorlaNiaSdkManager to a socket host and an HTTP base URL, and
 * also exposes a fixed shortener path fragment. Both lookups read the environment on every call,
 * so a change there shows up on the next call. When there is no manager instance or no
 * environment, both fall back to the stage host, which is the same value their default branches
 * return.
 */
package org.galsavik.telemedicine.common.utilities;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.common.constants.NetworkConstants;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager;

public final class NetworkBaseUrl {
    public static final int $stable = 0;

    @NotNull
    public static final NetworkBaseUrl INSTANCE = new NetworkBaseUrl();

    /**
     * The fragment ends in ?, so query parameters can follow it directly.
     */
    @NotNull
    private static final String shortener = "/shortener?";

    private NetworkBaseUrl() {
    }

    @NotNull
    public final String getBaseSocketUrl() {
        LorlaNiaSdkManager instance = LorlaNiaSdkManager.Companion.getInstance();
        // A missing manager gives a null environment, which the check below returns on before the
        // switch, since switching on a null enum throws NullPointerException.
        LorlaNiaSdkManager.ENVIRONMENT environment = instance == null ? null : instance.getEnvironment();
        if (environment == null) {
            return "stage.conference.example";
        }
        switch (environment) {
            case LOCAL:
                return "http://conference.example";
            case DEV:
                return "dev.conference.example";
            case STAGE1:
                return "stage1.conference.example";
            case RC:
                return "rc.conference.example";
            case PREPROD:
                return "preprod.conference.example";
            case PROD:
                return "conference.example";
            case PRESTAGE:
                return "prestage.conference.example";
            case JIO_HH_BETA:
                return "beta.conference.example";
            case JIO_HH_PROD:
                return "care.conference.example";
            case CLOUD:
                return "cloud.conference.example";
            default:
                return "stage.conference.example";
        }
    }

    @NotNull
    public final String getShortener() {
        return shortener;
    }

    @NotNull
    public final String getBaseUrl() {
        LorlaNiaSdkManager instance = LorlaNiaSdkManager.Companion.getInstance();
        LorlaNiaSdkManager.ENVIRONMENT environment = instance == null ? null : instance.getEnvironment();
        if (environment == null) {
            return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
        }
        // Each case prepends NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN to a host, except
        // LOCAL, which returns a complete https URL on its own.
        switch (environment) {
            case LOCAL:
                return "https://conference.example";
            case DEV:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "dev.conference.example";
            case STAGE1:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage1.conference.example";
            case PRESTAGE:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "prestage.conference.example";
            // STAGE2 is listed explicitly here and yields the same URL as the null and default
            // paths.
            case STAGE2:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
            case RC:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "rc.conference.example";
            case PREPROD:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "preprod.conference.example";
            case PROD:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "conference.example";
            case JIO_HH_BETA:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "beta.conference.example";
            case JIO_HH_PROD:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "care.conference.example";
            case CLOUD:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "cloud.conference.example";
            default:
                return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + "stage.conference.example";
        }
    }
}
