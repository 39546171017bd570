package com.galsavik.jmmediasdk

/**
 * Audio routes a caller can pick with setDevice.
 */
enum class DEVICETYPE {
    JMSPEAKER, JMHEADSET, JMEARPIECE, JMBLUETOOTH
}
