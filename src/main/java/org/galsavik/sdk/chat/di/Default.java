/*
 * Marks ChatModule's Retrofit parameter; CLASS retention keeps it out of runtime reflection.
 */
package org.galsavik.sdk.chat.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Default {
}
