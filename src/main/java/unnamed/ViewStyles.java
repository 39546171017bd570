/*
 * Helpers for view padding and text styling. The dp padding variants all go through setPaddingDp,
 * which converts each side with DensityUtils.dpToPx, while setPaddingPx passes pixel values
 * straight through. applyDefaultFont loads a bundled typeface through FontManager and hands it to
 * applyTextStyle.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shared view style helper functions.
 */
public class ViewStyles {
    public static void setPaddingDp(View view, int left, int top, int right, int bottom) {
        view.setPadding(DensityUtils.dpToPx(left), DensityUtils.dpToPx(top), DensityUtils.dpToPx(right), DensityUtils.dpToPx(bottom));
    }

    public static void setPaddingAll(View view, int paddingDp) {
        setPaddingDp(view, paddingDp, paddingDp, paddingDp, paddingDp);
    }

    public static void setPaddingSymmetric(View view, int leftAndRightDp, int topAndBottomDp) {
        // For example, (view, 16, 8) gives 16dp left and right and 8dp top and bottom.
        setPaddingDp(view, leftAndRightDp, topAndBottomDp, leftAndRightDp, topAndBottomDp);
    }

    public static void setPaddingPx(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void applyDefaultFont(TextView textView, int textColor, int sizeDp) {
        Typeface typeface = FontManager.getInstance().getTypeface(textView.getContext(), "fonts/JioType-Medium.ttf");
        applyTextStyle(textView, textColor, sizeDp, typeface);
    }

    public static void applyTextStyle(TextView textView, int textColor, int sizeDp, Typeface typeface) {
        textView.setTextColor(textColor);
        // COMPLEX_UNIT_DIP scales the size with screen density but not with the user's font scale
        // setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        textView.setTypeface(typeface);
    }
}
