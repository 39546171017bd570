/*
 * Two video quality levels, HIGH and LOW; the constants carry no data.
 */
package org.galsavik.sdk.widget.composite.model;

public enum VideoQuality {
    HIGH,
    LOW
;

}
