package org.galsavik.sdk.sdkmanager

/**
 * A client's receiver of video frames, registered with LorlaNiaSdkManager. This SDK stack hands it
 * no frames itself, so it declares nothing.
 */
interface LorlaNiaFrameListener
