/*
 * Java-callable forms of Compose's text value classes (TextAlign, TextOverflow, FontStyle) and of
 * Font's $default helper, for the decompiled composables of org.galsavik.telemedicine. A value
 * class's hash code is its underlying value, which finds the boxed constant of a raw value.
 */
@file:JvmName("TextAlign")

package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

fun center(): TextAlign = TextAlign.Center

fun start(): TextAlign = TextAlign.Start

fun justify(): TextAlign = TextAlign.Justify

fun box(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }

fun ellipsis(): TextOverflow = TextOverflow.Ellipsis

fun clip(): TextOverflow = TextOverflow.Clip

fun normalStyle(): FontStyle = FontStyle.Normal

fun italicStyle(): FontStyle = FontStyle.Italic

fun boxFontStyle(value: Int): FontStyle? = FontStyle.values().first { it.hashCode() == value }

fun fontDefault(resId: Int, weight: FontWeight?, style: Int, loadingStrategy: Int, mask: Int, marker: Any?): Font =
    Font(resId, if (mask and 2 != 0) FontWeight.Normal else weight!!,
        if (mask and 4 != 0) FontStyle.Normal else boxFontStyle(style)!!)

/** A TextStyle of the given size, weight, family, letter spacing and line height (TextUnits packed). */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: TextUnit, lineHeight: TextUnit): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)

/** A TextStyle of the given size, weight, font style and decoration. */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle, textDecoration: TextDecoration?): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontStyle = fontStyle, textDecoration = textDecoration)

/** A Material 3 Typography whose null styles keep their defaults. */
fun typography(
    displayLarge: TextStyle?, displayMedium: TextStyle?, displaySmall: TextStyle?, headlineLarge: TextStyle?, headlineMedium: TextStyle?,
    headlineSmall: TextStyle?, titleLarge: TextStyle?, titleMedium: TextStyle?, titleSmall: TextStyle?, bodyLarge: TextStyle?,
    bodyMedium: TextStyle?, bodySmall: TextStyle?, labelLarge: TextStyle?, labelMedium: TextStyle?, labelSmall: TextStyle?
): Typography {
    val d = Typography()
    return Typography(
        displayLarge ?: d.displayLarge, displayMedium ?: d.displayMedium, displaySmall ?: d.displaySmall,
        headlineLarge ?: d.headlineLarge, headlineMedium ?: d.headlineMedium, headlineSmall ?: d.headlineSmall,
        titleLarge ?: d.titleLarge, titleMedium ?: d.titleMedium, titleSmall ?: d.titleSmall,
        bodyLarge ?: d.bodyLarge, bodyMedium ?: d.bodyMedium, bodySmall ?: d.bodySmall,
        labelLarge ?: d.labelLarge, labelMedium ?: d.labelMedium, labelSmall ?: d.labelSmall
    )
}
