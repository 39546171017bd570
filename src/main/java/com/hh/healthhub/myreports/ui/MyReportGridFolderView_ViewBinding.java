/*
 * Fills and clears the two badge fields of the folder grid cell by resource id. Each lookup fails
 * at once if its id is missing from the inflated layout.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportGridFolderView_ViewBinding implements Unbinder {
    public MyReportGridFolderView target;

    public MyReportGridFolderView_ViewBinding(MyReportGridFolderView myReportGridFolderView, View view) {
        this.target = myReportGridFolderView;
        myReportGridFolderView.mNewBadge = Utils.findRequiredView(view, R.id.folder_new_badge, "field 'mNewBadge'");
        myReportGridFolderView.mBookmarkBadge = Utils.findRequiredView(view, R.id.folder_bookmark_badge, "field 'mBookmarkBadge'");
    }

    @Override
    public void unbind() {
        MyReportGridFolderView myReportGridFolderView = this.target;
        // The first unbind nulls target and both badge fields; a second call finds target null and
        // throws.
        if (myReportGridFolderView != null) {
            this.target = null;
            myReportGridFolderView.mNewBadge = null;
            myReportGridFolderView.mBookmarkBadge = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
