package org.galsavik.sdk.socket

/** The socket's disconnect-active-call event, which BaseActivity receives and only logs. */
class DisconnectActiveCallData
