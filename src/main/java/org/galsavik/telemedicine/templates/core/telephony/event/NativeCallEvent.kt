package org.galsavik.telemedicine.templates.core.telephony.event

/** A change of the phone's own call state: NativeCallRinging, NativeCallStart or NativeCallEnd. */
interface NativeCallEvent
