/*
 * Builds a footer that inflates its layout into itself and anchors itself to the bottom. The tail
 * of a footer string becomes a link that opens the terms activity. setLayOutBgColor lets callers
 * recolor the footer, using the container that initView stores in footerLayout.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.activities.TermsAndConditionActivity;

public class TermsAndConditionView extends LinearLayout
{
    /**
     * Set in initView. It stays null if the layout has no view with that id, which
     * setLayOutBgColor checks before use.
     */
    public View footerLayout;

    /**
     * Kept for the inner span, which starts the terms activity from this context.
     */
    public Context context;

    public TermsAndConditionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView()
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout and returns this same view, so the
        // cast succeeds.
        TermsAndConditionView view = (TermsAndConditionView)inflater.inflate(R.layout.terms_and_condition_view, this);
        footerLayout = view.findViewById(R.id.login_footer_layout);
        TextView termsFooter = (TextView) view.findViewById(R.id.login_terms_condition);
        SpannableString ssBuilder = new SpannableString(context.getString(R.string.login_footer_terms_condition));
        // The link runs from index 33 to the trimmed length of the string. For a 50-character
        // string with no trailing spaces, characters 33 to 49 become clickable.
        ssBuilder.setSpan(new TermsClickSpan(), 33, context.getString(R.string.login_footer_terms_condition).trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsFooter.setClickable(true);
        termsFooter.setText(ssBuilder);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // onClick never fires.
        termsFooter.setMovementMethod(LinkMovementMethod.getInstance());
        termsFooter.setLinkTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.BOTTOM);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.weight = 1f;
    }

    public void setLayOutBgColor(int color)
    {
        if (footerLayout != null)
        {
            footerLayout.setBackgroundColor(color);
        }
    }

    public class TermsClickSpan extends ClickableSpan
    {
        @Override public void onClick(View view)
        {
            Intent intent = new Intent(context, TermsAndConditionActivity.class);
            context.startActivity(intent);
        }
    }
}
