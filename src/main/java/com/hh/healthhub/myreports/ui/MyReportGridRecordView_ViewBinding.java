/*
 * Fills and clears the two badge fields of the record grid cell by resource id, and fails at once
 * if either id is missing from the inflated layout.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportGridRecordView_ViewBinding implements Unbinder {
    public MyReportGridRecordView target;

    public MyReportGridRecordView_ViewBinding(MyReportGridRecordView myReportGridRecordView, View view) {
        this.target = myReportGridRecordView;
        myReportGridRecordView.mNewBadge = Utils.findRequiredView(view, R.id.folder_new_badge, "field 'mNewBadge'");
        myReportGridRecordView.mBookmarkBadge = Utils.findRequiredView(view, R.id.folder_bookmark_badge, "field 'mBookmarkBadge'");
    }

    @Override
    public void unbind() {
        MyReportGridRecordView myReportGridRecordView = this.target;
        // Nulls target first; once it is null, any later unbind call throws IllegalStateException.
        if (myReportGridRecordView != null) {
            this.target = null;
            myReportGridRecordView.mNewBadge = null;
            myReportGridRecordView.mBookmarkBadge = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
