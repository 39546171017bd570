/*
 * Connects a NotificationActivity to five views in its inflated layout: the toolbar, the
 * mark-as-read icon and three category selectors. The constructor looks up each view by id in the
 * given root and stores it in an activity field, and unbind releases them later.
 */
package com.hh.healthhub.notification.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;

import butterknife.internal.Utils;

public final class NotificationActivity_ViewBinding implements Unbinder {
    public NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is absent or holds another view type, and
        // the quoted field name tells which binding caused the failure.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar_inappnotification, "field 'mToolbar'", Toolbar.class);
        target.mMarkAsRead = Utils.findRequiredViewAsType(source, R.id.notification_mark_as_read_toolbar, "field 'mMarkAsRead'", ImageView.class);
        target.mAllNotificationSelector = Utils.findRequiredViewAsType(source, R.id.category_all_notification, "field 'mAllNotificationSelector'", UbuntuLightTextView.class);
        target.mClevertapNotificationSelector = Utils.findRequiredViewAsType(source, R.id.category_clevertap_notification, "field 'mClevertapNotificationSelector'", UbuntuLightTextView.class);
        target.mNativeNotificationSelector = Utils.findRequiredViewAsType(source, R.id.category_native_notification, "field 'mNativeNotificationSelector'", UbuntuLightTextView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // Releasing a second time finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the old layout's views.
        target.mToolbar = null;
        target.mMarkAsRead = null;
        target.mAllNotificationSelector = null;
        target.mClevertapNotificationSelector = null;
        target.mNativeNotificationSelector = null;
    }
}
