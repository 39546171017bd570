/*
 * Declares three constants, NONE, LEGACY and RECORDER, with no fields or methods.
 */
package org.galsavik.sdk.conference.model;

public enum Type {
    NONE,
    LEGACY,
    RECORDER;
}
