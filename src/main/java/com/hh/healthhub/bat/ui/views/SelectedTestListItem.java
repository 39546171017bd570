/*
 * Builds one row showing a package name, an "includes" line and a separator line. The layout is
 * inflated at construction, and each setter writes straight into one of those views.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

public class SelectedTestListItem extends LinearLayout {

    public TextView packageNameText;
    public TextView includesText;
    public View separatorLine;

    public SelectedTestListItem(Context context) {
        super(context);
        init();
    }

    public SelectedTestListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children go under this LinearLayout, so the
        // lookups below search this view's own tree.
        View view = inflater.inflate(R.layout.test_name_view_item, this, true);
        packageNameText = view.findViewById(R.id.test_package_name_text_view);
        includesText = view.findViewById(R.id.test_includes_text_view);
        separatorLine = view.findViewById(R.id.separator_line);

    }

    /**
     * The text is shown exactly as passed in; no count is computed here.
     */
    public void setNoOfTestIncludes(String text) {
        includesText.setText(text);
    }

    public void setPackageName(String name) {
        packageNameText.setText(name);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setSeparatorLineVisibility(int visibility) {
        separatorLine.setVisibility(visibility);
    }
}
