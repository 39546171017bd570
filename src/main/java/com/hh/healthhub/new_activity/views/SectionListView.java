package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The record lists grouped by date: a ListView whose adapter (RecordsAdapter, RecordListAdapter)
 * puts a header row before each section's records.
 */
public class SectionListView extends ListView {

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
