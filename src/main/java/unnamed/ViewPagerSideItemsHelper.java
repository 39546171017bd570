package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import androidx.core.view.ViewCompat;

public final class ViewPagerSideItemsHelper {

    @NotNull
    public static final ViewPagerSideItemsHelper INSTANCE = new ViewPagerSideItemsHelper();

    public final void setShowSideItems(@NotNull final ViewPager2 viewPager2, final int itemMargin, final int pageMargin) {
        // Clipping is turned off because pages shifted into the padding would otherwise not be
        // drawn.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        // Keeps up to three pages on each side attached, so neighbours exist to be shown.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setPageTransformer((view, f) -> transformPage(pageMargin, itemMargin, viewPager2, view, f));
    }

    public static final void transformPage(int pageMargin, int itemMargin, ViewPager2 viewPager2, View page, float position) {
        // Shifts each page towards the current one so that its neighbours show at the sides
        float pageTransformerOffset = -((pageMargin * 2) + itemMargin);
        // Example: pageMargin 20 and itemMargin 10 give -50, so the page at position = 1 moves 50 px back
        // towards the current page.
        float translationValue = pageTransformerOffset * position;
        // Orientation 0 is horizontal. In right-to-left layout (direction 1) the shift is
        // mirrored.
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(viewPager2) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                translationValue = -translationValue;
            }
            page.setTranslationX(translationValue);
        } else {
            page.setTranslationY(translationValue);
        }
    }
}
