package com.hh.healthhub.doctorlisting.ui.view;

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

import unnamed.FilterContent;
import unnamed.LayoutUtils2;

/**
 * Horizontally scrolling list of removable chips
 */
public class HorizontalRemovableTextList extends HorizontalScrollView {

    /**
     * Fired only when the user taps a chip's remove icon. removeChip and removeAllChips do not
     * fire it.
     */
    public interface OnTextRemovedListener {
        void onTextRemoved(FilterContent pTag);
    }

    public final Context context;

    public LinearLayout container;

    public LayoutInflater inflater;
    public OnTextRemovedListener removeListener;

    public HorizontalRemovableTextList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }
    /**
     * Scroll to the border of the end of the text view
     */
    private void scrollToEnd() {
        fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Add a text in the last position of the layout
     *
     * @param pTag The tag associated with the view
     */
    public void addChip(final FilterContent pTag) {

        // Inflated with the parent only for layout params and left unattached. It is added to
        // container below.
        final View textLayout = inflater.inflate(R.layout.service_listing_filter_chip, (ViewGroup) getParent(), false);

        final TextView textViewName = (TextView) textLayout.findViewById(R.id.tv_name);
        final ImageView removeIcon = (ImageView) textLayout.findViewById(R.id.iv_remove);

        // The same FilterContent goes on all three views. The click handler reads it from the icon,
        // and removeChip reads it from the chip root.
        textViewName.setTag(pTag);
        removeIcon.setTag(pTag);
        textLayout.setTag(pTag);

        textViewName.setText(pTag.getName());

        removeIcon.setOnClickListener(v -> onChipRemoveClicked(v));

        // add margin around the chip

        LayoutUtils2.setMargins(textLayout,2,0,2,0);

        container.addView(textLayout);

        // The list becomes visible only when the first chip arrives. Later chips leave visibility
        // alone.
        if (container.getChildCount() == 1) {
            setVisibility(View.VISIBLE);
        }

        // scroll to the end after a new chip is added
        post(() -> {
                    // Posted so the scroll runs after the new chip is laid out and counted in the
                    // width.
                    scrollToEnd();
                }
        );
    }


    /**
     * Removes all the chips
     */
    public void removeAllChips() {
        // Visibility is left unchanged. clearAndHide also hides the list.
        container.removeAllViews();

    }

    /**
     * The item is marked deselected even when its chip is already detached. The icon's parent is
     * cast to LinearLayout as the chip root.
     */
    public final void onChipRemoveClicked(View pView) {
        FilterContent tag = (FilterContent) pView.getTag();
        tag.setSelected(false);

        if (container != null && pView.getParent() != null) {
            container.removeView((LinearLayout) pView.getParent());

            if (container.getChildCount() == 0) {
                setVisibility(View.GONE);
            }
            // The listener is notified only after an actual removal.
            if (removeListener != null) {
                removeListener.onTextRemoved(tag);
            }
        }
    }

    /**
     * Removes the chip whose tag matches the given one
     *
     * @param pTag the tag of the chip to remove
     */
    public void removeChip(final FilterContent pTag) {
        // Matches on type id and value id, not identity, and removes only the first match. A null
        // tag on either side never matches.
        for (int index = 0; index < container.getChildCount(); index++) {
            final View childView = container.getChildAt(index);

            final FilterContent tag = (FilterContent) childView.getTag();

            if (tag != null && pTag != null && tag.getFilterTransactedId() == pTag.getFilterTransactedId() && tag.getId() == pTag.getId()) {
                container.removeViewAt(index);
                break;
            }
        }
        // Hides when empty even if nothing matched.
        if (container.getChildCount() == 0) {
            setVisibility(View.GONE);
        }

    }


    /**
     * Runs from both constructors. addChip and the remove methods rely on container and inflater
     * being set here.
     */
    public final void initView() {
        setHorizontalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        setPadding(
                (int) context.getResources().getDimension(R.dimen.padding_10),
                (int) context.getResources().getDimension(R.dimen.padding_10),
                (int) context.getResources().getDimension(R.dimen.padding_10),
                (int) context.getResources().getDimension(R.dimen.padding_10)
        );
        setBackgroundColor(context.getResources().getColor(R.color.text_color_gray_light));

        addView(container);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Sets the listener notified when a chip is removed by the user
     *
     * @param removeListener the listener to notify
     */
    public void setOnTextRemovedListener(OnTextRemovedListener removeListener) {
        this.removeListener = removeListener;
    }


    public void clearAndHide() {
        removeAllChips();
        setVisibility(View.GONE);
    }

    public HorizontalRemovableTextList(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
}
