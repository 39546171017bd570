/*
 * A list-row view for a folder item that inflates report_linear_folder_view into itself from each
 * of its three constructors, with no view binding and no state of its own.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

public class MyReportLinearFolderView extends RelativeLayout
{
    public MyReportLinearFolderView(Context context)
    {
        super(context);
        inflateLayout(context);
    }

    public MyReportLinearFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MyReportLinearFolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * attachToRoot true makes the layout's children children of this view.
     */
    public final void inflateLayout(Context context)
    {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.report_linear_folder_view, this, true);
    }

}
