/*
 * Builds a wrapping row of text chips from a list of strings, one chip per non-empty entry, and
 * gives the chips the checker marks critical an orange background. The constructor reads the
 * padding and the inflater before calling populate. populate creates a FlowLayout, fills it
 * through addChip and adds it as this view's only child. addChip reads chipPadding, inflater and
 * allergyChecker, so those fields must be set before it runs.
 */
package com.hh.healthhub.new_activity.views;

import com.hh.healthhub.utils.common.layouts.FlowLayout;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.List;

import unnamed.AllergyCategory;
import unnamed.StringUtils;
import unnamed.ViewStyles;

public class ChipListLayout extends LinearLayout {

    public final List<String> items;
    public final int chipPadding;
    public final LayoutInflater inflater;
    public final AllergyCategory allergyChecker;

    public ChipListLayout(final Context context,
                          final List<String> items,
                          final AllergyCategory allergyChecker) {
        super(context);
        this.chipPadding = (int) getResources()
                .getDimension(R.dimen.view_padding_small);
        this.inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.allergyChecker = allergyChecker;
        // populate runs last because addChip needs every field above. Calling it again adds a
        // second FlowLayout beside the first instead of replacing it.
        populate();
    }

    public final void populate() {
        LayoutParams lp;

        final FlowLayout flowLayout;
        flowLayout = new FlowLayout(this.getContext(), null);

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(lp);
        flowLayout.removeAllViews();

        // A null or empty list still adds the empty FlowLayout, so the view is present but shows
        // no chips.
        if (items != null && !items.isEmpty()) {
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < items.size(); i++) {
                addChip(flowLayout, items.get(i));
            }
        }

        this.addView(flowLayout);
    }

    public final void addChip(final FlowLayout flowLayout, final String item) {
        // Null or empty entries are skipped, so a list of "A", "" and null yields one chip.
        if (StringUtils.isEmptyOrNull(item)) {
            return;
        }

        View view;
        TextView name;
        FlowLayout.LayoutParams params;
        params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        // The spacing between chips comes from the small padding dimension read once in the
        // constructor.
        params.itemSpacing = this.chipPadding;

        view = this.inflater.inflate(R.layout.allergy_rounded_text_view, null);

        name = (TextView) view
                .findViewById(R.id.allergy_round_corner_text_view);
        name.setText(item);

        // allergyChecker is dereferenced for every non-empty item, so it must be non-null whenever
        // the list has one; a critical item also gets padding 5 on all sides.
        if (allergyChecker.isCritical(item)) {
            name.setBackgroundResource(R.drawable.orange_round_image);
            ViewStyles.setPaddingAll(name, 5);
        }
        flowLayout.addView(view, params);
    }
}
