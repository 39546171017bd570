package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Builds relative layouts in code. A child's rules and margins are set on its own
 * RelativeLayout params, which adding it keeps. Sizes and margins are in dp; a size of -1001
 * fills the parent and -999 wraps the content.
 */
public final class LayoutUtils {
    static final int MATCH = -1001;
    static final int WRAP = -999;

    private LayoutUtils() {
    }

    static int toPixels(View view, int dp) {
        if (dp == MATCH) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (dp == WRAP) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** The view's RelativeLayout params, created (keeping size and margins) when it has others. */
    public static RelativeLayout.LayoutParams params(View view) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        if (current instanceof RelativeLayout.LayoutParams) {
            return (RelativeLayout.LayoutParams) current;
        }
        RelativeLayout.LayoutParams params;
        if (current instanceof ViewGroup.MarginLayoutParams) {
            params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) current);
        } else if (current != null) {
            params = new RelativeLayout.LayoutParams(current);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(params);
        return params;
    }

    public static void addRule(View view, int verb) {
        params(view).addRule(verb);
        view.setLayoutParams(view.getLayoutParams());
    }

    public static void applyStyle(View view, int verb) {
        addRule(view, verb);
    }

    public static void setElevation(View view, int verb) {
        addRule(view, verb);
    }

    public static void addRuleRelativeTo(View view, int verb, int anchorId) {
        params(view).addRule(verb, anchorId);
        view.setLayoutParams(view.getLayoutParams());
    }

    public static void addAnchorRule(View view, int verb, int anchorId) {
        addRuleRelativeTo(view, verb, anchorId);
    }

    public static void addAnchoredRule(View view, int verb, int anchorId) {
        addRuleRelativeTo(view, verb, anchorId);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        params(view).setMargins(toPixels(view, left), toPixels(view, top), toPixels(view, right), toPixels(view, bottom));
        view.setLayoutParams(view.getLayoutParams());
    }

    /** Margins in pixels, for positions measured on screen. */
    public static void setOffsets(View view, int left, int top, int right, int bottom) {
        params(view).setMargins(left, top, right, bottom);
        view.setLayoutParams(view.getLayoutParams());
    }

    public static void setHeight(View view, int height) {
        params(view).height = toPixels(view, height);
        view.setLayoutParams(view.getLayoutParams());
    }

    /** Adds the child with the given size, keeping the rules and margins set on it. */
    public static void addChild(ViewGroup parent, View child, int width, int height) {
        RelativeLayout.LayoutParams params = params(child);
        params.width = toPixels(parent, width);
        params.height = toPixels(parent, height);
        parent.addView(child, params);
    }

    public static void addView(ViewGroup parent, View child, int width, int height) {
        addChild(parent, child, width, height);
    }

    public static void addChildWithSize(ViewGroup parent, View child, int width, int height) {
        addChild(parent, child, width, height);
    }

    public static void addAlignedView(ViewGroup parent, View child, int width, int height) {
        addChild(parent, child, width, height);
    }

    /** Adds the child to a linear layout with the given size and weight. */
    public static void addChild(LinearLayout parent, View child, int width, int height, int weight) {
        LayoutUtils2.addView(parent, child, width, height, weight);
    }
}
