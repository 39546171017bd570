package com.hh.healthhub.myreports.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

/** Row view of the date heading of the My Reports search results, with the report count: inflates layout/report_search_header_view into itself; its holder binds the views by id. */
public class ReportSearchHeaderView extends RelativeLayout {

    public ReportSearchHeaderView(Context context) {
        this(context, null);
    }

    public ReportSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.report_search_header_view, this, true);
    }
}
