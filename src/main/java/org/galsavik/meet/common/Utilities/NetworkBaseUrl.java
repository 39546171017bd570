/*
 * Builds the base URL for network calls by joining the shared scheme prefix from NetworkConstants
 * to a host chosen by the environment set on the SDK manager singleton. The choice is made on
 * every call, so a changed environment takes effect on the next call. When the manager or its
 * environment is missing, or the environment has no case here, the stage-2 host is used.
 */
package org.galsavik.meet.common.Utilities;

import org.jetbrains.annotations.NotNull;
import org.galsavik.meet.common.constants.NetworkConstants;
import org.galsavik.meet.common.constants.StringConstants;
import org.galsavik.meet.sdkmanager.LorlaNiaSdkManager;

public final class NetworkBaseUrl {

    @NotNull
    public static final NetworkBaseUrl INSTANCE = new NetworkBaseUrl();

    private NetworkBaseUrl() {
    }

    @NotNull
    public final String getBaseUrl() {
        LorlaNiaSdkManager instance = LorlaNiaSdkManager.Companion.getInstance();
        LorlaNiaSdkManager.ENVIRONMENT envSelection = null;
        // The manager singleton may be absent; the environment then stays null and falls through
        // to the stage-2 default.
        if (instance != null) {
            envSelection = instance.getEnvironment();
        }
        if (envSelection != null) {
            // For example, PROD yields the prefix followed by the PROD_API host, and DEV yields
            // the prefix followed by DEV_API.
            switch (envSelection) {
                case PROD:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.PROD_API;
                case PREPROD:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.PREPROD_API;
                case RC:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.RC_API;
                case STAGE1:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.STAGE_1_API;
                case JIO_HH_PROD:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.JioHH_Prod;
                case JIO_HH_BETA:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.JioHH_Beta3;
                case STAGE2:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.STAGE_2_API;
                case DEV:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.DEV_API;
                case CLOUD:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.CLOUD_API;
                case PRESTAGE:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.PRESTAGE_API;
                // Reached only by enum values without a case here, so a newly added environment
                // gets the stage-2 host until it is mapped.
                default:
                    return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.STAGE_2_API;
            }
        }
        return NetworkConstants.BASE_CORPORATE_INITIAL_DOMAIN + StringConstants.EnvironmentSelector.STAGE_2_API;
    }
}
