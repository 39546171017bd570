/*
 * Manufacturer names compared by exact, case-sensitive match with Build.MANUFACTURER to choose a
 * device communicator.
 */
package org.galsavik.meet.audio.communicator;

public @interface DeviceManufacturer {
    String SAMSUNG = "samsung";
    String HUAWEI = "HUAWEI";
    String HTC = "HTC";
    String GOOGLE = "Google";
    String MOTOROLA = "motorola";
    String LG = "LGE";
    String SONY = "Sony";
}
