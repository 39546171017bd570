/*
 * Holds the URL scheme prefix. The field is not final, so reassigning it changes every base URL
 * built afterwards.
 */
package org.galsavik.meet.common.constants;

import org.jetbrains.annotations.NotNull;

public final class NetworkConstants {
    @NotNull
    public static String BASE_CORPORATE_INITIAL_DOMAIN = "https://";
    @NotNull
    public static final NetworkConstants INSTANCE = new NetworkConstants();

    private NetworkConstants() {
    }
}
