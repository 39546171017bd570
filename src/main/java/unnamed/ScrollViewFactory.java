package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/** A horizontal scroller that fills its parent's width and wraps its content's height. */
public final class ScrollViewFactory {

    private ScrollViewFactory() {
    }

    public static HorizontalScrollView create(Context context) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }
}
