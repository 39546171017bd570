/*
 * A horizontally scrolling strip of removable text chips, each built from an ErrorInfo2 object and
 * tagged with it. addItem inflates a chip, makes the strip visible when the first chip arrives and
 * scrolls to the end after layout. Removal through a chip's cross icon or through removeItem hides
 * the whole strip once no chips remain. A cross tap marks the item disabled and then notifies the
 * optional OnItemRemovedListener.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.ErrorInfo2;
import unnamed.LocalizedStrings;

public class HorizontalRemovableTextList extends HorizontalScrollView {

    public final Context context;

    /**
     * Created in init as the scroll view's only child; every chip is added here.
     */
    public LinearLayout itemContainer;

    public OnItemRemovedListener removeListener;

    public HorizontalRemovableTextList(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    public HorizontalRemovableTextList(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();

    }

    /**
     * The same object is tagged on the text, the cross icon and the chip root, so onRemoveClicked
     * can read it from the icon and removeItem can read it from the root.
     */
    public void addItem(final ErrorInfo2 errorInfo) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.text_with_cross, null);

        final TextView tvName = (TextView) v.findViewById(R.id.tv_partner_name);
        final ImageView ivRemove = (ImageView) v.findViewById(R.id.iv_remove);

        tvName.setTag(errorInfo);
        ivRemove.setTag(errorInfo);
        v.setTag(errorInfo);

        // Two messages are replaced by localized strings, compared case-insensitively; any other
        // message is shown unchanged.
        if (errorInfo.getMessage().equalsIgnoreCase("Low to High")) {
            tvName.setText(LocalizedStrings.getInstance().getString("LOW_TO_HIGH"));
        } else if (errorInfo.getMessage().equalsIgnoreCase("High to Low")) {
            tvName.setText(LocalizedStrings.getInstance().getString("HIGH_TO_LOW"));

        } else {
            tvName.setText(errorInfo.getMessage());
        }

        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onRemoveClicked(v);
            }
        });

        itemContainer.addView(v);

        // A count of 1 means the strip has just gone from empty to one chip, so it is shown again
        // after being hidden.
        if (itemContainer.getChildCount() == 1) {
            setVisibility(View.VISIBLE);
        }

        // Scroll to the end after adding the item
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after the pending layout pass, so the new chip's width is included in the
                // scroll range before scrolling right.
                scrollToEnd();
            }
        });

    }

    private void scrollToEnd() {
        fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Compares sort key and error code with == and removes only the first matching chip; a null
     * tag or a null argument never matches.
     */
    public void removeItem(final ErrorInfo2 errorInfo) {

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            final ErrorInfo2 pi = (ErrorInfo2) itemContainer.getChildAt(i).getTag();
            if (pi != null && errorInfo != null) {
                if (pi.getSortKey() == errorInfo.getSortKey() && pi.getErrorCode() == errorInfo.getErrorCode()) {
                    itemContainer.removeViewAt(i);
                    break;
                }
            }
        }

        if (itemContainer.getChildCount() == 0) {
            setVisibility(View.GONE);
        }
    }

    /**
     * v is the cross icon, and its parent, cast to LinearLayout, is the chip that gets removed.
     * The item is disabled before the parent check, so it stays disabled even when no chip is
     * removed and no listener is called.
     */
    public final void onRemoveClicked(final View v) {
        final ErrorInfo2 itemToBeRemoved = (ErrorInfo2) v.getTag();
        itemToBeRemoved.setEnabled(false);

        if (itemContainer != null && v.getParent() != null) {
            itemContainer.removeView((LinearLayout) v.getParent());

            if (itemContainer.getChildCount() == 0) {
                setVisibility(View.GONE);
            }

            if (removeListener != null) {
                removeListener.onItemRemoved(itemToBeRemoved);
            }
        }
    }

    /**
     * Padding and background are applied to the scroll view itself, so they frame the whole strip
     * rather than each chip.
     */
    public final void init() {
        setHorizontalScrollBarEnabled(false);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);

        setPadding((int) context.getResources().getDimension(R.dimen.padding_10), (int) context.getResources()
                .getDimension(R.dimen.padding_10), (int) context.getResources().getDimension(R.dimen.padding_10),
                (int) context.getResources().getDimension(R.dimen.padding_10));

        setBackgroundColor(context.getResources().getColor(R.color.text_color_gray_light));

        addView(itemContainer);
    }

    /**
     * Unlike removeAllItems, this also hides the strip; removeAllItems leaves its visibility
     * unchanged.
     */
    public void clearAndHide() {
        removeAllItems();
        setVisibility(View.GONE);
    }

    public void removeAllItems() {
        itemContainer.removeAllViews();
    }

    public void setRemoveListener(final OnItemRemovedListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnItemRemovedListener {

        void onItemRemoved(ErrorInfo2 errorInfo);
    }

}
