/*
 * Tracks whether a view is expanded, along with an expanded-component id hint, and saves and
 * restores both through a Bundle. When a restored state is expanded, the view is handed to its
 * CoordinatorLayout parent through p.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableWidgetHelper {
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;
    public final View view;

    public ExpandableWidgetHelper(ExpandableHost expandableHost) {
        // The host must itself be a View, or this cast throws ClassCastException.
        this.view = (View) expandableHost;
    }

    public final void notifyParentLayout() {
        ViewParent parent = this.view.getParent();
        // Does nothing when the view is detached or its parent is not a CoordinatorLayout.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).p(this.view);
        }
    }

    public void onRestoreInstanceState(Bundle bundle) {
        // Missing keys fall back to false and 0, so an empty Bundle restores the collapsed
        // default.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // The parent is contacted only for an expanded state; a collapsed restore changes no
        // layout.
        if (this.expanded) {
            notifyParentLayout();
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
