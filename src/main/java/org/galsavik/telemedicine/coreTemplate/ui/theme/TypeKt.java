/*
 * Builds font families once, when the class loads, from bundled font resources. Each resource is
 * paired with a weight, so text styles can pick a face by the weight they request. Both families
 * live in static fields, and the second is reached through the getter below.
 */
package org.galsavik.telemedicine.coreTemplate.ui.theme;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamilyKt;
import com.hh.healthhub.R;
import unnamed.TextAlign;

/*
 * Core Fonts Style
 */
public final class TypeKt {
    /**
     * Seven resources, one per weight from ExtraLight to ExtraBold, each passed through
     * TextAlign.fontDefault with the same trailing arguments. The field is package-private, so
     * only classes in this package read it directly.
     */
    @NotNull
    static final FontFamily muktaFontType = FontFamilyKt.FontFamily(new Font[]{TextAlign.fontDefault(R.font.mukta_extra_bold, FontWeight.Companion.getExtraBold(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_bold, FontWeight.Companion.getBold(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_semi_bold, FontWeight.Companion.getSemiBold(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_extra_light, FontWeight.Companion.getExtraLight(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_medium, FontWeight.Companion.getMedium(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_regular, FontWeight.Companion.getNormal(), 0, 0, 12, null), TextAlign.fontDefault(R.font.mukta_light, FontWeight.Companion.getLight(), 0, 0, 12, null)});
    /**
     * Weight lookup resolves Normal to jio_type_black, as in the templates theme; SemiBold falls
     * back to jio_type_bold. Both Bold and Black resolve to jio_type_bold.
     */
    @NotNull
    private static final FontFamily jioFontFamily = FontFamilyKt.FontFamily(new Font[]{TextAlign.fontDefault(R.font.jio_type_black, FontWeight.Companion.getNormal(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_light, FontWeight.Companion.getLight(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_medium, FontWeight.Companion.getMedium(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_light_italic, FontWeight.Companion.getLight(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_bold, FontWeight.Companion.getBold(), 0, 0, 12, null), TextAlign.fontDefault(R.font.jio_type_bold, FontWeight.Companion.getBlack(), 0, 0, 12, null)});

    /**
     * Returns the family declared just above, the same instance on every call.
     */
    @NotNull
    public static final FontFamily getJioFontFamily() {
        return jioFontFamily;
    }

}
