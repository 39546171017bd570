/*
 * Shows a horizontally scrolling strip of removable filter chips, one per FilterContent. addChip
 * inflates a chip, tags its root, label and remove icon with the content, appends it and scrolls
 * to the end. Tapping the remove icon deselects the content, removes the chip and notifies the
 * listener. removeChip drops a chip matched by position and option id without notifying, and
 * getSelectedFilter reads labels back from the tags. The strip shows itself when the first chip
 * arrives and hides when the last one leaves.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutUtils2;

public class HorizontalRemovableTextList extends HorizontalScrollView {

    /**
     * Assigned before initView, which reads it.
     */
    public final Context context;
    public LinearLayout chipContainer;
    public OnRemoveListener removeListener;
    public LayoutInflater inflater;

    public interface OnRemoveListener {
        void onRemove(FilterContent content);
    }

    public HorizontalRemovableTextList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    public HorizontalRemovableTextList(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    public void addChip(FilterContent content) {
        // The parent is used only to resolve layout params; the chip is attached to chipContainer
        // below.
        View toAdd = inflater.inflate(R.layout.service_listing_filter_chip, (ViewGroup) getParent(), false);
        TextView textView = (TextView) toAdd.findViewById(R.id.tv_name);
        ImageView removeView = (ImageView) toAdd.findViewById(R.id.iv_remove);
        // All three carry the content: the remove click reads it from the icon, while removeChip
        // and getSelectedFilter read it from the chip root.
        textView.setTag(content);
        removeView.setTag(content);
        toAdd.setTag(content);
        textView.setText(content.getLabel());
        removeView.setOnClickListener(v -> onChipRemoveClick(v));
        LayoutUtils2.setMargins(toAdd, 2, 0, 2, 0);
        chipContainer.addView(toAdd);

        // A count of 1 means this was the first chip; later additions leave visibility alone.
        if (chipContainer.getChildCount() == 1) {
            setVisibility(View.VISIBLE);
        }

        // Posting waits for the new chip to be laid out, so the scroll reaches its real right
        // edge.
        post(() -> scrollToEnd());
    }

    public final void onChipRemoveClick(View view) {
        FilterContent content = (FilterContent) view.getTag();
        // The content is deselected even when the chip removal below is skipped.
        content.setSelected(false);
        if (chipContainer != null && view.getParent() != null) {
            // The icon's direct parent is taken as the chip root, so the chip layout's root must
            // be that LinearLayout.
            chipContainer.removeView((LinearLayout) view.getParent());
            if (chipContainer.getChildCount() == 0) {
                setVisibility(View.GONE);
            }
            if (removeListener != null) {
                // Only user removals notify; removeChip does not.
                removeListener.onRemove(content);
            }
        }
    }

    private void scrollToEnd() {
        this.fullScroll(View.FOCUS_RIGHT);
    }

    public void removeChip(FilterContent content) {
        int count = chipContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            FilterContent filterContent = (FilterContent) chipContainer.getChildAt(index).getTag();
            // A null argument or untagged chip never matches, and the break removes only the first
            // match, e.g. position 3 with option 7 removes the first chip tagged with both.
            boolean removed = (filterContent != null && content != null
                    && filterContent.getPosition() == content.getPosition()
                    && filterContent.getOptionId() == content.getOptionId());
            if (removed) {
                chipContainer.removeViewAt(index);
                break;
            }
        }

        // Runs even when nothing matched, so an already empty strip is hidden.
        if (chipContainer.getChildCount() == 0) {
            setVisibility(View.GONE);
        }
    }

    public final void initView() {
        setHorizontalScrollBarEnabled(false);

        // A HorizontalScrollView holds one direct child, so every chip goes into this container.
        chipContainer = new LinearLayout(context);
        chipContainer.setOrientation(LinearLayout.HORIZONTAL);

        int padding = (int) context.getResources().getDimension(R.dimen.padding_10);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(context.getResources().getColor(R.color.text_color_gray_light));

        addView(chipContainer);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Labels come back in chip order, skipping chips whose content was deselected elsewhere.
     */
    public List<String> getSelectedFilter() {
        List<String> selectedFilter = new ArrayList<>();
        if (chipContainer != null) {
            int childCount = chipContainer.getChildCount();
            for (int index = 0; index < childCount; index++) {
                FilterContent filterContent = (FilterContent) chipContainer.getChildAt(index).getTag();
                if (filterContent != null && filterContent.isSelected()) {
                    selectedFilter.add(filterContent.getLabel());
                }
            }
        }

        return selectedFilter;
    }

    public void clear() {
        // removeAllChips alone leaves the strip visible; clear also hides it.
        removeAllChips();
        setVisibility(View.GONE);
    }

    public void removeAllChips() {
        chipContainer.removeAllViews();
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }
}
