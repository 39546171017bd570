package com.hh.healthhub.new_activity.views.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A "+" button that unfolds the action buttons laid out above it (the layout's children) and
 * folds them away again; the "+" turns by 45 degrees into an "x" while the menu is open. show()
 * and hide() show or hide the whole menu, folding it first.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final AddFloatingActionButton addButton;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        addButton = new AddFloatingActionButton(context);
        addButton.setOnClickListener(v -> toggle());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The "+" goes below the action buttons given in the layout, which start folded.
        addView(addButton);
        setActionsVisible(false);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            setActionsVisible(true);
            addButton.animate().rotation(45f);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setActionsVisible(false);
            addButton.animate().rotation(0f);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        collapse();
        setVisibility(View.GONE);
    }

    private void setActionsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
