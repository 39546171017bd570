/*
 * Builds two values once, at class load: a font family from bundled font resources, and a Material
 * 3 Typography whose eight custom styles all use that family. Getters expose both values, and
 * CoreAndroidTheme passes the typography to MaterialTheme.
 */
package org.galsavik.telemedicine.templates.core.ui.theme;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.material3.Typography;
import com.hh.healthhub.R;
import unnamed.TextAlign;

public final class TypeKt {
    @NotNull
    private static final FontFamily jioFontFamily;
    @NotNull
    private static final Typography CoreTypography;

    static {
        // Each entry pairs a font resource with a weight, and the family picks a font by the
        // weight a style requests. The black and medium files are each registered twice, also
        // under Normal and SemiBold, so text asking for those weights uses them.
        FontFamily fontFamily = FontFamilyKt.FontFamily(new Font[]{TextAlign.fontDefault(R.font.jio_type_black, FontWeight.Companion.getBlack(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_light, FontWeight.Companion.getLight(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_medium, FontWeight.Companion.getMedium(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_bold, FontWeight.Companion.getBold(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_black, FontWeight.Companion.getNormal(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_medium, FontWeight.Companion.getSemiBold(), 0, 0, 12, null)});
        jioFontFamily = fontFamily;
        // The same locals are reused for every style. Each block sets every value it passes before
        // calling textStyle; otherwise a value from the previous style would carry over.
        FontWeight weight = FontWeight.Companion.getNormal();
        long fontSize = TextUnitKt.getSp(24);
        long lineHeight = TextUnitKt.getSp(28);
        FontFamily family = jioFontFamily;
        long letterSpacing = TextUnitKt.getEm(-0.03);
        // Headline: 24 sp text on a 28 sp line, with letter spacing of -0.03 em, which is about
        // -0.72 sp at this size.
        TextStyle headline = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        family = jioFontFamily;
        fontSize = TextUnitKt.getSp(14);
        lineHeight = TextUnitKt.getSp(20);
        letterSpacing = TextUnitKt.getEm(-0.005);
        // Bold is passed directly, so weight still holds Normal afterwards; the next block sets
        // Medium before using it.
        TextStyle subtitle2 = TextAlign.textStyle(fontSize, FontWeight.Companion.getBold(), family, letterSpacing, lineHeight);
        // Every remaining style uses Medium weight and -0.005 em spacing and differs only in size
        // and line height: 18/24, 16/24, 14/20, 12/24, 12/16 and 24/32 sp.
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(18);
        lineHeight = TextUnitKt.getSp(24);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle subtitle1 = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(16);
        lineHeight = TextUnitKt.getSp(24);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle body1 = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(14);
        lineHeight = TextUnitKt.getSp(20);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle body2 = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(12);
        lineHeight = TextUnitKt.getSp(24);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle caption = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(12);
        lineHeight = TextUnitKt.getSp(16);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle overline = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        weight = FontWeight.Companion.getMedium();
        fontSize = TextUnitKt.getSp(24);
        lineHeight = TextUnitKt.getSp(32);
        family = jioFontFamily;
        letterSpacing = TextUnitKt.getEm(-0.005);
        TextStyle largeBody = TextAlign.textStyle(fontSize, weight, family, letterSpacing, lineHeight);
        // The eight custom styles are placed by argument position; the null positions get no
        // custom style here.
        CoreTypography = TextAlign.typography(null, null, null, headline, null, subtitle2, subtitle1, body1, body2, largeBody, null, overline, null, null, caption);
    }

    @NotNull
    public static final Typography getCoreTypography() {
        return CoreTypography;
    }

    @NotNull
    public static final FontFamily getJioFontFamily() {
        return jioFontFamily;
    }
}
