/*
 * Stand-in for the Places SDK's TypeFilter (the served Places 6.x needs a newer Kotlin and Compose
 * than this build): the kind of results an autocomplete search is limited to.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
