/*
 * Binds MyReportsFragment's RecyclerView. The constructor finds report_recycler_view under the
 * given root and stores it in mRecyclerView, and unbind clears that field again.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportsFragment_ViewBinding implements Unbinder {
    public MyReportsFragment target;

    public MyReportsFragment_ViewBinding(MyReportsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyReportsFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
