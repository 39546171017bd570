/*
 * Declares a single dependency, the PreferenceHelper, for implementations to supply.
 */
package com.lorlania.core.di

import com.lorlania.core.utils.preferences.PreferenceHelper

interface PreferencesModule {
    val preferenceHelper: PreferenceHelper
}
