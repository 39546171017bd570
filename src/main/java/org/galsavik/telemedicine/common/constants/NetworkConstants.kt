/*
 * Holds the HTTPS scheme prefix as one shared constant.
 */
package org.galsavik.telemedicine.common.constants

object NetworkConstants {
    const val BASE_CORPORATE_INITIAL_DOMAIN = "https://"
}
