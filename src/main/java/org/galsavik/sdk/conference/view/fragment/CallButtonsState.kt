package org.galsavik.sdk.conference.view.fragment

/** The call buttons whose state VidyoFragment reports through CallCallbacks. */
enum class CallButtonsState {
    Mic, Camera, Raisehand
}
