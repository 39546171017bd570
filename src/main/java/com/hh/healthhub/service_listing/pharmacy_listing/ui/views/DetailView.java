/*
 * Builds a collapsible detail row whose down arrow toggles an expanded flag. setDropDownValues
 * keeps a list of strings and rebuilds one hidden sub-view per value, colouring the entry at
 * highlightIndex cyan. updateVisibility makes those sub-views and any visible expandable text
 * follow the flag. The heading is either plain text or the expandable text, and setting one hides
 * the other. Each toggle also logs two analytics events built from the service info name and
 * eventName.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.views;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PLExpandableTextView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.Analytics2;
import unnamed.HealthHubAnalytics;
import unnamed.ImageLoaderHelper;
import unnamed.ServiceInfo;
import unnamed.StringUtils;

public class DetailView extends LinearLayout {
    @BindView(R.id.desc_image)
    public ImageView descImageView;

    @BindView(R.id.heading_textview)
    public TextView headingTextView;

    @BindView(R.id.down_arrow)
    public ImageView downArrow;

    @BindView(R.id.values_container)
    public LinearLayout valuesContainer;

    @BindView(R.id.top_heading_title)
    public TextView topHeadingTitle;

    @BindView(R.id.expandable_textview)
    public PLExpandableTextView expandableTextView;

    /**
     * Changed only by toggleExpanded; value views are added hidden whatever this flag says.
     */
    public boolean expanded = false;
    /**
     * MIN_VALUE matches no index, so nothing is highlighted by default; it is read only while rows
     * are built, so call setHighlightIndex before setDropDownValues.
     */
    public int highlightIndex = Integer.MIN_VALUE;
    public LayoutInflater inflater;
    public List<String> dropDownValues;
    public String eventName;
    /**
     * Supplies the name for both analytics calls; while null, neither call logs anything.
     */
    public ServiceInfo serviceListInfo;

    public DetailView(Context context) {
        super(context);
        setup(context);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public void setServiceListInfo(ServiceInfo info) {
        serviceListInfo = info;
    }

    private void toggleExpanded(View v) {
        // Toggling needs at least one value or visible expandable text.
        if ((dropDownValues != null && dropDownValues.size() >= 1)
                || expandableTextView.getVisibility() == VISIBLE) {
            expanded = !expanded;
            // Expanding animates the arrow's rotation from 0 to 180 degrees, and collapsing from
            // 180 back to 0.
            ObjectAnimator.ofFloat(downArrow, "rotation", expanded ? 0 : 180, expanded ? 180 : 0).start();
            updateVisibility();

            // Reached only when the toggle actually happened, after the new visibility is applied.
            trackServiceView();
            trackServiceEvent();
        }
    }

    private void setup(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached and bound before addView; downArrow must be bound before
        // the click listener below is set.
        View toAdd = inflater.inflate(R.layout.pharmacy_drop_down_item, this, false);
        ButterKnife.bind(this, toAdd);
        addView(toAdd);
        // Animates layout changes of this view's direct children.
        setLayoutTransition(new LayoutTransition());
        downArrow.setOnClickListener(v -> toggleExpanded(v));
    }

    public final void refreshValues() {
        // Clearing first means repeated calls replace the rows instead of adding duplicates.
        valuesContainer.removeAllViews();

        if (dropDownValues != null && dropDownValues.size() > 0) {
            int valueCount = dropDownValues.size();
            for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
                addValueView(dropDownValues.get(valueIndex), valueIndex);
            }
        }
    }

    public final void addValueView(String val, int valueIndex) {
        // With a null root, layout params from the sub-layout's root are dropped and addView
        // supplies defaults.
        View subView = inflater.inflate(R.layout.sub_detail_view, null);
        View callLayout = subView.findViewById(R.id.call_container);
        TextView valText = subView.findViewById(R.id.phone_number_textview);
        // Example: with values "a" and "b" and highlightIndex 1, only "b" gets a cyan span
        // covering its whole length.
        if (valueIndex == highlightIndex) {
            SpannableString spannableVal = new SpannableString(val);
            spannableVal.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cyan)), 0, val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            valText.setText(spannableVal);
        } else {
            valText.setText(val);
        }
        callLayout.setOnClickListener(v -> onCallClick(v));
        // Rows start hidden; only updateVisibility shows them.
        subView.setVisibility(GONE);
        valuesContainer.addView(subView);
    }

    public void setHighlightIndex(int val) {
        this.highlightIndex = val;
    }

    public void setDescriptionImage(int resId) {
        descImageView.setImageResource(resId);
    }

    public void setDescriptionImageUrl(String imageUrl) {
        // A null or empty URL keeps whatever image is already shown.
        if (StringUtils.isEmptyOrNull(imageUrl)) {
            return;
        }

        // Cancelling any pending load stops an earlier URL from overwriting this image when it
        // finishes late.
        ImageLoaderHelper.cancelLoading(descImageView);
        ImageLoaderHelper.display(imageUrl, descImageView, 13, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                descImageView.setImageResource(R.drawable.footer_images_place_holder);
            }
        });
    }

    public void setDropDownValues(List<String> values) {
        dropDownValues = values;
        // The arrow hides for a null or empty list. It shows for any other list, including one
        // value.
        downArrow.setVisibility((values == null || values.size() == 0) ? GONE : VISIBLE);
        refreshValues();
    }

    public void setDropDownEnabled(boolean val) {
        // Overrides the visibility set by setDropDownValues, whatever the values are.
        downArrow.setVisibility(val ? VISIBLE : GONE);
    }

    public void setHeadingText(String text) {
        // With the expandable text hidden, toggleExpanded needs at least one value to react.
        headingTextView.setVisibility(VISIBLE);
        expandableTextView.setVisibility(GONE);
        headingTextView.setText(text);
    }

    public void setHeadingTextSize(float size) {
        headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setHeadingTextColor(int color) {
        headingTextView.setTextColor(color);
    }

    public void setHeadingText(Spannable val) {
        headingTextView.setVisibility(VISIBLE);
        expandableTextView.setVisibility(GONE);
        headingTextView.setText(val);
    }

    public void setHeadingClickListener(final OnClickListener onClickListener) {
        if (headingTextView != null) {
            headingTextView.setOnClickListener(onClickListener);
        }
    }

    public void setTopHeadingTitle(String title) {
        if (StringUtils.isEmptyOrNull(title)) {
            topHeadingTitle.setVisibility(GONE);
        } else {
            topHeadingTitle.setVisibility(VISIBLE);
            topHeadingTitle.setText(title);
        }
    }

    public static void onCallClick(View callLayout) {

    }

    public final void updateVisibility() {
        // Every value row takes the flag's visibility.
        if (valuesContainer.getChildCount() != 0) {
            int valueCount = valuesContainer.getChildCount();
            for (int valueIndex = 0; valueIndex < valueCount; valueIndex++)
                valuesContainer.getChildAt(valueIndex).setVisibility(expanded ? VISIBLE : GONE);
        }

        // Visible expandable text follows the expanded state.
        if (expandableTextView.getVisibility() == VISIBLE) {
            if (expanded) {
                expandableTextView.expand();
            } else {
                expandableTextView.collapse();
            }
        }
    }

    public void setExpandableTextView(String text) {
        expandableTextView.setVisibility(VISIBLE);
        headingTextView.setVisibility(GONE);
        expandableTextView.setText(text);
        expandableTextView.setCanExpandListener(new PLExpandableTextView.EmptyCanExpandListener() {
            @Override
            public void onCanExpandChanged(boolean canExpand) {
                // The arrow is shown once the text can expand; a later false does not hide it
                // again.
                if (canExpand && downArrow.getVisibility() != VISIBLE) {
                    downArrow.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setExpandableTextMaxLines(int maxLines) {
        expandableTextView.setMaxLines(maxLines);
    }

    public final void trackServiceView() {
        if (serviceListInfo != null) {
            if (StringUtils.hasText(eventName)) {
                // The event name is the service name, a space, then eventName.
                HealthHubAnalytics.getInstance().recordNamedEvent(serviceListInfo.getName() + " " + eventName);
            }
        }
    }

    public void setEventName(String name) {
        eventName = name;
    }

    public final void trackServiceEvent() {
        if (serviceListInfo != null) {
            String name = serviceListInfo.getName();
            // Unlike trackServiceView, this also needs a non-empty service name.
            if (StringUtils.hasText(name) && StringUtils.hasText(eventName)) {
                Analytics2.logEvent(name, eventName, null, 0L);
            }
        }
    }
}
