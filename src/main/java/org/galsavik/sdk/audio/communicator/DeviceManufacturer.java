package org.galsavik.sdk.audio.communicator;

/**
 * Device manufacturer id used to identify the device manufacturer
 * and apply the correct {@link DeviceCommunicator}
 */
public @interface DeviceManufacturer {
    /**
     * Values are matched case-sensitively against Build.MANUFACTURER, so keep their exact case.
     */
    String SAMSUNG = "samsung";
    String HUAWEI = "HUAWEI";
    String HTC = "HTC";
    String GOOGLE = "Google";
    String MOTOROLA = "motorola";
    String SONY = "Sony";
    String LG = "LGE";
}
