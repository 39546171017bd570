/*
 * A RelativeLayout that inflates the move_record_view layout into itself when built from XML
 * attributes, with or without a default style.
 */
package com.hh.healthhub.myreports.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

public class SearchFolderDetailListRecordView extends RelativeLayout {

    public SearchFolderDetailListRecordView(Context context, AttributeSet attr) {
        super(context, attr);
        inflateLayout(context, attr);
    }

    public final void inflateLayout(Context context, AttributeSet attr) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root with attach set to true adds the inflated layout as a child of this
        // view.
        RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.move_record_view, this, true);
    }

    public SearchFolderDetailListRecordView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        inflateLayout(context, attr);
    }
}
