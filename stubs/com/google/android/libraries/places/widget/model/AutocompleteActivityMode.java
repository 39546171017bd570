/*
 * Stand-in for the Places SDK's AutocompleteActivityMode (the served Places 6.x needs a newer
 * Kotlin and Compose than this build): whether the search screen covers the app or overlays it.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
