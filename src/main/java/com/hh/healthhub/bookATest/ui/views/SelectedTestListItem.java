/*
 * Row showing a package name, a test-count line and a separator, with setters that only set text
 * or visibility. init inflates test_name_view_item directly into this layout and looks up the
 * three views once. There is only the constructor that takes an AttributeSet, so the row is
 * created from layouts.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

public class SelectedTestListItem extends LinearLayout {

    public TextView packageNameView;
    public TextView includesView;
    public View separatorLine;

    public SelectedTestListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.test_name_view_item, this, true);
        packageNameView = (TextView) view.findViewById(R.id.test_package_name_text_view);
        includesView = (TextView) view.findViewById(R.id.test_includes_text_view);
        separatorLine = view.findViewById(R.id.separator_line);
    }

    public void setPackageName(String packageName) {
        packageNameView.setText(packageName);
    }

    public void setNoOfTestIncludes(String includes) {
        includesView.setText(includes);
    }

    /**
     * Takes a View visibility constant, such as GONE to hide the line.
     */
    public void setSeparatorLineVisibility(int visibility) {
        separatorLine.setVisibility(visibility);
    }
}
