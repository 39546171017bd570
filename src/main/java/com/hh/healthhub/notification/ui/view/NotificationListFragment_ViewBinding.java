/*
 * Binds a NotificationListFragment's list, its swipe-to-refresh container and its empty-state
 * frame from a given root view into its fields, and unbind clears them again.
 */
package com.hh.healthhub.notification.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class NotificationListFragment_ViewBinding implements Unbinder {
    public NotificationListFragment target;

    public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id or holds a different view type, so the
        // fragment's layout must contain all three views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationListView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeLayout'",
                SwipeRefreshLayout.class);
        target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen,
                "field 'mEmptyScreen'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NotificationListFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.mEmptyScreen = null;
    }
}
