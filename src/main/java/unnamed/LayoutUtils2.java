/*
 * Attaches views to linear layouts in code. linearParams reuses a child's LinearLayout params or
 * converts whatever params it has, and addView sets width, height and weight on them before adding
 * the child to the parent. Sizes, margins and padding all go through LayoutUtils.toPixels, which
 * turns the two sentinels into MATCH_PARENT and WRAP_CONTENT and scales every other value by
 * screen density. The many add and margin methods under other names forward to the same few
 * methods.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Builds linear layouts in code. Sizes, margins and padding are in dp; a size of -1001 fills
 * the parent and -999 wraps the content. Margins and gravity set on a child before it is added
 * are kept.
 */
public final class LayoutUtils2 {

    private LayoutUtils2() {
    }

    /** The view's LinearLayout params, created (keeping size and margins) when it has others. */
    public static LinearLayout.LayoutParams linearParams(View view) {
        // Read first so that an existing size or margins can be carried over.
        ViewGroup.LayoutParams current = view.getLayoutParams();
        // Returned as is, so the caller edits the params the view already holds.
        if (current instanceof LinearLayout.LayoutParams) {
            return (LinearLayout.LayoutParams) current;
        }
        LinearLayout.LayoutParams params;
        // Copying from margin params keeps width, height and margins; weight starts at 0.
        if (current instanceof ViewGroup.MarginLayoutParams) {
            params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) current);
        } else if (current != null) {
            // Plain params carry only width and height.
            params = new LinearLayout.LayoutParams(current);
        } else {
            // A view with no params yet starts out wrapping its content in both directions.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Set on the view so that later edits to the returned object apply to it.
        view.setLayoutParams(params);
        return params;
    }

    public static LinearLayout.LayoutParams layoutParamsOf(View view) {
        return linearParams(view);
    }

    public static LinearLayout.LayoutParams getParams(View view) {
        return linearParams(view);
    }

    public static void addView(ViewGroup parent, View child, int width, int height, int weight) {
        LinearLayout.LayoutParams params = linearParams(child);
        // Converted with the parent's density: for example, 48 at density 2.0 gives 96 px, and
        // -1001 gives MATCH_PARENT.
        params.width = LayoutUtils.toPixels(parent, width);
        params.height = LayoutUtils.toPixels(parent, height);
        // The int weight widens to float; 0 means the child takes no share of the extra space.
        params.weight = weight;
        // Passing the params to addView makes them the child's params, in place of any the parent
        // would generate.
        parent.addView(child, params);
    }

    public static void addChild(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void addChildView(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void addChildSized(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void add(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void addViewWithLayout(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void addWeightedChild(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    public static void addWithMargins(ViewGroup parent, View child, int width, int height, int weight) {
        addView(parent, child, width, height, weight);
    }

    /** Adds the child across the parent's width at its content height. */
    public static void addChild(ViewGroup parent, View child) {
        // Weight 0 keeps the child at its own measured height instead of stretching it.
        addView(parent, child, LayoutUtils.MATCH, LayoutUtils.WRAP, 0);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        linearParams(view).setMargins(LayoutUtils.toPixels(view, left), LayoutUtils.toPixels(view, top),
                LayoutUtils.toPixels(view, right), LayoutUtils.toPixels(view, bottom));
        // Setting the same params again makes the view request a new layout, so the new margins
        // take effect.
        view.setLayoutParams(view.getLayoutParams());
    }

    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        // Padding is set directly on the view and does not touch layout params; for example, 8 at
        // density 1.5 gives 12 px.
        view.setPadding(LayoutUtils.toPixels(view, left), LayoutUtils.toPixels(view, top),
                LayoutUtils.toPixels(view, right), LayoutUtils.toPixels(view, bottom));
    }
}
