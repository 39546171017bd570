package unnamed;

import com.hh.healthhub.R;

/**
 * Attribute set of the order-tracking timeline view (values/miss3_attrs.xml).
 */
public final class ViewStyleables {
    public static final int[] timeline_style = R.styleable.HhTimelineView;

    private ViewStyleables() {
    }
}
