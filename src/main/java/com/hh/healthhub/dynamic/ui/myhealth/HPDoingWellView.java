/*
 * Shows a card of green chips for the items in the index-page response's doing-well list, a
 * localized heading, and a button. Only the (Context, DoingWellCallback) constructor builds the
 * card: it inflates the layout, looks up the views, sizes the card and sets up the button, texts
 * and fonts. bindDoingWell then fills the chip row, showing at most two items plus a "+N more"
 * chip. A button tap logs an analytics event and hands a deep-link intent to the callback, which
 * decides how to open it.
 */
package com.hh.healthhub.dynamic.ui.myhealth;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;

import unnamed.AnalyticsEvents;
import unnamed.DeepLinkRouter;
import unnamed.DoingWellCallback;
import unnamed.LocalizedStrings;
import unnamed.ViewStyleUtils;

/**
 * UI component that shows the items the user is doing well on, with a button to view HealthPatri.
 */
public class HPDoingWellView extends LinearLayout {

    public TextView infoText;
    public LinearLayout listLayout;
    public TextView viewButton;
    public CardView cardView;
    public String fontName = "JioType";
    /**
     * Pixel cap on each chip's width when there are more than two items; it stays -1 until
     * setContainerHeightWidth runs, and the constructor runs that before any bind.
     */
    public int maxChipWidth = -1;
    /**
     * Receives the intent built on a button tap; this view never starts the intent itself.
     */
    public DoingWellCallback callback;

    /**
     * The two AttributeSet constructors below do no inflation, so every view field stays null with
     * them; only this constructor makes the view usable.
     */
    public HPDoingWellView(Context context, DoingWellCallback callback) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.callback = callback;

        // The inflated tree must be added with addView before initViews, because findViewById
        // searches only this view's children.
        View view = inflater.inflate(R.layout.hp_container_doingwell_view, null, false);

        addView(view);

        initViews();
        // Starts at the full card height; bindDoingWell may later switch the card to the shorter
        // height.
        setContainerHeightWidth(true);
        setClickListeners();
        setTexts();
        applyFonts();

    }


    /**
     * The event is tracked first, then the intent is built and passed to the callback given at
     * construction.
     */
    private void onViewHealthPatriClick(View view) {
        AnalyticsEvents.trackEvent("healthpatri_status", "DOING_WELL_VIEW_HEALTH_PATRI");
        Intent i = DeepLinkRouter.healthPatriIntent(getContext());
        callback.openIntent(i);
    }


    public HPDoingWellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HPDoingWellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets the card's size and margins and computes maxChipWidth, which bindDoingWell uses later;
     * full picks dimen_250 for the height, otherwise size_232.
     */
    private void setContainerHeightWidth(boolean full) {

        int space = (int) (getResources().getDimension(R.dimen.component_margin));
        int height;
        if (full) {
            height = (int) (getResources().getDimension(R.dimen.dimen_250));
        } else {
            height = (int) (getResources().getDimension(R.dimen.size_232));
        }
        // Card width is the screen width minus the side margin on both sides; for example, a 1080
        // px screen with a 32 px margin gives 1016 px, and maxChipWidth becomes (int)(1016 / 3.2)
        // = 317.
        int width = (ViewStyleUtils.getScreenWidth()) - (space * 2);
        maxChipWidth = (int) (width / 3.2);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width, height);
        mLayoutParams.setMargins(space, 0, space, 0);
        // Elevation is set again on every resize, including the call that shrinks the card.
        cardView.setCardElevation(5);
        cardView.setLayoutParams(mLayoutParams);

    }

    public final void initViews() {
        setOrientation(VERTICAL);
        infoText = findViewById(R.id.doingwell_info);
        listLayout = findViewById(R.id.ly_doingwell_list);
        viewButton = findViewById(R.id.btn_view_healthpatri1);
        cardView = findViewById(R.id.ly_doing_well);
    }

    public void bindDoingWell(GetIndexPageResponse indexPageResponse, int actualItemSize) {
        // Clearing first makes a repeat bind replace the old chips instead of adding to them; an
        // empty list leaves the row empty.
        listLayout.removeAllViews();
        if (indexPageResponse.getContents().getDoing_well_on().size() > 0) {
            for (int i = 0; i < indexPageResponse.getContents().getDoing_well_on().size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(indexPageResponse.getContents().getDoing_well_on().get(i).getDisplay_name());
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
                textView.setBackgroundResource(R.drawable.rounded_btn_green);
                textView.setMaxEms(30);
                // The width is capped only when a third "+N more" chip will share the row; with
                // one or two items, each chip takes its natural width up to the ellipsized single
                // line.
                if (indexPageResponse.getContents().getDoing_well_on().size() > 2) {
                    textView.setMaxWidth(maxChipWidth);
                }

                LinearLayout.LayoutParams mLayoutParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                // setMargins and setPadding take raw pixels, so chip spacing does not scale with
                // screen density.
                mLayoutParams.setMargins(10, 0, 10, 0);
                textView.setPadding(32, 14, 32, 14);
                textView.setLayoutParams(mLayoutParams);
                textView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_DEF8F3)));
                listLayout.addView(textView);

                // Only two chips are shown; the rest are summarized in a "+N more" chip
                if (i == 1 && indexPageResponse.getContents().getDoing_well_on().size() > 2) {
                    TextView textViewMore = new TextView(getContext());
                    // With five items, the loop adds chips for items 0 and 1, then adds "+3 more"
                    // here and breaks, so items 2 to 4 get no chips of their own.
                    textViewMore.setText("+" + (indexPageResponse.getContents().getDoing_well_on().size() - 2) + " more");
                    textViewMore.setSingleLine(true);
                    textViewMore.setEllipsize(TextUtils.TruncateAt.END);
                    textViewMore.setTextColor(getResources().getColor(R.color.black));
                    textViewMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
                    textViewMore.setBackgroundResource(R.drawable.rounded_btn_green);
                    if (indexPageResponse.getContents().getDoing_well_on().size() > 2) {
                        textViewMore.setMaxWidth(maxChipWidth);
                    }

                    LinearLayout.LayoutParams mMLayoutParams = new LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                    mMLayoutParams.setMargins(10, 0, 10, 0);
                    textViewMore.setPadding(32, 14, 32, 14);
                    textViewMore.setLayoutParams(mMLayoutParams);
                    textViewMore.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_DEF8F3)));
                    listLayout.addView(textViewMore);
                    break;
                }

            }
        }
        // actualItemSize comes from the caller, not from the list; once shrunk, nothing in this
        // class restores the full height.
        if (actualItemSize > 1) {
            setContainerHeightWidth(false);
        }
    }

    public final void setClickListeners() {
        // Must run after initViews so viewButton is not null.
        viewButton.setOnClickListener(this::onViewHealthPatriClick);
    }

    public final void setTexts() {
        infoText.setText(LocalizedStrings.getInstance().getString("YOU_ARE_DOING_WELL"));
        viewButton.setText(LocalizedStrings.getInstance().getString("VIEW_HEALTHPATRI"));

    }

    public final void applyFonts() {
        ViewStyleUtils.setFont(getContext(), infoText, fontName, "Bold");
        ViewStyleUtils.setFont(getContext(), viewButton, fontName, "Bold");
    }


}
