package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds children to frames with sizes given in dp, and gives access to a child's frame layout
 * params so callers can set its gravity. A size of -999 keeps the child at its content size.
 */
public final class GravityLayoutHelper {
    private static final int CONTENT_SIZE = -999;

    private GravityLayoutHelper() {
    }

    /** The view's FrameLayout params; a view without them gets new wrap-content params. */
    public static FrameLayout.LayoutParams getLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) params;
        }
        FrameLayout.LayoutParams frameParams = params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(params);
        view.setLayoutParams(frameParams);
        return frameParams;
    }

    public static FrameLayout.LayoutParams createLayoutParams(View view) {
        return getLayoutParams(view);
    }

    public static FrameLayout.LayoutParams frameParams(View view) {
        return getLayoutParams(view);
    }

    public static FrameLayout.LayoutParams getParams(View view) {
        return getLayoutParams(view);
    }

    private static int toPixels(View view, int dp) {
        if (dp == CONTENT_SIZE) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** Adds the child with the given size in dp, keeping the gravity already set on it. */
    public static void addChild(ViewGroup parent, View child, int widthDp, int heightDp) {
        FrameLayout.LayoutParams params = getLayoutParams(child);
        params.width = toPixels(parent, widthDp);
        params.height = toPixels(parent, heightDp);
        parent.addView(child, params);
    }

    public static void addView(ViewGroup parent, View child, int widthDp, int heightDp) {
        addChild(parent, child, widthDp, heightDp);
    }

    public static void addCenteredChild(ViewGroup parent, View child, int widthDp, int heightDp) {
        addChild(parent, child, widthDp, heightDp);
    }

    /** Adds the child filling the parent. */
    public static void addChild(ViewGroup parent, View child) {
        FrameLayout.LayoutParams params = getLayoutParams(child);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.addView(child, params);
    }

    public static void addGravityChild(ViewGroup parent, View child) {
        addChild(parent, child);
    }

    public static void addWithGravity(ViewGroup parent, View child) {
        addChild(parent, child);
    }
}
