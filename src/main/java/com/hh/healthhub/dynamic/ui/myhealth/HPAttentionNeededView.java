/*
 * Builds a card listing health items that need attention, each as a tinted pill, with a localized
 * title and a button whose click passes DeepLinkRouter.createHealthPatriItem to the listener's
 * onNavigate. The Context-and-listener constructor inflates the layout, looks up the child views,
 * sizes the card to the screen width, and then wires the click handler, texts and fonts. Each of
 * those steps after bindViews relies on the views it found. populateAttentionList is called
 * afterwards with response data; it rebuilds the pills, switches the card height when there is
 * more than one page and hides the swipe indicator otherwise.
 */
package com.hh.healthhub.dynamic.ui.myhealth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.AttentionNeeded;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;

import unnamed.AnalyticsEvents;
import unnamed.DeepLinkRouter;
import unnamed.HealthPatriListener;
import unnamed.LocalizedStrings;
import unnamed.ViewStyleUtils;

public class HPAttentionNeededView extends LinearLayout {
    public TextView titleText;
    public TextView viewButton;
    public LinearLayout attentionList;
    public CardView cardContainer;
    public ImageView swipeIndicator;
    public String fontName = "JioType";
    public HealthPatriListener listener;
    /**
     * Widest a pill may be, in pixels; -1 until setContainerHeightWidth computes it.
     */
    public int maxItemWidth = -1;

    public HPAttentionNeededView(Context context,HealthPatriListener listener) {
        super(context);
        // Inflated without a parent and then added, so bindViews can only find its children after
        // addView.
        View view = LayoutInflater.from(context).inflate(R.layout.hp_container_attention_view, null, false);
        this.listener = listener;
        addView(view);
        bindViews();
        setContainerHeightWidth(true);
        setupClickListeners();
        bindTexts();
        applyFonts();
    }

    private void onViewHealthPatriClick(View view) {
        // listener must be non-null; it is set only by this constructor.
        AnalyticsEvents.trackEvent("healthpatri_status", "ATTENTION_NEEDED_ON_VIEW_HEALTH_PATRI");

        listener.onNavigate(DeepLinkRouter.createHealthPatriItem(getContext()));
    }

    /**
     * @param isContainerHeight True for the taller card height, false for the shorter one
     */
    private void setContainerHeightWidth(boolean isContainerHeight) {

        int margin = (int) getResources().getDimension(R.dimen.component_margin);
        int height = (int) (isContainerHeight ? getResources().getDimension(R.dimen.dimen_250) : getResources().getDimension(R.dimen.size_232));
        // The card spans the screen width minus one margin on each side.
        int width = (int) (ViewStyleUtils.getScreenWidth() - (margin * 2));

        // Roughly a third of the card width: a 1000 px card caps pills at 312 px.
        maxItemWidth = (int) (width / 3.2);

        LayoutParams cardLayoutParams = new LayoutParams(width, height);
        cardLayoutParams.setMargins(margin, 0, margin, 0);
        cardContainer.setCardElevation(5f);
        cardContainer.setLayoutParams(cardLayoutParams);

    }

    public final void bindViews() {
        setOrientation(LinearLayout.VERTICAL);
        titleText = findViewById(R.id.attention_info);
        attentionList = findViewById(R.id.ly_attention_list);
        viewButton = findViewById(R.id.btn_view_healthpatri);
        cardContainer = findViewById(R.id.ly_attention_need);
        swipeIndicator = findViewById(R.id.swipe_indicator);
    }
    public void populateAttentionList(GetIndexPageResponse getIndexPageResponse, int pageSize){

        // Previous pills are removed, so repeated calls replace the list instead of appending to
        // it.
        attentionList.removeAllViews();
        // getContents() and getAttention_needed() must be non-null; an empty list leaves the list
        // area empty.
        if (getIndexPageResponse.getContents().getAttention_needed().size() > 0) {
            for (int i = 0; i < getIndexPageResponse.getContents().getAttention_needed().size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(((AttentionNeeded) getIndexPageResponse.getContents().getAttention_needed().get(i)).getDisplay_name());
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                textView.setTextColor(getResources().getColor(R.color.color_660209));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_12));
                textView.setMaxEms(30);
                // Width is capped only when there are more than two items, the case where two item
                // pills and a "+N more" pill share the row.
                if (getIndexPageResponse.getContents().getAttention_needed().size() > 2)
                textView.setMaxWidth(maxItemWidth);
                textView.setBackgroundResource(R.drawable.rounded_btn_green);
                LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                params.setMargins(10,0,10,0);
                textView.setPadding(32,14,32,14);
                textView.setLayoutParams(params);
                // Pills alternate tints by index: even indexes get color_FCE6E7, odd ones
                // color_FFE3AE.
                if (i % 2 == 0) {
                    textView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_FCE6E7)));
                } else {
                    textView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_FFE3AE)));
                }
                attentionList.addView(textView);


                //    This is logic to show "+N more" after the second item
                if ((i == 1) && ( getIndexPageResponse.getContents().getAttention_needed().size() > 2)) {
                    TextView textViewMore = new TextView(getContext());
                    // Five items, for example, show the first two pills followed by "+3 more".
                    textViewMore.setText("+" + (getIndexPageResponse.getContents().getAttention_needed().size() - 2) + " more");
                    textViewMore.setSingleLine(true);
                    textViewMore.setEllipsize(TextUtils.TruncateAt.END);
                    textViewMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_12));
                    if (getIndexPageResponse.getContents().getAttention_needed().size() > 2)
                    textViewMore.setMaxWidth(maxItemWidth);
                    textViewMore.setTextColor(getResources().getColor(R.color.color_660209));
                    textViewMore.setBackgroundResource(R.drawable.rounded_btn_green);
                    LinearLayout.LayoutParams paramsCount = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                    paramsCount.setMargins(10,0,10,0);
                    textViewMore.setPadding(32,14,32,14);
                    textViewMore.setLayoutParams(paramsCount);
                    textViewMore.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_FCE6E7)));
                    attentionList.addView(textViewMore);
                    // Stops after the second item, so at most three pills are ever shown.
                    break;
                }
            }
        }

        // More than one page switches the card to the size_232 height instead of dimen_250 and
        // keeps the swipe indicator; a single page hides it.
        if (pageSize > 1) {
            setContainerHeightWidth(false);
        } else  {
            swipeIndicator.setVisibility(GONE);
        }

    }



    public final void setupClickListeners() {
        viewButton.setOnClickListener(this::onViewHealthPatriClick);
    }

    public final void bindTexts() {
        titleText.setText(LocalizedStrings.getInstance().getText("ATTENTION_NEEDED_ON"));
        viewButton.setText(LocalizedStrings.getInstance().getText("VIEW_HEALTHPATRI"));
    }

    public final void applyFonts() {
        ViewStyleUtils.setFont(getContext(), titleText, fontName, "Bold");
        ViewStyleUtils.setFont(getContext(), viewButton, fontName, "Bold");
    }

    /**
     * These constructors skip inflation, so the view fields stay null and the other methods need
     * the Context-and-listener constructor.
     */
    public HPAttentionNeededView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HPAttentionNeededView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
