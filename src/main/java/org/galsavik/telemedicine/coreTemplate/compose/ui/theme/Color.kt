/*
 * Defines the call screen's fixed colours as opaque ARGB values, each exposed to Java through an
 * explicit getter name.
 */
package org.galsavik.telemedicine.coreTemplate.compose.ui.theme

import androidx.compose.ui.graphics.Color

// The call screen's dark palette; the JVM names let the Java composables read them (ColorKt.getX()).
@get:JvmName("getCoreUiBackground") val CoreUiBackground = Color(0xFF141414)
@get:JvmName("getCoreBackground") val CoreBackground = Color(0xFF2A2B2B)
@get:JvmName("getTabsBackground") val TabsBackground = Color(0xFF1F1F1F)
/**
 * TabsIndicator, toastBorder and ButtonColor share one blue, so changing one leaves the others as
 * they are.
 */
@get:JvmName("getTabsIndicator") val TabsIndicator = Color(0xFF3E7BFA)
@get:JvmName("getTextOffWhite") val TextOffWhite = Color(0xFFE6E6E6)
@get:JvmName("getLightGray") val LightGray = Color(0xFFB5B5B5)
@get:JvmName("getDividerColor") val DividerColor = Color(0xFF3A3A3A)
/**
 * The lower-case Kotlin names still get capitalised Java getters through their JvmName.
 */
@get:JvmName("getMoreViewBackground") val moreViewBackground = Color(0xFF2E2E2E)
@get:JvmName("getToastBorder") val toastBorder = Color(0xFF3E7BFA)
@get:JvmName("getButtonColor") val ButtonColor = Color(0xFF3E7BFA)
@get:JvmName("getDialogBackground") val DialogBackground = Color(0xFF262626)
@get:JvmName("getTransparent") val Transparent = Color.Transparent
