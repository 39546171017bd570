package org.galsavik.telemedicine.coreTemplate.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Holds the app's text styles; as a data class, copy() can change single styles while the rest
 * keep their defaults, and two instances with equal styles compare equal. Only outline sets a
 * color (colorPrimary), which overrides the caller's content color unless the call site passes
 * one; all other styles leave color to the caller. body4 sets lineHeight to 1.em, so each line is
 * exactly as tall as its 12sp font, with no extra leading. title and customToastHeading use a
 * different font family from all other styles, which use TypeKt.muktaFontType. Sizes do not shrink in
 * name order: h3 is 28sp while h4 is 32sp.
 */
data class AppTypography(
        val h1: TextStyle = TextStyle(
                fontWeight = FontWeight.W700,
                fontSize = 96.sp,
                fontFamily = TypeKt.muktaFontType,
        ),
        val h2: TextStyle = TextStyle(
                fontWeight = FontWeight.W700,
                fontSize = 60.sp,
                fontFamily = TypeKt.muktaFontType,
        ),
        val h3: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 28.sp,
                fontFamily = TypeKt.muktaFontType,
        ),
        val h4: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 32.sp,
                fontFamily = TypeKt.muktaFontType,
        ),
        val h5: TextStyle = TextStyle(
                fontWeight = FontWeight.W700,
                fontSize = 28.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val h6: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 24.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val h7: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 20.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val subtitle1: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 18.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val subtitle2: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 18.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val subtitle3: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val body1: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 16.sp,
                fontFamily = TypeKt.muktaFontType

        ),
        val body2: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 14.sp,
                fontFamily = TypeKt.muktaFontType

        ),
        val body3: TextStyle = TextStyle(
                fontWeight = FontWeight.W200,
                fontSize = 13.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val body4: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 12.sp,
                lineHeight = 1.em,
                fontFamily = TypeKt.muktaFontType
        ),
        val button: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val caption: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val caption1: TextStyle = TextStyle(
                fontWeight = FontWeight.W700,
                fontSize = 14.sp,
                fontFamily = TypeKt.muktaFontType
        ),
        val overline: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 16.sp,
                fontFamily = TypeKt.muktaFontType

        ),
        val outline: TextStyle = TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 11.sp,
                fontFamily = TypeKt.muktaFontType,
                color = Color(ColorKt.getColorPrimary().toULong())
        ),
        val initials: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 26.sp,
                fontFamily = TypeKt.muktaFontType,
        ),
        val title: TextStyle = TextStyle(
                fontWeight = FontWeight.W800,
                fontSize = 24.sp,
                fontFamily = TypeKt.getJioFontFamily(),
                letterSpacing = 0.3.sp,
                lineHeight = 28.sp,
        ),
        val customToastHeading: TextStyle = TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = 16.sp,
                fontFamily = TypeKt.getJioFontFamily(),
                lineHeight = 24.sp,
        )
)
