/*
 * Navigation rail view that supplies the rail's item margin and item layout resources. It also
 * lets its height reach the size offered under an unspecified height spec.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class NavigationRailViewCompat extends NavigationRailView {
    public NavigationRailViewCompat(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return MaterialDimens.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return MaterialLayouts.mtrl_navigation_rail_item;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Mode 0 is MeasureSpec.UNSPECIFIED. In that case the height is raised to the spec size
        // when the measured height is smaller, so a measured 400 with a spec size of 600 becomes
        // 600. The width keeps its measured size and state.
        if (View.MeasureSpec.getMode(i2) == 0) {
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(getMeasuredHeight(), View.MeasureSpec.getSize(i2)));
        }
    }
}
