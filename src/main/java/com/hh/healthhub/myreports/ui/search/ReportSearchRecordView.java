package com.hh.healthhub.myreports.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

/** Row view of a record row of the My Reports search results: inflates layout/report_search_record_view into itself; its holder binds the views by id. */
public class ReportSearchRecordView extends RelativeLayout {

    public ReportSearchRecordView(Context context) {
        this(context, null);
    }

    public ReportSearchRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.report_search_record_view, this, true);
    }
}
