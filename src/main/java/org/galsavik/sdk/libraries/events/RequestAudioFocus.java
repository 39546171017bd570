/*
 * Declares an empty final class with no fields or methods.
 */
package org.galsavik.sdk.libraries.events;

public final class RequestAudioFocus {
}
