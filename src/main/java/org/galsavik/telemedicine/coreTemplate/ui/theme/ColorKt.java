/*
 * Defines a color palette as packed long values computed once when the class loads, each returned
 * by its own static getter with no further work. One entry is an array of eight boxed Color
 * objects rather than a long. The button in customViews reads getWhite20T for its background and
 * getTextBlue for its title. Several names are built from the same argument and so hold equal
 * values.
 */
package org.galsavik.telemedicine.coreTemplate.ui.theme;

import org.jetbrains.annotations.NotNull;
import androidx.compose.ui.graphics.Color;
import unnamed.ColorValue;


/*
 * Colors
 */
public final class ColorKt {
    /**
     * The Color factory returns a packed long here, so every field and getter carries a primitive
     * long rather than a Color object.
     */
    private static final long Black80 = androidx.compose.ui.graphics.ColorKt.Color(4060742940L);
    private static final long CharcoalGrey = androidx.compose.ui.graphics.ColorKt.Color(4282400832L);
    private static final long BlackBackGround = androidx.compose.ui.graphics.ColorKt.Color(4279571228L);
    private static final long ColorDarkRed = androidx.compose.ui.graphics.ColorKt.Color(4291172644L);
    /**
     * Built through the int overload of Color, unlike the other fields, which pass long literals;
     * the rounded button uses it as its background.
     */
    private static final long White20T = androidx.compose.ui.graphics.ColorKt.Color(1711276031);
    private static final long ColorRed = androidx.compose.ui.graphics.ColorKt.Color(4293486961L);
    /**
     * TextBlue and ChatUserName are built from the same argument, so they are equal; editing one
     * does not change the other.
     */
    private static final long TextBlue = androidx.compose.ui.graphics.ColorKt.Color(4287933427L);
    /**
     * CoreBackground and TileBackground share one argument and hold equal values in separate
     * fields.
     */
    private static final long CoreBackground = androidx.compose.ui.graphics.ColorKt.Color(4281019179L);
    @NotNull
    private static final Color[] videoViewBackground = {ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4292581962L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4283540876L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4289094260L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4284572331L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4285689498L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4287661179L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4284904077L)), ColorValue.box(androidx.compose.ui.graphics.ColorKt.Color(4286277261L))};
    /**
     * darkGray and indicator_grey are built from the same argument.
     */
    private static final long darkGray = androidx.compose.ui.graphics.ColorKt.Color(4284111450L);
    private static final long TileBackground = androidx.compose.ui.graphics.ColorKt.Color(4281019179L);
    private static final long MenuBgColor = androidx.compose.ui.graphics.ColorKt.Color(4279703578L);
    private static final long ChatNameBackground = androidx.compose.ui.graphics.ColorKt.Color(4294698484L);
    private static final long ChatEditTextBackground = androidx.compose.ui.graphics.ColorKt.Color(4281545523L);
    private static final long ChatEditText = androidx.compose.ui.graphics.ColorKt.Color(4288782753L);
    private static final long ChatUserName = androidx.compose.ui.graphics.ColorKt.Color(4287933427L);
    private static final long ChatTileBackground = androidx.compose.ui.graphics.ColorKt.Color(4281940807L);
    private static final long buttonBackground = androidx.compose.ui.graphics.ColorKt.Color(4279321828L);
    private static final long colorPrimary = androidx.compose.ui.graphics.ColorKt.Color(4281425083L);
    private static final long recording_red = androidx.compose.ui.graphics.ColorKt.Color(4288680704L);
    private static final long indicator_white = androidx.compose.ui.graphics.ColorKt.Color(4292927712L);
    private static final long indicator_grey = androidx.compose.ui.graphics.ColorKt.Color(4284111450L);
    private static final long blueSwitchColor = androidx.compose.ui.graphics.ColorKt.Color(4283989228L);

    /**
     * Each getter returns its stored field as is; none computes or allocates.
     */
    public static final long getBlack80() {
        return Black80;
    }

    public static final long getBlackBackGround() {
        return BlackBackGround;
    }

    public static final long getBlueSwitchColor() {
        return blueSwitchColor;
    }

    public static final long getButtonBackground() {
        return buttonBackground;
    }

    public static final long getCharcoalGrey() {
        return CharcoalGrey;
    }

    public static final long getChatEditText() {
        return ChatEditText;
    }

    public static final long getChatEditTextBackground() {
        return ChatEditTextBackground;
    }

    public static final long getChatNameBackground() {
        return ChatNameBackground;
    }

    public static final long getChatTileBackground() {
        return ChatTileBackground;
    }

    public static final long getChatUserName() {
        return ChatUserName;
    }

    public static final long getColorDarkRed() {
        return ColorDarkRed;
    }

    public static final long getColorPrimary() {
        return colorPrimary;
    }

    public static final long getColorRed() {
        return ColorRed;
    }

    public static final long getCoreBackground() {
        return CoreBackground;
    }

    public static final long getDarkGray() {
        return darkGray;
    }

    public static final long getIndicator_grey() {
        return indicator_grey;
    }

    public static final long getIndicator_white() {
        return indicator_white;
    }

    public static final long getMenuBgColor() {
        return MenuBgColor;
    }

    public static final long getRecording_red() {
        return recording_red;
    }

    public static final long getTextBlue() {
        return TextBlue;
    }

    public static final long getTileBackground() {
        return TileBackground;
    }

    @NotNull
    public static final Color[] getVideoViewBackground() {
        return videoViewBackground;
    }

    public static final long getWhite20T() {
        return White20T;
    }
}
